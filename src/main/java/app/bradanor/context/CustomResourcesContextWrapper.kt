/*
 * Swaps the Resources a context hands out, so code using the wrapper reads strings through the
 * supplied object.
 */
package app.bradanor.context

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

class CustomResourcesContextWrapper(base: Context, private val resources: Resources) : ContextWrapper(base) {

    override fun getResources(): Resources = resources
}
