/*
 * Declares a single callback for launching an Intent that returns a result under a request code.
 */
package app.apiclient;

import android.content.Intent;

import androidx.annotation.RecentlyNonNull;

public interface ActivityLauncher {
    public abstract void startActivityForResult(@RecentlyNonNull Intent intent, int requestCode);
}
