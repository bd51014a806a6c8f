@file:kotlin.jvm.JvmName("BugReportKtKt")

package app.bradanor.proto

/**
 * Builds a new [app.bradanor.proto.Database.BugReport] using the DSL.
 */
@kotlin.jvm.JvmName("_initializebugReport")
inline fun bugReport(block: app.bradanor.proto.BugReportKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.BugReport =
  app.bradanor.proto.BugReportKt.Dsl._create(app.bradanor.proto.Database.BugReport.newBuilder()).apply { block() }._build()
/**
 * Copies an immutable [app.bradanor.proto.Database.BugReport] as a [app.bradanor.proto.BugReportKt.Dsl] to use Kotlin's DSL for copying and modifying values.
 * @param block a lambda to modify the [app.bradanor.proto.BugReportKt.Dsl] in a scope.
 * @return a new copy of the original immutable [app.bradanor.proto.Database.BugReport].
 * @see [app.bradanor.proto.BugReportKt.Dsl]
 */
inline fun app.bradanor.proto.Database.BugReport.copy(block: app.bradanor.proto.BugReportKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.BugReport =
  app.bradanor.proto.BugReportKt.Dsl._create(this.toBuilder()).apply { block() }._build()
