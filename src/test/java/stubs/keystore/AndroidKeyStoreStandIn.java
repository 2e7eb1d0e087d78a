// Stands in for the device's "AndroidKeyStore" provider, which Robolectric lacks: an in-memory key
// store and an RSA key-pair generator under that name. A generated pair is kept under the alias of
// its KeyGenParameterSpec, as the device keeps it.
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registered through Security under the name AndroidKeyStore, so that
 * KeyStore.getInstance("AndroidKeyStore") and KeyPairGenerator.getInstance("RSA",
 * "AndroidKeyStore") resolve to Store and Generator. Both share ENTRIES, so a pair the generator
 * makes can be read back from the store.
 */
public final class AndroidKeyStoreStandIn extends java.security.Provider {

    /**
     * Static and concurrent: every Store and Generator in the JVM sees the same entries. Entries
     * outlive a test, because only engineDeleteEntry removes them.
     */
    private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", 1.0, "in-memory stand-in for the device key store");
        // Provider maps a type.algorithm key to a class name, and the JCA creates that class by
        // reflection. Store and Generator are therefore public static classes with implicit
        // no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /**
     * Synchronized and checked by name, so calls from several test classes add the provider only
     * once. addProvider places it last in the provider list.
     */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            // An unknown alias gives null. The password is not checked.
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getPrivateKey();
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getCertificateChain();
        }
        @Override public Certificate engineGetCertificate(String alias) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getCertificate();
        }
        /**
         * Returns the stored PrivateKeyEntry itself, whatever protection parameter is passed.
         */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return ENTRIES.get(alias);
        }
        /**
         * Creation dates are not kept.
         */
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Keys can enter the store only through Generator; each import method throws.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        /**
         * Every entry is a key entry, so this answers the same as engineContainsAlias, and
         * engineIsCertificateEntry is always false.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Loading and storing do nothing. KeyStore still requires load, for example load(null),
         * before any other call, but there is no file behind it.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        /**
         * Set by initialize from a KeyGenParameterSpec. generateKeyPair stores under it, so with
         * no spec given the alias is null and the ConcurrentHashMap put throws
         * NullPointerException.
         */
        private String alias;

        /**
         * The key-size form sets no alias, and the size is ignored because keys are always made at
         * 2048 bits.
         */
        @Override public void initialize(int keysize, SecureRandom random) { }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            // Any other parameter type is rejected, so the alias can only come from a
            // KeyGenParameterSpec.
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec expected");
            }
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override public KeyPair generateKeyPair() {
            try {
                // The key pair is made by the JDK's SunRsaSign provider, named explicitly so the
                // request can never resolve to this provider's own RSA generator.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(2048);
                KeyPair pair = rsa.generateKeyPair();
                // A pair stored under an alias that is already used replaces the earlier pair. The
                // chain holds one certificate wrapping the public key.
                ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                        new Certificate[] {new PublicKeyCertificate(pair.getPublic())}));
                return pair;
            } catch (NoSuchAlgorithmException | java.security.NoSuchProviderException e) {
                // A JDK without SunRsaSign ends up here, and the failure surfaces as an
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The entry's certificate: only its public key is read. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        /**
         * The encoding is the public key's, not a real certificate's, and neither verify method
         * ever throws.
         */
        @Override public byte[] getEncoded() { return publicKey.getEncoded(); }
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "stand-in certificate of " + publicKey.getAlgorithm(); }
        @Override public PublicKey getPublicKey() { return publicKey; }
    }
}
