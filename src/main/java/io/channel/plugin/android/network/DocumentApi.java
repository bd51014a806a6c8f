/*
 * Declares one endpoint returning the website resources of a channel, with the channelId
 * placeholder lined up with the tagged parameter.
 */
package io.channel.plugin.android.network;

import Sc.f_2;
import Sc.s_2;

import Yd.c_2;

import io.channel.plugin.android.model.response.WebsiteUrlsResponse;

public interface DocumentApi {

    @f_2("/front/v1/channels/{channelId}/website-resources")
    Object getWebsiteUrls(
            @s_2("channelId") String channelId,
            c_2<? super WebsiteUrlsResponse> continuation
    );
}
