// Stand-in for the SRP loader module's SrpModuleAPI (the native JNI module is proprietary and
// can't be had): SRP-6a computed in Java, over the RFC 5054 2048-bit group with SHA-256.
package com.srp.renault.srploaderapp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The three calls of an SRP-6a client, each computed from its inputs. All numbers travel as
 * lower-case hex; group elements (verifier, A) are padded to the 256 bytes of N.
 *
 * <p>Construction (the native module's exact choices are not known, so a server built for it
 * may not accept these values): N, g = 2 from RFC 5054's 2048-bit group; H = SHA-256;
 * k = H(N | PAD(g)); x = H(salt | H(username ":" password)); v = g^x; A = g^a;
 * u = H(PAD(A) | PAD(B)); S = (B - k·g^x)^(a + u·x); K = H(S);
 * proof = H(H(N) xor H(g) | H(username) | salt | PAD(A) | PAD(B) | K | order), i.e. the standard
 * client evidence M1 with the signed order string appended.
 *
 * <p>An instance keeps the secret {@code a} of its last {@link #JAVA_SRPgenAJNI()} for the
 * following {@link #JAVA_SRPgenProofJNI}; it is not kept across processes.
 */
public class SrpModuleAPI {

    private static final BigInteger N = new BigInteger(
            "AC6BDB41324A9A9BF166DE5E1389582FAF72B6651987EE07FC3192943DB56050A37329CBB4A099ED8193E0"
            + "757767A13DD52312AB4B03310DCD7F48A9DA04FD50E8083969EDB767B0CF6095179A163AB3661A05FBD5"
            + "FAAAE82918A9962F0B93B855F97993EC975EEAA80D740ADBF4FF747359D041D5C33EA71D281E446B1477"
            + "3BCA97B43A23FB801676BD207A436C6481F1D2B9078717461A5B9D32E688F87748544523B524B0D57D5E"
            + "A77A2775D2ECFA032CFBDBF52FB3786160279004E57AE6AF874E7303CE53299CCC041C7BC308D82A5698"
            + "F3A8D0C38271AE35F8E9DBFBB694B5C803D89F7AE435DE236D525F54759B65E372FCD68EF20FA7111F9E"
            + "4AFF73", 16);
    private static final BigInteger G = BigInteger.valueOf(2);
    private static final int N_BYTES = 256;
    private static final int SALT_BYTES = 16;
    private static final int SECRET_BYTES = 32;

    private final SecureRandom random = new SecureRandom();
    private BigInteger a;
    private BigInteger bigA;

    /**
     * Enrols {@code username} with {@code password}: returns {salt, verifier} in hex, a fresh
     * random 16-byte salt and v = g^x mod N, which the server stores in place of the password.
     */
    public String[] JAVA_SRPenrollJNI(String username, String password) {
        byte[] salt = new byte[SALT_BYTES];
        random.nextBytes(salt);
        BigInteger x = privateKey(salt, username, password);
        BigInteger v = G.modPow(x, N);
        return new String[] {hex(salt), hex(pad(v))};
    }

    /**
     * Starts a session: draws a new random secret a (kept in this instance, replacing any earlier
     * one) and returns the public value A = g^a mod N in hex.
     */
    public synchronized String JAVA_SRPgenAJNI() {
        BigInteger secret;
        BigInteger publicA;
        do {
            byte[] bytes = new byte[SECRET_BYTES];
            random.nextBytes(bytes);
            secret = new BigInteger(1, bytes);
            publicA = G.modPow(secret, N);
        } while (secret.signum() == 0 || publicA.signum() == 0);
        a = secret;
        bigA = publicA;
        return hex(pad(publicA));
    }

    /**
     * Returns the client proof in hex for the session started by the last JAVA_SRPgenAJNI, the
     * server's {@code salthex} and {@code bhex}, the credentials, and the {@code order} being
     * authorised (see the class comment for the formula).
     *
     * @throws IllegalStateException when no session was started on this instance
     * @throws IllegalArgumentException when B is 0 mod N, or u is 0, or a hex value is malformed
     */
    public synchronized String JAVA_SRPgenProofJNI(String salthex, String bhex, String order,
                                                   String username, String password) {
        if (a == null) {
            throw new IllegalStateException("JAVA_SRPgenAJNI must run before JAVA_SRPgenProofJNI");
        }
        byte[] salt = unhex(salthex);
        BigInteger b = new BigInteger(1, unhex(bhex));
        if (b.mod(N).signum() == 0) {
            throw new IllegalArgumentException("The server's B is 0 mod N");
        }
        BigInteger u = new BigInteger(1, hash(pad(bigA), pad(b)));
        if (u.signum() == 0) {
            throw new IllegalArgumentException("The scrambling parameter u is 0");
        }
        BigInteger k = new BigInteger(1, hash(pad(N), pad(G)));
        BigInteger x = privateKey(salt, username, password);
        BigInteger base = b.subtract(k.multiply(G.modPow(x, N))).mod(N);
        BigInteger s = base.modPow(a.add(u.multiply(x)), N);
        byte[] key = hash(pad(s));

        byte[] hN = hash(pad(N));
        byte[] hG = hash(pad(G));
        byte[] xor = new byte[hN.length];
        for (int i = 0; i < xor.length; i++) {
            xor[i] = (byte) (hN[i] ^ hG[i]);
        }
        byte[] proof = hash(xor, hash(utf8(username)), salt, pad(bigA), pad(b), key, utf8(order));
        return hex(proof);
    }

    private static BigInteger privateKey(byte[] salt, String username, String password) {
        byte[] inner = hash(utf8(username + ":" + password));
        return new BigInteger(1, hash(salt, inner));
    }

    private static byte[] utf8(String value) {
        return (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] hash(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available", e);
        }
    }

    /** The value as big-endian bytes left-padded to the length of N. */
    private static byte[] pad(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[N_BYTES];
        int copy = Math.min(raw.length, N_BYTES);
        System.arraycopy(raw, raw.length - copy, out, N_BYTES - copy, copy);
        return out;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }

    private static byte[] unhex(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Not a hex byte string: " + hex);
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex byte string: " + hex);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
