/*
 * Comparator with three shared instances chosen by kind. Kind 0 orders semantic nodes by their
 * bounds starting from the left edge, and kind 1 starts from the right edge. Any other kind orders
 * pairs whose first element is Bounds by top, then bottom.
 */
package compose;

import geometry.Bounds;

import semantics.SemanticNode;

import tuples.KeyValuePair;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public static final SortComparator ASCENDING = new SortComparator(0);
    public static final SortComparator DESCENDING = new SortComparator(1);
    public static final SortComparator BY_KEY = new SortComparator(2);
    /**
     * The constructor accepts any int; values other than 0 and 1 fall into the pair ordering.
     */
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // left, then top, then bottom, then right
                SemanticNode firstNode = (SemanticNode) obj;
                SemanticNode secondNode = (SemanticNode) obj2;
                Bounds first = firstNode.bounds();
                Bounds second = secondNode.bounds();
                int result = Float.compare(first.left, second.left);
                // Each && step runs only while the earlier ones tie, and it stores its own result;
                // with equal lefts and tops of 10 and 5, it returns 1.
                if (result == 0 && (result = Float.compare(first.top, second.top)) == 0 && (result = Float.compare(first.bottom, second.bottom)) == 0) {
                    return Float.compare(first.right, second.right);
                }
                return result;
            }
            case 1: {
                // right (reversed), then top, then bottom, then left (reversed)
                SemanticNode firstNode = (SemanticNode) obj;
                SemanticNode secondNode = (SemanticNode) obj2;
                Bounds first = firstNode.bounds();
                Bounds second = secondNode.bounds();
                // Swapping the arguments reverses the order: a node with right 80 sorts before one
                // with right 50.
                int result = Float.compare(second.right, first.right);
                if (result == 0 && (result = Float.compare(first.top, second.top)) == 0 && (result = Float.compare(first.bottom, second.bottom)) == 0) {
                    return Float.compare(second.left, first.left);
                }
                return result;
            }
            default: {
                // top, then bottom of the pairs' bounds
                KeyValuePair firstPair = (KeyValuePair) obj;
                KeyValuePair secondPair = (KeyValuePair) obj2;
                // A pair whose first element is not Bounds throws ClassCastException.
                int result = Float.compare(((Bounds) firstPair.first).top, ((Bounds) secondPair.first).top);
                return result == 0 ? Float.compare(((Bounds) firstPair.first).bottom, ((Bounds) secondPair.first).bottom) : result;
            }
        }
    }
}
