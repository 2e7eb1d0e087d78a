package unnamed

import android.util.Base64

import java.nio.charset.Charset

/**
 * Transform a byte array to String using the default charset.
 * @return the string
 */
fun ByteArray.toStringUTF(): String {
  // Uses the platform default charset, which is UTF-8 on Android.
  return String(this, Charset.defaultCharset())
}

/**
 * Transform a byte array to String in Base64.
 * @return the string
 */
fun ByteArray.toString64(): String {
  return Base64.encodeToString(this, Base64.DEFAULT)
}

/**
 * Transform a String (in Base64) to byte array.
 * @return the byte array
 */
fun String.toByteArray64(): ByteArray {
  // Input that is not valid Base64 throws IllegalArgumentException.
  return Base64.decode(this, Base64.DEFAULT)
}
