/*
 * Declares the entry point a Dagger component implements to inject a SwitchPhoneConfigActivity.
 */
package app.bradanor.shortcuts;

public interface SwitchPhoneConfigActivity_GeneratedInjector {
    void injectSwitchPhoneConfigActivity(SwitchPhoneConfigActivity switchPhoneConfigActivity);
}
