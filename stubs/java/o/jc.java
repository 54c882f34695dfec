// Stand-in for the consent SDK's consent information: the update succeeds with consent not
// required, after which ads may be requested.
package o;

import android.app.Activity;

import java.util.function.Consumer;

public class jc {

    private boolean updated;

    public void d(Activity activity, kc parameters, Runnable onUpdated, Consumer<Gm> onFailure) {
        // Never calls onFailure, unlike the real consent update, which can fail.
        updated = true;
        onUpdated.run();
    }

    /** Whether ads may be requested. */
    public boolean c() {
        return updated;
    }
}
