/*
 * Encodes and decodes AppSettings as a proto3 message with eight single-valued fields numbered 1
 * to 8 and a map at field 9. A single-valued field that holds its default (empty string, false,
 * DISABLED or 0L) is left out by j, g and f alike, so the size and both writers agree on which
 * fields appear. Decoding starts from those same defaults, so an omitted field reads back
 * unchanged, and the map field goes through a lazily built adapter on every call.
 */
package app.device

import C4.DefaultValueProvider
import n3.b_2
import kotlin.reflect.KClass
import x9.f_2
import x9.l
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class AppSettingsAdapter(type: KClass<*>): m_2<AppSettings>(f_2.LENGTH_DELIMITED,type,s_2.PROTO_3,null)
{
	/**
	 * Lazy, so the adapter from DefaultValueProvider(1) is only built when j, g, f or d first uses
	 * it; each use casts it to an adapter of Map<String, Any?>.
	 */
	@JvmField val mapAdapter = lazy(DefaultValueProvider(1))

	override fun j(value: AppSettings): Int
	{
		var size = value.a().e()
		if( value.selectedDevice != "" ) size += p.k(1, value.selectedDevice)
		if( value.wirelessAAChecked ) size += g.k(2, value.wirelessAAChecked)
		if( value.batterySettingsChecked ) size += g.k(3, value.batterySettingsChecked)
		if( value.country != "" ) size += p.k(4, value.country)
		if( value.autoDownloadFirmware != AutoDownloadFirmware.DISABLED ) size += AutoDownloadFirmware.ADAPTER.k(5, value.autoDownloadFirmware)
		if( value.lastInAppReviewShown != 0L ) size += k_2.k(6, value.lastInAppReviewShown)
		if( value.autoUpdateFirmware ) size += g.k(7, value.autoUpdateFirmware)
		if( value.enableWiFiMonitor ) size += g.k(8, value.enableWiFiMonitor)
		// The map has no default check, so it is passed on even when empty; what it adds then
		// depends on that adapter.
		size += (mapAdapter.value as m_2<Map<String,Any?>>).k(9, value.deviceSpecificSettings)
		return size
	}
	override fun g(writer: r_2,value: AppSettings) 
	{
		// Fields are written here from 9 down to 1 after a(), the exact reverse of f, which writes
		// 1 up to 9 and then a().
		writer.d(value.a())
		(mapAdapter.value as m_2<Map<String,Any?>>).i(writer, 9,value.deviceSpecificSettings)
		if( value.enableWiFiMonitor ) g.i(writer, 8,value.enableWiFiMonitor)
		if( value.autoUpdateFirmware ) g.i(writer, 7,value.autoUpdateFirmware)
		if( value.lastInAppReviewShown != 0L ) k_2.i(writer, 6,value.lastInAppReviewShown)
		if( value.autoDownloadFirmware != AutoDownloadFirmware.DISABLED ) AutoDownloadFirmware.ADAPTER.i(writer, 5,value.autoDownloadFirmware)
		if( value.country != "" ) p.i(writer, 4,value.country)
		if( value.batterySettingsChecked ) g.i(writer, 3,value.batterySettingsChecked)
		if( value.wirelessAAChecked ) g.i(writer, 2,value.wirelessAAChecked)
		if( value.selectedDevice != "" ) p.i(writer, 1,value.selectedDevice)
	}
	override fun f(writer: b_2,value: AppSettings) 
	{
		if( value.selectedDevice != "" ) p.h( writer, 1, value.selectedDevice)
		if( value.wirelessAAChecked ) g.h( writer, 2, value.wirelessAAChecked)
		if( value.batterySettingsChecked ) g.h( writer, 3, value.batterySettingsChecked)
		if( value.country != "" ) p.h( writer, 4, value.country)
		if( value.autoDownloadFirmware != AutoDownloadFirmware.DISABLED ) AutoDownloadFirmware.ADAPTER.h( writer, 5, value.autoDownloadFirmware)
		if( value.lastInAppReviewShown != 0L ) k_2.h( writer, 6, value.lastInAppReviewShown)
		if( value.autoUpdateFirmware ) g.h( writer, 7, value.autoUpdateFirmware)
		if( value.enableWiFiMonitor ) g.h( writer, 8, value.enableWiFiMonitor)
		(mapAdapter.value as m_2<Map<String,Any?>>).h(writer, 9, value.deviceSpecificSettings)
		writer.i( value.a())
	}
	override fun d(reader: p_2): AppSettings 
	{
		var selectedDevice = ""
		var wirelessAAChecked = false
		var batterySettingsChecked = false
		var country = ""
		var autoDownloadFirmware = AutoDownloadFirmware.DISABLED
		var lastInAppReviewShown = 0L
		var autoUpdateFirmware = false
		var enableWiFiMonitor = false
		val deviceSpecificSettings = mutableMapOf<String,Any?>()
		val token = reader.d()
		while( true ) 
		{
			val i = reader.h()
			if( i == -1 ) break
			when( i ) 
			{
				// A repeated single-valued tag overwrites the earlier value, so the last one wins;
				// two tag-4 entries "DE" then "FR" leave country as "FR".
				1 -> selectedDevice = p.d(reader)
				2 -> wirelessAAChecked = g.d(reader)
				3 -> batterySettingsChecked = g.d(reader)
				4 -> country = p.d(reader)
				// If the enum read throws l, autoDownloadFirmware keeps its earlier value:
				// DISABLED, unless an earlier tag 5 set it.
				5 -> try 
				{ 
					autoDownloadFirmware = AutoDownloadFirmware.ADAPTER.d(reader)
				}catch( ex: l )
				{
					// an unknown enum value is kept as an unknown varint field
					reader.a(i, f_2.VARINT, ex.a.toLong())
				}
				6 -> lastInAppReviewShown = k_2.d(reader)
				7 -> autoUpdateFirmware = g.d(reader)
				8 -> enableWiFiMonitor = g.d(reader)
				// putAll merges every tag-9 entry into one map, so a later entry replaces an
				// earlier one that has the same key.
				9 -> deviceSpecificSettings.putAll((mapAdapter.value as m_2<Map<String,Any?>>).d(reader))
				else -> reader.n(i)
			}
		}
		// The result of reader.e(token), paired with the reader.d() call made before the loop, is
		// passed as the last argument.
		return AppSettings(
			selectedDevice, wirelessAAChecked, batterySettingsChecked, country, autoDownloadFirmware, lastInAppReviewShown, autoUpdateFirmware, enableWiFiMonitor, deviceSpecificSettings, reader.e(token))
	}
}
