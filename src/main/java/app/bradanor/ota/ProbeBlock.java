/*
 * Three shared instances. NONE and DISABLED both carry false, so only a reference comparison tells
 * them apart.
 */
package app.bradanor.ota;

public final class ProbeBlock extends Device {
    public static final ProbeBlock NONE = new ProbeBlock(false);
    public static final ProbeBlock DISABLED = new ProbeBlock(false);
    public static final ProbeBlock ENABLED = new ProbeBlock(true);

    public ProbeBlock(boolean enabled) {
        super(enabled);
    }
}
