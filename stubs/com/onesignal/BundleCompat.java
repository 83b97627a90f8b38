// Stand-in for the outside push library's Bundle accessor interface.
package com.onesignal;

public interface BundleCompat {
    void putString(String key, String value);

    void putLong(String key, Long value);

    Integer getInt(String key);

    Long getLong(String key);

    boolean getBoolean(String key, boolean def);

    String getString(String key);

    boolean containsKey(String key);

    Object getBundle();
}
