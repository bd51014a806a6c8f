/*
 * Turns chat commands, in-app (Wam) events and widget triggers into results that are published on
 * one shared flow. handleCommandAction resolves a command through the app store API, following
 * chained commands until it gets a Wam or Web action. It then hands that action to handleWamAction
 * or handleWebAction. handleWamAction gets an auth token from the cache, by refresh or by
 * creation, and builds the request body the Wam needs to load. Failures become error results on
 * the same flow, except coroutine cancellation, which is rethrown.
 */
package io.channel.plugin.android.feature.chat.usecase

import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.feature.chat.model.CommandActionResult
import io.channel.plugin.android.feature.chat.model.WamDataRequestBody
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.request_body.CallCommandRequestBody
import io.channel.plugin.android.model.request_body.CreateAuthTokenRequestBody
import io.channel.plugin.android.model.request_body.RefreshAuthTokenRequestBody
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.network.ApiService
import io.channel.plugin.android.store.AuthTokenStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.store.model.AuthTokenEntity
import io.channel.plugin.android.util.AppearanceProvider
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * appearanceProvider is read once per Wam request, to fill the appearance field of its body.
 */
class ActionHandler(
    private val appearanceProvider: AppearanceProvider
) {

    /**
     * There is no replay and no buffer, so emit suspends until every current collector has taken
     * the value. A value emitted while nobody collects is dropped, so a collector must subscribe
     * before any handler is called.
     */
    private val _actionHandledSharedFlow = MutableSharedFlow<ActionHandledResult>()
    /**
     * This is the read-only view for callers; only this class emits to it.
     */
    val actionHandledSharedFlow = _actionHandledSharedFlow.asSharedFlow()

    suspend fun handleCommandAction(
        clientId: String,
        workspaceId: String,
        chatId: String?,
        appId: String,
        name: String,
        trigger: Trigger,
        params: Map<String, ParamDefinition.TypedValue<*>>,
    ) {
        // Cancellation is rethrown; any other failure is turned into a Result
        val result = try {
            // resolveCommandAction may make several network calls before it returns.
            Result.success(
                resolveCommandAction(
                    clientId = clientId,
                    workspaceId = workspaceId,
                    chatId = chatId,
                    appId = appId,
                    name = name,
                    trigger = trigger,
                    params = params
                )
            )
        } catch (e: CancellationException) {
            // Rethrowing lets the caller's cancellation stop the command chain instead of being
            // reported as an error result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A Wam result runs the token step in handleWamAction, which reports its own failures. So
        // a token error there does not reach the onFailure below.
        result.onSuccess { action ->
            when(action) {
                is CommandActionResult.Wam -> handleWamAction(
                    clientId = clientId,
                    workspaceId = workspaceId,
                    chatId = chatId,
                    wam = action.wamAction
                )

                is CommandActionResult.Web -> handleWebAction(
                    web = action.webAction
                )
            }
        }.onFailure { exception ->
            emitError(ActionHandlerErrorType.Exception(exception))
        }
    }

    /**
     * A new random wamId is made on every call, so a later Close event can name the exact Wam
     * instance it closes.
     */
    suspend fun handleWamAction(
        clientId: String,
        workspaceId: String,
        chatId: String?,
        wam: Action.Wam
    ) {
        val result = try {
            val appId = wam.attributes.appId
            // This may make a network call if no usable token is cached.
            val token = getOrCreateAuthToken(
                clientId = clientId,
                workspaceId = workspaceId,
                appId = appId
            )
            val wamId = UUID.randomUUID().toString()
            val requestBody = WamDataRequestBody(
                commandParam = wam.attributes.wamArgs,
                agentArgs = WamDataRequestBody.AgentArgs(
                    wamId = wamId,
                    language = SettingsStore.get().language.get().toString(),
                    appearance = appearanceProvider.getAppearance()
                ),
                primitives = WamDataRequestBody.Primitive(
                    name = wam.attributes.name,
                    clientId = clientId,
                    appId = appId,
                    accessToken = token.accessToken,
                    refreshToken = token.refreshToken,
                    inflowType = "userChat",
                    inflowId = chatId
                )
            )
            Result.success(
                ActionHandledResult.Success.Wam(
                    appId = appId,
                    wamId = wamId,
                    loadUrlRequestBody = requestBody
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess {
            // The emitted result carries both the appId and the wamId, so a collector can load the
            // Wam and match it to later events.
            _actionHandledSharedFlow.emit(it)
        }.onFailure { exception ->
            emitError(ActionHandlerErrorType.Exception(exception))
        }
    }

    /**
     * The appId parameter is used only for AuthTokenUpdated. Command and Close take the appId and
     * command name from the event's own attributes.
     */
    suspend fun handleWamEvent(
        clientId: String,
        workspaceId: String,
        chatId: String?,
        appId: String,
        event: WamEvent
    ) {
        when(event) {
            is WamEvent.Command -> handleCommandAction(
                clientId = clientId,
                workspaceId = workspaceId,
                chatId = chatId,
                appId = event.attributes.appId,
                name = event.attributes.name,
                trigger = Trigger.Wam,
                params = mapOf()
            )
            is WamEvent.Close -> {
                // Close is emitted before any follow-up command. Collectors therefore see the Wam
                // closed before the next action's result arrives.
                _actionHandledSharedFlow.emit(ActionHandledResult.Close(wamId = event.wamId))

                // A Close event may carry a nested event. When it does, that nested event runs as
                // a new command with the Wam trigger and no params.
                event.attributes.wamEvent?.let {
                    handleCommandAction(
                        clientId = clientId,
                        workspaceId = workspaceId,
                        chatId = chatId,
                        appId = it.attributes.appId,
                        name = it.attributes.name,
                        trigger = Trigger.Wam,
                        params = mapOf()
                    )
                }
            }
            is WamEvent.AuthTokenUpdated -> {
                // Saves the tokens the Wam reported, for this clientId, workspaceId and appId,
                // through the same store that getOrCreateAuthToken reads.
                AuthTokenStore.get().authTokens.upsert(
                    AuthTokenEntity(
                        clientId = clientId,
                        workspaceId = workspaceId,
                        appId = appId,
                        accessToken = event.attributes.accessToken,
                        accessExpiresAt = event.attributes.expiresAt,
                        refreshToken = event.attributes.refreshToken,
                        refreshExpiresAt = event.attributes.refreshTokenExpiresAt,
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * No network call is made; the action's URL is emitted as is.
     */
    suspend fun handleWebAction(
        web: Action.Web
    ) {
        _actionHandledSharedFlow.emit(
            ActionHandledResult.Success.Web(web.attributes.url)
        )
    }

    /**
     * A widget may only open a Wam. Command and Web responses are reported as NotSupportedVersion.
     */
    suspend fun triggerAppWidget(clientId: String, workspaceId: String, widgetId: String) {
        val result = try {
            Result.success(
                ApiService.appStoreApi.awaitTriggerAppWidget(
                    clientId = clientId,
                    widgetId = widgetId
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess { action ->
            when(action) {
                is Action.Wam -> handleWamAction(
                    clientId = clientId,
                    workspaceId = workspaceId,
                    chatId = null,
                    wam = action,
                )

                is Action.Command, is Action.Web -> emitError(ActionHandlerErrorType.NotSupportedVersion)
            }
        }.onFailure {
            // Unlike the command path, any API failure here becomes Unknown and the exception is
            // not passed on.
            emitError(ActionHandlerErrorType.Unknown)
        }
    }

    /**
     * Each Command response redirects the call to another app and command name. The loop ends only
     * when the API returns a Wam or Web action, or when the API call throws.
     */
    private suspend fun resolveCommandAction(
        clientId: String,
        workspaceId: String,
        chatId: String?,
        appId: String,
        name: String,
        trigger: Trigger,
        params: Map<String, ParamDefinition.TypedValue<*>> = mapOf(),
    ): CommandActionResult {
        // On every hop the same chatId, trigger and params are sent. For example, command A
        // answering with Command(app2, B) leads to a call of B on app2 with A's params.
        var toAppId = appId
        var toName = name

        while(true) {
            val action = ApiService.appStoreApi.awaitCallCommand(
                clientId = clientId,
                appId = toAppId,
                commandName = toName,
                body = CallCommandRequestBody(
                    input = chatId?.let {
                        // An input is attached only when there is a chat; with a null chatId the
                        // field is null.
                        CallCommandRequestBody.Input(
                            id = it,
                            inflowType = "userChat"
                        )
                    },
                    args = params.mapValues { it.value.value },
                    trigger = trigger,
                    language = UserStore.get().user.get()?.language ?: "en"
                )
            )
            when(action) {
                is Action.Wam -> return CommandActionResult.Wam(action)
                is Action.Web -> return CommandActionResult.Web(action)
                is Action.Command -> {
                    toAppId = action.attributes.appId
                    toName = action.attributes.name
                }
            }
        }
    }

    private suspend fun getOrCreateAuthToken(
        clientId: String,
        workspaceId: String,
        appId: String
    ): AuthToken {
        // The cache key is the three ids joined by hyphens, so the token is specific to this
        // client, workspace and app.
        val cached = AuthTokenStore.get()
            .authTokens
            .get("$clientId-$workspaceId-$appId")
        return when {
            // An access token that has not expired is reused with no network call.
            cached?.isAccessTokenExpired() == false -> AuthToken.fromEntity(cached)
            // If the access token has expired but the refresh token has not, a refresh is
            // requested, and the result replaces the cached entry.
            cached?.isRefreshTokenExpired() == false -> refreshToken(cached.refreshToken, appId)
            else -> {
                // If both tokens have expired, or nothing is cached, the stale entry is removed
                // first and then a new token is created.
                cached?.let { AuthTokenStore.get().authTokens.remove(it) }
                createAuthToken(clientId, appId)
            }
        }
    }

    /**
     * The launcher JWT from preferences is sent; if none is stored, an empty string is sent
     * instead.
     */
    private suspend fun createAuthToken(clientId: String, appId: String): AuthToken {
        val token = ApiService.appStoreApi.createAuthToken(
            clientId = clientId,
            appId = appId,
            CreateAuthTokenRequestBody(
                launcherToken = PrefSupervisor.getJwt(
                    ChannelIO.getAppContext()
                ) ?: ""
            )
        )
        // The token is cached so the next Wam for this app can skip the network while the token
        // stays valid.
        AuthTokenStore.get().authTokens.upsert(AuthTokenEntity.of(token, appId))
        return token
    }

    /**
     * Only the refresh token goes to the API. appId is used only to build the stored entity.
     */
    private suspend fun refreshToken(refreshToken: String, appId: String): AuthToken {
        val token = ApiService.appStoreApi.refreshAuthToken(
            RefreshAuthTokenRequestBody(
                refreshToken = refreshToken
            )
        )
        AuthTokenStore.get().authTokens.upsert(AuthTokenEntity.of(token, appId))
        return token
    }

    /**
     * Errors go to the same flow as successes, so a single collector handles every outcome.
     */
    private suspend fun emitError(type: ActionHandlerErrorType) {
        _actionHandledSharedFlow.emit(ActionHandledResult.Fail.Error(type))
    }
}
