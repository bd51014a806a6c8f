/*
 * Declares app-related endpoints as an annotated interface. Each method names a path template, and
 * its braced placeholders line up with parameters tagged with the same string. Each method returns
 * Object and takes a final continuation argument typed by its result. Channel-scoped calls sit
 * under /front/v1/channels/{channelId}, while token refresh sits under /general/v1 and needs no
 * channel.
 */
package io.channel.plugin.android.network;

import Sc.a_2;
import Sc.f_2;
import Sc.p_2;
import Sc.s_2;

import Yd.c_2;

import io.channel.plugin.android.model.api.Action;
import io.channel.plugin.android.model.api.AuthToken;
import io.channel.plugin.android.model.request_body.CallCommandAutoCompleteRequestBody;
import io.channel.plugin.android.model.request_body.CallCommandRequestBody;
import io.channel.plugin.android.model.request_body.CreateAuthTokenRequestBody;
import io.channel.plugin.android.model.request_body.RefreshAuthTokenRequestBody;
import io.channel.plugin.android.model.response.AppsResponse;
import io.channel.plugin.android.model.response.ChoicesResponse;

public interface AppStoreApi {

    @p_2("/front/v1/channels/{channelId}/apps/{appId}/token")
    Object createAuthToken(
            @s_2("channelId") String channelId,
            @s_2("appId") String appId,
            @a_2 CreateAuthTokenRequestBody body,
            c_2<? super AuthToken> continuation
    );

    /**
     * Unlike the other channel calls with the same annotation, this one sends no body argument,
     * only the two ids and the continuation.
     */
    @p_2("/front/v1/channels/{channelId}/app-widgets/{appWidgetId}")
    Object awaitTriggerAppWidget(
            @s_2("channelId") String channelId,
            @s_2("appWidgetId") String appWidgetId,
            c_2<? super Action> continuation
    );

    @p_2("/front/v1/channels/{channelId}/apps/{appId}/commands/{name}")
    Object awaitCallCommand(
            @s_2("channelId") String channelId,
            @s_2("appId") String appId,
            @s_2("name") String name,
            @a_2 CallCommandRequestBody data,
            c_2<? super Action> continuation
    );

    /**
     * The path is the awaitCallCommand path with /auto-complete appended, and the result is a
     * ChoicesResponse instead of an Action.
     */
    @p_2("/front/v1/channels/{channelId}/apps/{appId}/commands/{name}/auto-complete")
    Object awaitCallCommandAutoComplete(
            @s_2("channelId") String channelId,
            @s_2("appId") String appId,
            @s_2("name") String name,
            @a_2 CallCommandAutoCompleteRequestBody data,
            c_2<? super ChoicesResponse> continuation
    );

    @p_2("/general/v1/token/refresh")
    Object refreshAuthToken(
            @a_2 RefreshAuthTokenRequestBody body,
            c_2<? super AuthToken> continuation
    );

    /**
     * This is the only method here using the f_2 annotation, and it takes just the channel id.
     */
    @f_2("/front/v1/channels/{channelId}/apps")
    Object awaitGetApps(
            @s_2("channelId") String channelId,
            c_2<? super AppsResponse> continuation
    );
}
