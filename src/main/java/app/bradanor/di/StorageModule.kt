/*
 * Provides the root reference of one fixed Firebase Storage bucket as a singleton.
 */
package app.bradanor.di

import com.google.firebase.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.storage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class StorageModule {

    @Provides
    @Singleton
    fun provideFirebaseStorage(): StorageReference {
        return Firebase.storage("gs://update-storage.example").reference
    }
}
