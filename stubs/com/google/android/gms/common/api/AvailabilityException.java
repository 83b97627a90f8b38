// Stand-in for the outside services library's availability exception: carries the result of each API.
package com.google.android.gms.common.api;

import java.util.Map;

import common.ConnectResult;

public class AvailabilityException extends Exception {
    public final Map<?, ? extends ConnectResult> results;

    public AvailabilityException(Map<?, ? extends ConnectResult> results) {
        super("API unavailable: " + results);
        this.results = results;
    }
}
