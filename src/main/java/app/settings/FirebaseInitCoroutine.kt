package app.settings

import Ef.d_2
import com.google.android.gms.tasks.Tasks
import com.dordavel.channel.plugin.android.ChannelIO
import h4.r_2
import java.util.HashMap
import kotlinx.coroutines.delay

// Coroutine to delay and return true
suspend fun delayThenTrue(): Boolean {
    delay(3000L)
    return true
}

// Coroutine to initialize the Channel Talk push token from the Firebase token
suspend fun initChannelPushToken() {
    // Failures are logged and swallowed, so startup carries on without a push token.
    try {
        val tokenTask = r_2.x().d()
        val token = r_2.e(tokenTask)
        // A token that is not a String throws ClassCastException, which the catch logs.
        ChannelIO.initPushToken(token as String)
    } catch (e: Exception) {
        d_2.a.d(e, "Could not initialize Channel Talk push token")
    }
}

// Coroutine to set Remote Config settings
suspend fun setRemoteConfigSettings() {
    try {
        val remoteConfig = ef.c_2.s()
        val builder = R.a_2(0)
        Z8.i_2.j
        builder.a = 1L
        val settings = R.a_2(0)
        settings.a = builder.a
        val task = Tasks.call(remoteConfig.b, I8.H_2(3, remoteConfig, settings))
        r_2.e(task)
    } catch (e: Exception) {
        d_2.a.d(e, "Could not set Firebase Remote Config settings")
    }
}

// Coroutine to subscribe to the test topic
suspend fun subscribeTestTopic() {
    try {
        d_2.a.f()
        val topicTask = r_2.x().h.onSuccessTask(V8.j_2(2))
        r_2.e(topicTask)
    } catch (e: Exception) {
        d_2.a.d(e, "Could not subscribe to FCM test topic")
    }
}

// Coroutine to fetch and activate Remote Config
suspend fun fetchAndActivateRemoteConfig(): Any? {
    // Unlike the functions above, this one lets exceptions reach the caller.
    val remoteConfig = ef.c_2.s()
    val firebaseRemoteConfig = remoteConfig.e
    val fetchMetadata = firebaseRemoteConfig.g
    val metadataPrefs = fetchMetadata.a
    // Falls back to Z8.i_2.i when no interval has been stored.
    val minimumFetchInterval = metadataPrefs.getLong("minimum_fetch_interval_in_seconds", Z8.i_2.i)
    // Copies the headers so that adding the fetch-type entry leaves firebaseRemoteConfig.h
    // unchanged.
    val headers = HashMap(firebaseRemoteConfig.h)
    headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
    val task = firebaseRemoteConfig.e.b().continueWithTask(firebaseRemoteConfig.c, Z8.g_2(firebaseRemoteConfig, minimumFetchInterval, headers))
    val onSuccessTask = task.onSuccessTask(Z7.j_2.INSTANCE, V8.j_2(8))
    val finalTask = onSuccessTask.onSuccessTask(remoteConfig.b, Y8.a_2(remoteConfig))
    return r_2.e(finalTask)
}

// Whether the given number is positive
val lambda: suspend (Int) -> Boolean = { it > 0 }
