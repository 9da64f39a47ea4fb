package sandbox

import org.robolectric.config.AndroidConfigurer
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptors
import org.robolectric.internal.bytecode.ShadowProviders

/** Robolectric shares kotlin.* with the JVM; the sandbox loads o_2 (it uses Android types). */
class ObfuscatedKotlinConfigurer(providers: ShadowProviders) : AndroidConfigurer(providers) {
    override fun configure(builder: InstrumentationConfiguration.Builder, interceptors: Interceptors) {
        super.configure(builder, interceptors)
        val name = "kotlin.jvm.internal.o_2"
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + "_$.".toList()
        builder.packagesToNotAcquire.remove("kotlin.")
        for (i in "kotlin.".length..name.length) {
            chars.filter { i == name.length || it != name[i] }.forEach { builder.doNotAcquirePackage(name.take(i) + it) }
        }
    }
}
