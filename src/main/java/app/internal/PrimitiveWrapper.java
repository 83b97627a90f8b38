package app.internal;

import java.security.GeneralSecurityException;


/**
 * Joins a primitive set of one primitive class into one primitive of that class.
 */
public interface PrimitiveWrapper {

    Class<?> getPrimitiveClass();

    Object wrap(TripleHolder primitives) throws GeneralSecurityException;
}
