/*
 * Models software update events as a sealed hierarchy of step, status, message, source and info
 * variants. Each variant defines a TYPE constant, but the caller passes its type in, and nothing
 * here checks it against TYPE.
 */
package app.bradanor.model

sealed class SWUpdateEvent(val type: String) {
    /**
     * Progress of one step, given as its number, step, name and percent.
     */
    class Step(
        type: String,
        val number: Int,
        val step: Int,
        val name: String,
        val percent: Int,
    ) : SWUpdateEvent(type) {
        companion object {
            const val TYPE = "step"
        }
    }

    class Status(type: String, val status: StatusType) : SWUpdateEvent(type) {
        companion object {
            const val TYPE = "status"
        }

        enum class StatusType {
            IDLE,
            START,
            RUN,
            SUCCESS,
            FAILURE,
        }
    }

    class Message(type: String, val level: String, val text: String) : SWUpdateEvent(type) {
        companion object {
            const val TYPE = "message"
        }
    }

    class Source(type: String, val source: SourceType) : SWUpdateEvent(type) {
        companion object {
            const val TYPE = "source"
        }

        enum class SourceType {
            UNKNOWN,
            WEBSERVER,
            SURICATTA,
            DOWNLOADER,
            LOCAL,
        }
    }

    class Info(type: String, val source: String) : SWUpdateEvent(type) {
        companion object {
            const val TYPE = "info"
        }
    }
}
