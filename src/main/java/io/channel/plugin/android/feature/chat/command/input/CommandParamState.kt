/*
 * Holds one command parameter's typed text, selection and flags, and derives its validation state
 * once at construction from that text.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.api.ParamDefinition
import oe.h_2

internal data class CommandParamState(
    val param: ParamDefinition,
    val inputValue: String,
    val selection: h_2,
    val isDynamicAdded: Boolean,
    val needEmptyValidation: Boolean
) {
    private fun isChoiceError(): Boolean {
        // A parameter without a choices list never has a choice error.
        return param.choices?.map { choice ->
            choice.valueAsString
        }?.contains(inputValue.trim())?.not() ?: false
    }

    private fun isEmptyError(): Boolean {
        return inputValue.isEmpty()
    }

    private fun isTypeError(): Boolean {
        if (inputValue.isBlank()) return true
        return when (param.type) {
            ParamDefinition.Type.Bool -> {
                inputValue.lowercase().let { value ->
                    if (listOf("true", "false").contains(value)) {
                        value.toBoolean()
                    } else {
                        null
                    }
                }
            }

            ParamDefinition.Type.Int -> inputValue.toIntOrNull()
            ParamDefinition.Type.Float -> inputValue.toFloatOrNull()
            ParamDefinition.Type.String -> inputValue
            ParamDefinition.Type.Unknown -> inputValue
        } == null
    }

    /**
     * Checks run in order and the first hit wins. Empty text is an Empty error only when
     * needEmptyValidation is set, and Idle otherwise. Blank text fails the type check. Bool
     * accepts true or false in any case, and Int and Float need a parsable number, so "1.5" fails
     * Int. Last, the trimmed text must equal some choice's valueAsString.
     */
    val commandParamStateType = when {
        needEmptyValidation && isEmptyError() -> CommandParamStateType.Error.Empty
        inputValue.isEmpty() -> CommandParamStateType.Idle
        isTypeError() -> CommandParamStateType.Error.Type
        isChoiceError() -> CommandParamStateType.Error.Choice
        else -> CommandParamStateType.Idle
    }
}
