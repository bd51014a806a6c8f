/*
 * Lazily creates backends by name through a factory lookup and caches each one, so repeated
 * requests for the same name share one Backend.
 */
package app.bradanor.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import common.ValueTriple;
import lookup.BackendFactoryLookup;
import source.ValueSource;

import java.util.HashMap;

public final class CctBackendRegistry {
   public final HashMap backends;
   public final BackendFactoryLookup factoryProvider;
   public final ValueTriple dependencies;

   public CctBackendRegistry(Context context, ValueTriple dependencies) {
      BackendFactoryLookup factoryLookup = new BackendFactoryLookup(context);
      this.backends = new HashMap();
      this.factoryProvider = factoryLookup;
      this.dependencies = dependencies;
   }

   /**
    * Synchronized so two threads asking for the same name cannot both create and store a backend.
    */
   public final synchronized Backend getBackend(String name) {
      if (this.backends.containsKey(name)) {
         return (Backend)this.backends.get(name);
      } else {
         CctBackendFactory factory = this.factoryProvider.getFactory(name);
         // An unknown name returns null and caches nothing, so a later call looks the factory up
         // again.
         if (factory == null) {
            return null;
         } else {
            ValueTriple deps = this.dependencies;
            // The triple is read in order as the context, then two value sources, and these are
            // passed with the name into the new backend's context.
            Context context = (Context)deps.first;
            ValueSource firstSource = (ValueSource)deps.second;
            ValueSource secondSource = (ValueSource)deps.third;
            Backend backend = factory.create(new BackendContext(context, firstSource, secondSource, name));
            this.backends.put(name, backend);
            return backend;
         }
      }
   }
}
