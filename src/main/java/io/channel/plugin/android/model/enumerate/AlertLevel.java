/*
 * Two alert levels, each paired with its lowercase string by annotation.
 */
package io.channel.plugin.android.model.enumerate;

public enum AlertLevel {
    @Xb.b_2("alert") Alert,
    @Xb.b_2("unread") Unread,
}
