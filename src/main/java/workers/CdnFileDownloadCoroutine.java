/*
 * Suspend lambda that downloads one file by appending the target's file name to a fixed base URL,
 * runs the OkHttp call synchronously on the coroutine's thread, and returns the whole body as a
 * byte array. A non-successful status raises IOException, and any failure is rethrown unchanged
 * through sneakyThrow. invoke clones the lambda through create and starts it with Unit.
 */
package workers;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;

import java.io.IOException;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.platform.Platform;

import kotlinx.coroutines.CoroutineScope;

public final class CdnFileDownloadCoroutine extends SuspendLambda implements Function2 {
   public final ProbeTask target;

   public CdnFileDownloadCoroutine(ProbeTask target, Continuation completion) {
      super(2, completion);
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CdnFileDownloadCoroutine(this.target, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CdnFileDownloadCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         OkHttpClient client = new OkHttpClient();
         Request.Builder builder = new Request.Builder();
         // The name is concatenated raw, with no encoding: a fileName of a.bin yields the base URL
         // followed directly by a.bin.
         builder.url("https://cdn.example/".concat(this.target.fileName));
         Request request = new Request(builder);
         RealCall call = new RealCall(client, request, false);
         // Synchronous execution of the call, spelled out.
         if (!call.executed.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
         }
         call.timeout.enter();
         Platform.Companion.getClass();
         call.callStackTrace = Platform.platform.h();
         call.eventListener.callStart(call);
         Response response;
         try {
            Dispatcher dispatcher = client.dispatcher;
            synchronized (dispatcher) {
               // Registering under the dispatcher's lock lets the dispatcher track the running
               // call; both the failure path and the normal path call finished to remove it.
               dispatcher.runningSyncCalls.add(call);
            }
            response = call.getResponseWithInterceptorChain$okhttp();
         } catch (Throwable e) {
            Dispatcher callDispatcher = call.client.dispatcher;
            callDispatcher.finished(callDispatcher.runningSyncCalls, call);
            throw e;
         }
         Dispatcher dispatcher = client.dispatcher;
         dispatcher.finished(dispatcher.runningSyncCalls, call);
         byte[] bytes;
         try {
            // If the status check or the body read fails, closeFinally closes the response and
            // adds any close error as suppressed to the original error.
            if (!response.isSuccessful) {
               throw new IOException("Failed to download file: " + response);
            }
            bytes = response.body.bytes();
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               CloseableKt.closeFinally(response, e);
            }
         }
         response.close();
         return bytes;
      } catch (Throwable thrown) {
         // Rethrowing without wrapping keeps a checked IOException visible to the caller as it is.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
