/*
 * A flow that, when collected, collects the wrapped connection flow through a NetworkFlowCollector
 * built from the downstream collector, the resolver and the stored address. The variant picks the
 * collector's mode: variant 0 passes mode 0, and any other value passes mode 2.
 */
package app.bradanor.background;

import java.net.InetAddress;

public final class AddressCollectorFlow implements xe.h_2 {
    public final int variant;
    public final xe.h_2 connection;
    public final InetAddress address;
    public final NetworkResolver dispatcher;

    public AddressCollectorFlow(ConnectionFactory connectionFactory, NetworkResolver networkResolver, InetAddress inetAddress, int variant) {
        this.variant = variant;
        this.connection = connectionFactory;
        this.dispatcher = networkResolver;
        this.address = inetAddress;
    }

    @Override
    public final Object b(final xe.i_2 flowCollector, final Yd.c_2 continuation) {
        if (variant == 0) {
            NetworkFlowCollector collector = new NetworkFlowCollector(flowCollector, dispatcher, this.address, 0);
            Object outcome = connection.b(collector, continuation);
            // Any outcome other than COROUTINE_SUSPENDED means the upstream collection finished,
            // so Ud.y_2.a is returned; otherwise the marker is passed up so the caller suspends as
            // well.
            return outcome != Zd.a_2.COROUTINE_SUSPENDED ? Ud.y_2.a : outcome;
        }
        NetworkFlowCollector collector = new NetworkFlowCollector(flowCollector, dispatcher, this.address, 2);
        Object outcome = connection.b(collector, continuation);
        return outcome != Zd.a_2.COROUTINE_SUSPENDED ? Ud.y_2.a : outcome;
    }
}
