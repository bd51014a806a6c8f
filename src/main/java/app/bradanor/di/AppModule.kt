/*
 * Supplies app-wide WorkManager and Play review manager instances, both built from the application
 * context.
 */
package app.bradanor.di

import android.content.Context
import androidx.work.WorkManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager {
        // Built from the application context rather than an activity, so the shared instance does
        // not hold on to a screen.
        return WorkManager.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideReviewManager(@ApplicationContext context: Context): ReviewManager {
        // Created once and shared for the whole singleton component.
        return ReviewManagerFactory.create(context)
    }
}
