/*
 * Named version values, each built from a dotted string by c_2.z, plus UNLIMITED_VERSION, which
 * Ke.a_2.a builds instead. The static block runs after all the field initializers above, so
 * VERSION_7_1_0 is already set when CURRENT_VERSION is assigned. CURRENT_VERSION is the same
 * object as VERSION_7_1_0, not a separate copy.
 */
package app.bradanor.util;

public final class VersionConstants {
    public static final Ke.b_2 VERSION_1_0_0 = io.channel.com.bumptech.glide.c_2.z("1.0.0");
    public static final Ke.b_2 VERSION_1_1_0 = io.channel.com.bumptech.glide.c_2.z("1.1.0");
    public static final Ke.b_2 VERSION_1_2_0 = io.channel.com.bumptech.glide.c_2.z("1.2.0");
    public static final Ke.b_2 VERSION_1_4_0 = io.channel.com.bumptech.glide.c_2.z("1.4.0");
    public static final Ke.b_2 VERSION_2_0_0 = io.channel.com.bumptech.glide.c_2.z("2.0.0");
    public static final Ke.b_2 VERSION_2_1_0 = io.channel.com.bumptech.glide.c_2.z("2.1.0");
    public static final Ke.b_2 VERSION_3_0_0 = io.channel.com.bumptech.glide.c_2.z("3.0.0");
    public static final Ke.b_2 VERSION_3_1_0 = io.channel.com.bumptech.glide.c_2.z("3.1.0");
    public static final Ke.b_2 VERSION_3_2_0 = io.channel.com.bumptech.glide.c_2.z("3.2.0");
    public static final Ke.b_2 VERSION_3_3_0 = io.channel.com.bumptech.glide.c_2.z("3.3.0");
    public static final Ke.b_2 VERSION_4_0_0 = io.channel.com.bumptech.glide.c_2.z("4.0.0");
    public static final Ke.b_2 VERSION_4_5_0 = io.channel.com.bumptech.glide.c_2.z("4.5.0");
    public static final Ke.b_2 VERSION_7_1_0 = io.channel.com.bumptech.glide.c_2.z("7.1.0");
    public static final Ke.b_2 UNLIMITED_VERSION;
    public static final Ke.b_2 CURRENT_VERSION;

    static {
        UNLIMITED_VERSION = Ke.a_2.a("999.999.999");
        CURRENT_VERSION = VERSION_7_1_0;
    }
}
