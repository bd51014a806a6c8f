/*
 * Stores the step label and latest result for MultiCaseCollector.emit, and re-enters emit with a
 * null value and itself as continuation each time it is resumed.
 */
package app.bradanor.background;

public final class ProviderEmitContinuationB extends ae.c_2 {
    public final MultiCaseCollector collector;
    public Object result;
    public int label;

    public ProviderEmitContinuationB(MultiCaseCollector collector, Yd.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
