/*
 * Exposes, as a flow of booleans, whether the Car App library reports a projection car connection.
 */
package app.bradanor.manager

import android.content.Context
import androidx.car.app.connection.CarConnection
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Singleton
class AutoConnectionDetector @Inject constructor(
    @ApplicationContext
    private val context: Context,
) {
    /**
     * distinctUntilChanged drops repeats: going from not connected to native maps both states to
     * false, so nothing new is emitted.
     */
    val connected: Flow<Boolean> =
        CarConnection(context).type.map {
            it == CarConnection.CONNECTION_TYPE_PROJECTION
        }.asFlow().distinctUntilChanged()
}
