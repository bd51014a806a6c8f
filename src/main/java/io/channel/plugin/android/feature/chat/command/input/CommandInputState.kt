/*
 * Holds the editing state of a slash command typed into the chat input: the command, one state per
 * entered parameter, the offered choices, the focused element and a processing flag. create builds
 * a state by parsing raw text through parseParams into parameter states. asPlainText writes those
 * states back as text in the same "name:value" form. The derived fields are computed once per
 * instance, so every change goes through copy or updateParamState to get fresh values.
 * createParamMap turns the final states into typed values keyed by each parameter's default name.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.api.Command
import io.channel.plugin.android.model.api.ParamDefinition
import oe.h_2

internal data class CommandInputState(
    val command: Command,
    val paramStates: List<CommandParamState>,
    val choices: List<Choice>,
    val focusedElement: FocusedElement?,
    val isProcessing: Boolean,
) {
    val commandNameWithPrefix = "/${command.name}"
    /**
     * Null when nothing or the placeholder is focused; otherwise it is the first parameter state
     * whose definition id equals the focused id.
     */
    val focusedParameter = paramStates.firstOrNull { it.param.id == (focusedElement as? FocusedElement.Param)?.id }
    /**
     * With no parameter states, this says whether the command still needs required input or can
     * run as is. With some states, it only shows while fewer states than definitions exist: 3
     * definitions and 1 state give ExistParameter, while 3 and 3 give null.
     */
    val placeholderState: CommandPlaceholderType? = if (paramStates.isEmpty()) {
        when {
            (command.paramDefinitions?.isNotEmpty() == true)
                    && command.paramDefinitions.any { it.required } -> CommandPlaceholderType.ExistRequired

            else -> CommandPlaceholderType.ExecuteDirectly
        }
    } else {
        // The elvis binds tighter than the comparison, so this reads (size ?: 0) >
        // paramStates.size.
        when (command.paramDefinitions?.size ?: 0 > paramStates.size) {
            true -> CommandPlaceholderType.ExistParameter
            false -> null
        }
    }

    companion object {
        fun create(command: Command, plainText: String = ""): CommandInputState {
            // Set default value of command params into CommandInputState
            return CommandInputState(
                command = command,
                paramStates = parseParams(plainText, command.paramDefinitions ?: emptyList()),
                choices = emptyList(),
                focusedElement = null,
                isProcessing = false,
            )
        }

        /**
         * Turns text such as "a:1 b:2" into parameter states by taking definition names as keys
         * and joining the tokens after each key into its value.
         */
        fun parseParams(
            plainText: String,
            paramDefinitions: List<ParamDefinition>
        ): List<CommandParamState> {
            var nonNullCommandState: CommandParamState? = null
            // Get list of matches from text that match with regex
            val matches = Regex("([^ :]+:[^:]*(?![^ ]*:))").findAll(plainText).toList()
            // Each match is split at colons into key, ":" and value tokens, with a space token
            // between matches; "a:1 b:2" gives [a, :, 1, space, b, :, 2].
            val sanitized = matches
                .flatMapIndexed { matchIndex, match ->
                    val list = mutableListOf<String>()
                    val groups = match.value.split(":")
                    groups.forEachIndexed { groupIndex, group ->
                        if (groupIndex != groups.lastIndex) {
                            list.add(group.trimStart())
                            list.add(":")
                        } else {
                            list.add(group)
                        }
                    }
                    if (matchIndex != matches.lastIndex) {
                        list.add(" ")
                    }
                    list
                }.toMutableList()
            // Text with no key:value match yields only the required definitions, each with an
            // empty value.
            if (sanitized.isEmpty()) {
                return paramDefinitions.mapNotNull {
                    when (it.required) {
                        true -> CommandParamState(
                            param = it,
                            inputValue = "",
                            selection = h_2.d,
                            isDynamicAdded = false,
                            needEmptyValidation = false,
                        )

                        false -> null
                    }
                }
            }
            var paramStates = mutableListOf<CommandParamState>()
            // A definition is removed once used, so its name is taken as a key at most once and
            // later occurrences count as value text.
            val paramDefinitionsToIterate = paramDefinitions.toMutableList()
            var expectedKey = true
            var index = 0
            while (index <= sanitized.lastIndex) {
                val editable = sanitized[index]
                val paramDefinitionIndex =
                    paramDefinitionsToIterate.indexOfFirst { it.name == editable }
                when {
                    // While a key is expected, tokens that name no remaining definition are
                    // dropped.
                    expectedKey -> {
                        if (paramDefinitionIndex != -1) {
                            nonNullCommandState = CommandParamState(
                                param = paramDefinitionsToIterate[paramDefinitionIndex],
                                inputValue = "",
                                selection = h_2.d,
                                isDynamicAdded = false,
                                needEmptyValidation = false,
                            )
                            paramDefinitionsToIterate.removeAt(paramDefinitionIndex)
                            expectedKey = false
                        }
                    }

                    // A colon is skipped while the open value is still empty, so the colon after a
                    // key never starts the value.
                    editable == ":" && nonNullCommandState?.inputValue == "" -> {}
                    else -> {
                        // A token naming a remaining definition ends the current value: the value
                        // is trimmed and stored, and the loop rereads the same index as a key. For
                        // example, at "b" the value "1 " becomes "1".
                        if (paramDefinitionIndex != -1) {
                            nonNullCommandState?.let {
                                val inputValue = it.inputValue.trim()
                                val newState = it.copy(
                                    inputValue = inputValue,
                                    selection = h_2(inputValue.length, inputValue.length, 1)
                                )
                                paramStates.add(newState)
                            }
                            nonNullCommandState = null
                            expectedKey = true
                            // The same token is read again as the next key
                            continue
                        } else {
                            // Any other token, spaces included, is appended to the open value, and
                            // the selection moves to the value's end.
                            nonNullCommandState?.let {
                                val newInputValue = it.inputValue.plus(editable)
                                nonNullCommandState = it.copy(
                                    inputValue = newInputValue,
                                    selection = h_2(newInputValue.length, newInputValue.length, 1)
                                )
                            }
                        }
                    }
                }
                index++
            }
            // The last open parameter has no following key to close it, so it is added here as
            // accumulated.
            nonNullCommandState?.let {
                paramStates.add(it)
            }
            // Required definitions that were never typed still get an empty state, so they show up
            // for input; optional ones are left out.
            paramDefinitionsToIterate.forEach { paramDefinition ->
                if (paramDefinition.required) {
                    val newCommandState = CommandParamState(
                        param = paramDefinition,
                        inputValue = "",
                        selection = h_2.d,
                        isDynamicAdded = false,
                        needEmptyValidation = false,
                    )
                    paramStates.add(newCommandState)
                }
            }
            return paramStates
        }
    }

    sealed interface FocusedElement {
        data class Param(val id: String) : FocusedElement
        object Placeholder : FocusedElement
    }

    /**
     * Writes the command and each state as "name:value", joined by spaces, e.g. "/cmd a:1 b:2",
     * which is the same shape parseParams reads.
     */
    fun asPlainText(): CharSequence {
        return StringBuilder().apply {
            append(commandNameWithPrefix)
            if (paramStates.isNotEmpty()) {
                append(
                    paramStates.map { paramState ->
                        paramState.param.name to paramState.inputValue
                    }.joinToString(prefix = " ", separator = " ") { pair ->
                        "${pair.first}:${pair.second}"
                    }
                )
            }
        }
    }

    /**
     * Keys use defaultName, not the shown name. Values are trimmed and converted by the parameter
     * type, and a repeated key keeps the last state.
     */
    fun createParamMap(): Map<String, ParamDefinition.TypedValue<*>> {
        return paramStates.associate { paramState ->
            paramState.param.defaultName to ParamDefinition.TypedValue.create(
                paramState.param.type,
                paramState.inputValue.trim()
            )
        }
    }

    /**
     * Matches by equality of the param definition: an existing state is replaced in place,
     * otherwise the new one is appended. The receiver is left unchanged.
     */
    fun updateParamState(newParamState: CommandParamState): CommandInputState {
        val index = this.paramStates.map { it.param }.indexOf(newParamState.param)
        val newParamStates = this.paramStates.toMutableList()
        if (index >= 0) {
            newParamStates[index] = newParamState
        } else {
            newParamStates.add(newParamState)
        }
        return this.copy(paramStates = newParamStates.toList())
    }
}
