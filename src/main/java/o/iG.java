package o;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The first-run flag: true until the onboarding has been completed once.
 */
public class iG {

    private static final String PREFERENCES = "welcome";
    private static final String FIRST_RUN = "first_run";

    private final SharedPreferences preferences;

    public iG(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean a() {
        return preferences.getBoolean(FIRST_RUN, true);
    }

    public void b(boolean firstRun) {
        preferences.edit().putBoolean(FIRST_RUN, firstRun).apply();
    }
}
