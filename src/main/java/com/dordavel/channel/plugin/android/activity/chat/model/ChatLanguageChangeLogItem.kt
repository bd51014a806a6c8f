/*
 * Holds a chat-list entry for a language-change notice: current and requested language names and
 * codes, a confirmation flag and the selectable languages, keyed from the message it was derived
 * from.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.model.rest.Message

data class ChatLanguageChangeLogItem(
    private val originMessage: Message,
    val actualCurrentLanguageName: String,
    val actualCurrentLanguageCode: String,
    val expectedChangeLanguageCode: String,
    val expectedChangeLanguageName: String,
    val isConfirm: Boolean,
    val availableLanguages: List<Language>,
) : MessageItem {

    /**
     * A message created at 1000 gives 1001, placing this entry just after its source message.
     */
    override val primaryKey: Long
        get() = originMessage.createdAt + 1

    override val secondaryKey: String = MessageType.LANGUAGE_CHANGE_LOG.name

    override val type = MessageType.LANGUAGE_CHANGE_LOG
}
