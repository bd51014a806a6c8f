/*
 * Lists the three crypto choices, auto, new and old, as constants.
 */
package app.bradanor.dto

enum class CarplayCrypto {
    CRYPTO_AUTO,
    CRYPTO_NEW,
    CRYPTO_OLD,
}
