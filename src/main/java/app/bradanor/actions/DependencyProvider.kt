/*
 * Resolves one dependency per call, picked by an integer kind: AppSettings from the scope of one
 * of three components, CertDownloader from the application scope, or an empty array. The extra
 * object is cast to the type that its kind expects, so a mismatched pair fails with a
 * ClassCastException.
 */
package app.bradanor.actions

import app.bradanor.background.AppSettings
import app.bradanor.background.CertDownloader
import app.bradanor.AAWApplication
import app.bradanor.services.AutoStandbyService
import app.bradanor.view.car.AAWCarAppService
import app.bradanor.view.shortcuts.SwitchPhoneStartupActivity
import di.Injection
import kotlinx.coroutines.flow.Flow

class DependencyProvider(private val extra: Any, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> Injection.scopeOf(extra as AutoStandbyService).get(null, null, AppSettings::class)
            1 -> Injection.scopeOf(extra as AAWCarAppService).get(null, null, AppSettings::class)
            2 -> Injection.scopeOf(extra as SwitchPhoneStartupActivity).get(null, null, AppSettings::class)
            // Empty slot array sized to the given flows.
            3 -> arrayOfNulls<Any>((extra as Array<out Flow<*>>).size)
            else -> Injection.scopeOf(extra as AAWApplication).get(null, null, CertDownloader::class)
        }
    }
}
