/*
 * Wraps the stored list of BugReport messages as field 1 of a message that
 * BugReportDatabaseAdapter encodes. The constructor's list passes through p4.f_2.y with the name
 * "bugReports" before it is kept. copy builds a new instance with a replacement list and the
 * current a() value.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

/**
 * The stored list of bug reports.
 */
class  BugReportDatabase(
  bugReports: List<BugReport>,

  unknownFields: i_2
) : j_2(ADAPTER, unknownFields) {
  @JvmField
  val bugReports: List<BugReport> = p4.f_2.y("bugReports", bugReports)

  fun copy(bugReports: List<BugReport>): BugReportDatabase = BugReportDatabase(bugReports, a())

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BugReportDatabase) return false
    if (a() != other.a()) return false
    if (bugReports != other.bugReports) return false
    return true
  }

  override fun hashCode(): Int {
    var result = c
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + bugReports.hashCode()
      c = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as just "BugReportDatabase{}", unlike the message classes, which print
    // every field.
    if (bugReports.isNotEmpty()) result += """bugReports=$bugReports"""
    return result.joinToString(prefix = "BugReportDatabase{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: m_2 = BugReportDatabaseAdapter(
      fieldEncoding = f_2.LENGTH_DELIMITED,
      type = BugReportDatabase::class,
      syntax = s_2.PROTO_3,
      identityValue = null
    
    )
  }
}
