package app.internal;

import java.security.GeneralSecurityException;

import androidx.fragment.app.k0_2;

/**
 * Joins a primitive set of one primitive class into one primitive of that class.
 */
public interface PrimitiveWrapper {

    Class<?> getPrimitiveClass();

    Object wrap(k0_2 primitives) throws GeneralSecurityException;
}
