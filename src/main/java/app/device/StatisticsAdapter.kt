/*
 * Maps Statistics to proto3 fields 1 and 2. A counter that is 0 is skipped when sizing and by both
 * writers, and d restores it as 0 when it is absent. g writes field 2, then 1, after a(); f writes
 * 1, then 2, then a().
 */
package app.device

import n3.b_2
import kotlin.reflect.KClass
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class StatisticsAdapter(fieldEncoding: f_2,type: KClass<*>,syntax: s_2,identity: Any?): m_2<Statistics>(fieldEncoding,type,syntax,identity)
{
	override fun j(value: Statistics): Int
	{
		var size = value.a().e()
		// With counts 0 and 5, only field 2 is sized and written; decoding that output gives 0
		// back for field 1.
		if( value.successfulAAStarts != 0 ) size += h.k(1, value.successfulAAStarts)
		if( value.startedTroubleshooting != 0 ) size += h.k(2, value.startedTroubleshooting)
		return size
	}
	override fun g(writer: r_2,value: Statistics) 
	{
		writer.d(value.a())
		if( value.startedTroubleshooting != 0 ) h.i(writer, 2,value.startedTroubleshooting)
		if( value.successfulAAStarts != 0 ) h.i(writer, 1,value.successfulAAStarts)
	}
	override fun f(writer: b_2,value: Statistics) 
	{
		if( value.successfulAAStarts != 0 ) h.h( writer, 1, value.successfulAAStarts)
		if( value.startedTroubleshooting != 0 ) h.h( writer, 2, value.startedTroubleshooting)
		writer.i( value.a())
	}
	override fun d(reader: p_2): Statistics 
	{
		var successfulAAStarts = 0
		var startedTroubleshooting = 0
		val token = reader.d()
		while( true ) 
		{
			val i = reader.h()
			if( i == -1 ) break
			when( i ) 
			{
				// A repeated tag keeps the last value read, and unrecognised tags go to reader.n.
				1 -> successfulAAStarts = h.d(reader)
				2 -> startedTroubleshooting = h.d(reader)
				else -> reader.n(i)
			}
		}
		return Statistics( successfulAAStarts, startedTroubleshooting, reader.e(token))
	}
}
