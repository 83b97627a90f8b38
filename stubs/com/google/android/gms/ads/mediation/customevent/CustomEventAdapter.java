// Stand-in for the outside ads library's custom event adapter (only its type is used).
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
