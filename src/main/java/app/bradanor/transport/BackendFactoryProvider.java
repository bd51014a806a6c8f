/*
 * Factory whose kind selects what get builds: kind 0 builds a CctBackendRegistry from a context
 * and a dependency triple, and any other kind builds a ProbeRunner fed by the context provider's
 * probe result and the runtime provider. Each call constructs a new object and nothing is cached.
 */
package app.bradanor.transport;

import android.content.Context;

import action.MultiAction;
import common.ValueTriple;
import app.dispatch.MultiActionHandler;
import inject.Factory;
import probe.ProbeResult;
import probe.ProbeRunner;
import probe.ProbeSettings;
import provider.Provider;

public final class BackendFactoryProvider implements Factory {
   public final int kind;
   public final Provider contextProvider;
   public final Provider runtimeProvider;

   public BackendFactoryProvider(Provider contextProvider, Provider runtimeProvider, int kind) {
      this.kind = kind;
      this.contextProvider = contextProvider;
      this.runtimeProvider = runtimeProvider;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            // Kind 0 requires both providers to be ProviderSwitch instances, otherwise these casts
            // throw ClassCastException; the context is read straight from the delegate field,
            // without calling get.
            Context context = (Context)((ProviderSwitch)this.contextProvider).delegate;
            ValueTriple dependencies = (ValueTriple)((ProviderSwitch)this.runtimeProvider).get();
            return new CctBackendRegistry(context, dependencies);
         }
         default: {
            MultiAction action = new MultiAction(4);
            MultiActionHandler handler = new MultiActionHandler(3);
            ProbeResult probeResult = (ProbeResult)this.contextProvider.get();
            ProbeSettings settings = ProbeSettings.INSTANCE;
            Provider runtime = this.runtimeProvider;
            return new ProbeRunner(action, handler, settings, probeResult, runtime);
         }
      }
   }
}
