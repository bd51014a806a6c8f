/*
 * Immutable brand and model pair for a car, read by CarInfoHandler.
 */
package app.settings

data class Car(@n9.b_2("brand") val brand: String, @n9.b_2("model") val model: String)
