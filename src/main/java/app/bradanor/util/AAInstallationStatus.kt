/*
 * Lists three installation states: not installed, stub installed, or installed.
 */
package app.bradanor.util

enum class AAInstallationStatus {
    NOT_INSTALLED, STUB_INSTALLED, INSTALLED
}
