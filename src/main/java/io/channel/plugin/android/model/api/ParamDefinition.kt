/*
 * Describes one parameter: its name and description, value type, whether it is required, optional
 * choices, and localized names through NameDescI18nEntity. TypedValue.create turns raw text into a
 * wrapper of the matching type, holding null when the text does not parse.
 */
package io.channel.plugin.android.model.api

import Xb.b_2
import io.channel.plugin.android.model.entity.NameDescI18nEntity

data class ParamDefinition(
    @b_2("name")
    override val defaultName: String,

    @b_2("description")
    override val defaultDescription: String?,

    val type: Type = Type.Unknown,
    val required: Boolean,         // 필수 요소
    val choices: List<Choice>?,
    val autoComplete: Boolean?,
    val alfDescription: String?,
    override val nameDescI18nMap: Map<String, NameDesc>? = null
) : NameDescI18nEntity {
    enum class Type {
        @b_2("string")
        String,

        @b_2("int")
        Int,

        @b_2("bool")
        Bool,

        @b_2("float")
        Float,

        Unknown
    }

    /**
     * Joins name and description with a hyphen; a null description becomes the text "null", e.g.
     * "size-null".
     */
    val id: String
        get() = "$defaultName-$defaultDescription"

    interface TypedValue<T> {
        val value: T

        companion object {
            /**
             * Never throws on bad input: Type.Int with "12a" gives Int(null), and "12" gives
             * Int(12).
             */
            fun create(type: Type, value: kotlin.String): TypedValue<*> {
                return when (type) {
                    Type.String -> String(value)
                    Type.Int -> Int(value.toIntOrNull())
                    // Matching ignores case, so "TRUE" gives true, while "yes" or "1" gives null.
                    Type.Bool -> Bool(
                        when (value.lowercase()) {
                            "true" -> true
                            "false" -> false
                            else -> null
                        }
                    )
                    Type.Float -> Float(value.toFloatOrNull())

                    // Unknown ignores the input text and always yields String(null).
                    Type.Unknown -> String(null)
                }
            }
        }

        data class String(override val value: kotlin.String?) : TypedValue<kotlin.String?>
        data class Int(override val value: kotlin.Int?) : TypedValue<kotlin.Int?>
        data class Bool(override val value: Boolean?) : TypedValue<Boolean?>
        data class Float(override val value: kotlin.Float?) : TypedValue<kotlin.Float?>
    }
}
