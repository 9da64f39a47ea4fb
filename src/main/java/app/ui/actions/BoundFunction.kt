/*
 * Every kind other than 27 leaves the builder untouched.
 */
package app.ui.actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import serializers.PolymorphicTypeSerializer

/** Runs one builder step on a descriptor builder, chosen by kind: 27 adds a polymorphic type and value. */
class BoundFunction(val target: Any, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            27 -> with(builder) {
                // target must be a PolymorphicTypeSerializer or the cast throws; a base class with
                // no simple name yields Polymorphic<null>.
                val name = (target as PolymorphicTypeSerializer).baseClass.simpleName
                // type is added before value, so element index 0 holds the class name and index 1
                // the contextual value.
                element("type", String.serializer().descriptor)
                element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<$name>", SerialKind.CONTEXTUAL))
            }
        }
    }
}
