// Stand-in for the ads SDK's interstitial ad. There is no ad network: a load answers no fill on
// the main looper, unless a test's own call has set the ad that the next load of an ad unit
// fills with.
package o;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class bu {

    private static String fillAdUnitId;
    private static bu fill;

    private no callback;

    /** Makes the next load of the ad unit fill with the ad. */
    public static synchronized void fillNextLoad(String adUnitId, bu ad) {
        fillAdUnitId = adUnitId;
        fill = ad;
    }

    public static void b(Context context, String adUnitId, n1 request, cu loadCallback) {
        bu ad;
        synchronized (bu.class) {
            ad = adUnitId.equals(fillAdUnitId) ? fill : null;
            fillAdUnitId = null;
            fill = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                loadCallback.a(new fx());
            } else {
                loadCallback.b(ad);
            }
        });
    }

    /** Sets the callback of the ad's full-screen content. */
    public void c(no callback) {
        this.callback = callback;
    }

    /** Shows the ad: the callback set by then hears that it showed, and then that it was dismissed. */
    public void e(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.e());
        // Dismissal follows at once; the real SDK waits until the user closes the ad.
        main.post(() -> callback.b());
    }
}
