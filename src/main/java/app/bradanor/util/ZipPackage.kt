/*
 * Describes a zip package manifest: a format version plus one entry per file. @Keep preserves
 * these classes and field names through code shrinking.
 */
package app.bradanor.util

import androidx.annotation.Keep

/** Manifest used in a zip file.  */
internal class ZipPackage {
  @Keep
  private class Manifest {
    var formatVersion = 0
    var files: Array<File> = arrayOf()

    @Keep
    class File {
      var file: String? = null
      var type: String? = null
      var partition: Int = 0
      var imageIndex: Int = 0
      var slot: Int = -1
      var size: Int = 0
    }
  }
}
