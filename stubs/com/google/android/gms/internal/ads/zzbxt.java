// Stand-in for the outside ads library's overlay request: the context to show the overlay in.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbxt {
    public Context a;

    public zzbxt(Context context) {
        this.a = context;
    }
}
