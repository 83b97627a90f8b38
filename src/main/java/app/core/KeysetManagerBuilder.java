package app.core;

import android.content.Context;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.TinkProtoKeysetFormat;
import com.google.crypto.tink.subtle.Hex;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;

import app.crypto.MultiTypeHolder;
import app.internal.Aead;
import app.internal.EncryptedKeyset;
import app.internal.ExtensionRegistry;
import app.internal.Keyset;
import app.internal.KeysetWriter;
import app.keystore.KeystoreAead;
import app.wrapper.PayloadWrapper;

/**
 * Loads the keyset kept in a prefs file, encrypted with the master key of masterKeyUri, or
 * creates and keeps a new one from the key template the first time.
 */
public class KeysetManagerBuilder implements KeysetWriter {
    public String masterKeyUri;
    private Context context;
    private String keysetName;
    private String prefFile;
    private Parameters template;

    public KeysetManagerBuilder withSharedPref(Context context, String keysetName, String prefFile) {
        this.context = context.getApplicationContext();
        this.keysetName = keysetName;
        this.prefFile = prefFile;
        return this;
    }

    public KeysetManagerBuilder withKeyTemplate(Parameters template) {
        this.template = template;
        return this;
    }

    public KeysetManager build() throws GeneralSecurityException, IOException {
        Aead masterKey = KeystoreAead.forUri(masterKeyUri);
        Keyset keyset;
        try {
            keyset = (Keyset) PayloadWrapper.fromEncryptedKeyset(new MultiTypeHolder(context, prefFile, 5), masterKey).value;
        } catch (Exception e) {
            // readKeyset throws FileNotFoundException, undeclared, while no keyset is kept yet
            if (!(e instanceof FileNotFoundException)) {
                throw e;
            }
            byte[] created = TinkProtoKeysetFormat.serializeKeyset(KeysetHandle.generateNew(template), InsecureSecretKeyAccess.get());
            keyset = Keyset.parseFrom(created, ExtensionRegistry.empty());
            keyset.getHandle().writeEncrypted(this, masterKey);
        }
        return new KeysetManager(keyset);
    }

    /**
     * Keeps the encrypted keyset hex-encoded under keysetName in the prefs file.
     */
    @Override
    public void rejectKeyset(EncryptedKeyset keyset) throws IOException {
        if (!context.getSharedPreferences(prefFile, Context.MODE_PRIVATE).edit()
                .putString(keysetName, Hex.encode(keyset.toByteArray())).commit()) {
            throw new IOException("Failed to write to SharedPreferences");
        }
    }
}
