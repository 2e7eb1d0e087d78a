package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    /**
     * Encodes given string to MD5 and returns it as a hex string.
     *
     * @param email the string to hash
     * @return the MD5 hex string, an empty string for null or empty input, or null if hashing fails
     */
    public static String md5(String email) {
        if (email != null && !email.isEmpty()) {
            String sanitized;
            try {
                // UTF-8 bytes keep the hash independent of the platform default charset.
                byte[] bytes = email.getBytes("UTF-8");
                MessageDigest m = MessageDigest.getInstance("MD5");
                byte[] digest = m.digest(bytes);
                StringBuilder hexString = new StringBuilder();


                for (final byte b : digest) {
                    // Masking turns the signed byte into 0 to 255; for example, byte -1 becomes
                    // 255, written "ff".
                    int num = b & 0xFF;
                    // Values below 0x10 get a leading zero so every byte is two hex digits: 10
                    // becomes "0a", and the 16-byte digest gives 32 characters.
                    if (num < 0x10) {
                        hexString.append("0");
                        hexString.append(Integer.toHexString(num));
                    } else {
                        hexString.append(Integer.toHexString(num));
                    }
                }

                sanitized = hexString.toString();
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }

            return sanitized;
        } else {
            return "";
        }
    }
}
