/*
 * Builds the slash-command suggestion overlay from chat input text. Text starting with '/' yields
 * every command when nothing follows the slash, otherwise commands whose name matches the first
 * word, then commands matched only through a parameter name. Null means no overlay: no commands,
 * no leading slash, or no match.
 */
package io.channel.plugin.android.feature.chat.command.overlay.command_list

import io.channel.plugin.android.extension.keywordFilterWithFieldSorting
import io.channel.plugin.android.feature.chat.overlay.CommandOverlayState
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import io.channel.plugin.android.model.api.ParamDefinition

internal class CommandOverlayPlugin {
    var appCommands: List<AppCommand> = emptyList()
        set(value) {
            // Kept sorted by command name, so later filtering starts from a name-ordered list.
            field = value.sortedBy { it.command.name }
        }

    fun getOverlayState(text: CharSequence): OverlayState? {
        if (appCommands.isEmpty() || !text.startsWith('/')) {
            return null
        }

        // '/' 이후의 텍스트가 들어온 경우 필터링한다.
        // 1. command name 을 필터링한다.
        // 2. command name 이 매치되지 않는 command 의 param definition name 을 필터링한다.
        // 3. 2. 값에 매치되는 param definition 을 가지고 있는 command 를 필터링한다.
        val startText = if (text.startsWith("/")) {
            text.subSequence(1, text.length)
        } else {
            text.subSequence(0, text.length)
        }

        // 스페이스로 잘라낸다.
        val splitText = startText.split(" ")
        // Only the text before the first space is the keyword, e.g. "/remind me" gives "remind";
        // split always returns at least one element.
        val keyword = splitText[0]
        // A bare "/" lists all commands: built-in apps first (false sorts before true), then by
        // app title and command name.
        if (keyword.isEmpty()) {
            val list = appCommands.sortedWith(
                compareBy(
                    { it.app.isBuiltIn.not() },
                    { it.app.title },
                    { it.command.name },
                )
            ).map { it.command }
            return CommandOverlayState(list)
        }

        val commands = keywordFilterWithFieldSorting(list = appCommands, keyword = keyword) { command ->
            command.command.name ?: ""
        }

        // Parameter names are searched only in commands whose name did not match, so no command is
        // listed twice; ids keep their match order for ranking.
        val filteredParamDefinitions = appCommands
            .filter {
                commands.contains(it).not()
            }
            .flatMap { command ->
                command.command.paramDefinitions ?: emptyList()
            }
            .let {
                keywordFilterWithFieldSorting(list = it, keyword = keyword) { paramDefinition ->
                    paramDefinition.name ?: ""
                }
            }
            .map { paramDefinition ->
                paramDefinition.id
            }

        val innerCommands = appCommands
            .filter { command ->
                commands.contains(command).not() &&
                    command.command.paramDefinitions?.any {
                        it.id in filteredParamDefinitions
                    } == true
            }
            .sortedBy { command ->
                val indexOf: (ParamDefinition) -> Int = { paramDefinition ->
                    val index = filteredParamDefinitions.indexOf(paramDefinition.id)
                    index
                }
                // Ranks each command by its best matching parameter, e.g. matches at positions 3
                // and 1 give 1.
                command.command.paramDefinitions
                    ?.filter { it.id in filteredParamDefinitions }
                    ?.minOf(indexOf)
            }
        // Name matches always precede parameter matches.
        val appCommandList = commands + innerCommands
        val list = appCommandList
            .map { appCommand ->
                appCommand.command
            }
            .takeIf { it.isNotEmpty() }

        // An empty result becomes null, hiding the overlay.
        return list?.let { CommandOverlayState(list) }
    }
}
