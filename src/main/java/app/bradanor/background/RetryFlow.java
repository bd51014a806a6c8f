/*
 * Flow that, on each collect, wraps the downstream collector in a new DeviceFilterCollector
 * holding the settings, creator and callback, then collects the source through it. The kind field
 * only selects the mode number given to that collector.
 */
package app.bradanor.background;

public final class RetryFlow implements xe.Flow {
    public final int kind;
    public final xe.Flow source;
    public final app.device.Creator creator;
    public final AppSettings this$0;
    public final je.c_2 callback;

    public RetryFlow(TransformFlow source, AppSettings appSettings, app.device.Creator creator, je.c_2 callback, int kind) {
        this.kind = kind;
        this.source = source;
        this.this$0 = appSettings;
        this.creator = creator;
        this.callback = callback;
    }

    @Override // xe.Flow
    public final Object collect(xe.FlowCollector flowCollector, Yd.Continuation continuation) {
        // Kind 0 passes mode 0; every other kind value passes mode 1.
        switch (this.kind) {
            case 0:
                DeviceFilterCollector deviceFilterCollector = new DeviceFilterCollector(flowCollector, this.this$0, this.creator, this.callback, 0);
                Object collected = this.source.collect(deviceFilterCollector, continuation);
                // A suspension marker from the source is returned as is, so the caller suspends
                // too; a finished collection reports Unit.
                if (collected == Zd.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Ud.Unit.a;
            default:
                DeviceFilterCollector deviceFilterCollector2 = new DeviceFilterCollector(flowCollector, this.this$0, this.creator, this.callback, 1);
                Object collected2 = this.source.collect(deviceFilterCollector2, continuation);
                if (collected2 == Zd.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected2;
                }
                return Ud.Unit.a;
        }
    }
}
