/*
 * Lists the selectable countries and picks a two-letter country code for the device.
 * getCountryCode tries its sources in this order: the SIM country, then the network country (or a
 * lookup on a system property for CDMA phones), then the first configured locale, and finally
 * "US". A candidate is accepted only if it has exactly two characters, and it is returned in upper
 * case.
 */
package app.bradanor.manager

import android.content.Context
import android.telephony.TelephonyManager
import app.bradanor.repository.SettingsRepository
import app.bradanor.views.shared.Item
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountryManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository
) {
    private val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    fun getCountries(): List<Item<String>> {
        val locales = Locale.getISOCountries()
        // Each ISO code gets the country name in the default locale as its description, so the
        // list is sorted by that localized name rather than by code.
        return locales.map { Item(it, Locale("", it).displayCountry) }.sortedBy { it.desc }
    }

    @Suppress("DEPRECATION")
    suspend fun getCountryCode(): String {
        val simCountryISO = telephonyManager.simCountryIso
        // Upper-casing with a fixed locale turns a value such as "at" into "AT" whatever the
        // device language is.
        if (simCountryISO != null && simCountryISO.length == 2) return simCountryISO.uppercase(
            Locale.US
        )

        val countryIso = if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            getCDMACountryIso()
        } else {
            telephonyManager.networkCountryIso
        }

        if (countryIso != null && countryIso.length == 2) return countryIso.uppercase(Locale.US)

        // If no locale is configured, this indexing throws instead of reaching the "US" default.
        val countryCode = context.resources.configuration.locales[0].country
        if (countryCode.length == 2) return countryCode.uppercase(Locale.US)

        return "US"
    }

    private fun getCDMACountryIso(): String? {
        try {
            val systemProperties = Class.forName("android.os.SystemProperties");
            val getMethod = systemProperties.getMethod("get", String::class.java);
            val operator = getMethod.invoke(systemProperties, "ro.cdma.home.operator.numeric") as String
            // Only the first three digits are looked up, so an operator of "31000" gives 310 and
            // then "US". A shorter or non-numeric value throws, and the catch below turns that
            // into null.
            return when (operator.substring(0, 3).toInt()) {
                450 -> "KR"
                232 -> "AT"
                330 -> "PR"
                255 -> "UA"
                283 -> "AM"
                204 -> "NL"
                247 -> "LV"
                310, 311, 312, 316 -> "US"
                262 -> "DE"
                455 -> "MO"
                460 -> "CN"
                434 -> "UZ"
                414 -> "MM"
                619 -> "SL"
                634 -> "SD"
                else -> null
            }
        } catch (e: Exception) {
            // ignored
        }
        return null
    }
}
