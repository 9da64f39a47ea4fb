/*
 * Serializes polymorphically against a base class given at construction and cast unchecked to
 * KClass<Object>. getDescriptor builds the descriptor on first use by invoking BoundAction with
 * code 17 on this serializer. It stores the result in a field, and every later call returns that
 * stored descriptor.
 */
package serializers;

import app.ui.actions.BoundAction;
import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;

public final class PolymorphicTypeSerializer extends AbstractPolymorphicSerializer<Object> {
    private final KClass<Object> baseClass;
    private SerialDescriptor descriptor;

    @SuppressWarnings("unchecked")
    public PolymorphicTypeSerializer(KClass<?> baseClass) {
        this.baseClass = (KClass<Object>) baseClass;
    }

    @Override
    public KClass<Object> getBaseClass() {
        return baseClass;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = (SerialDescriptor) new BoundAction(this, 17).invoke();
        }
        return descriptor;
    }
}
