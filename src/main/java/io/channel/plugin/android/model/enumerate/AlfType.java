/*
 * A single-constant enum that pairs Faq with the string faq.
 */
package io.channel.plugin.android.model.enumerate;

public enum AlfType {
    @Xb.b_2("faq") Faq;
}
