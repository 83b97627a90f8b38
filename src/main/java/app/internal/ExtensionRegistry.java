package app.internal;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * The extensions known while parsing keyset messages; keysets use none.
 */
public final class ExtensionRegistry {
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    public final ExtensionRegistryLite lite = ExtensionRegistryLite.getEmptyRegistry();

    public static ExtensionRegistry empty() {
        return EMPTY;
    }
}
