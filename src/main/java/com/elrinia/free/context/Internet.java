/*
 * Asks the connectivity service whether the active network is connected; init must be called
 * first, because isConnected reads the application context that init stores.
 */
package com.elrinia.free.context;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet {
    private Context appContext;

    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the service gives null, which counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
