/*
 * Writes Timber log calls to a rotating file under the app's files directory. Each call is
 * formatted into one timestamped line and handed to a shared flow without blocking. A background
 * IO coroutine started in init collects that flow and appends lines to app.log. When the file
 * reaches the size limit it stops collecting, closes the writer, moves the file to app.log.1 and
 * reopens app.log.
 */
package app.bradanor.logging

import android.content.Context
import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import app.bradanor.util.moveTo
import app.bradanor.util.outputStream
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField.HOUR_OF_DAY
import java.time.temporal.ChronoField.MINUTE_OF_HOUR
import java.time.temporal.ChronoField.NANO_OF_SECOND
import java.time.temporal.ChronoField.SECOND_OF_MINUTE
import kotlin.io.buffered
import kotlin.io.resolve
import kotlin.io.use
import kotlin.io.writer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class FileLoggingTree(context: Context) : Timber.DebugTree() {

    companion object {

        const val LOGS_DIR = "logs"
        const val LOG_FILENAME = "app.log"

        /**
         * This is 5,242,880 bytes. The size is checked before each line is written, so the file
         * can exceed the limit by one line.
         */
        const val MAX_LOG_FILE_SIZE = 5 * 1024 * 1024 // 5 MB

        /**
         * Hours, minutes and seconds are printed as two digits each, followed by at most three
         * fraction digits.
         */
        val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .appendLiteral('T')
            .appendValue(HOUR_OF_DAY, 2)
            .appendLiteral(':')
            .appendValue(MINUTE_OF_HOUR, 2)
            .appendLiteral(':')
            .appendValue(SECOND_OF_MINUTE, 2)
            .appendFraction(NANO_OF_SECOND, 0, 3, true)
            .toFormatter()
    }

    /**
     * log() uses tryEmit, so callers never suspend. Once 100 lines are pending, the oldest pending
     * line is discarded.
     */
    private val writeFlow = MutableSharedFlow<String>(
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val logsDir: File

    init {
        logsDir = File(context.filesDir, LOGS_DIR).apply { mkdirs() }
        // Append to the log file until it reaches the size limit, then rotate it to "app.log.1"
        CoroutineScope(Dispatchers.IO + CoroutineName("FileLogger")).launch {
            val file = logsDir.resolve(LOG_FILENAME)
            while (isActive) {
                file.outputStream(true).writer().buffered().use { out ->
                    writeFlow.takeWhile { file.length() < MAX_LOG_FILE_SIZE }.collect { line ->
                        out.write(line)
                        // Flushing after each line lets file.length() in takeWhile see the bytes
                        // just written.
                        out.flush()
                    }
                }
                // takeWhile has ended and use has closed the writer before this move.
                file.moveTo(logsDir.resolve("$LOG_FILENAME.1"))
            }
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A null tag is written as an empty string.
        writeFlow.tryEmit(formatLine(priority, tag.orEmpty(), message))
    }

    private fun formatLine(priority: Int, tag: String, message: String): String {
        val date = DATE_TIME_FORMAT.format(LocalDateTime.now())
        val level = when (priority) {
            VERBOSE -> "VERBOSE"
            DEBUG -> "DEBUG"
            INFO -> "INFO"
            WARN -> "WARN"
            ERROR -> "ERROR"
            ASSERT -> "ASSERT"
            else -> throw IllegalStateException("Invalid log level")
        }
        // This produces, for example, "<timestamp> INFO --- [main] Net: connected" followed by a
        // newline.
        return "$date $level --- [${Thread.currentThread().name}] $tag: $message\n"
    }
}
