/*
 * Wraps another converter factory so that any response it parses into a BaseRepo has update()
 * called on it before the caller gets it. Request bodies go through the delegate unchanged.
 */
package io.channel.plugin.android.network

import com.dordavel.channel.plugin.android.model.repo.BaseRepo
import java.lang.reflect.Type
import Qc.T_2
import Qc.k
import Qc.l
import qc.E_2

class BaseRepoConverterFactory(
    private val delegate: k
) : k() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: T_2
    ): l<*, *>? {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: T_2
    ): l<E_2, *>? {
        // Returns null when the delegate offers no converter for this type, instead of wrapping
        // nothing.
        val delegated = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        // Wraps the delegate so every converted BaseRepo gets updated right after parsing
        return l<E_2, Any?> { body ->
            val converted = delegated.convert(body)
            // Results that are not a BaseRepo, null included, come back exactly as the delegate
            // produced them.
            if (converted is BaseRepo) {
                converted.update()
            }
            converted
        }
    }
}
