package app.internal;

/**
 * Builds a keyset message in place: the message's static setters change instance, and build()
 * hands it out. Once built, the caller copies it with copyOnWrite before changing it again, so a
 * message handed out stays as it was.
 */
public class MessageBuilder {
    public Object instance;
    public boolean isBuilt;

    public MessageBuilder(Object instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (instance instanceof Keyset) {
            instance = new Keyset(((Keyset) instance).proto);
        } else if (instance instanceof KeysetKey) {
            instance = new KeysetKey(((KeysetKey) instance).proto);
        } else if (instance instanceof KeyData) {
            instance = new KeyData(((KeyData) instance).proto);
        } else {
            instance = new EncryptedKeyset(((EncryptedKeyset) instance).proto);
        }
    }

    /**
     * Merges the fields set in key, a KeysetKey, into the key being built.
     */
    public void mergeFrom(Object key) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        KeysetKey target = (KeysetKey) instance;
        target.proto = target.proto.toBuilder().mergeFrom(((KeysetKey) key).proto).build();
    }

    public Object build() {
        isBuilt = true;
        return instance;
    }
}
