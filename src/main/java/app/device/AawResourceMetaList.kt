/*
 * Holds a list of Meta items on a j_2 base built from ADAPTER, with value equality over a() and
 * the list, a hash cached in c, and a text form that omits the list when it is empty.
 */
package app.device

import C4.Meta
import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

class AawResourceMetaList(
   items: List<Meta> = emptyList(),
   unknownFields: i_2  = i_2.d
) :  j_2<AawResourceMetaList>(ADAPTER, unknownFields)
{
	@JvmField val items: List<Meta> = p4.f_2.y("items", items)

	override fun equals(other: Any?): Boolean
	{
		if( other === this ) return true
		if( other !is AawResourceMetaList ) return false
		if( a() != other.a() ) return false
		if( items != other.items ) return false
		return true
	}

	override fun hashCode(): Int 
	{
		// The hash is kept in c after the first computation; because 0 marks "not computed yet", a
		// hash that really is 0 is recomputed on every call.
		var result = c
		if( result == 0 ) 
		{
			result = a().hashCode()
			result = result * 37 + items.hashCode()
			c = result
		}
		return result
	}

	override fun toString(): String 
	{
		val result = ArrayList<String>()
		if( items.isNotEmpty() ) result += "items=${items}"
		return result.joinToString( separator=", ", prefix="AawResourceMetaList{", postfix="}" )
	}

	companion object 
	{
		@JvmField val ADAPTER: m_2<AawResourceMetaList> = AawResourceMetaListAdapter( f_2.LENGTH_DELIMITED, AawResourceMetaList::class, s_2.PROTO_3, null )
	}
}
