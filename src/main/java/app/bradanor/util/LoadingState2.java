/*
 * Single shared State2 instance whose text form is "Loading".
 */
package app.bradanor.util;

public final class LoadingState2 extends State2 {
    public static final LoadingState2 instance = new LoadingState2();

    @Override
    public final String toString() {
        return "Loading";
    }
}
