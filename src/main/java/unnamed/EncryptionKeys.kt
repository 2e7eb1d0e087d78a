/*
 * Yields the private key's RSA modulus as decimal text, or "null" when no RSA key entry exists.
 */
package unnamed

import android.content.Context
import java.security.interfaces.RSAKey

object EncryptionKeys {

    @JvmStatic
    fun getEncryptionKey(context: Context): String {
        return KeyStoreCipher.getPrivateKeyEntry(context)?.privateKey.let {
            (it as? RSAKey)?.modulus
        }.toString()
    }
}
