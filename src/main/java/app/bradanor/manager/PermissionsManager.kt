/*
 * Checks whether the app may draw over other apps, exposes that check as a polling Flow, and
 * builds the settings Intent for granting it to this package.
 */
package app.bradanor.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

@Singleton
class PermissionsManager @Inject constructor(@ApplicationContext private val context: Context) {

    fun canDrawOverlays(): Boolean = Settings.canDrawOverlays(context)

    // Polls the overlay permission every 5 seconds and emits only when it changes.
    val canDrawOverlays: Flow<Boolean> = flow {
        // The loop ends when the collector is cancelled, and delay also throws on cancellation, so
        // collection stops within one poll.
        while (currentCoroutineContext().isActive) {
            emit(canDrawOverlays())
            delay(5000)
        }
    }.distinctUntilChanged()

    /**
     * Only builds the Intent; callers launch it and see any change through a later check or poll.
     */
    fun requestDrawOverlays(): Intent =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
}
