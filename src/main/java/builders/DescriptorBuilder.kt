package builders

/** Builder actions for com.bumptech.glide.e.T; kind 29 (an object's descriptor) adds no elements. */
class DescriptorBuilder(val arg: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {}
}
