/*
 * Builds a launcher shortcut that switches to a chosen phone, and returns it as the activity
 * result. onCreate marks the result as cancelled, starts the view model's reload and renders
 * SwitchPhoneConfig, which watches the view model's state. While loading it shows a spinner, then
 * a PhonesList of the device's phones. A tapped row is first checked with canCreateShortcut; if
 * allowed, createShortcut builds the shortcut, sets RESULT_OK and finishes. The start/stop,
 * dongle-mode and load-error states are drawn as dialogs or a retry snackbar over the list.
 */
package app.bradanor.shortcuts

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.crowdin.TranslationManager
import app.bradanor.proto.BradaNor
import app.bradanor.theme.BradaNorTheme
import app.bradanor.views.LocalTranslationManager
import app.bradanor.views.shared.ErrorState
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.dialogs.OKDialog
import app.bradanor.views.shared.stringResource

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Configures a "switch phone" shortcut: lists the phones known to the selected device and hands
 * the launcher a shortcut that switches the device to the tapped phone.
 */
@AndroidEntryPoint(ComponentActivity::class)
class SwitchPhoneConfigActivity : Hilt_SwitchPhoneConfigActivity() {
    @Inject
    lateinit var deviceManager: AAWDeviceManager

    /**
     * Provided to the composition through LocalTranslationManager in onCreate, so composables
     * below can read it.
     */
    @Inject
    lateinit var translationManager: TranslationManager

    /**
     * Scoped to this activity by viewModels(), so the same instance outlives configuration
     * changes; reload still runs again on each onCreate.
     */
    private val viewModel: SwitchPhoneViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving without a phone picked creates no shortcut.
        setResult(RESULT_CANCELED)
        // The state starts as Loading, so the first frame shows the spinner until the sync
        // finishes.
        viewModel.reload()

        setContent {
            CompositionLocalProvider(LocalTranslationManager provides translationManager) {
                BradaNorTheme {
                    SwitchPhoneConfig(
                        viewModel = viewModel,
                        onSelect = { phone, label -> createShortcut(phone, label) },
                        onClose = { finish() },
                    )
                }
            }
        }
    }

    /**
     * The id is built from the phone's address, lowercased and without colons, so one phone
     * always gives the same shortcut.
     */
    private fun createShortcut(phone: BradaNor.PhoneInfo, label: String) {
        // Launchers reject shortcut intents without an action, hence ACTION_VIEW; the startup
        // activity reads the phone address from the extra.
        val intent = Intent(this, SwitchPhoneStartupActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra(SwitchPhoneStartupActivity.EXTRA_MAC_ADDRESS, phone.address)
        // For example, an address of AA:BB:CC:DD:EE:FF gives the id selectPhone_aabbccddeeff.
        val shortcut = ShortcutInfoCompat.Builder(this, "selectPhone_${phone.address.lowercase().replace(":", "")}")
            .setShortLabel(label)
            .setLongLabel(label)
            .setIcon(IconCompat.createWithResource(this, R.drawable.icon_app))
            .setIntent(intent)
            .build()
        // Wraps the shortcut in the result intent that the launcher which opened this activity
        // reads to pin it.
        setResult(RESULT_OK, ShortcutManagerCompat.createShortcutResultIntent(this, shortcut))
        finish()
    }
}

/**
 * The current phone is offered under the "this phone" label, the others under their own names.
 */
@Composable
fun SwitchPhoneConfig(
    viewModel: SwitchPhoneViewModel,
    onSelect: (BradaNor.PhoneInfo, String) -> Unit,
    onClose: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition; the scaffold shows it and the LoadError
    // snackbar posts to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here because the row's click lambda is not composable and cannot call
    // stringResource itself.
    val thisPhone = stringResource(R.string.this_phone)

    ScreenScaffold(
        title = R.string.connect_phone,
        snackbarHostState = snackbarHostState,
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Only the Loading state has loading true; LoadError and NotAvailableDongleMode carry
            // an empty list, so nothing is listed behind their dialog or snackbar.
            if (state.loading) {
                CircularProgressIndicator()
            } else {
                PhonesList(state.phones) { phone ->
                    // canCreateShortcut switches to NotAvailableStartStop when it refuses.
                    if (viewModel.canCreateShortcut(phone)) {
                        // The label matches what the row shows, so the shortcut for the own phone
                        // reads as this phone rather than its device name.
                        onSelect(phone, if (phone.isSelf) thisPhone else phone.name)
                    }
                }
            }
        }
    }

    // Drawn after the scaffold so the dialog appears above the list. Dismissing the start/stop
    // dialog returns to Loaded with the same phones and flag.
    when (val s = state) {
        is SwitchPhoneViewModel.State.NotAvailableStartStop -> OKDialog(
            title = R.string.not_available,
            text = R.string.start_stop_not_available_desc,
            onDismiss = { viewModel.setLoaded() }
        )
        // Dismissing closes the activity while the result is still RESULT_CANCELED, so no shortcut
        // is made.
        SwitchPhoneViewModel.State.NotAvailableDongleMode -> OKDialog(
            title = R.string.not_available,
            text = R.string.not_available_dongle_mode_start_stop,
            onDismiss = onClose
        )
        // Keyed on the state; LoadError is a single object, so one ErrorState is kept while it
        // lasts and retrying sets Loading again through reload.
        SwitchPhoneViewModel.State.LoadError -> remember(s) {
            ErrorState.Retryable(R.string.could_not_get_settings) { viewModel.reload() }
        }.SnackBar(snackbarHostState)
        else -> {}
    }
}

/**
 * Lists one clickable row per phone, with the name cut to one line with an ellipsis.
 */
@Composable
fun PhonesList(phones: List<BradaNor.PhoneInfo>, onClick: (BradaNor.PhoneInfo) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each phone is added as its own item without a key, so rows are identified by their
        // position.
        phones.forEach { p ->
            item {
                Row(
                    Modifier.fillMaxWidth()
                        .padding(10.dp)
                        .clickable { onClick(p) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(Icons.Rounded.PhoneAndroid, null)
                    Text(
                        if (p.isSelf) {
                            stringResource(R.string.this_phone)
                        } else {
                            p.name
                        }, modifier = Modifier.padding(start = 15.dp), overflow = TextOverflow.Ellipsis,  softWrap = false, maxLines = 1
                    )
                }
            }
        }
    }
}
