/*
 * Holds userId and fcmToken on a j_2 message, with equality over both strings and a(), a hash
 * cached in c, and text that lists both fields even when they are empty.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

class UserInfo(
   @JvmField val userId: String,
   @JvmField val fcmToken: String,
   unknownFields: i_2 
) :  j_2(ADAPTER, unknownFields)
{

	override fun equals(other: Any?): Boolean
	{
		if( other === this ) return true
		if( other !is UserInfo ) return false
		if( a() != other.a() ) return false
		if( userId != other.userId ) return false
		if( fcmToken != other.fcmToken ) return false
		return true
	}

	override fun hashCode(): Int 
	{
		var result = c
		if( result == 0 ) 
		{
			result = a().hashCode()
			// Starting from a().hashCode(), each string hash is folded in with a multiplier of 37,
			// the same pattern the other message classes here use.
			result = result * 37 + userId.hashCode()
			result = result * 37 + fcmToken.hashCode()
			c = result
		}
		return result
	}

	override fun toString(): String 
	{
		val result = ArrayList<String>()
		result += "userId=$userId"
		result += "fcmToken=$fcmToken"
		return result.joinToString( separator=", ", prefix="UserInfo{", postfix="}" )
	}

	companion object 
	{
		@JvmField val ADAPTER: m_2<UserInfo> = UserInfoAdapter( f_2.LENGTH_DELIMITED, UserInfo::class, s_2.PROTO_3, null )
	}
}
