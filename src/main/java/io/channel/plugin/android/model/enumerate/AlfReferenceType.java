/*
 * Three reference types, each paired with a string; FaqV2 keeps its camel case.
 */
package io.channel.plugin.android.model.enumerate;

public enum AlfReferenceType {
    @Xb.b_2("document") Document,
    @Xb.b_2("faq") Faq,
    @Xb.b_2("faqV2") FaqV2
}
