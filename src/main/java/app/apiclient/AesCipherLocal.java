/*
 * Gives each thread its own value, chosen by the mode fixed at construction. Mode 0 yields
 * Boolean.FALSE, and any other mode yields a fresh AES cipher in ECB mode without padding.
 */
package app.apiclient;

import java.security.GeneralSecurityException;

import crypto.CipherFactory;

public final class AesCipherLocal extends ThreadLocal {

    public final int mode;

    @Override
    public final Object initialValue() {
        switch (mode) {
            case 0:
                return Boolean.FALSE;
            default:
                try {
                    return CipherFactory.CIPHER.create("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException generalSecurityException) {
                    // initialValue cannot throw checked exceptions, so a failure to create the
                    // cipher is wrapped as an unchecked IllegalStateException.
                    throw new IllegalStateException(generalSecurityException);
                }
        }
    }

    public AesCipherLocal(int type) {
        super();
        this.mode = type;
    }
}
