/*
 * Declares an empty final class with no members and no behaviour.
 */
package app.bradanor;

public final class AAWApplication_ComponentTreeDeps {}
