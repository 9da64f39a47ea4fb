package serializers;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Stand-in for kotlinx-serialization's enum serializer: its constants and the descriptor overriding the built one, or null. */
public class EnumTypeSerializer {
    public final Enum<?>[] values;
    public final SerialDescriptor overriddenDescriptor;

    public EnumTypeSerializer(Enum<?>[] values, SerialDescriptor overriddenDescriptor) {
        this.values = values;
        this.overriddenDescriptor = overriddenDescriptor;
    }
}
