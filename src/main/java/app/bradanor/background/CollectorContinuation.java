/*
 * Holds the values that PhoneDeviceStateMachine.emit needs across a suspension (a collector, an
 * int and the step label) and resumes emit with itself.
 */
package app.bradanor.background;

public final class CollectorContinuation extends ae.c_2 {
    public xe.i_2 collector;
    public int I$0;
    public final PhoneDeviceStateMachine stateMachine;
    public Object result;
    public int label;

    public CollectorContinuation(PhoneDeviceStateMachine stateMachine, Yd.c_2 continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the step number in the lower bits of label stays as it
        // was.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.emit(null, this);
    }
}
