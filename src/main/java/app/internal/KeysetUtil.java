/*
 * Derives a keyset's summary without key material, the form kept beside an encrypted keyset.
 */
package app.internal;

import com.google.crypto.tink.proto.Keyset.Key;

/**
 * Keyset helpers.
 */
public final class KeysetUtil {
    public static KeysetInfo getInfo(Keyset keyset) {
        com.google.crypto.tink.proto.KeysetInfo.Builder info = com.google.crypto.tink.proto.KeysetInfo.newBuilder()
                .setPrimaryKeyId(keyset.getPrimaryKeyId());
        // Adds one KeyInfo per key, in keyset order. Status and prefix type are copied as raw
        // numbers, so values the enums do not know pass through unchanged.
        for (Key key : keyset.proto.getKeyList()) {
            info.addKeyInfo(com.google.crypto.tink.proto.KeysetInfo.KeyInfo.newBuilder()
                    .setTypeUrl(key.getKeyData().getTypeUrl())
                    .setStatusValue(key.getStatusValue())
                    .setKeyId(key.getKeyId())
                    .setOutputPrefixTypeValue(key.getOutputPrefixTypeValue()));
        }
        return new KeysetInfo(info.build());
    }
}
