/*
 * Declares the entry point a Dagger component implements to inject a MessagingService.
 */
package app.bradanor.services;

public interface MessagingService_GeneratedInjector {
    void injectMessagingService(MessagingService messagingService);
}
