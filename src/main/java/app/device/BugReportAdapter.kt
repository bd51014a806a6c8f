/*
 * Decodes and encodes BugReport messages as fields 1 to 5: three strings, then two booleans.
 * Decoding starts every field at its default and overwrites it as tags arrive. Both writers and
 * the size method skip any field still at that default, so the reader restores it on the way back.
 * The skip conditions in f, g and j must stay identical, since the total from j must match what
 * the writers emit.
 */
package app.device

import n3.b_2
import pe.c_2
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class  BugReportAdapter(
  fieldEncoding: f_2,

  type: c_2,

  syntax: s_2,

  identityValue: Any?
) : m_2(fieldEncoding, type, syntax, identityValue) {

  @Suppress("UNCHECKED_CAST")
  override fun d(reader: p_2): Any {
     // A tag that never arrives leaves its default in place, and a tag seen twice keeps its last
     // value.
     var id: String = ""

     var deviceId: String = ""

     var fileName: String = ""

     var uploaded: Boolean = false

     var sent: Boolean = false

    val __token = reader.d()

    while (true) {
      val __tag = reader.h()
      // A tag of -1 from h() ends the loop. Any other tag not listed below is passed to reader.n.
      if (__tag == -1) break
      when (__tag) {
        1 -> id = m_2.p.d(reader) as String
        2 -> deviceId = m_2.p.d(reader) as String
        3 -> fileName = m_2.p.d(reader) as String
        4 -> uploaded = m_2.g.d(reader) as Boolean
        5 -> sent = m_2.g.d(reader) as Boolean
        else -> reader.n(__tag)
      }
    }

    val unknownFields = reader.e(__token)

    return BugReport (
        id = id,

        device_id = deviceId,

        file_name = fileName,

        uploaded = uploaded,

        sent = sent,

        unknownFields = unknownFields
    )
    
}

  @Suppress("UNCHECKED_CAST")
  override fun f(__writer: b_2, __value: Any) {
    __value as BugReport

    if (__value.id != "") m_2.p.h(__writer, 1, __value.id)

    if (__value.device_id != "") m_2.p.h(__writer, 2, __value.device_id)

    if (__value.file_name != "") m_2.p.h(__writer, 3, __value.file_name)

    // For example, uploaded = false and sent = true writes only tag 5 among the flags, and the
    // reader's false default fills in the missing tag 4.
    if (__value.uploaded) m_2.g.h(__writer, 4, __value.uploaded)

    if (__value.sent) m_2.g.h(__writer, 5, __value.sent)

    __writer.i(__value.a())
  }

  @Suppress("UNCHECKED_CAST")
  override fun g(__writer: r_2, __value: Any) {
    __value as BugReport

    // The reverse writer takes the unknown fields first, then the fields from last to first.
    __writer.d(__value.a())
    if (__value.sent) m_2.g.i(__writer, 5, __value.sent)

    if (__value.uploaded) m_2.g.i(__writer, 4, __value.uploaded)

    if (__value.file_name != "") m_2.p.i(__writer, 3, __value.file_name)

    if (__value.device_id != "") m_2.p.i(__writer, 2, __value.device_id)

    if (__value.id != "") m_2.p.i(__writer, 1, __value.id)

  }

  @Suppress("UNCHECKED_CAST")
  override fun j(__value: Any): Int {
    __value as BugReport

    var __size = 0

    __size += __value.a().e()

    if (__value.id != "") __size += m_2.p.k(1, __value.id) 
    if (__value.device_id != "") __size += m_2.p.k(2, __value.device_id) 
    if (__value.file_name != "") __size += m_2.p.k(3, __value.file_name) 
    if (__value.uploaded) __size += m_2.g.k(4, __value.uploaded) 
    if (__value.sent) __size += m_2.g.k(5, __value.sent) 
    return __size
  }
}
