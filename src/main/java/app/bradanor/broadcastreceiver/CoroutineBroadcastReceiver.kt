package app.bradanor.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.bradanor.util.applicationScope

import kotlinx.coroutines.launch

import timber.log.Timber

abstract class CoroutineBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("Received broadcast $intent")
        val result = goAsync()
        // goAsync lets onReceive return while the broadcast stays pending; finish is reached only
        // after onAsyncReceive returns or throws.
        applicationScope.launch {
            try {
                onAsyncReceive(context, intent)
            } finally {
                result.finish()
            }
        }
    }

    abstract suspend fun onAsyncReceive(context: Context, intent: Intent)
}
