// Stand-in for the consent SDK. There is no consent server: consent is not required, so no form
// is ever shown.
package o;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

public class KV {

    /** The consent information of the app. */
    public static jc a(Context context) {
        return new jc();
    }

    /** Shows the consent form where one is required; none is, so the listener hears null at once. */
    public static void b(Activity activity, Consumer<Gm> onFormDismissed) {
        onFormDismissed.accept(null);
    }
}
