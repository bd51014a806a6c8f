// Stand-in for Firebase Storage's ControllableTask: a gms Task that can be cancelled while it
// runs. Its state lives in a gms TaskCompletionSource, which cancel() cancels through a token.
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

abstract class ControllableTask<T> internal constructor() : Task<T>() {
    private val lock = Any()
    private val cancellation = CancellationTokenSource()
    private val source = TaskCompletionSource<T>(cancellation.token)
    private val task = source.task
    private var finished = false

    @Volatile
    internal var cancelRequested = false
        private set

    /**
     * Cancels the task unless it has finished; true if so. The task then reports cancelled once
     * gms delivers the cancellation (on the main thread).
     */
    fun cancel(): Boolean = synchronized(lock) {
        if (finished) return false
        cancelRequested = true
        cancellation.cancel()
        true
    }

    /** Ends the task with what [result] returns or throws, unless cancel() came first. */
    internal fun finish(result: () -> T) = synchronized(lock) {
        if (cancelRequested) return
        finished = true
        try {
            source.setResult(result())
        } catch (e: Exception) {
            source.setException(e)
        }
    }

    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): T = task.result
    override fun <X : Throwable> getResult(type: Class<X>): T = task.getResult(type)
    override fun getException() = task.exception

    override fun addOnCompleteListener(listener: OnCompleteListener<T>) =
        apply { task.addOnCompleteListener { listener.onComplete(this) } }
    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>) =
        apply { task.addOnCompleteListener(executor) { listener.onComplete(this) } }

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>) = apply { task.addOnSuccessListener(listener) }
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>) =
        apply { task.addOnSuccessListener(executor, listener) }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in T>) =
        apply { task.addOnSuccessListener(activity, listener) }
    override fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(listener) }
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) =
        apply { task.addOnFailureListener(executor, listener) }
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) =
        apply { task.addOnFailureListener(activity, listener) }
}
