/*
 * Reads and writes SelectPhoneAddress as a stream in which only tag 1 is known. The address is
 * read through reader.m on decode and handled by the companion adapter p for encoding and sizing.
 */
package app.aaw

import kotlin.reflect.KClass

class SelectPhoneAddressAdapter(
  fieldEncoding: x9.f_2,
  type: KClass<*>,
  syntax: x9.s_2,
  identity: SelectPhoneAddress?
) : x9.m_2<SelectPhoneAddress>(
  fieldEncoding,
  type,
  syntax,
  identity
) {
  override  fun d(reader: x9.p_2): SelectPhoneAddress  {
    val token = reader.d()
    var address: kotlin.String? = null
    var fieldTag = reader.h()
    while (fieldTag != -1) {
      when (fieldTag) {
        // If tag 1 repeats, the last value is kept; any other tag is passed to n.
        1 -> address = reader.m()
        else -> reader.n(fieldTag)
      }
      fieldTag = reader.h()
    }
    val unknownFields: Re.i_2 = reader.e(token)
    val result =  SelectPhoneAddress(
        address = address,
        unknownFields= unknownFields
    )
    return result
  }

  override  fun f(writer: n3.b_2, value: SelectPhoneAddress): kotlin.Unit  {
    x9.m_2.p.h(writer,1,value.address)
    writer.i(value.a())
  }

  override  fun g(writer: x9.r_2, value: SelectPhoneAddress): kotlin.Unit  {
    // Writes the same parts as f in reversed order, with a() before the address.
    writer.d(value.a())
    x9.m_2.p.i(writer,1,value.address)
  }

  override  fun j(value: SelectPhoneAddress): kotlin.Int  {
    var size = 0
    size += value.a().e()
    size += x9.m_2.p.k(1,value.address)
    return size
  }
}
