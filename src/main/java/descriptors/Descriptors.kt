package descriptors

import app.ui.actions.BoundAction
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

typealias TypeDescriptor = SerialDescriptor

typealias OpenPolymorphicKind = PolymorphicKind.OPEN

@OptIn(SealedSerializationApi::class)
class BuiltTypeDescriptor(built: SerialDescriptor, val typeParameterDescriptors: Array<SerialDescriptor>) : SerialDescriptor by built {
    private val hash by lazy { BoundAction(this, 18)() as Int }

    override fun hashCode() = hash
}

@OptIn(SealedSerializationApi::class)
class ContextualTypeDescriptor(original: SerialDescriptor, kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName = "${original.serialName}<${kClass.simpleName}>"
}
