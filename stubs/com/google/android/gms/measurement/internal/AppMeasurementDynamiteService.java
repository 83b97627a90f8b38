// Stand-in for the outside measurement service (only its type is used).
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
