// Stand-in for the ads SDK's start: there is no ad network here, so initializing sets nothing up.
package com.google.android.gms.ads;

import android.content.Context;

import o.SD;
import o.ot;

public class MobileAds {

    private static int initializations;

    /** Reports to the listener that initialization is complete. */
    public static void c(Context context, SD listener) {
        listener.a(new ot());
    }

    /** Initializes the SDK for the app's ad requests. */
    public static synchronized void b(Context context) {
        initializations++;
    }

    /** How many times b has initialized the SDK. */
    public static synchronized int initializations() {
        return initializations;
    }
}
