/*
 * Maps UserInfo to proto3 string fields 1 (userId) and 2 (fcmToken). An empty string is neither
 * sized nor written, and d starts from "", so it reads back as empty. The two write methods list
 * the fields in opposite orders around a().
 */
package app.device

import n3.b_2
import kotlin.reflect.KClass
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class UserInfoAdapter(fieldEncoding: f_2,type: KClass<*>,syntax: s_2,identity: Any?): m_2<UserInfo>(fieldEncoding,type,syntax,identity)
{
	override fun j(value: UserInfo): Int
	{
		var size = value.a().e()
		if( value.userId != "" ) size += p.k(1, value.userId)
		if( value.fcmToken != "" ) size += p.k(2, value.fcmToken)
		return size
	}
	override fun g(writer: r_2,value: UserInfo) 
	{
		writer.d(value.a())
		if( value.fcmToken != "" ) p.i(writer, 2,value.fcmToken)
		if( value.userId != "" ) p.i(writer, 1,value.userId)
	}
	override fun f(writer: b_2,value: UserInfo) 
	{
		if( value.userId != "" ) p.h( writer, 1, value.userId)
		if( value.fcmToken != "" ) p.h( writer, 2, value.fcmToken)
		writer.i( value.a())
	}
	override fun d(reader: p_2): UserInfo 
	{
		var userId = ""
		var fcmToken = ""
		val token = reader.d()
		while( true ) 
		{
			val i = reader.h()
			if( i == -1 ) break
			when( i ) 
			{
				// A repeated tag replaces the earlier string, so only the last userId or fcmToken
				// read is kept.
				1 -> userId = p.d(reader)
				2 -> fcmToken = p.d(reader)
				else -> reader.n(i)
			}
		}
		return UserInfo( userId, fcmToken, reader.e(token))
	}
}
