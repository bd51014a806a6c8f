/*
 * Factory whose kind 0 builds a new ValueTriple of the context, a MultiAction and a
 * MultiActionHandler on each call, while any other kind returns its delegate unchanged.
 */
package app.bradanor.transport;

import android.content.Context;

import action.MultiAction;
import common.ValueTriple;
import app.dispatch.MultiActionHandler;
import inject.Factory;

public final class ProviderSwitch implements Factory {
   public final int kind;
   public final Object delegate;

   public ProviderSwitch(Object delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            // The delegate is another switch that holds the context.
            Context context = (Context)((ProviderSwitch)this.delegate).delegate;
            MultiAction action = new MultiAction(4);
            MultiActionHandler handler = new MultiActionHandler(3);
            return new ValueTriple(context, action, handler);
         }
         // Non-zero kinds act as plain holders; their delegate field is also read directly by case
         // 0 and by BackendFactoryProvider.
         default:
            return this.delegate;
      }
   }
}
