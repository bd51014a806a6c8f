package app.bradanor.parser

import android.util.Xml

import app.bradanor.model.crowdin.ArrayData
import app.bradanor.model.crowdin.LanguageData
import app.bradanor.model.crowdin.PluralData
import app.bradanor.model.crowdin.StringData
import app.bradanor.util.removeSurroundingQuotes
import app.bradanor.util.unEscapeQuotes

import java.io.InputStream

import org.xmlpull.v1.XmlPullParser

/**
 * Collects the <string>, <string-array> and <plurals> resources of Android string resource files.
 * Several files may be fed in; on equal names the resource read last wins.
 */
class StringResourceParser {

    companion object {
        private const val TAG_STRING = "string"
        private const val TAG_STRING_ARRAY = "string-array"
        private const val TAG_PLURALS = "plurals"
        private const val TAG_ITEM = "item"
        private const val TAG_XLIFF = "xliff:g"
        private const val ATTR_NAME = "name"
        private const val ATTR_QUANTITY = "quantity"
    }

    private val resources = mutableMapOf<String, StringData>()
    private val arrays = mutableMapOf<String, ArrayData>()
    private val plurals = mutableMapOf<String, PluralData>()

    fun parseInput(input: InputStream) {
        val parser = Xml.newPullParser()
        // Without namespace processing a tag keeps its prefix, e.g. "xliff:g".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)

        var name: String? = null
        val arrayItems = mutableListOf<String>()
        val pluralItems = mutableMapOf<String, String>()

        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    TAG_STRING -> parser.getAttributeValue(null, ATTR_NAME)?.let {
                        resources[it] = StringData(readValue(parser))
                    }

                    TAG_STRING_ARRAY, TAG_PLURALS -> {
                        name = parser.getAttributeValue(null, ATTR_NAME)
                        arrayItems.clear()
                        pluralItems.clear()
                    }

                    TAG_ITEM -> {
                        // Plural items carry a quantity, array items do not.
                        val quantity = parser.getAttributeValue(null, ATTR_QUANTITY)
                        val value = readValue(parser)
                        if (quantity != null) pluralItems[quantity] = value else arrayItems += value
                    }
                }

                XmlPullParser.END_TAG -> when (parser.name) {
                    TAG_STRING_ARRAY -> name?.let { arrays[it] = ArrayData(arrayItems.toTypedArray()) }
                    TAG_PLURALS -> name?.let { plurals[it] = PluralData(pluralItems.toMap()) }
                }
            }
        }
    }

    fun getLanguageData(language: String) =
        LanguageData(language, resources.toMap(), arrays.toMap(), plurals.toMap())

    /**
     * Reads the content of the current element up to its end tag. Inner tags such as <b> are kept
     * as HTML for fromHtml; of an <xliff:g> only its content is kept, as Android does.
     */
    private fun readValue(parser: XmlPullParser): String {
        val depth = parser.depth
        val value = StringBuilder()
        while (parser.next() != XmlPullParser.END_TAG || parser.depth > depth) {
            when (parser.eventType) {
                XmlPullParser.TEXT -> value.append(parser.text)
                XmlPullParser.START_TAG -> if (parser.name != TAG_XLIFF) {
                    value.append('<').append(parser.name)
                    for (i in 0 until parser.attributeCount) {
                        value.append(' ').append(parser.getAttributeName(i))
                            .append("=\"").append(parser.getAttributeValue(i)).append('"')
                    }
                    value.append('>')
                }

                XmlPullParser.END_TAG -> if (parser.name != TAG_XLIFF) {
                    value.append("</").append(parser.name).append('>')
                }
            }
        }
        return value.toString().removeSurroundingQuotes().unEscapeQuotes()
    }
}
