// Stand-in for the outside push library's Bundle accessor interface.
package com.onesignal;

public interface h_2 {
    void a(String key, String value);

    void j(String key, Long value);

    Integer o(String key);

    Long p(String key);

    boolean d(String key, boolean def);

    String q(String key);

    boolean t(String key);

    Object f();
}
