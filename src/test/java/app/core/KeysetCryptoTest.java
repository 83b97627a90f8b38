/*
 * Checks the Tink-based keyset code: a hybrid key pair kept on the device, handles built from raw
 * keysets, export of public keysets without secret material, and keysets stored in shared
 * preferences encrypted by an Android Keystore AEAD. Keysets are generated with Tink from the
 * app's default template and then parsed into the app's own Keyset type. Ciphertext is produced
 * with Tink's HybridEncrypt, so decryption is always checked against Tink's own output. Error
 * cases are told apart by the exception message.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.google.crypto.tink.HybridEncrypt;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.TinkProtoKeysetFormat;
import com.google.crypto.tink.proto.Keyset.Key;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.SignatureConfig;

import java.io.ByteArrayOutputStream;
import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto.MultiTypeHolder;
import app.internal.Aead;
import app.internal.ExtensionRegistry;
import app.internal.Keyset;
import app.keystore.KeystoreAead;
import app.wrapper.PayloadWrapper;

@RunWith(RobolectricTestRunner.class)
public class KeysetCryptoTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * CryptoRegistry.register() must run before generateNew so that the default template's key
     * type has a manager. The keyset is serialized with its secret material and then reparsed as
     * the app's Keyset.
     */
    private static Keyset newKeyset() throws Exception {
        CryptoRegistry.register();
        return Keyset.parseFrom(TinkProtoKeysetFormat.serializeKeyset(KeysetHandle.generateNew(KeyTemplates.DEFAULT),
                InsecureSecretKeyAccess.get()), ExtensionRegistry.empty());
    }

    private static byte[] encrypt(KeysetHandle publicKeyset, String text) throws Exception {
        // Encrypts with an empty (null) context info, which the decrypt calls below match by
        // passing null as well.
        return publicKeyset.getPrimitive(RegistryConfiguration.get(), HybridEncrypt.class).encrypt(text.getBytes("UTF-8"), null);
    }

    private static String message(ThrowingRunnable r) {
        return assertThrows(GeneralSecurityException.class, r).getMessage();
    }

    @Test
    public void helperDecryptsPayloadEncryptedToItsPublicKey() throws Exception {
        // Clearing the singleton forces getInstance to build a fresh holder for this context and
        // the name "a1".
        MultiTypeHolder.instance = null;
        MultiTypeHolder holder = MultiTypeHolder.getInstance(ctx, "a1");
        String publicKey = holder.getPublicKey();
        // The exported public key is a URL-safe Base64 keyset that Tink parses without access to
        // secrets.
        KeysetHandle pub = TinkProtoKeysetFormat.parseKeysetWithoutSecret(Base64.decode(publicKey, Base64.URL_SAFE));
        assertEquals("hello", holder.decrypt(Base64.encodeToString(encrypt(pub, "hello"), Base64.URL_SAFE)));
        KeysetHandle other = KeysetHandle.generateNew(KeyTemplates.DEFAULT).getPublicKeysetHandle();
        // A payload encrypted to an unrelated key makes decrypt return null rather than throw.
        assertNull(holder.decrypt(Base64.encodeToString(encrypt(other, "hello"), Base64.URL_SAFE)));
        // a new helper reads the kept keyset back
        MultiTypeHolder.instance = null;
        // After a second reset the same public key comes back, so the keyset was stored and read
        // back instead of being generated again.
        assertEquals(publicKey, MultiTypeHolder.getInstance(ctx, "a1").getPublicKey());
    }

    @Test
    public void handleGivesDecrypterAndRefusesBadKeysets() throws Exception {
        Keyset keyset = newKeyset();
        KeysetHandle pub = TinkProtoKeysetFormat.parseKeyset(keyset.toByteArray(), InsecureSecretKeyAccess.get()).getPublicKeysetHandle();
        Decrypter decrypter = PayloadWrapper.fromKeyset(keyset).getPrimitive(Decrypter.class);
        assertEquals("m", new String(decrypter.decrypt(encrypt(pub, "m"), null), "UTF-8"));
        // A keyset with no keys is refused as soon as fromKeyset is called.
        assertEquals("empty keyset", message(() -> PayloadWrapper.fromKeyset(
                new Keyset(com.google.crypto.tink.proto.Keyset.getDefaultInstance()))));
        Key key = keyset.proto.getKey(0);
        // Adding the existing primary key a second time makes getPrimitive fail with the
        // multiple-primary error.
        assertEquals("keyset contains multiple primary keys", message(() -> new PayloadWrapper(
                new Keyset(keyset.proto.toBuilder().addKey(key).build())).getPrimitive(Decrypter.class)));
        Key unknown = key.toBuilder().setOutputPrefixType(OutputPrefixType.UNKNOWN_PREFIX).build();
        // A key whose output prefix type is UNKNOWN_PREFIX is rejected, with a message that ends
        // in the prefix complaint.
        assertTrue(message(() -> new PayloadWrapper(new Keyset(keyset.proto.toBuilder().setKey(0, unknown).build()))
                .getPrimitive(Decrypter.class)).endsWith("has unknown prefix"));
    }

    @Test
    public void publicKeysetIsWrittenWithoutSecrets() throws Exception {
        PayloadWrapper handle = newKeyset().getHandle();
        PayloadWrapper pub = handle.getPublicKeyset();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing the derived public keyset succeeds, and what it writes keeps the primary key id
        // of the private keyset.
        pub.writePublic(new PayloadWrapper(out));
        KeysetHandle written = TinkProtoKeysetFormat.parseKeysetWithoutSecret(out.toByteArray());
        assertEquals(((Keyset) handle.value).getPrimaryKeyId(), written.getPrimary().getId());
        assertTrue(handle.toString().contains("type_url: \"type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey\""));
        // writePublic refuses a handle that still holds private key material and names the
        // material type in its message.
        assertTrue(message(() -> handle.writePublic(new PayloadWrapper(new ByteArrayOutputStream())))
                .startsWith("keyset contains key material of type ASYMMETRIC_PRIVATE"));
        // Deriving a public keyset from one that is already public fails with a message of its
        // own.
        assertEquals("The keyset contains a non-private key", message(pub::getPublicKeyset));
        // a private key of another type is refused before its bytes are parsed as ECIES
        SignatureConfig.register();
        // Signature support is registered only so that an Ed25519 keyset can be generated as the
        // foreign private key type.
        Keyset signing = Keyset.parseFrom(TinkProtoKeysetFormat.serializeKeyset(KeysetHandle.generateNew(
                PredefinedSignatureParameters.ED25519), InsecureSecretKeyAccess.get()), ExtensionRegistry.empty());
        assertTrue(message(() -> signing.getHandle().getPublicKeyset()).startsWith("No key manager found"));
    }

    @Test
    public void encryptedKeysetRoundTripsThroughPrefs() throws Exception {
        Keyset keyset = newKeyset();
        Aead aead = KeystoreAead.forUri("android-keystore://t");
        // The keyset is written, encrypted, to the preferences file "f" under the key
        // "GenericIdpKeyset".
        keyset.getHandle().writeEncrypted(new KeysetManagerBuilder().withSharedPref(ctx, "GenericIdpKeyset", "f"), aead);
        // A holder of kind 5 over the same file reads and decrypts the value back to an equal
        // Keyset.
        assertEquals(keyset, PayloadWrapper.fromEncryptedKeyset(new MultiTypeHolder(ctx, "f", 5), aead).value);
        // A preferences file without the entry makes readKeyset throw FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> new MultiTypeHolder(ctx, "none", 5).readKeyset());
        ctx.getSharedPreferences("f", 0).edit().putString("GenericIdpKeyset", "zz").commit();
        // A stored value of "zz" makes readKeyset throw CharConversionException instead of a
        // crypto error.
        assertThrows(CharConversionException.class, () -> new MultiTypeHolder(ctx, "f", 5).readKeyset());
    }
}
