package app.internal;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The key managers by key type URL and the primitive wrappers by primitive class, as
 * app.core.CryptoRegistry registers them.
 */
public final class Registry {
    public static final ConcurrentHashMap<String, Manager> keyManagers = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Class<?>, PrimitiveWrapper> primitiveWrappers = new ConcurrentHashMap<>();

    /**
     * The primitive class is checked by getPrimitive, on the primitive the manager makes.
     */
    public static Manager getKeyManager(String typeUrl, Class<?> primitiveClass) throws GeneralSecurityException {
        Manager manager = keyManagers.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return manager;
    }

    /**
     * Makes the primitive of one serialized key with the manager of its type, which refuses an
     * invalid key. A primitive that is not of primitiveClass (when one is given) is refused.
     */
    public static Object getPrimitive(String typeUrl, ByteData value, Class<?> primitiveClass) throws GeneralSecurityException {
        Manager manager = getKeyManager(typeUrl, primitiveClass);
        Object primitive = manager instanceof PrivateKeyManager
                ? ((PrivateKeyManager) manager).getPrimitive(value)
                : ((PrivateKeyManager.PublicKeyManager) manager).getPrimitive(value);
        if (primitiveClass != null && !primitiveClass.isInstance(primitive)) {
            throw new GeneralSecurityException("Primitive type " + primitiveClass.getName()
                    + " not supported by key manager for " + typeUrl);
        }
        return primitive;
    }
}
