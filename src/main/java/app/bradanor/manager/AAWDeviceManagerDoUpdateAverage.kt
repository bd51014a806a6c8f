/*
 * Integer mean of two values that truncates the fraction, so 3 and 4 give 3.
 */
package app.bradanor.manager

internal class AAWDeviceManagerDoUpdateAverage {
    suspend operator fun invoke(value1: Int, value2: Int): Int {
        return (value1 + value2) / 2
    }

}
