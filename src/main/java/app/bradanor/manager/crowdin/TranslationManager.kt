/*
 * Keeps the translated strings for the current locale in memory. It fills them by parsing XML
 * files that are fetched from Crowdin into app storage. A download pass uses the public
 * distribution manifest when the user is logged out and the project API when logged in. Per-file
 * ETags are stored in the repository, so files that have not changed can be kept after a 304.
 * After each pass, files no longer offered remotely are deleted and the directory is reparsed into
 * languageData, which every get, observe and watch method reads. A WorkManager worker runs the
 * same pass in the background once a network is available.
 */
package app.bradanor.manager.crowdin

import android.content.Context
import android.icu.text.PluralRules

import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await

import app.bradanor.api.crowdin.CrowdinApi
import app.bradanor.api.crowdin.CrowdinDistributionApi
import app.bradanor.model.crowdin.BuildTranslationRequest
import app.bradanor.model.crowdin.LanguageData
import app.bradanor.model.crowdin.PluralData
import app.bradanor.parser.StringResourceParser
import app.bradanor.repository.crowdin.CrowdinRepository
import app.bradanor.util.await
import app.bradanor.util.downloadToFile
import app.bradanor.util.formattedCode
import app.bradanor.util.fromHtml
import app.bradanor.util.replaceNewLine
import app.bradanor.util.withCrowdinSupportedCheck

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

/**
 * Held as a single injected instance, so setLanguage, the getters and the background worker all
 * share the same currentLanguage and languageData state.
 */
@Singleton
class TranslationManager @Inject constructor(
    @ApplicationContext context: Context,
    private val crowdinApi: CrowdinApi,
    private val crowdinDistributionApi: CrowdinDistributionApi,
    private val crowdinAuthManager: CrowdinAuthManager,
    private val workManager: WorkManager,
    private val crowdinRepository: CrowdinRepository
) {

    companion object {
        private const val PROJECT_ID = "YOUR_CROWDIN_PROJECT_ID"
        private const val DISTRIBUTION_HASH = "YOUR_CROWDIN_DISTRIBUTION_HASH"

        /**
         * Used only for the second request in downloadTranslation, which fetches the file from the
         * URL returned by the build call.
         */
        private val DOWNLOAD_HTTP_CLIENT = OkHttpClient.Builder().build();
        /**
         * Unique work name; with ExistingWorkPolicy.REPLACE, scheduling again cancels any pending
         * or running download and enqueues a fresh one.
         */
        private const val TRANSLATIONS_DOWNLOAD_WORK = "TRANSLATIONS_DOWNLOAD_WORK"
    }

    /**
     * Each locale gets its own subdirectory of downloaded XML files, named by its full language
     * code.
     */
    private val translationsDir = File(context.filesDir, "translations")

    /**
     * Sets the download and load directory, and also the plural rules used by find.
     */
    private val currentLanguage = MutableStateFlow(Locale.getDefault())
    /**
     * Replaced as a whole by loadTranslations. The get methods read the current value, and the
     * observe and watch flows map over it, so they emit again after each reload.
     */
    private val languageData = MutableStateFlow(LanguageData(""))
    val canRefreshTranslations = crowdinAuthManager.loggedIn

    /**
     * Only reparses files already on disk; it downloads nothing, so a new language shows
     * translations only after a download pass.
     */
    suspend fun setLanguage(locale: Locale) {
        currentLanguage.value = locale
        loadTranslations()
    }

    suspend fun scheduleDownloadTranslations() {
        Timber.d("Scheduling download for translations")
        workManager
            .enqueueUniqueWork(
                TRANSLATIONS_DOWNLOAD_WORK,
                ExistingWorkPolicy.REPLACE,
                TranslationDownloadWorker.createWorkRequest()
            )
            .await()
    }

    suspend fun downloadTranslations() {
        val locale = currentLanguage.value
        // For example, if the check returns "de" and the country is "AT", the full code is
        // "de-AT"; with an empty country it becomes "de-".
        val supportedLanguageCode = locale.language.withCrowdinSupportedCheck()
        val fullLanguageCode = "$supportedLanguageCode-${locale.country}"
        // loadTranslations reads the directory named by formattedCode, so downloaded files are
        // parsed only where that name matches this one.
        val localeDir = translationsDir.resolve(fullLanguageCode)
        localeDir.mkdirs()

        // Every file that the remote source still offers is removed from this set below, and
        // whatever is left is deleted at the end; a missing directory gives an empty set.
        val existingFiles = localeDir.listFiles()?.toMutableSet() ?: mutableSetOf()

        // ETags are keyed by bare file name only, not by locale or remote path.
        val eTagMap = crowdinRepository.eTagMap.first().toMutableMap()

        val loggedIn = crowdinAuthManager.loggedIn.first()

        if (!loggedIn) {
            val resourceManifest = crowdinDistributionApi.getResourceManifest(DISTRIBUTION_HASH)
            // Returning here skips cleanup, the ETag update and the reload, so local files stay as
            // they were.
            val languageCode =
                getCrowdinLanguageCode(
                    resourceManifest.languages,
                    supportedLanguageCode,
                    fullLanguageCode
                ) ?: return

            val manifestFiles = resourceManifest.content[languageCode]
            if (manifestFiles == null) {
                Timber.i("Language $languageCode has no translations")
                return
            }

            // Only XML files are handled, and each is saved under the last segment of its path, so
            // two remote files with the same name write to the same local file.
            manifestFiles.filter { it.endsWith(".xml") }.forEach { filePath ->
                val outputFile = localeDir.resolve(filePath.split("/").last())
                val newETag = downloadTranslationFromDistribution(
                    languageCode = languageCode,
                    path = filePath,
                    timeStamp = resourceManifest.timestamp,
                    outputFile = outputFile,
                    eTag = if (outputFile.exists()) eTagMap[outputFile.name] ?: "" else ""
                )
                // Failed downloads return "", so the next pass sends no tag for that file; the
                // file still counts as present and is not deleted.
                eTagMap[outputFile.name] = newETag
                existingFiles.remove(outputFile)
            }
        } else {
            // The logged-in path checks the project's target languages instead of the distribution
            // manifest, and builds each file through the API.
            val project = crowdinApi.getProject(PROJECT_ID)
            val languageCode =
                getCrowdinLanguageCode(
                    project.data.targetLanguageIds,
                    supportedLanguageCode,
                    fullLanguageCode
                )
                    ?: return

            val files = crowdinApi.getFiles(PROJECT_ID)
            files.data.filter { it.data.path.endsWith(".xml") }.forEach { file ->
                val outputFile = localeDir.resolve(file.data.path.split("/").last())
                val newETag = downloadTranslation(
                    languageCode = languageCode,
                    fullLanguageCode = fullLanguageCode,
                    file = file.data,
                    outputFile = outputFile,
                    eTag = if (outputFile.exists()) eTagMap[outputFile.name] ?: "" else ""
                )
                eTagMap[outputFile.name] = newETag
                existingFiles.remove(outputFile)
            }
        }

        // Files no longer present in the remote source are removed locally
        existingFiles.forEach {
            // Dropping the tag as well stops a stale ETag from being sent if a file of the same
            // name comes back later.
            eTagMap.remove(it.name)
            it.delete()
        }
        // ETags are saved before reloading, so an exception while parsing cannot lose the tags of
        // files that were already downloaded.
        crowdinRepository.updateETagMap(eTagMap)
        loadTranslations()
    }

    /**
     * Downloads the translations right away, off the main thread; false when the download failed.
     */
    suspend fun refreshTranslations(): Boolean = withContext(Dispatchers.IO) {
        // Any exception from the network, the files or the repository is logged and turned into
        // false instead of reaching the caller.
        try {
            downloadTranslations()
            loadTranslations()
            true
        } catch (e: Exception) {
            Timber.e(e, "Could not refresh translations")
            false
        }
    }

    /**
     * One parser gathers the resources from every file in the locale directory. A malformed file
     * is logged and skipped while the rest still load, and a missing directory parses nothing.
     */
    suspend fun loadTranslations() {
        val fullLanguageCode = currentLanguage.value.formattedCode
        val parser = StringResourceParser()
        withContext(Dispatchers.IO) {
            translationsDir.resolve(fullLanguageCode).listFiles()?.forEach { file ->
                try {
                    file.inputStream().use { parser.parseInput(it) }
                } catch (e: Exception) {
                    Timber.e(e, "Invalid translation xml: $file")
                }
            }
        }

        // Assigned after the IO block completes, so observers see one complete update rather than
        // file-by-file changes.
        languageData.value = parser.getLanguageData(fullLanguageCode)
    }

    /**
     * Two steps: buildTranslation, sent with the stored ETag, returns a download URL and a new
     * ETag; on 200 the file is then fetched from that URL with the plain client. The result is the
     * ETag to store, the old one on 304, or "" on failure.
     */
    private suspend fun downloadTranslation(
        languageCode: String,
        fullLanguageCode: String,
        file: app.bradanor.model.crowdin.File,
        outputFile: File,
        eTag: String
    ): String {
        val response = crowdinApi.buildTranslation(
            eTag = eTag,
            fileId = file.id,
            projectId = PROJECT_ID,
            body = BuildTranslationRequest(languageId = languageCode)
        )

        when (response.code()) {
            200 -> {
                val body = response.body() ?: throw IllegalStateException("No response body")

                val downloadRequest =
                    Request.Builder().url(body.data.url).build()
                DOWNLOAD_HTTP_CLIENT.newCall(downloadRequest).await().use { downloadResponse ->
                    if (downloadResponse.isSuccessful) {
                        val downloadBody = downloadResponse.body
                            ?: throw IllegalStateException("No response body")
                        downloadBody.downloadToFile(outputFile)
                        // The tag stored is the one from the build response body, not from the
                        // download response headers.
                        return body.data.etag
                    } else {
                        Timber.e("Could not download translation $fullLanguageCode")
                    }
                }
            }

            304 -> {
                Timber.d("Translations up to date")
                return eTag
            }

            else -> Timber.e("Could not download translation $languageCode")
        }

        return ""
    }

    /**
     * Single request: the distribution file is fetched directly, with the manifest timestamp and
     * the stored ETag. The result is the ETag to store, the old one on 304, or "" on failure.
     */
    private suspend fun downloadTranslationFromDistribution(
        languageCode: String,
        path: String,
        timeStamp: Long,
        outputFile: File,
        eTag: String
    ): String {
        val response = crowdinDistributionApi.getResourceFile(
            eTag = eTag,
            distributionHash = DISTRIBUTION_HASH,
            filePath = path,
            timeStamp = timeStamp
        )

        when (response.code()) {
            200 -> {
                val body = response.body() ?: throw IllegalStateException("No response body")
                body.downloadToFile(outputFile)
                // The new tag comes from the ETag response header, and is "" if the header is
                // absent.
                return response.headers()["ETag"] ?: ""
            }

            304 -> {
                Timber.d("Translations up to date")
                return eTag
            }

            else -> Timber.e("Could not download translation $languageCode")
        }

        return ""
    }

    /**
     * Prefers an exact full-code match over a language-only one. For example, with ids ["de",
     * "fr"] and full code "de-AT", the result is "de"; with ["pt-BR"] and "pt-PT", the result is
     * null.
     */
    private fun getCrowdinLanguageCode(
        languageIds: List<String>,
        supportedLanguageCode: String,
        fullLanguageCode: String
    ) = when {
        languageIds.contains(fullLanguageCode) -> fullLanguageCode
        languageIds.contains(supportedLanguageCode) -> supportedLanguageCode
        else -> {
            Timber.i("Language $fullLanguageCode has no translations")
            null
        }
    }

    fun observeString(key: String) =
        languageData.map { getString(it, key) }

    fun getString(key: String) = getString(languageData.value, key)

    internal fun getString(languageData: LanguageData, key: String) =
        languageData.resources[key]?.stringValue?.let { it.replaceNewLine() }

    fun observeString(key: String, vararg formatArgs: Any?) =
        languageData.map { getString(it, key, *formatArgs) }

    fun getString(key: String, vararg formatArgs: Any?) = getString(languageData.value, key, *formatArgs)

    /**
     * String.format uses the default locale. A mismatch between the pattern and the arguments (for
     * example "%d" given a String) throws, and that case, like a missing key, returns null.
     */
    internal fun getString(languageData: LanguageData, key: String, vararg formatArgs: Any?): String? {
        val string = languageData.resources[key]?.stringValue?.let { it.replaceNewLine() }

        if (string != null) {
            try {
                return String.format(string, *formatArgs)
            } catch (e: Exception) {
                // suppress
            }
        }

        return null
    }

    fun watchText(key: String) = languageData.map { getText(it, key) }

    fun getText(key: String) = getText(languageData.value, key)

    /**
     * Unlike getString, the raw value is passed through fromHtml instead of replaceNewLine, so
     * markup in the resource is interpreted.
     */
    internal fun getText(languageData: LanguageData, key: String) =
        languageData.resources[key]?.stringValue?.let { it.fromHtml() }

    fun observeStringArray(key: String): Flow<Array<String>?> =
        languageData.map { getStringArray(it, key) }

    fun getStringArray(key: String): Array<String>? = getStringArray(languageData.value, key)

    /**
     * Arrays come straight from the parsed data with no newline or HTML processing.
     */
    internal fun getStringArray(languageData: LanguageData, key: String): Array<String>? =
        languageData.arrays[key]?.values

    fun watchQuantityText(key: String, quantity: Int) =
        languageData.map { getQuantityText(it, key, quantity) }

    fun getQuantityText(key: String, quantity: Int) =
        getQuantityText(languageData.value, key, quantity)

    /**
     * Chooses the plural form through find, then interprets it as HTML like getText.
     */
    internal fun getQuantityText(languageData: LanguageData, key: String, quantity: Int) =
        find(languageData.plurals, key, quantity)?.let { it.fromHtml() }

    fun observeQuantityString(key: String, quantity: Int) =
        languageData.map { getQuantityString(it, key, quantity) }

    fun getQuantityString(key: String, quantity: Int) =
        getQuantityString(languageData.value, key, quantity)

    internal fun getQuantityString(
        languageData: LanguageData,
        key: String,
        quantity: Int
    ) = find(languageData.plurals, key, quantity)?.replaceNewLine()

    fun observeQuantityString(key: String, quantity: Int, vararg formatArgs: Any?) =
        languageData.map { getQuantityString(it, key, quantity, *formatArgs) }

    fun getQuantityString(key: String, quantity: Int, vararg formatArgs: Any?) =
        getQuantityString(languageData.value, key, quantity, *formatArgs)

    internal fun getQuantityString(
        languageData: LanguageData,
        key: String,
        quantity: Int,
        vararg formatArgs: Any?
    ): String? {
        // Chooses the plural form first, then formats it. Quantity only selects the form; to
        // appear in the text, it must also be passed in formatArgs.
        val string = find(languageData.plurals, key, quantity)?.replaceNewLine()

        if (string != null) {
            try {
                return String.format(string, *formatArgs)
            } catch (e: Exception) {
                // suppress
            }
        }

        return null
    }

    /**
     * The plural category comes from ICU rules for currentLanguage. In English, 1 selects "one"
     * and 5 selects "other"; if the parsed plural has no entry for that category, the result is
     * null.
     */
    private fun find(plurals: Map<String, PluralData>, key: String, quantity: Int): String? {
        val pluralRules = PluralRules.forLocale(currentLanguage.value)
        val quantityKey = pluralRules.select(quantity.toDouble())
        return plurals[key]?.quantity?.get(quantityKey)
    }

    /**
     * Built by Hilt through assisted injection, so WorkManager supplies the context and parameters
     * while the manager comes from the graph.
     */
    @HiltWorker
    class TranslationDownloadWorker @AssistedInject constructor(
        @Assisted context: Context,
        @Assisted workerParams: WorkerParameters,
        private val translationManager: TranslationManager
    ) : CoroutineWorker(context, workerParams) {

        companion object {
            private val TAG =
                TranslationDownloadWorker::class.java.name

            /**
             * The request waits until a network is connected before it runs.
             */
            fun createWorkRequest(): OneTimeWorkRequest {
                return OneTimeWorkRequestBuilder<TranslationDownloadWorker>()
                    .addTag(TAG)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
            }
        }

        /**
         * Any exception yields Result.retry, so WorkManager runs the pass again later under its
         * backoff policy; only a complete pass returns success.
         */
        override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
            try {
                translationManager.downloadTranslations()

                return@withContext Result.success()
            } catch (e: Exception) {
                Timber.e(e, "Could not download translations")
            }

            return@withContext Result.retry()
        }
    }
}
