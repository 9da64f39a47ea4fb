/*
 * Supplies kotlinx.serialization descriptors. buildTypeDescriptor wraps a built descriptor
 * together with its type parameters so its hash can be computed once and cached. The contextual
 * wrapper changes only the serial name. The enum descriptor grows as elements are added.
 * hashCodeImpl combines the name, type parameters and element names and kinds into a single hash.
 */
package descriptors

import app.ui.actions.BoundAction
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlin.reflect.KClass

typealias TypeDescriptor = SerialDescriptor

typealias OpenPolymorphicKind = PolymorphicKind.OPEN

@OptIn(SealedSerializationApi::class)
class BuiltTypeDescriptor(built: SerialDescriptor, val typeParameterDescriptors: Array<SerialDescriptor>) : SerialDescriptor by built {
    /**
     * Computed on the first hashCode call by invoking BoundAction with kind 18, then reused.
     */
    private val hash by lazy { BoundAction(this, 18)() as Int }

    override fun hashCode() = hash
}

@OptIn(SealedSerializationApi::class)
class ContextualTypeDescriptor(original: SerialDescriptor, kClass: KClass<*>) : SerialDescriptor by original {
    /**
     * Only the serial name differs from the original, for example "Foo" with class Bar becomes
     * "Foo<Bar>". All other members delegate.
     */
    override val serialName = "${original.serialName}<${kClass.simpleName}>"
}

@OptIn(SealedSerializationApi::class, InternalSerializationApi::class)
class EnumTypeDescriptor(override val serialName: String, elementsCount: Int) : SerialDescriptor {
    /**
     * The constructor argument only sets capacity. elementsCount follows the names actually added,
     * so it starts at 0.
     */
    private val names = ArrayList<String>(elementsCount)
    override val kind = SerialKind.ENUM
    override val elementsCount get() = names.size

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    override fun getElementName(index: Int) = names[index]
    /**
     * indexOf returns -1 for an unknown name, which becomes CompositeDecoder.UNKNOWN_NAME. With
     * duplicate names, the first index wins.
     */
    override fun getElementIndex(name: String) = names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int) = emptyList<Annotation>()
    /**
     * Each call builds a new object descriptor named after the entry, for example "Color.RED" for
     * entry RED of "Color".
     */
    override fun getElementDescriptor(index: Int) = buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)
    override fun isElementOptional(index: Int) = false
}

@OptIn(InternalSerializationApi::class)
fun buildTypeDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Unit) =
    BuiltTypeDescriptor(buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder), typeParameters)

/**
 * Keeps separate rolling hashes, with multiplier 31, of the element descriptors' serial names and
 * kinds. With no elements both stay 1, so the result is 31*(31*(31*nameHash + paramHash) + 1) + 1.
 */
fun SerialDescriptor.hashCodeImpl(typeParameters: Array<SerialDescriptor>): Int {
    var names = 1
    var kinds = 1
    for (i in 0 until elementsCount) {
        names = 31 * names + getElementDescriptor(i).serialName.hashCode()
        kinds = 31 * kinds + getElementDescriptor(i).kind.hashCode()
    }
    // contentHashCode hashes the array by its elements, so equal parameter lists give equal
    // hashes.
    val result = 31 * serialName.hashCode() + typeParameters.contentHashCode()
    return 31 * (31 * result + names) + kinds
}
