package descriptors

import app.ui.actions.BoundAction
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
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

@OptIn(InternalSerializationApi::class)
fun buildTypeDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Unit) =
    BuiltTypeDescriptor(buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder), typeParameters)

fun SerialDescriptor.hashCodeImpl(typeParameters: Array<SerialDescriptor>): Int {
    var names = 1
    var kinds = 1
    for (i in 0 until elementsCount) {
        names = 31 * names + getElementDescriptor(i).serialName.hashCode()
        kinds = 31 * kinds + getElementDescriptor(i).kind.hashCode()
    }
    val result = 31 * serialName.hashCode() + typeParameters.contentHashCode()
    return 31 * (31 * result + names) + kinds
}
