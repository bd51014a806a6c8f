/*
 * Two directions with string tags; isOutbound is true only for Outbound.
 */
package io.channel.plugin.android.model.enumerate;

import Xb.b_2;

public enum MeetDirection {

    @b_2("inbound")
    Inbound,

    @b_2("outbound")
    Outbound;

    public boolean isOutbound() {
        return this == Outbound;
    }
}
