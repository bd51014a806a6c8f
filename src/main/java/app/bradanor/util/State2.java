/*
 * Empty abstract base type that LoadingState2 extends.
 */
package app.bradanor.util;

public abstract class State2 {
}
