/*
 * Converts AawResourceMetaList to and from proto3 form by passing its items to Meta.ADAPTER under
 * field number 1, with a() handled alongside. The two write methods visit the list and a() in
 * opposite orders, so a new field must be added to j, g, f and d alike.
 */
package app.device

import C4.Meta
import n3.b_2
import kotlin.reflect.KClass
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class AawResourceMetaListAdapter(fieldEncoding: f_2,type: KClass<*>,syntax: s_2,identity: Any?): m_2<AawResourceMetaList>(fieldEncoding,type,syntax,identity)
{
	override fun j(value: AawResourceMetaList): Int
	{
		var size: Int = value.a().e()
		val itemsAdapter: m_2<List<Meta>> = Meta.ADAPTER.b()
		return size + itemsAdapter.k(1, value.items)
	}

	override fun g(writer: r_2,value: AawResourceMetaList) 
	{
		writer.d(value.a())
		Meta.ADAPTER.b().i(writer, 1, value.items)
	}

	override fun f(writer: b_2,value: AawResourceMetaList) 
	{
		Meta.ADAPTER.b().h(writer, 1, value.items)
		writer.i(value.a())
	}

	override fun d(reader: p_2): AawResourceMetaList 
	{
		val items: MutableList<Meta> = mutableListOf()
		val token: Long = reader.d()
		while( true ) 
		{
			val tag: Int = reader.h()
			if( tag == -1 ) break
			when( tag ) 
			{
				// Each tag-1 entry appends one decoded Meta, so repeated entries build up the list
				// in the order read; other tags go to reader.n.
				1 -> items += Meta.ADAPTER.d(reader)
				else -> reader.n(tag)
			}
		}
		return AawResourceMetaList( items, reader.e(token))
	}
}
