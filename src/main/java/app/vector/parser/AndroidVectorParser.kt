/*
 * Wraps an XmlPullParser, a float buffer and a running configuration mask. readFloat returns the
 * attribute's float only when the parser has that attribute, and the default otherwise.
 */
package app.vector.parser

import magnifier.MagnifierHolder
import xmlsupport.XmlAttributes

import android.content.res.TypedArray

import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {

    val valueBuffer = MagnifierHolder('\u0000', 16).also {
        it.buffer = FloatArray(64)
    }

    fun addConfig(config: Int) {
        // Bits are only ever added to the mask, so it collects the configurations from every
        // earlier read.
        this.config = this.config or config
    }

    fun readFloat(a: TypedArray, resId: String, index: Int, default: Float): Float {
        val newValue = if (XmlAttributes.hasAttribute(xmlParser, resId)) {
            a.getFloat(index, default)
        } else default
        // The array's changing configurations are merged even when the default is returned.
        addConfig(a.changingConfigurations)
        return newValue
    }
}
