/*
 * Drives SplashActivity on Robolectric's paused main looper, where posted delays only run when the
 * test advances the clock. After the delay the splash either shows the interstitial that
 * bu.fillNextLoad queued for the app's ad unit string, or, with none, starts MainActivity and
 * finishes. HeldAd keeps the callback so the test chooses when the ad ends or fails.
 */
package com.ralveza.cyan.iconpack.style.five.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import com.ralveza.cyan.iconpack.style.five.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;

import o.Ae;
import o.bu;
import o.f1;
import o.no;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashActivity> start() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
    }

    private static void idleUntil(long uptimeMillis) {
        // Advances to an absolute uptime: started at 100 ms, idleUntil(5099) idles for 4999 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
    }

    private static void assertMainStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFillStartsMainAfter5000Ms() {
        long beforeStart = SystemClock.uptimeMillis();
        SplashActivity activity = start().get();
        long afterStart = SystemClock.uptimeMillis();

        // Bracketing with the times before and after setup makes the 5000 ms check hold whatever
        // time setup took. Nothing has started by beforeStart + 4999, and MainActivity has started
        // by afterStart + 5000.
        idleUntil(beforeStart + 4999);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        idleUntil(afterStart + 5000);
        assertMainStarted(activity);
        assertNull(activity.interstitialAd);
    }

    /** An ad that stays up until the test dismisses it. */
    static class HeldAd extends bu {
        /**
         * Package-private so WelcomeActivityTest can reuse the held ad and reach its callback.
         */
        Activity shownIn;
        no callback;

        @Override
        public void e(Activity activity) {
            shownIn = activity;
        }

        @Override
        public void c(no callback) {
            this.callback = callback;
        }
    }

    @Test
    public void filledAdIsShownAndMainStartsOnDismiss() {
        HeldAd ad = new HeldAd();
        bu.fillNextLoad(app.getString(R.string.admob_interstitial_id), ad);
        SplashActivity activity = start().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertSame(ad, activity.interstitialAd);
        assertSame(activity, ad.shownIn);
        // e() alone must leave the splash in place; only b() starts MainActivity.
        ad.callback.e();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ad.callback.b();
        assertMainStarted(activity);
    }

    @Test
    public void adThatFailsToShowStartsMain() {
        HeldAd ad = new HeldAd();
        bu.fillNextLoad(app.getString(R.string.admob_interstitial_id), ad);
        SplashActivity activity = start().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Failing to show leaves interstitialAd null and still starts MainActivity.
        ad.callback.c(new f1());
        assertNull(activity.interstitialAd);
        assertMainStarted(activity);
    }

    @Test
    public void destroyCancelsRunningTask() {
        ActivityController<SplashActivity> controller = start();

        controller.pause().stop().destroy();

        // g() reports the cancelled flag set through E4's c.
        assertTrue(controller.get().imageTask.g());
    }

    /**
     * A SecurityException subtype, so checkExit can throw it to stop System.exit and carry the
     * status out to the catch.
     */
    static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Test
    public void backCancelsTaskClosesDatabaseAndExits() {
        SplashActivity activity = start().get();
        // Opens the shared Ae database so the test can see that back closes it.
        SQLiteDatabase database = Ae.K(app).getWritableDatabase();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so installing the manager breaks nothing
            // else.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            activity.onBackPressed();
            fail("expected exit");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            // Removed in finally so the manager never outlives this test.
            System.setSecurityManager(null);
        }

        assertTrue(activity.imageTask.g());
        assertFalse(database.isOpen());
        assertTrue(activity.isFinishing());
    }
}
