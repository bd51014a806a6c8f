/*
 * Provides the Kotlin builder DSL for BugReportDatabase and its repeated bugReports list. A Dsl
 * wraps the message builder, and bugReports hands out a DslList typed with BugReportsProxy. The
 * add, addAll, set and clear extensions on that type forward each change to the builder before
 * _build produces the message.
 */
package app.bradanor.proto

public object BugReportDatabaseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.Database.BugReportDatabase.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.Database.BugReportDatabase.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.Database.BugReportDatabase = _builder.build()

     /**
      * Each read wraps the builder's current list in a new DslList; the proxy type argument limits
      * the extensions below to this field's list.
      */
     public val bugReports: com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.BugReport, BugReportsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getBugReportsList()
      )
    /**
     * @param value The bugReports to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addBugReports")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.BugReport, BugReportsProxy>.add(value: app.bradanor.proto.Database.BugReport) {
      // Appends after any reports already present.
      _builder.addBugReports(value)
    }
    /**
     * @param value The bugReports to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignBugReports")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.BugReport, BugReportsProxy>.plusAssign(value: app.bradanor.proto.Database.BugReport) {
      // Makes bugReports += report the same as add; it is inline, so there is no extra call.
      add(value)
    }

    /**
     * @param values The bugReports to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllBugReports")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.BugReport, BugReportsProxy>.addAll(values: kotlin.collections.Iterable<app.bradanor.proto.Database.BugReport>) {
      // Appends every element of values in iteration order; an empty iterable leaves the list
      // unchanged.
      _builder.addAllBugReports(values)
    }

    /**
     * @param values The bugReports to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllBugReports")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.BugReport, BugReportsProxy>.plusAssign(values: kotlin.collections.Iterable<app.bradanor.proto.Database.BugReport>) {
      addAll(values)
    }

    /**
     * @param index The index to set the value at.
     * @param value The bugReports to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setBugReports")
    public operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.BugReport, BugReportsProxy>.set(index: kotlin.Int, value: app.bradanor.proto.Database.BugReport) {
      // Replaces the report already at index instead of inserting, so the list size stays the
      // same.
      _builder.setBugReports(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearBugReports")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.BugReport, BugReportsProxy>.clear() {
      // Removes all reports at once, leaving an empty list.
      _builder.clearBugReports()
    }
    /**
     * Marker type that is never instantiated; it exists only as the DslList type argument that
     * ties these extensions to bugReports.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class BugReportsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
