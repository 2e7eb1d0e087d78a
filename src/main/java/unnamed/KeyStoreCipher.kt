/*
 * Generates random AES keys and protects them with an RSA key pair kept in the Android keystore
 * under one fixed alias. The plain key bytes are then passed to encryptBytes and decryptBytes,
 * which hand cipher setup to a lazily created CipherInitializer. The RSA pair is created on first
 * need: getPrivateKeyEntry looks up the alias, and if it is absent, buildStoreKeys picks a spec by
 * API level and generateKeysWithSpec creates the pair before a second lookup. encryptKey wraps
 * with the certificate's public key and returns Base64 text, and decryptKey reverses this with the
 * private key. Both return null on any exception instead of throwing.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.GregorianCalendar

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.security.auth.x500.X500Principal

class KeyStoreCipher {

  companion object {
    private val TAG = KeyStoreCipher::class.java.simpleName
    @Volatile private var cipherWrapperField: CipherInitializer? = null

    /**
     * The getter reads the volatile field once into a local. When that is null it creates an
     * instance inside synchronized(this) and stores it, and otherwise it reuses the stored
     * instance.
     */
    private val cipherWrapper: CipherInitializer
      get() {
        val cipherWrapperLocal = cipherWrapperField
        return if (cipherWrapperLocal == null) {
          synchronized(this) {
            CipherInitializer().also { cipherWrapperField = it }
          }
        } else {
          cipherWrapperLocal
        }
      }

    /**
     * Encrypt bytes
     * @return the encrypted data
     */
    @Throws(Exception::class)
    fun encryptBytes(aesKey: ByteArray, data: ByteArray): ByteArray {
      // The whole input is processed in one doFinal call, and any exception from setup or
      // processing reaches the caller.
      return cipherWrapper.initCipher(aesKey, Cipher.ENCRYPT_MODE).doFinal(data)
    }

    /**
     * Decrypt bytes
     * @return the decrypted data
     */
    @Throws(Exception::class)
    fun decryptBytes(aesKey: ByteArray, data: ByteArray): ByteArray {
      return cipherWrapper.initCipher(aesKey, Cipher.DECRYPT_MODE).doFinal(data)
    }

    /**
     * Generate AES key.
     * @return the encoded key bytes
     */
    fun buildKey(): ByteArray {
      val keyGen = KeyGenerator.getInstance("AES")
      val rng = SecureRandom()
      rng.nextBytes(ByteArray(20))
      // A key size of 128 bits gives a 16-byte encoded key.
      keyGen.init(128, rng)
      return keyGen.generateKey().encoded
    }

    /**
     * Encrypt AES key with RSA.
     * @return the encrypted key in Base64
     */
    fun encryptKey(context: Context, key: ByteArray): String? {
      try {
        val privateKeyEntry = getPrivateKeyEntry(context)
        if (privateKeyEntry != null) {
          val certificate = privateKeyEntry.certificate
          val publicKey = certificate.publicKey
          val inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
          inputCipher.init(Cipher.ENCRYPT_MODE, publicKey)
          val outputStream = ByteArrayOutputStream()
          // The stream must be closed before toByteArray is read, since closing runs the cipher's
          // final step and writes its output into outputStream; without the close, the result
          // could be empty.
          val cipherOutputStream = CipherOutputStream(outputStream, inputCipher)
          cipherOutputStream.write(key)
          cipherOutputStream.close()
          return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        }
      } catch (e: Exception) {
        // any failure yields null
      }
      return null
    }

    /**
     * Decrypt AES key with RSA.
     * @return the decoded bytes
     */
    fun decryptKey(context: Context, key: String): ByteArray? {
      try {
        val privateKeyEntry = getPrivateKeyEntry(context)
        if (privateKeyEntry != null) {
          val privateKey = privateKeyEntry.privateKey
          val outputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
          outputCipher.init(Cipher.DECRYPT_MODE, privateKey)
          // The Base64 text is decoded up front, while decryption happens lazily as extractBytes
          // pulls bytes through the stream.
          val cipherInputStream = CipherInputStream(ByteArrayInputStream(Base64.decode(key, Base64.DEFAULT)), outputCipher)
          return extractBytes(cipherInputStream)
        }
      } catch (e: Exception) {
        // any failure yields null
      }
      return null
    }

    /**
     * Extract bytes from cipher input stream
     * @return the extracted bytes
     */
    @Throws(IOException::class)
    fun extractBytes(cipherInputStream: CipherInputStream): ByteArray {
      // Bytes are read one at a time until read returns -1, collected in a list, then copied into
      // an array of exactly that length; an empty stream yields an empty array.
      val bytes = mutableListOf<Byte>()
      while (true) {
        val nextByte = cipherInputStream.read()
        if (nextByte != -1) {
          bytes.add(nextByte.toByte())
        }
        if (nextByte == -1) {
          break
        }
      }
      val values = ByteArray(bytes.size)
      for (i in values.indices) {
        values[i] = bytes[i]
      }
      return values
    }

    /**
     * Find key entry in android key store
     * @return the key store entry
     */
    fun findKey(alias: String): KeyStore.Entry? {
      val keyStore = KeyStore.getInstance("AndroidKeyStore")
      // The Android keystore must be loaded before entries can be read, and a null parameter is
      // passed because it takes no input stream.
      keyStore.load(null)
      return keyStore.getEntry(alias, null)
    }

    /**
     * Returns private key entry from key store
     */
    fun getPrivateKeyEntry(context: Context): KeyStore.PrivateKeyEntry? {
      // The lookup is retried once after generating keys; null comes back if the entry is still
      // missing, generation fails with either declared exception, or the entry is not a private
      // key entry. Other exceptions from findKey propagate, and encryptKey and decryptKey catch
      // them.
      var keyEntry = findKey("MY_RENAULT_ONE")
      if (keyEntry == null) {
        try {
          buildStoreKeys(context)
          keyEntry = findKey("MY_RENAULT_ONE")
          if (keyEntry == null) {
            return null
          }
        } catch (e: NoSuchProviderException) {
          return null
        } catch (e: InvalidAlgorithmParameterException) {
          return null
        }

      }
      if (keyEntry !is KeyStore.PrivateKeyEntry) {
        return null
      }
      return keyEntry
    }

    /**
     * Create key pair entry in android key store
     */
    @Throws(NoSuchProviderException::class, InvalidAlgorithmParameterException::class)
    private fun buildStoreKeys(context: Context) {
      var alias: AlgorithmParameterSpec? = null
      // On API 23 and above the spec allows encrypt and decrypt with PKCS1 padding, matching the
      // RSA/ECB/PKCS1Padding transformation used above; older versions need a self-signed
      // certificate with subject, serial number and validity dates.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        alias = KeyGenParameterSpec.Builder("MY_RENAULT_ONE", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).run {
          setBlockModes(KeyProperties.BLOCK_MODE_GCM)
          setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
          setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
          build()
        }
      } else {
        val start = GregorianCalendar()
        val end = GregorianCalendar()
        // The certificate is valid from now until 25 years later.
        end.add(Calendar.YEAR, 25)
        @Suppress("DEPRECATION")
        alias = KeyPairGeneratorSpec.Builder(context).run {
          setAlias("MY_RENAULT_ONE")
          setSubject(X500Principal("CN=MY_RENAULT_ONE"))
          setSerialNumber(BigInteger.valueOf(1L))
          setStartDate(start.time)
          setEndDate(end.time)
          build()
        }
      }
      // One branch always assigns a spec, so the pair is always generated here.
      alias?.let { generateKeysWithSpec(it) }
    }

    /**
     * Create key pair entry in android key store with given specs
     */
    @Throws(NoSuchProviderException::class, InvalidAlgorithmParameterException::class)
    private fun generateKeysWithSpec(spec: AlgorithmParameterSpec) {
      val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
      generator.initialize(spec)
      // The provider stores the new pair under the alias named in the spec; the returned KeyPair
      // is not kept, and callers fetch the entry again with findKey.
      generator.generateKeyPair()
    }
  }
}
