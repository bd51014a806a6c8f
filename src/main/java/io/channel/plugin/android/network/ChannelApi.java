/*
 * Declares one endpoint that fetches all footer categories; its path has no placeholders, so only
 * the continuation is passed.
 */
package io.channel.plugin.android.network;

import Sc.f_2;

import Yd.c_2;

import io.channel.plugin.android.model.response.FooterCategoriesResponse;

public interface ChannelApi {

    @f_2("/front/v8/user-chats/footer-categories/all")
    Object getFooterCategories(c_2<? super FooterCategoriesResponse> continuation);
}
