package app.bradanor

import Ef.d_2
import K7.h_2
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.X_2
import com.dordavel.channel.plugin.android.ChannelIO
import d.l
import e.e_2
import extras.ExtrasFormatter
import kotlinx.coroutines.launch
import main.DependencyProvider
import main.MainScreenContent
import app.bradanor.startup.StartupCoroutine
import app.bradanor.startup.StartupViewModel
import nd.i_2
import splash.SplashKeepCondition
import y8.q_2

class MainActivity : l() {
    private val settingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 0))
    private val connectionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 1))
    private val notificationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 2))
    private val permissionChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 3))
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 4))
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 5))
    private val updateChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 6))
    private val crashReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 7))
    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE, DependencyProvider(this, 8))

    override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) P1.b_2(this) else p4.c_2(
            this
        )).apply {
            p()
            s(SplashKeepCondition(this@MainActivity, 20))
        }

        super.onCreate(savedInstanceState)

        // finish() does not return early. The content is still set and the intent is still handled
        // on the no-adapter path.
        if ((applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter == null) {
            Toast.makeText(this, R.string.bluetooth_not_available, Toast.LENGTH_LONG).show()
            finish()
        }

        e_2.a(this, p0.c_2(1979213655, MainScreenContent(this, 0), true))

        // Launch intents are handled here and later intents in onNewIntent, so event extras work
        // both on a cold start and on a running activity.
        handleEventIntent(intent)

        if (ChannelIO.hasStoredPushNotification(this)) {
            ChannelIO.openStoredPushNotification(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleEventIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The cast relies on index 8 supplying a StartupViewModel. NONE skips locking, so this
        // must only be read on the main thread.
        val viewModel = mainViewModel as StartupViewModel
        // This runs on every resume, so the startup coroutine is relaunched each time the activity
        // returns to the foreground.
        X_2.h(viewModel).launch(block = StartupCoroutine(viewModel, null, 4))
    }

    companion object {
        @JvmStatic
        fun handleEventIntent(intent: Intent?) {
            // A null intent or an intent without extras returns silently. Only a string extra
            // named "event" triggers a message.
            intent ?: return
            val extras = intent.extras ?: return

            // Keys are logged as "{k1, k2}", with each entry formatted by ExtrasFormatter.
            d_2.a.a("Intent extras: " + extras.keySet().joinToString(", ", "{", "}", transform = ExtrasFormatter(2, extras)))

            extras.getString("event")?.let { event ->
                d_2.a.a("Triggering In-App Message for event: $event")

                val inAppMessaging = h_2.d().b(q_2::class.java) as q_2
                val programmaticTriggers = inAppMessaging.c
                io.channel.com.bumptech.glide.c_2.u("Programmatically trigger: $event")
                (programmaticTriggers.a.b as i_2).onNext(event)
            }
        }
    }
}
