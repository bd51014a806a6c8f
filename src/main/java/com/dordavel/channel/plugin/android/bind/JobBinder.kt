/*
 * Adapts a coroutine Job to Binder: it reports running while the job is active, and unbinding
 * cancels it.
 */
package com.dordavel.channel.plugin.android.bind

import kotlinx.coroutines.Job

class JobBinder(private val job: Job) : Binder() {

    override val isRunning: Boolean
        get() = job.isActive

    override fun unbind() {
        job.cancel()
    }
}
