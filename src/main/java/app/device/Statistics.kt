/*
 * Holds two counters on a j_2 message, with value equality over the counters and a(), a hash
 * cached in c, and text that lists both counters even when they are zero.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

class Statistics(
   @JvmField val successfulAAStarts: Int,
   @JvmField val startedTroubleshooting: Int,
   unknownFields: i_2 
) :  j_2(ADAPTER, unknownFields)
{
	/**
	 * a() is passed as the third argument, so whatever the original holds there is kept in a copy
	 * that changes either counter.
	 */
	fun copy( successfulAAStarts: Int = this.successfulAAStarts, startedTroubleshooting: Int = this.startedTroubleshooting ) = Statistics(successfulAAStarts,startedTroubleshooting,a())

	override fun equals(other: Any?): Boolean
	{
		if( other === this ) return true
		if( other !is Statistics ) return false
		if( a() != other.a() ) return false
		if( successfulAAStarts != other.successfulAAStarts ) return false
		if( startedTroubleshooting != other.startedTroubleshooting ) return false
		return true
	}

	override fun hashCode(): Int 
	{
		var result = c
		if( result == 0 ) 
		{
			result = a().hashCode()
			// Worked example: with a().hashCode() = h and counts 2 and 3, the result is
			// (h*37+2)*37+3; Int arithmetic wraps on overflow without error.
			result = result * 37 + successfulAAStarts
			result = result * 37 + startedTroubleshooting
			c = result
		}
		return result
	}

	override fun toString(): String 
	{
		val result = ArrayList<String>()
		result += "successfulAAStarts=$successfulAAStarts"
		result += "startedTroubleshooting=$startedTroubleshooting"
		return result.joinToString( separator=", ", prefix="Statistics{", postfix="}" )
	}

	companion object 
	{
		@JvmField val ADAPTER: m_2<Statistics> = StatisticsAdapter( f_2.LENGTH_DELIMITED, Statistics::class, s_2.PROTO_3, null )
	}
}
