/*
 * Declares the entry point a Dagger component implements to inject an AAService.
 */
package app.bradanor.services;

public interface AAService_GeneratedInjector {
    void injectAAService(AAService aaService);
}
