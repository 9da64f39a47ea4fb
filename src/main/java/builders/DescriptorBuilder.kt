/*
 * arg and kind are stored, but invoke ignores both and never touches the builder.
 */
package builders

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Builder actions for buildSerialDescriptor; kind 29 (an object's descriptor) adds no elements. */
class DescriptorBuilder(val arg: Any?, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {}
}
