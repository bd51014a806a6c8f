/*
 * Declares a file upload endpoint whose path is built from VERSION, giving /cht/v1/pri-file/....
 * It returns an m_2 wrapping a map instead of taking a continuation.
 */
package io.channel.plugin.android.network;

import Ga.H_2;

import bb.a_2;
import bb.o_2;
import bb.s_2;

import cb.m_2;

import com.dordavel.channel.plugin.android.annotation.Success;

import java.util.Map;

public interface MediaChannelApi {

    /**
     * Interface fields are implicitly static final, so this is a constant expression that can be
     * concatenated into the annotation value below.
     */
    String VERSION = "v1";

    Companion companion = Companion.INSTANCE;

    @o_2("/cht/" + VERSION + "/pri-file/{channelId}/user-chats/{chatId}/message/{fileName}")
    @Success
    m_2<Map<String, Object>> uploadFile(
            @s_2("channelId") String channelId,
            @s_2("chatId") String chatId,
            @s_2("fileName") String filePath,
            @a_2 H_2 request
    );

    /**
     * Holds a copy of VERSION and the single INSTANCE; the private constructor keeps INSTANCE the
     * only one.
     */
    final class Companion {

        private Companion() {}

        public static final String VERSION = MediaChannelApi.VERSION;

        static final Companion INSTANCE = new Companion();
    }
}
