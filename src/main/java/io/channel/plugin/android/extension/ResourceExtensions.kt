/*
 * Passes the receiver string to ResUtils.getString, either with only a context or with an explicit
 * Language, and returns that result.
 */
package io.channel.plugin.android.extension

import android.content.Context
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.util.ResUtils

fun String.translate(context: Context): String = ResUtils.getString(context, this)

fun String.translate(context: Context, language: Language): String = ResUtils.getString(context, language, this)
