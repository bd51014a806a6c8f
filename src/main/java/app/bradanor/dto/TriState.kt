/*
 * A three-valued setting, where UNSET is distinct from ON and OFF.
 */
package app.bradanor.dto

enum class TriState {
    UNSET, ON, OFF
}
