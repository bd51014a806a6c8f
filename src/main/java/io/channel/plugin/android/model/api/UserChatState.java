/*
 * Enumerates user chat states, each paired through an annotation with its lowercase string.
 * Unknown is the only constant that also carries DefaultEnumValue.
 */
package io.channel.plugin.android.model.api;

import io.channel.plugin.android.deserializer.DefaultEnumValue;

public enum UserChatState {
    @Xb.b_2("initial")
    Initial,
    @Xb.b_2("opened")
    Opened,
    @Xb.b_2("active")
    Active,
    @Xb.b_2("queued")
    Queued,
    @Xb.b_2("closed")
    Closed,
    @Xb.b_2("snoozed")
    Snoozed,
    @Xb.b_2("missed")
    Missed,
    @Xb.b_2("unknown")
    @DefaultEnumValue
    Unknown,
}
