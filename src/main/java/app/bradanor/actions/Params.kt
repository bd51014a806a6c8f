/*
 * Pairs an action name with a MAC address; as a data class it compares by value.
 */
package app.bradanor.actions

data class Params(val action: String, val macAddress: String)
