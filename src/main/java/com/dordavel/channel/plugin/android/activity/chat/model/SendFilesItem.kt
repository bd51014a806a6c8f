/*
 * Represents an outgoing upload of picked files in the chat list, whose key and displayed type
 * follow the current sending state. recreate starts a new attempt with the current time, a request
 * id generated from it and the WAITING state. recreateWithSendingStateOf keeps the timestamp and
 * request id and changes only the state, so it tracks the same upload.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import android.net.Uri
import com.dordavel.channel.plugin.android.activity.chat.type.ContentType
import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.enumerate.SendingState
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem
import com.dordavel.channel.plugin.android.util.Utils

class SendFilesItem(
    chatId: String?,
    page: String?,
    val files: List<FileItem>,
    createdAt: Long = System.currentTimeMillis(),
    requestId: String = Utils.generateRequestId(createdAt),
    sendingState: SendingState = SendingState.WAITING,
) : SendItem(chatId, page, createdAt, requestId, sendingState) {

    val firstFileName: String = files.firstOrNull()?.name ?: ""
    /**
     * first() throws on an empty list, so files must contain at least one item.
     */
    val firstFileUri: Uri = files.first().uri
    val filesCount: Int = files.size

    override val contentType: ContentType = ContentType.FILE

    fun getIndexOfFileName(fileName: String): Int {
        return files.indexOfFirst { it.name == fileName }
    }

    override val primaryKey: Long
        get() = when (state) {
            // Both values sit above any timestamp key, and a failed item keys one below a sending
            // one.
            SendingState.FAIL -> Long.MAX_VALUE - 1
            else -> Long.MAX_VALUE
        }

    override val type: MessageType
        get() = when (state) {
            SendingState.FAIL -> MessageType.FAILED_FILE
            else -> MessageType.SENDING_FILE
        }

    fun hasSingleFile() = filesCount == 1

    fun hasMultipleFiles() = !hasSingleFile()

    public override fun recreate(): SendItem {
        return SendFilesItem(chatId = chatId, page = page, files = files)
    }

    override fun shouldShowTempMessage() = false

    override fun recreateWithSendingStateOf(newState: SendingState): SendItem {
        return SendFilesItem(
            chatId = chatId,
            page = page,
            files = files,
            createdAt = createdAt,
            requestId = requestId,
            sendingState = newState
        )
    }
}
