/*
 * Bundles many unrelated zero-argument actions into one function object: the constructor stores a
 * target and an integer selector, and invoke casts the target to the type that selector expects
 * and runs the matching branch. The branches cover several kinds of work: reading a stored object
 * from a back-stack entry's provider, filtering a list, updating state flows through retry loops,
 * closing or cancelling I/O objects, enqueueing and cancelling scheduled work, and listing
 * class-path roots, including opening jar files and parsing their zip central directory. No state
 * is kept between calls beyond the two constructor values. A target of the wrong type for its
 * selector fails with a ClassCastException, and selectors outside 0 to 23 all fall to the last
 * branch.
 */
package navigation

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Build
import androidx.lifecycle.X_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.j0_2
import app.bradanor.util.StateViewModel
import app.bradanor.view.shortcuts.SwitchPhoneConfigActivity
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity
import h0.J0_2
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import okhttp3.internal._UtilCommonKt
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import phoneconfig.SwitchPhoneConfigViewModel
import reducers.StateReducer
import app.settings.CarSettingsState
import app.settings.ContextState
import app.settings.DefaultDeviceContext
import settings.NetworkCallbackRegistrar
import app.settings.SettingsViewModel
import app.settings.VersionGatedUpdater

/**
 * action is held untyped and only cast inside invoke, so a mismatch between action and type
 * surfaces when the lambda is invoked, not when it is constructed.
 */
class ActionLambda(
    val action: Any?,
    val type: Int
) : () -> Any? {
    /**
     * Effect-only branches return Unit, while value branches return their computed object, so a
     * caller must know which selector it built in order to cast the result.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Both checks below read fields of h before anything else is touched: the first
                // throws when i is false, the second when j.d equals DESTROYED.
                val entry = (action as E3.e_2).h
                if (!entry.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entry.j.d == androidx.lifecycle.q_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val provider = L6.E_2.j(entry.a, entry.m.value as f0_2, 4)
                val modelClass = kotlin.jvm.internal.A_2.a(H3.b_2::class.java)
                val providerImpl = provider.a as V8.v_2
                // The lookup key joins a fixed prefix with the class's canonical name, so a class
                // a.B gives "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B" and the same
                // class maps to the same key each time; a null name from b() aborts before any
                // lookup.
                val canonicalName = modelClass.b()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The stored object is cast to H3.b_2, and only its b field is returned.
                return (providerImpl.l(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as H3.b_2).b
            }
            1 -> {
                // The J0_2 value is read once, so later changes to it are not reflected in the
                // returned list.
                val entries = (action as J0_2).value as List<*>
                val composableEntries = ArrayList<Any?>()
                for (entry in entries) {
                    // Entries keep their original order, and one passes only when its b.a is
                    // exactly "composable"; a list with no match yields an empty list, not null.
                    if ((entry as E3.e_2).b.a == "composable") {
                        composableEntries.add(entry)
                    }
                }
                return composableEntries
            }
            2 -> return E3.q_2(action as String)
            3 -> {
                val descriptor = action as He.d_2
                // The descriptor is passed together with its own g field.
                return Ie.t_2.c(descriptor, descriptor.g)
            }
            4 -> {
                // The target must be an Activity for the cast to succeed.
                ChannelIO.showMessenger(action as Activity)
                return Unit
            }
            5 -> {
                val updater: StateViewModel = action as VersionGatedUpdater
                val flow = updater.state
                // Retry loop: each pass rereads flow.value and builds the replacement from it,
                // repeating while flow.h(current, replacement) returns false, so the replacement
                // is always built from the value read in that same pass.
                do {
                    val current = flow.value
                    // The cast assumes the current state is a CarSettingsState; only its
                    // deviceContext carries over into the new DefaultDeviceContext.
                    val deviceContext = (current as CarSettingsState).deviceContext
                } while (!flow.h(current, DefaultDeviceContext(deviceContext)))
                return Unit
            }
            6 -> {
                (action as BufferedReader).close()
                return Unit
            }
            7 -> {
                val flow = (action as SettingsViewModel).state
                // Same retry shape as selector 5: the current state must be a
                // NetworkCallbackRegistrar, and only its context is carried into the new
                // ContextState.
                do {
                    val current = flow.value
                    val context = (current as NetworkCallbackRegistrar).context
                } while (!flow.h(current, ContextState(context)))
                return Unit
            }
            8 -> {
                val owner = action as S3.g_2
                // Adds to the owner's lifecycle an S3.b_2 built from the owner itself and 0.
                owner.lifecycle.a(S3.b_2(owner, 0))
                return Unit
            }
            9 -> {
                val resourceFileSystem = action as Se.e_2
                val classLoader = resourceFileSystem.c
                val fileSystem = resourceFileSystem.d
                // Directory roots on the class path.
                val directoryUrls = Collections.list(classLoader.getResources(""))
                val directoryRoots = ArrayList<Pair<Any, Any>>()
                for (url in directoryUrls) {
                    // Non-file protocols give null and are dropped, so a class path with no file
                    // URLs yields no directory roots.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        // Each directory root pairs the shared fileSystem with the directory path
                        // converted by L6.G_2.o.
                        Pair(fileSystem, L6.G_2.o(File(url.toURI()).toString(), false))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                // Jar roots, found through their manifests and opened as zip file systems.
                val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<Any, Any>>()
                for (url in manifestUrls) {
                    val urlString = url.toString()
                    var root: Pair<Any, Any>? = null
                    // Only manifests inside local jars qualify. For example,
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" has its last "!" right after the
                    // jar path, and substring(4, bangIndex) drops "jar:" to leave "file:/a/b.jar".
                    if (urlString.startsWith("jar:file:")) {
                        val bangIndex = urlString.lastIndexOf("!")
                        if (bangIndex != -1) {
                            val zipPath = L6.G_2.o(File(URI.create(urlString.substring(4, bangIndex))).toString(), false)
                            // The handle is closed in both outcomes below: on failure a close
                            // error is attached as suppressed to the original error, and on
                            // success close errors are swallowed.
                            val fileHandle = fileSystem.N(zipPath)
                            val zipFileSystem: Re.J_2
                            try {
                                // Scan backwards for the end of central directory record.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The scan never goes below this floor. A 1000-byte file starts at
                                // 978 and may reach max(978 - 65536, 0) = 0, while a 200000-byte
                                // file starts at 199978 and gives up below 134442.
                                val stopOffset = maxOf(scanOffset - 65536L, 0L)
                                var record: R2.p_2
                                var commentByteCount: Int
                                while (true) {
                                    val source = Re.b_2.c(fileHandle.c(scanOffset))
                                    try {
                                        // Each pass opens a fresh source at the current offset and
                                        // closes it in finally, whether or not the signature
                                        // matched.
                                        if (source.V() == 101010256) {
                                            // Each two-byte field is masked with 0xffff so a
                                            // negative short becomes its unsigned value; for
                                            // example, -1 becomes 65535.
                                            val diskNumber = source.w().toInt() and 0xffff
                                            val diskWithCentralDir = source.w().toInt() and 0xffff
                                            val entryCount = (source.w().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (source.w().toInt() and 0xffff).toLong()
                                            // Any multi-disk layout is refused: the two counts
                                            // must agree and both disk numbers must be zero.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            // Masking the four-byte value into a Long keeps
                                            // offsets at or above 2^31 positive.
                                            val centralDirectoryOffset = source.V().toLong() and 0xffffffffL
                                            commentByteCount = source.w().toInt() and 0xffff
                                            record = R2.p_2(commentByteCount, entryCount, centralDirectoryOffset)
                                            // Consumes the trailing comment bytes; the loop then
                                            // exits through break with record and commentByteCount
                                            // set.
                                            source.r(commentByteCount)
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    // Moving below the floor without a match ends the search with
                                    // an IOException.
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator, if present, points to the real record.
                                val zip64LocatorOffset = scanOffset - 20
                                // This step runs only when there is room before the found record,
                                // so a record found at offset 20 or less skips it.
                                if (zip64LocatorOffset > 0L) {
                                    Re.b_2.c(fileHandle.c(zip64LocatorOffset)).use { locator ->
                                        if (locator.V() == 117853008) {
                                            // When the locator matches, its fields are read in
                                            // order, and the disk checks mirror the ones above;
                                            // the value from Z() gives where to read next.
                                            val diskWithCentralDir = locator.V()
                                            val zip64RecordOffset = locator.Z()
                                            val diskCount = locator.V()
                                            if (diskCount != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            Re.b_2.c(fileHandle.c(zip64RecordOffset)).use { zip64Source ->
                                                val signature = zip64Source.V()
                                                // A mismatch reports both signatures, each formatted
                                                // through Se.b_2.c.
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + Se.b_2.c(101075792) +
                                                            " but was " + Se.b_2.c(signature)
                                                    )
                                                }
                                                zip64Source.skip(12L)
                                                val diskNumber = zip64Source.V()
                                                val diskWithCentralDirStart = zip64Source.V()
                                                val entryCount = zip64Source.Z()
                                                // The entry count read twice must match, and both
                                                // disk numbers must be zero, as in the non-zip64
                                                // path.
                                                if (entryCount != zip64Source.Z() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.skip(8L)
                                                val centralDirectoryOffset = zip64Source.Z()
                                                // Replaces record, keeping the comment size found
                                                // earlier but taking the count and offset from this
                                                // record.
                                                record = R2.p_2(commentByteCount, entryCount, centralDirectoryOffset)
                                            }
                                        }
                                    }
                                }
                                // Reads record.a entries one after another from a single source
                                // opened at offset record.b.
                                val entries = ArrayList<Se.g_2>()
                                Re.b_2.c(fileHandle.c(record.b)).use { centralDirectory ->
                                    var index = 0L
                                    while (index < record.a) {
                                        val entry = Se.b_2.d(centralDirectory)
                                        // A single entry with h at or past record.b makes the
                                        // whole jar fail rather than being skipped.
                                        if (entry.h >= record.b) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries for which L6.G_2.a(entry.a) is false are left
                                        // out but still counted toward record.a.
                                        if (L6.G_2.a(entry.a)) {
                                            entries.add(entry)
                                        }
                                        index++
                                    }
                                }
                                // The kept entries are indexed by Se.b_2.b and wrapped together
                                // with the jar path and the outer fileSystem.
                                val entriesByPath = Se.b_2.b(entries)
                                zipFileSystem = Re.J_2(zipPath, fileSystem, entriesByPath)
                            } catch (error: Throwable) {
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    error.addSuppressed(closeError)
                                }
                                throw error
                            }
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            // Every jar root uses the same Se.e_2.f as its path inside the zip
                            // file system.
                            root = Pair(zipFileSystem, Se.e_2.f)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come first, then jar roots, each in the order the class loader
                // returned them.
                return directoryRoots + jarRoots
            }
            10 -> {
                (action as e.j_2).a(Intent("android.settings.BLUETOOTH_SETTINGS"))
                return Unit
            }
            11 -> {
                val activity: Activity = action as SwitchPhoneConfigActivity
                activity.finish()
                return Unit
            }
            12 -> {
                val viewModel: StateViewModel = action as SwitchPhoneConfigViewModel
                viewModel.update(StateReducer(13))
                return Unit
            }
            // Both iterator branches need the matching receiver type: a List target fails under 13
            // but passes under 14, since a List is Iterable.
            13 -> return (action as Array<*>).iterator()
            14 -> return (action as Iterable<*>).iterator()
            15 -> return X_2.g(action as j0_2)
            16 -> return ChatActivity.I(action as ChatActivity)
            17 -> {
                val continuation = action as h4.m_2
                val workManager = continuation.d
                // The continuation's own ids are copied into a set so they can be checked against
                // the prerequisite ids; a shared id is treated as a cycle.
                val ids = HashSet<String>()
                ids.addAll(continuation.h)
                val prerequisiteIds = h4.m_2.N(continuation)
                val iterator = ids.iterator()
                var hasCycles = false
                while (true) {
                    // The loop ends at the first shared id, or once every id has been checked
                    // without finding one.
                    if (!iterator.hasNext()) {
                        ids.removeAll(continuation.h)
                        break
                    }
                    if (prerequisiteIds.contains(iterator.next())) {
                        hasCycles = true
                        break
                    }
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val database = workManager.c
                val configuration = workManager.b
                // c, p and k bracket the two steps: k sits in finally so it runs even when a step
                // throws, while p is reached only if both steps succeed.
                database.c()
                val needsScheduling: Boolean
                try {
                    xf.g_2.k(database, configuration, continuation)
                    needsScheduling = q4.a_2.a(continuation)
                    database.p()
                } finally {
                    database.k()
                }
                // Scheduling is skipped unless q4.a_2.a returned true inside the bracketed steps.
                if (needsScheduling) {
                    h4.h_2.b(configuration, workManager.c, workManager.e)
                }
                return Unit
            }
            18 -> {
                val workManager = action as h4.p_2
                val database = workManager.c
                val context = workManager.a
                // The extra cancelAll runs only on API level 34 and above.
                if (Build.VERSION.SDK_INT >= 34) {
                    k4.a_2.b(context).cancelAll()
                }
                // The service lookup may give null, and the returned job list may be null or
                // empty; in either case nothing is cancelled.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = k4.c_2.b(context, jobScheduler)
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (job in pendingJobs) {
                        // Each pending job is cancelled by its JobInfo id.
                        k4.c_2.a(jobScheduler, (job as JobInfo).id)
                    }
                }
                val workSpecDao = database.u()
                val daoDatabase = workSpecDao.a
                daoDatabase.b()
                val statementHolder = workSpecDao.m
                // The statement is taken from the holder and handed back in the outer finally, so
                // it is returned even if execution or the inner bracket throws.
                val statement = statementHolder.a()
                try {
                    daoDatabase.c()
                    try {
                        statement.a()
                        daoDatabase.p()
                    } finally {
                        daoDatabase.k()
                    }
                } finally {
                    statementHolder.q(statement)
                }
                // Runs after the cleanup no matter how many jobs were found.
                h4.h_2.b(workManager.b, database, workManager.e)
                return Unit
            }
            // Returns the same list object unchanged; the cast fails if action is not a List.
            19 -> return action as List<*>
            20 -> {
                val http2Connection = action as Http2Connection
                try {
                    // An IOException from this call is not propagated; instead, the connection's a
                    // receives PROTOCOL_ERROR as both codes along with the error.
                    http2Connection.K.N(2, 0, false)
                } catch (error: IOException) {
                    val errorCode = ErrorCode.PROTOCOL_ERROR
                    http2Connection.a(errorCode, errorCode, error)
                }
                return Unit
            }
            21 -> {
                // The !! throws a NullPointerException when h is null, before cancel is reached.
                val call = (action as RealWebSocket).h!!
                call.cancel()
                return Unit
            }
            22 -> {
                val webSocketWriter = action as WebSocketWriter
                _UtilCommonKt.b(webSocketWriter)
                return Unit
            }
            // Returns the target itself, without any cast.
            23 -> return action
            else -> {
                // Every selector not listed above lands here. Reading the Lazy's value runs its
                // initializer on first access; the result is then cast to Re.f_2 and wrapped in
                // n3.b_2.
                val source = ((action as x9.r_2).f as Lazy<*>).value as Re.f_2
                return n3.b_2(source)
            }
        }
    }
}
