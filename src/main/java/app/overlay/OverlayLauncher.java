package app.overlay;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

/** Starts the ad overlay activity, the app's activity for ACTION, with the overlay parcel. */
public class OverlayLauncher {
    public static final String ACTION = "app.overlay.SHOW_OVERLAY";
    public static final String EXTRA_OVERLAY = "overlay";

    /** With newTask the activity starts in a new task, as a context outside an activity needs. */
    public static void show(Context context, AdOverlayInfoParcel parcel, boolean newTask) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_OVERLAY, parcel);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
