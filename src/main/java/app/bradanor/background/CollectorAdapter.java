/*
 * Flow that, on each collect, wraps the downstream collector in a fresh ConnectionStateCollector
 * carrying the settings and writeFlag, then collects the source through it.
 */
package app.bradanor.background;

public final class CollectorAdapter implements xe.Flow {
    public final xe.Flow source;
    public final AppSettings this$0;
    public final boolean writeFlag;

    public CollectorAdapter(TransformFlow source, AppSettings appSettings, boolean writeFlag) {
        this.source = source;
        this.this$0 = appSettings;
        this.writeFlag = writeFlag;
    }

    @Override // xe.Flow
    public final Object collect(xe.FlowCollector flowCollector, Yd.Continuation continuation) {
        ConnectionStateCollector stateCollector = new ConnectionStateCollector(flowCollector, this.this$0, this.writeFlag);
        Object collected = this.source.collect(stateCollector, continuation);
        // A suspended source collection passes the marker up unchanged, so the caller suspends
        // too; a finished one reports Unit.
        return collected == Zd.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Ud.Unit.a;
    }
}
