/*
 * Declares a single render callback taking a value, an h0.o_2 and an int.
 */
package app.ui2;

import e0.J1_2;

public interface ContentRenderer {
    void render(J1_2 value, h0.o_2 composer, int changed);
}
