/*
 * Encodes and decodes BugReportDatabase as a repeated field 1, handing every element to
 * BugReport.ADAPTER, so the two adapters must agree on the element format. Unlike the single-value
 * adapters, no default check guards the list: the value from BugReport.ADAPTER.b() is given the
 * whole list, and the size in j comes from the same call.
 */
package app.device

import n3.b_2
import pe.c_2
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

class  BugReportDatabaseAdapter(
  fieldEncoding: f_2,

  type: c_2,

  syntax: s_2,

  identityValue: Any?
) : m_2(fieldEncoding, type, syntax, identityValue) {

  @Suppress("UNCHECKED_CAST")
  override fun d(reader: p_2): Any {
     val bugReports: MutableList<BugReport> = ArrayList()

    val __token = reader.d()

    while (true) {
      val __tag = reader.h()
      if (__tag == -1) break
      when (__tag) {
        // Each tag 1 appends one report to the end, so entries keep their encoded order and
        // duplicates are kept.
        1 -> bugReports += BugReport.ADAPTER.d(reader) as BugReport
        else -> reader.n(__tag)
      }
    }

    val unknownFields = reader.e(__token)

    return BugReportDatabase (
        bugReports = bugReports,

        unknownFields = unknownFields
    )
    
}

  @Suppress("UNCHECKED_CAST")
  override fun f(__writer: b_2, __value: Any) {
    __value as BugReportDatabase

    BugReport.ADAPTER.b().h(__writer, 1, __value.bugReports)

    __writer.i(__value.a())
  }

  @Suppress("UNCHECKED_CAST")
  override fun g(__writer: r_2, __value: Any) {
    __value as BugReportDatabase

    // The reverse writer takes the unknown fields first.
    __writer.d(__value.a())
    BugReport.ADAPTER.b().i(__writer, 1, __value.bugReports)

  }

  @Suppress("UNCHECKED_CAST")
  override fun j(__value: Any): Int {
    __value as BugReportDatabase

    var __size = 0

    __size += __value.a().e()

    __size += BugReport.ADAPTER.b().k(1, __value.bugReports) 
    return __size
  }
}
