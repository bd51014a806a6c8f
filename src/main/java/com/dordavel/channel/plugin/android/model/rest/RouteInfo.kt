/*
 * Carries a single route URL as a plain data value.
 */
package com.dordavel.channel.plugin.android.model.rest

data class RouteInfo(
    val url: String
)
