/*
 * Groups phone, device, app and user states, each nullable, into one j_2 message whose ADAPTER is
 * a SessionInfoAdapter. Equality, hashing and text treat a null part as absent: it equals only
 * null, hashes as 0 and is left out of the string.
 */
package app.device

import C4.DeviceState
import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

/**
 * Only device has a default, so callers must pass phone, app and user explicitly, even when they
 * are null.
 */
class ClientState(
   @JvmField val phone: PhoneState?,
   @JvmField val device: DeviceState? = null,
   @JvmField val app: AppSettings?,
   @JvmField val user: UserInfo?,
   unknownFields: i_2 = i_2.d
) :  j_2(ADAPTER, unknownFields)
{

	override fun equals(other: Any?): Boolean
	{
		if( other === this ) return true
		if( other !is ClientState ) return false
		if( a() != other.a() ) return false
		if( phone != other.phone ) return false
		if( device != other.device ) return false
		if( app != other.app ) return false
		if( user != other.user ) return false
		return true
	}

	override fun hashCode(): Int 
	{
		var result = c
		if( result == 0 ) 
		{
			result = a().hashCode()
			result = result * 37 + (phone?.hashCode() ?: 0)
			result = result * 37 + (device?.hashCode() ?: 0)
			result = result * 37 + (app?.hashCode() ?: 0)
			result = result * 37 + (user?.hashCode() ?: 0)
			c = result
		}
		return result
	}

	override fun toString(): String 
	{
		val result = ArrayList<String>()
		if( phone != null ) result += "phone=$phone"
		if( device != null ) result += "device=$device"
		if( app != null ) result += "app=$app"
		if( user != null ) result += "user=$user"
		// The prefix is "State{" rather than the class name, giving for example State{phone=...,
		// app=...} when device and user are null.
		return result.joinToString( separator=", ", prefix="State{", postfix="}" )
	}

	companion object 
	{
		@JvmField val ADAPTER: m_2<ClientState> = SessionInfoAdapter( f_2.LENGTH_DELIMITED, ClientState::class, s_2.PROTO_3, null )
	}
}
