/*
 * Declares the entry point a Dagger component implements to inject a SwitchPhoneStartupActivity.
 */
package app.bradanor.shortcuts;

public interface SwitchPhoneStartupActivity_GeneratedInjector {
    void injectSwitchPhoneStartupActivity(SwitchPhoneStartupActivity switchPhoneStartupActivity);
}
