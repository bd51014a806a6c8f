/*
 * Hosts the Compose UI. The splash screen stays until MainViewModel has tried to load translations
 * for the default locale. BradaNorApp then receives the injected managers and repositories, with
 * TranslationManager also offered as a composition local. Launch and new intents pass through
 * handleEventIntent, which forwards an "event" extra to Firebase In-App Messaging, and a stored
 * ChannelIO push is opened on create.
 */
package app.bradanor

import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AppLogManager
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.PermissionsManager
import app.bradanor.manager.SetupManager
import app.bradanor.manager.crowdin.CrowdinAuthManager
import app.bradanor.manager.crowdin.TranslationManager
import app.bradanor.repository.SettingsRepository
import app.bradanor.repository.StatisticsRepository
import app.bradanor.views.BradaNorApp
import app.bradanor.views.LocalTranslationManager
import com.dordavel.channel.plugin.android.ChannelIO
import com.google.firebase.Firebase
import com.google.firebase.inappmessaging.inAppMessaging
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var deviceManager: AAWDeviceManager

    @Inject
    lateinit var btDeviceManager: BTDeviceManager

    @Inject
    lateinit var permissionsManager: PermissionsManager

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var setupManager: SetupManager

    @Inject
    lateinit var autoConnectionDetector: AutoConnectionDetector

    @Inject
    lateinit var crowdinAuthManager: CrowdinAuthManager

    @Inject
    lateinit var translationManager: TranslationManager

    @Inject
    lateinit var statisticsRepository: StatisticsRepository

    /**
     * Created lazily on first read, which the splash keep-on-screen condition needs first.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Keeps the splash screen up until the translations for the device's language are loaded.
     */
    @HiltViewModel
    class MainViewModel @Inject constructor(
        private val translationManager: TranslationManager,
        private val appLogManager: AppLogManager,
        deviceManager: AAWDeviceManager,
    ) : ViewModel() {
        // Starts true so the splash shows at once; it is set false only after setLanguage returns
        // or throws.
        private val loading = MutableStateFlow(true)
        val isLoading: StateFlow<Boolean> = loading

        init {
            viewModelScope.launch {
                try {
                    translationManager.setLanguage(Locale.getDefault())
                } catch (e: Exception) {
                    Timber.e(e, "Could not load translations")
                }
                // Cleared after the catch too, so a failed load still lets the splash go away
                // instead of holding it forever.
                loading.value = false
            }
        }

        // Returns the launched Job; a failure to start the upload is logged, not thrown to the
        // caller.
        fun uploadLogs() = viewModelScope.launch {
            try {
                appLogManager.uploadLogs()
            } catch (e: Exception) {
                Timber.e(e, "Could not start app log upload")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, as the splash screen library requires. The condition is
        // checked repeatedly, so it reads the flow's current value each time.
        installSplashScreen().setKeepOnScreenCondition { mainViewModel.isLoading.value }

        super.onCreate(savedInstanceState)

        // A null adapter means the phone has no Bluetooth, which the app depends on, so the user
        // is told and the activity finishes.
        if ((applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter == null) {
            Toast.makeText(this, R.string.bluetooth_not_available, Toast.LENGTH_LONG).show()
            finish()
        }

        setContent {
            CompositionLocalProvider(LocalTranslationManager provides translationManager) {
                BradaNorApp(
                    deviceManager,
                    btDeviceManager,
                    permissionsManager,
                    settingsRepository,
                    setupManager,
                    autoConnectionDetector,
                    crowdinAuthManager,
                    statisticsRepository,
                )
            }
        }

        // Handles the intent that launched the activity; later ones arrive through onNewIntent.
        handleEventIntent(intent)

        if (ChannelIO.hasStoredPushNotification(this)) {
            ChannelIO.openStoredPushNotification(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleEventIntent(intent)
    }

    companion object {
        /**
         * Request code 0 and the same explicit intent mean repeated calls match one PendingIntent;
         * FLAG_IMMUTABLE stops receivers from changing it.
         */
        fun getStartIntent(context: Context): PendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )

        @JvmStatic
        fun handleEventIntent(intent: Intent?) {
            // Null intents and intents without extras are ignored.
            intent ?: return
            val extras = intent.extras ?: return

            // Keys are logged as "{k1=v1, k2=v2}".
            Timber.d("Intent extras: " + extras.keySet().joinToString(", ", "{", "}") { "$it=${extras.getString(it)}" })

            // Only the "event" extra triggers anything; getString yields null when that key holds
            // a non-String value, so nothing fires then.
            extras.getString("event")?.let { event ->
                Timber.d("Triggering In-App Message for event: $event")
                Firebase.inAppMessaging.triggerEvent(event)
            }
        }
    }
}
