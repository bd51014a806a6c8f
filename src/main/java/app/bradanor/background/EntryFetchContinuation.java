/*
 * Keeps the CacheEntry and step label of DeviceController.uploadDeviceLog across a suspension, and
 * re-enters that method with itself when resumed.
 */
package app.bradanor.background;

import app.storage.CacheEntry;

public final class EntryFetchContinuation extends ae.c_2 {
    public CacheEntry entry;
    public final DeviceController controller;
    public Object result;
    public int label;

    public EntryFetchContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both data arguments are null, so the resumed upload depends on the entry field saved
        // here.
        return this.controller.uploadDeviceLog(null, null, this);
    }
}
