package app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/** Robolectric leaves kotlin.* to the app loader; o_2 takes Android types, so a sandbox of its own loads it. */
class KotlinPackageRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        val base = super.createClassLoaderConfig(method)
        fun <T> f(n: String) = InstrumentationConfiguration::class.java.getDeclaredField(n).apply { isAccessible = true }.get(base) as T
        return object : InstrumentationConfiguration(f("classNameTranslations"), f("interceptedMethods"), f("instrumentedPackages"),
            f("instrumentedClasses"), f("classesToNotAcquire"), f("packagesToNotAcquire"), f("classesToNotInstrument"),
            f("packagesToNotInstrument"), f("classesToNotInstrumentRegex")) {
            override fun shouldAcquire(name: String) = name == "kotlin.jvm.internal.o_2" || super.shouldAcquire(name)
            override fun equals(other: Any?) = other?.javaClass == javaClass && super.equals(other)
            override fun hashCode() = super.hashCode() + 1
        }
    }
}
