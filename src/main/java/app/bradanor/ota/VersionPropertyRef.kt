/*
 * Kotlin property reference to BundleVersionSelector.version, shared through one INSTANCE that
 * FirmwareListContent uses as a remember key.
 */
package app.bradanor.ota

import app.bradanor.bundle.BundleVersionSelector
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to BundleVersionSelector.version.
class VersionPropertyRef(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The cast throws ClassCastException for any receiver that is not a BundleVersionSelector.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as BundleVersionSelector).version
    }

    companion object {
        @JvmField
        val INSTANCE = VersionPropertyRef(
            BundleVersionSelector::class.java,
            "version",
            "getVersion()Ljava/lang/String;",
            0
        )
    }
}
