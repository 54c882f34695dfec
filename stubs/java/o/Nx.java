// Stand-in for the app's log helper: writes errors to the Android log.
package o;

import android.util.Log;

public class Nx {

    private static final String TAG = "IconPack";

    public static void b(String message) {
        Log.e(TAG, message);
    }
}
