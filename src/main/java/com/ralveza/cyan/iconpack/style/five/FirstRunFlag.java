/*
 * Keeps one boolean under key first_run in the private "welcome" preferences file. Reads default
 * to true while the key has never been written, so a fresh install counts as a first run.
 */
package com.ralveza.cyan.iconpack.style.five;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The first-run flag: true until the onboarding has been completed once.
 */
public class FirstRunFlag {

    private static final String PREFERENCES = "welcome";
    private static final String FIRST_RUN = "first_run";

    private final SharedPreferences preferences;

    public FirstRunFlag(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isFirstRun() {
        return preferences.getBoolean(FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean(FIRST_RUN, firstRun).apply();
    }
}
