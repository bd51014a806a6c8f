/*
 * Lets the request proceed first, then parses the response's date header. When that yields a date,
 * its epoch milliseconds go to both TimeUtils classes, and the response is returned unchanged
 * either way.
 */
package io.channel.plugin.android.network.interceptor

import com.dordavel.channel.plugin.android.util.TimeUtils
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import qc.C_2
import qc.p_2
import qc.q_2
import rc.a_2
import uc.d_2
import uc.f_2

/**
 * Server time interceptor
 * Reads the `date` header of each response and syncs the server time with it
 */
class ServerTimeInterceptor : q_2 {

    override fun intercept(chain: p_2): C_2 {
        val interceptorChain = chain as f_2
        val request = interceptorChain.e
        val response = interceptorChain.a(request)
        val serverTimeString = response.f.c("date")
        var date: Date? = null
        if (serverTimeString != null && serverTimeString.length != 0) {
            val position = ParsePosition(0)
            // The shared default format must consume the whole header. If the parse stops early,
            // position.index ends short of the length and the alternatives are tried.
            val standardDate = (d_2.a.get() as DateFormat).parse(serverTimeString, position)
            if (position.index == serverTimeString.length) {
                date = standardDate
            } else {
                // Falls back to the other accepted date formats, creating them lazily
                synchronized(d_2.b) {
                    for (i in d_2.b.indices) {
                        var format = d_2.c[i]
                        if (format == null) {
                            format = SimpleDateFormat(d_2.b[i], Locale.US)
                            format.timeZone = a_2.h
                            d_2.c[i] = format
                        }
                        // Each alternative restarts at index 0. Unlike the first format, an
                        // alternative counts as a match once it consumes any characters, and the
                        // first match in d_2.b order wins.
                        position.index = 0
                        val parsed = format.parse(serverTimeString, position)
                        if (position.index != 0) {
                            date = parsed
                            break
                        }
                    }
                }
            }
        }
        // A missing, empty or unparseable header leaves date null, so no sync happens.
        val serverTime = date?.time
        if (serverTime != null) {
            TimeUtils.syncServerTime(serverTime)
            io.channel.plugin.android.util.TimeUtils.syncServerTime(serverTime)
        }
        return response
    }
}
