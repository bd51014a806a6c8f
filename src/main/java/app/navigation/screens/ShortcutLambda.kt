/*
 * One function object with four roles chosen by kind, each casting the four untyped slots in its
 * own way. Kind 0 sets a shared flag and adds one back-stack entry. Kind 1 attaches a
 * LifecycleEventHandler to a lifecycle owner and returns an EffectResult that holds the owner and
 * the handler. Kind 2 either marks a switch as in progress or forwards the toggle to a disconnect
 * callback. Any other kind turns a PhoneInfo into a pinned-shortcut result for
 * SwitchPhoneConfigActivity and finishes that activity. The exception is a phone that is not self
 * while updates are enabled: then it only writes a new UpdatedState.
 */
package app.navigation.screens

import app.bradanor.nav.BackStackEntry
import app.bradanor.nav.ChunkSink
import effects.EffectResult
import app.ui2.LifecycleEventHandler
import phonestate.UpdateCheckTask
import phonestate.UpdateState
import phonestate.UpdatedState
import bluetooth.Labeled
import app.aaw.PhoneInfo
import app.bradanor.R
import app.bradanor.view.shortcuts.SwitchPhoneConfigActivity
import app.bradanor.view.shortcuts.SwitchPhoneStartupActivity
import h0.W_2
import ue.B_2

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log

import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.p_2

import kotlin.jvm.internal.Ref

/**
 * `kind = 0`: adds a back-stack entry to the controller.
 * `kind = 1`: registers a lifecycle observer and returns its dispose handle.
 * `kind = 2`: handles a phone switch toggle.
 * Other kinds: creates the pinned "switch phone" shortcut result, or resets the state.
 */
class ShortcutLambda(
    val uiState: Any?,
    val callback: Any?,
    val phoneRef: Any?,
    val context: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val stackChanged = uiState as Ref.BooleanRef
                val context = callback as NavigationController
                val bundle = phoneRef as ChunkSink
                val direction = this.context as Bundle
                val entry = p1 as BackStackEntry

                stackChanged.element = true
                // The sub-entry list is empty, so only this single entry is added and no shared
                // index is involved.
                context.addEntry(bundle, direction, entry, emptyList())
                return Unit
            }
            1 -> {
                val lifecycleOwner = uiState as LifecycleOwner
                val observer = callback as p_2
                val effectScope = phoneRef as B_2
                val actions = context as (Any?) -> Any?
                val eventHandler = LifecycleEventHandler(observer, effectScope, actions, 0)
                // The handler is registered before the result is built, so the EffectResult refers
                // to an observer that is already attached.
                lifecycleOwner.lifecycle.addObserver(eventHandler)
                return EffectResult(8, lifecycleOwner, eventHandler)
            }
            2 -> {
                val isDisconnecting = uiState as (Any?) -> Any?
                val row = callback as Labeled
                val onDisconnectPhone = phoneRef as (Any?, Any?) -> Any?
                val isSwitching = context as W_2
                val matchesConnected = p1 as Boolean
                val isSelected = matchesConnected
                // Only a true toggle on a row for which isDisconnecting returns true sets
                // isSwitching. For example, a false toggle always calls onDisconnectPhone(false,
                // row).
                if (isDisconnecting.invoke(row) as Boolean && isSelected) {
                    isSwitching.setValue(true)
                } else {
                    onDisconnectPhone.invoke(matchesConnected, row)
                }
                return Unit
            }
            else -> {
                val viewModel = uiState as UpdateCheckTask
                var appVersion = callback as String?

                val ctx = phoneRef as Context
                val self = context as SwitchPhoneConfigActivity
                val phone = p1 as PhoneInfo

                // A null isSelf skips the state update below, since only false matches there. It
                // still takes the display name, since anything other than true does.
                val (address, isReal) = phone.address to phone.isSelf

                if ((viewModel.stateFlow.flow.value as UpdateState).enabled && isReal == false) {
                    val sf = viewModel.state
                    var old: Any?
                    var currentList: List<*>
                    var currentConnected: Boolean
                    // Reads the current state and builds an UpdatedState from its phones and
                    // enabled value. It repeats until sf.h returns true for the value just read,
                    // so each attempt uses fresh values.
                    do {
                        old = sf.getValue()
                        val uiState = old as UpdateState
                        currentList = uiState.phones
                        currentConnected = uiState.enabled
                    } while (!sf.h(old, UpdatedState(false, currentList, currentConnected)))
                    return Unit
                }

                // Only a self phone keeps the label passed in through callback. Every other phone
                // is labelled with its display name.
                if (isReal != true) {
                    appVersion = phone.displayName
                }
                // Lowercases the address and removes its colons. For example, AA:BB:CC gives
                // selectPhone_aabbcc. A null address throws here.
                val id = "selectPhone_${address!!.lowercase().replace(":", "")}"
                // A null label throws here. An empty label is caught by the check below.
                appVersion!!
                val icon =
                    IconCompat.createWithResource(
                        ctx.resources,
                        ctx.packageName,
                        R.drawable.icon_app,
                    )
                val intent =
                    Intent(ctx, SwitchPhoneStartupActivity::class.java)
                        .setAction(Intent.ACTION_VIEW)
                        .putExtra("MAC_ADDRESS", address)
                val intents = arrayOf(intent)
                // An empty label is rejected before any builder work starts.
                if (TextUtils.isEmpty(appVersion)) {
                    throw IllegalArgumentException("Shortcut must have a non-empty label")
                }
                val sdk = Build.VERSION.SDK_INT
                val shortcutManager = ctx.getSystemService(ShortcutManager::class.java)
                val builder =
                    ShortcutInfo.Builder(ctx, id)
                        .setShortLabel(appVersion)
                        .setIntents(intents)
                builder.setIcon(icon.toIcon(ctx))
                // The long label is the same text as the short label.
                if (!TextUtils.isEmpty(appVersion)) {
                    builder.setLongLabel(appVersion)
                }
                if (!TextUtils.isEmpty(null)) {
                    builder.setDisabledMessage(null)
                }
                builder.setRank(0)
                // On API 29 and up the builder goes through D0.g_2.h. Older versions instead get
                // an extraLongLived flag set to false in the extras.
                if (sdk >= 29) {
                    D0.g_2.h(builder)
                } else {
                    val extras = PersistableBundle()
                    extras.putBoolean("extraLongLived", false)
                    builder.setExtras(extras)
                }
                if (sdk >= 33) {
                    // This extra builder step runs only on API 33 and up.
                    G1.a_2.i(builder)
                }
                val shortcutIntent = shortcutManager.createShortcutResultIntent(builder.build())

                // A null result falls back to a new Intent. Either way, the intent then gets the
                // legacy shortcut intent and name extras.
                val intent2 = shortcutIntent ?: Intent()
                intent2
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, intents[0])
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, appVersion.toString())
                // Refresh the icon's resource id in case the resource was renumbered
                if (icon.mType == 2) {
                    val resName = icon.mObj1 as String?
                    if (resName != null && resName.contains(":")) {
                        // Expects a name of the form package:type/entry. For example,
                        // my.pkg:drawable/icon_app gives package my.pkg, type drawable and entry
                        // icon_app.
                        val resTypeAndName = resName.split(":")[1]
                        val resTypeDef = resTypeAndName.split("/")[0]
                        val resName2 = resTypeAndName.split("/")[1]
                        val packageName = resName.split(":")[0]
                        // A name equal to this constant is only logged, and the icon keeps its
                        // stored id.
                        if ("0_resource_name_obfuscated" == resName2) {
                            Log.i(
                                "IconCompat",
                                "Found obfuscated resource, not trying to update resource id for it",
                            )
                        } else {
                            val icPkgName = icon.resPackage
                            val resources: Resources?
                            resources =
                                if ("android" == icPkgName) {
                                    Resources.getSystem()
                                } else {
                                    val resources2 = ctx.packageManager
                                    try {
                                        val appInfo: ApplicationInfo? = resources2.getApplicationInfo(icPkgName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                                        if (appInfo != null) {
                                            resources2.getResourcesForApplication(appInfo)
                                        } else {
                                            null
                                        }
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        Log.e("IconCompat", "Unable to find pkg=$icPkgName for icon", e)
                                        null
                                    }
                                }
                            val id2 = resources!!.getIdentifier(resName2, resTypeDef, packageName)
                            // The id is written back only when it differs, and a log line records
                            // the change.
                            if (icon.mInt1 != id2) {
                                Log.i("IconCompat", "Id has changed for $icPkgName $resName")
                                icon.mInt1 = id2
                            }
                        }
                    }
                }
                val type = icon.mType
                // Only types 1, 2 and 5 can go into the legacy intent. Types 1 and 5 read a Bitmap
                // from mObj1, and type 2 reads a resource id. Any other type throws.
                if (type == 1) {
                    intent2.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon.mObj1 as Bitmap)
                } else if (type == 2) {
                    try {
                        // The resource is resolved through a context for the icon's package. A
                        // missing package is rethrown as IllegalArgumentException.
                        val pkgContext = ctx.createPackageContext(icon.resPackage, 0)
                        intent2.putExtra(
                            Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(
                                pkgContext,
                                icon.mInt1,
                            ),
                        )
                    } catch (e2: PackageManager.NameNotFoundException) {
                        throw IllegalArgumentException("Can't find package ${icon.mObj1}", e2)
                    }
                } else if (type == 5) {
                    intent2.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON,
                        IconCompat.b(icon.mObj1 as Bitmap),
                    )
                } else {
                    throw IllegalArgumentException("Icon type not supported for intent shortcuts")
                }
                // -1 is Activity.RESULT_OK. The activity returns the shortcut intent to its caller
                // and then finishes.
                self.setResult(-1, intent2)
                self.finish()
                return Unit
            }
        }
    }
}
