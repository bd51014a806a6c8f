/*
 * Plays several unrelated callback and factory roles in one class, and the integer tag given at
 * construction chooses the behaviour of newCollection and get(). The companion keeps shared
 * instances for tags 0 to 5. It also turns action, button and text protos into Action, Button and
 * Text models. createButtonModel calls buildOptions first to get a PairHolder: the action URL goes
 * in its first slot and the built Button in its second. The SQLite, Glide, menu, extractor and
 * profile-installer callbacks ignore the tag, and two further helpers build a Path from a string
 * or test a file name's extension.
 */
package app.factory

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.viewmodel.CreationExtras

import anr.AnrError
import anr.AnrListener
import buffer.Buffer
import buffer.Path
import bytesupport.PathSupport
import bytesupport.ResourceFiles
import collect.CollectionSupplier
import common.PairHolder
import extractor.DiscardingTrackOutput
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput
import io.channel.com.bumptech.glide.Glide
import io.channel.com.bumptech.glide.RequestManager
import manager.Lifecycle
import manager.ManagerOption
import manager.RequestManagerFactory
import manager.RequestManagerTreeNode
import menu.MenuBuilder
import menu.MenuPresenterCallback
import model.Action
import model.Button
import model.Text
import pool.ObjectFactory
import profile.DiagnosticsCallback
import proto.ActionProto
import proto.ButtonProto
import proto.TextProto
import shared.Marker
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper

import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqx

import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet

/**
 * tag is the only instance state. newCollection recognises 23 and 24 and get() recognises 0 to 4,
 * so the shared instances for tags 0 to 5 all get the default collection, and tag 5 reaches
 * get()'s fallback branch.
 */
class ModelFactory (@JvmField val tag : Int) : ValueSupplier, ManagerOption, RequestManagerFactory, DiagnosticsCallback, Marker,
    AnrListener, ExtractorOutput, ObjectFactory, OpenHelperFactory, CollectionSupplier, MenuPresenterCallback,
    CreationExtras.Key<Any> {
    companion object {
        @JvmField
        val factory0 = ModelFactory(0)
        @JvmField
        val factory1 = ModelFactory(1)
        @JvmField
        val factory2 = ModelFactory(2)
        @JvmField
        val factory3 = ModelFactory(3)
        @JvmField
        val factory4 = ModelFactory(4)
        @JvmField
        val factory5 = ModelFactory(5)
        @JvmField
        var cachedInstance : ModelFactory? = null

        @JvmStatic
        fun createButtonModel(actionProto: ActionProto, buttonProto: ButtonProto): Action {
            val holder = buildOptions(actionProto)
            // A button is built only when buttonProto differs from the default instance; otherwise
            // the Action carries just the URL from buildOptions.
            if (buttonProto != ButtonProto.getDefaultInstance()) {
                var buttonTextModel: Text? = null
                val buttonBackgroundColorDay =
                    if (!TextUtils.isEmpty(buttonProto.getButtonHexColor())) buttonProto.getButtonHexColor() else null
                if (buttonProto.hasText()) {
                    val textProto = buttonProto.getText()
                    val textColorDay = if (!TextUtils.isEmpty(textProto.getText())) textProto.getText() else null
                    val textColorNight = if (!TextUtils.isEmpty(textProto.getHexColor())) textProto.getHexColor() else null
                    // A text sub-message with an empty hex color fails here with
                    // IllegalArgumentException, before the button's own color is checked.
                    require(!textColorNight.isNullOrEmpty()) {"Text model must have a color"}
                    buttonTextModel = Text(textColorDay, textColorNight)
                }
                // Both checks run only for a non-default button: it needs a non-empty hex color
                // and a text sub-message, so a colored button without text fails at
                // requireNotNull.
                require(!buttonBackgroundColorDay.isNullOrEmpty()) {"Button model must have a color"}
                requireNotNull(buttonTextModel) {"Button model must have text"}
                holder.second = Button(buttonTextModel, buttonBackgroundColorDay)
            }
            // The casts expect first to hold a String or null and second a Button or null.
            return Action(holder.first as String?, holder.second as Button?)
        }

        @JvmStatic
        fun createTextModel(messageText: TextProto): Text {
            // TextUtils.isEmpty turns empty strings into null, so an empty hex color fails
            // requireNotNull while empty text is allowed and passed on as null.
            val textColorDay = if (!TextUtils.isEmpty(messageText.getHexColor())) messageText.getHexColor() else null
            val textColorNight = if (!TextUtils.isEmpty(messageText.getText())) messageText.getText() else null
            requireNotNull(textColorDay){"Text model must have a color"}
            // The text goes first and the hex color second, the same order createButtonModel uses
            // for its Text.
            return Text(textColorNight, textColorDay)
        }

        @JvmStatic
        fun buildOptions(row: ActionProto): PairHolder {
            // The URL is stored only when non-empty; an empty actionUrl leaves first untouched.
            val holder = PairHolder(7, false)
            if (!TextUtils.isEmpty(row.getActionUrl())) {
                val actionUrl = row.getActionUrl()
                if (!TextUtils.isEmpty(actionUrl)) {
                    holder.first = actionUrl
                }
            }
            return holder
        }

        @JvmStatic
        fun stringToSource(text: String, includeComments: Boolean) : Path {
            // Touched so that the path helpers are loaded first.
            val separator = PathSupport.separatorBytes
            // The text is written into a fresh Buffer as UTF-8 and passed to PathSupport.toPath
            // with includeComments unchanged.
            val textBuffer = Buffer()
            textBuffer.writeUtf8(text)
            return PathSupport.toPath(textBuffer, includeComments)
        }

        @JvmStatic
        fun isNotClassFile(fileName: Path): Boolean {
            // Touched so that the resource file helpers are loaded first.
            val root = ResourceFiles.root
            // The test ignores case, so "A.CLASS" returns false, while "a.classx" returns true.
            return !fileName.name().endsWith(".class", ignoreCase = true)
        }
    }

    /**
     * Returns a new ArrayList on every call, whatever the tag.
     */
    override fun create(): Any = ArrayList<Any>()

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        // Every configuration field reaches FrameworkOpenHelper unchanged, including both boolean
        // flags.
        return FrameworkOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery,
        )
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = false

    /**
     * Tag 23 gives a TreeMap and 24 a TreeSet, whose keys or elements must be mutually comparable;
     * every other tag gives an ArrayList.
     */
    override fun newCollection(): Any {
        return when(tag) {
            23 -> TreeMap<Any, Any>()
            24 -> TreeSet<Any>()
            else -> ArrayList<Any>()
        }
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Codes not listed, such as 9 or 0, map to an empty message that is still logged.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the failure results carry a throwable.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        // For 6, 7 and 8, data is cast to Throwable?, so data must be null or a Throwable.
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun seekMap(seekMap: SeekMap) {}

    override fun build(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context): RequestManager {
        return RequestManager(glide, lifecycle, treeNode, context)
    }

    override fun endTracks() {}

    override fun onAppNotResponding(error: AnrError) {
        // Rethrows the received error so it reaches whoever delivered the callback.
        throw error
    }

    /**
     * Every id and type gets its own new DiscardingTrackOutput.
     */
    override fun track(id: Int, type: Int): TrackOutput = DiscardingTrackOutput()

    override fun get(): Any? {
        // Tags 0 to 4 each call one accessor, and tag 0 converts its result to Int; any other tag
        // falls to zzqx.zza().
        when (tag) {
            0 -> {
                // Touches the registry so that it is loaded first.
                val flags = FlagRegistry.flags
                return zzoy.zzam().toInt()
            }
            1 -> {
                val flags = FlagRegistry.flags
                return zzql.zzh()
            }
            2 -> {
                val flags = FlagRegistry.flags
                return zzph.zzb()
            }
            3 -> {
                val flags = FlagRegistry.flags
                return zzql.zze()
            }
            4 -> {
                val flags = FlagRegistry.flags
                return zzoy.zza()
            }
            else -> return zzqx.zza()
        }
    }
}
