/*
 * Declares the entry point through which a DeviceSyncService receives its injected fields.
 */
package app.bradanor.services;

public interface DeviceSyncService_GeneratedInjector {
  void injectDeviceSyncService(DeviceSyncService deviceSyncService);
}
