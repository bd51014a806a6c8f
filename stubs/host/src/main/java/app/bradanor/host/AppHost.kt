// Stands in for what Android does when the app's process starts and Robolectric leaves out:
// creating the content providers the app's manifest declares (Firebase's init provider).
package app.bradanor.host

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import org.robolectric.Robolectric

object AppHost {
    fun startProviders(context: Context) {
        val providers = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        }
    }
}
