/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding, putting a fresh random 16-byte IV in
 * front of the ciphertext so that decrypt can recover it.
 */
package app.bradanor.util

import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Encryptor {
    private const val IV_LENGTH = 16

    fun encrypt(text: String, key: ByteArray): ByteArray {
        val iv = SecureRandom.getSeed(IV_LENGTH)
        val cipher = createCipher(Cipher.ENCRYPT_MODE, key, iv)
        // Output is the IV followed by the ciphertext; a 2-byte UTF-8 text pads to one 16-byte
        // block, giving 32 bytes.
        return iv + cipher.doFinal(text.toByteArray(StandardCharsets.UTF_8))
    }

    fun decrypt(encrypted: ByteArray, key: ByteArray): String {
        // Input shorter than IV_LENGTH bytes makes copyOfRange throw.
        val cipher = createCipher(Cipher.DECRYPT_MODE, key, encrypted.copyOfRange(0, IV_LENGTH))
        return String(cipher.doFinal(encrypted, IV_LENGTH, encrypted.size - IV_LENGTH), StandardCharsets.UTF_8)
    }

    private fun createCipher(opmode: Int, key: ByteArray, iv: ByteArray) =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            // key must be 16, 24 or 32 bytes long for AES, otherwise init throws
            // InvalidKeyException.
            init(opmode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        }
}
