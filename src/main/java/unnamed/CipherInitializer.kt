/*
 * Builds an AES cipher from raw key bytes in the given mode. Only the algorithm is named, so mode
 * and padding are the provider's defaults. Key lengths other than 16, 24 or 32 bytes make init
 * throw InvalidKeyException.
 */
package unnamed

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

class CipherInitializer {
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun initCipher(key: ByteArray, operation: Int): Cipher {
        val keySpec = SecretKeySpec(key, "AES")
        return Cipher.getInstance("AES").also {
            it.init(operation, keySpec)
        }
    }
}
