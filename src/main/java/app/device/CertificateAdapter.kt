/*
 * Decodes and encodes Certificate with the hash as string field 1, the expiration as a Long field
 * 2 and the raw data as field 3. Each writer leaves out any field still equal to its default. That
 * default is also the reader's starting value, so a field left out on write comes back unchanged
 * on read.
 */
package app.device

import Re.i_2
import n3.b_2
import pe.c_2
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class  CertificateAdapter(
  fieldEncoding: f_2,

  type: c_2,

  syntax: s_2,

  identityValue: Any?
) : m_2(fieldEncoding, type, syntax, identityValue) {

  @Suppress("UNCHECKED_CAST")
  override fun d(reader: p_2): Any {
     var hash: String = ""

     var expirationDate: Long = 0L

     var data: i_2 = i_2.d

    val __token = reader.d()

    while (true) {
      val __tag = reader.h()
      if (__tag == -1) break
      when (__tag) {
        1 -> hash = m_2.p.d(reader) as String
        // The expiration arrives from m_2.k_2 as a Number and is converted with toLong to match
        // the Long field.
        2 -> expirationDate = (m_2.k_2.d(reader) as Number).toLong()
        // Field 3 does not go through an m_2 adapter and is read straight from the reader with
        // j(), while the writers use m_2.o.
        3 -> data = reader.j()
        else -> reader.n(__tag)
      }
    }

    val unknownFields = reader.e(__token)

    return Certificate (
        hash = hash,

        expiration_date = expirationDate,

        data_ = data,

        unknownFields = unknownFields
    )
    
}

  @Suppress("UNCHECKED_CAST")
  override fun f(__writer: b_2, __value: Any) {
    __value as Certificate

    if (__value.hash != "") m_2.p.h(__writer, 1, __value.hash)

    if (__value.expiration_date != 0L) m_2.k_2.h(__writer, 2, __value.expiration_date)

    // data_ is compared by value with i_2.d, so data equal to the default is left out.
    if (__value.data_ != i_2.d) m_2.o.h(__writer, 3, __value.data_)

    __writer.i(__value.a())
  }

  @Suppress("UNCHECKED_CAST")
  override fun g(__writer: r_2, __value: Any) {
    __value as Certificate

    // The reverse writer takes the unknown fields first, then the fields from last to first.
    __writer.d(__value.a())
    if (__value.data_ != i_2.d) m_2.o.i(__writer, 3, __value.data_)

    if (__value.expiration_date != 0L) m_2.k_2.i(__writer, 2, __value.expiration_date)

    if (__value.hash != "") m_2.p.i(__writer, 1, __value.hash)

  }

  @Suppress("UNCHECKED_CAST")
  override fun j(__value: Any): Int {
    __value as Certificate

    var __size = 0

    __size += __value.a().e()

    if (__value.hash != "") __size += m_2.p.k(1, __value.hash) 
    if (__value.expiration_date != 0L) __size += m_2.k_2.k(2, __value.expiration_date) 
    if (__value.data_ != i_2.d) __size += m_2.o.k(3, __value.data_) 
    return __size
  }
}
