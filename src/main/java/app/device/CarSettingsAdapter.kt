/*
 * Decodes and encodes CarSettings, with brand and model as strings in fields 1 and 2 and year as
 * an integer in field 3. Each field starts at its default when read, and f, g and j all leave out
 * a field still at that default, so their conditions must change together.
 */
package app.device

import n3.b_2
import pe.c_2
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class  CarSettingsAdapter(
  fieldEncoding: f_2,

  type: c_2,

  syntax: s_2,

  identityValue: Any?
) : m_2(fieldEncoding, type, syntax, identityValue) {

  @Suppress("UNCHECKED_CAST")
  override fun d(reader: p_2): Any {
     var brand: String = ""

     var model: String = ""

     var year: Int = 0

    val __token = reader.d()

    while (true) {
      val __tag = reader.h()
      if (__tag == -1) break
      when (__tag) {
        1 -> brand = m_2.p.d(reader) as String
        2 -> model = m_2.p.d(reader) as String
        // The value from m_2.h comes back as a Number and is narrowed with toInt to fit the Int
        // field.
        3 -> year = (m_2.h.d(reader) as Number).toInt()
        else -> reader.n(__tag)
      }
    }

    val unknownFields = reader.e(__token)

    return CarSettings (
        brand = brand,

        model = model,

        year = year,

        unknownFields = unknownFields
    )
    
}

  @Suppress("UNCHECKED_CAST")
  override fun f(__writer: b_2, __value: Any) {
    __value as CarSettings

    if (__value.brand != "") m_2.p.h(__writer, 1, __value.brand)

    if (__value.model != "") m_2.p.h(__writer, 2, __value.model)

    // A year of 0 is never written, and the reader's starting value of 0 brings it back, so
    // CarSettings(year = 0) and a missing tag 3 decode the same.
    if (__value.year != 0) m_2.h.h(__writer, 3, __value.year)

    __writer.i(__value.a())
  }

  @Suppress("UNCHECKED_CAST")
  override fun g(__writer: r_2, __value: Any) {
    __value as CarSettings

    // The reverse writer takes the unknown fields first, then the fields from last to first.
    __writer.d(__value.a())
    if (__value.year != 0) m_2.h.i(__writer, 3, __value.year)

    if (__value.model != "") m_2.p.i(__writer, 2, __value.model)

    if (__value.brand != "") m_2.p.i(__writer, 1, __value.brand)

  }

  @Suppress("UNCHECKED_CAST")
  override fun j(__value: Any): Int {
    __value as CarSettings

    var __size = 0

    __size += __value.a().e()

    if (__value.brand != "") __size += m_2.p.k(1, __value.brand) 
    if (__value.model != "") __size += m_2.p.k(2, __value.model) 
    if (__value.year != 0) __size += m_2.h.k(3, __value.year) 
    return __size
  }
}
