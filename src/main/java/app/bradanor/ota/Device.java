/*
 * Base for types that carry one enabled flag, fixed when the object is built.
 */
package app.bradanor.ota;

public abstract class Device {
    public final boolean enabled;

    public Device(boolean enabled) {
        this.enabled = enabled;
    }
}
