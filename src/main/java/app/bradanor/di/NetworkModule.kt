/*
 * Builds the Retrofit clients for the backend and the three Crowdin services, each as one shared
 * singleton. Every base URL can be overridden by a JVM system property; otherwise the built-in
 * default is used. The backend client attaches Firebase credentials and adds Gson adapters for
 * OffsetDateTime and Base64 byte arrays. The Crowdin API client adds a user agent plus OAuth
 * handling tied to CrowdinAuthManager. The accounts client only sets the user agent, and the
 * distribution client sends plain requests.
 */
package app.bradanor.di

import android.os.Build
import android.util.Base64
import app.bradanor.api.BackendAPI
import app.bradanor.api.crowdin.CrowdinApi
import app.bradanor.api.crowdin.CrowdinDistributionApi
import app.bradanor.api.crowdin.OAuthApi
import app.bradanor.auth.FirebaseAuthAuthenticator
import app.bradanor.auth.FirebaseAuthInterceptor
import app.bradanor.auth.crowdin.OAuthAuthenticator
import app.bradanor.auth.crowdin.OAuthInterceptor
import app.bradanor.auth.crowdin.UserAgentInterceptor
import app.bradanor.manager.crowdin.CrowdinAuthManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.lang.reflect.Type
import java.time.OffsetDateTime
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideBackendApi(): BackendAPI {
        // OkHttp runs the interceptor on every request and consults the authenticator only after a
        // 401 response.
        val builder = OkHttpClient.Builder().apply {
            authenticator(FirebaseAuthAuthenticator())
            addInterceptor(FirebaseAuthInterceptor())
        }

        // Gson applies the two adapters only to fields typed exactly OffsetDateTime or ByteArray;
        // every other type keeps default reflection-based handling.
        return Retrofit.Builder()
            .client(builder.build())
            .baseUrl(System.getProperty("bradanor.backend.url") ?: "https://api.backend.example")
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeJsonDeserializer())
                    .registerTypeAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
                    .create()
            ))
            .build()
            .create(BackendAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideCrowdinAuthApi(): OAuthApi {
        // The user agent carries the platform SDK level, e.g. "android/34" on an API 34 device.
        val userAgentInterceptor = UserAgentInterceptor("crowdin-android-sdk/1.5.7 android/${Build.VERSION.SDK_INT}")

        // This client has no OAuth interceptor or authenticator, so its calls are not tied to
        // CrowdinAuthManager.
        return Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(userAgentInterceptor).build())
            .baseUrl(System.getProperty("bradanor.crowdin.accounts.url") ?: "https://accounts.crowdin.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OAuthApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCrowdinApi(crowdinAuthManager: CrowdinAuthManager): CrowdinApi {
        // Interceptors run in the order added, so the user agent is set before OAuthInterceptor
        // sees the request. OAuthAuthenticator shares the same CrowdinAuthManager and is invoked
        // only on 401 responses.
        val builder = OkHttpClient.Builder().apply {
            val userAgentInterceptor = UserAgentInterceptor("crowdin-android-sdk/1.5.7 android/${Build.VERSION.SDK_INT}")
            addInterceptor(userAgentInterceptor)
            addInterceptor(OAuthInterceptor(crowdinAuthManager))
            authenticator(OAuthAuthenticator(crowdinAuthManager))
        }

        return Retrofit.Builder()
            .client(builder.build())
            .baseUrl(System.getProperty("bradanor.crowdin.api.url") ?: "https://api.crowdin.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CrowdinApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCrowdinDistributionApi(): CrowdinDistributionApi {
        // A bare client with no user agent, credentials or authenticator attached.
        val builder = OkHttpClient.Builder()

        return Retrofit.Builder()
            .client(builder.build())
            .baseUrl(System.getProperty("bradanor.crowdin.distribution.url") ?: "https://distributions.crowdin.net")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CrowdinDistributionApi::class.java)
    }

    /**
     * Sends byte arrays as one Base64 string instead of Gson's default JSON array of numbers.
     */
    private class ByteArrayToBase64TypeAdapter : JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ByteArray {
            // A value that is not valid Base64 makes decode throw IllegalArgumentException. A JSON
            // element that is not a primitive fails earlier, in asString.
            return Base64.decode(json.asString, Base64.NO_WRAP)
        }

        override fun serialize(
            src: ByteArray,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // NO_WRAP keeps the output on one line with no trailing newline; e.g. the bytes 0x01
            // 0x02 become "AQI=".
            return JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP))
        }
    }

    /**
     * Handles reading only; writing OffsetDateTime values falls back to Gson's default behaviour.
     */
    private class OffsetDateTimeJsonDeserializer : JsonDeserializer<OffsetDateTime> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OffsetDateTime {
            // Expects ISO-8601 text with an offset, such as one ending in Z or +02:00. Text
            // without an offset throws DateTimeParseException.
            return OffsetDateTime.parse(json.asString)
        }
    }
}
