@file:kotlin.jvm.JvmName("BugReportDatabaseKtKt")

package app.bradanor.proto

/**
 * Builds a new [app.bradanor.proto.Database.BugReportDatabase] using the DSL.
 */
@kotlin.jvm.JvmName("_initializebugReportDatabase")
inline fun bugReportDatabase(block: app.bradanor.proto.BugReportDatabaseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.BugReportDatabase =
  app.bradanor.proto.BugReportDatabaseKt.Dsl._create(app.bradanor.proto.Database.BugReportDatabase.newBuilder()).apply { block() }._build()
/**
 * Copies an immutable [app.bradanor.proto.Database.BugReportDatabase] as a [app.bradanor.proto.BugReportDatabaseKt.Dsl] to use Kotlin's DSL for copying and modifying values.
 * @param block a lambda to modify the [app.bradanor.proto.BugReportDatabaseKt.Dsl] in a scope.
 * @return a new copy of the original immutable [app.bradanor.proto.Database.BugReportDatabase].
 * @see [app.bradanor.proto.BugReportDatabaseKt.Dsl]
 */
inline fun app.bradanor.proto.Database.BugReportDatabase.copy(block: app.bradanor.proto.BugReportDatabaseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.BugReportDatabase =
  app.bradanor.proto.BugReportDatabaseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
