/*
 * Launches WelcomeActivity with the launch intent and checks the onboarding: three pages, each
 * with its own background, dot colors and Next/Skip buttons. Ending it, by skip or by next on the
 * last page, clears FirstRunFlag and removes the pager. MainActivity then starts 5000 ms later,
 * after a filled interstitial if there is one. A launch with the flag already false starts
 * SplashActivity instead.
 */
package com.ralveza.cyan.iconpack.style.five.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.ralveza.cyan.iconpack.style.five.FirstRunFlag;
import com.ralveza.cyan.iconpack.style.five.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import o.Gm;
import o.bu;
import o.f1;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private WelcomeActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    private void assertOnPage(WelcomeActivity activity, int page) {
        // Both color arrays are indexed by page: on page p the current dot takes active[p] and
        // every other dot inactive[p], so each page tints the whole row.
        int[] active = app.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = app.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(page, activity.viewPager.getCurrentItem());
        // The pager holds only the current page as a child, so child 0 is that page's view.
        assertEquals(1, activity.viewPager.getChildCount());
        int[] backgrounds = {R.color.bg_screen1, R.color.bg_screen2, R.color.bg_screen3};
        assertEquals(app.getColor(backgrounds[page]),
                ((ColorDrawable) activity.viewPager.getChildAt(0).getBackground()).getColor());
        assertEquals(3, activity.dotsLayout.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page ? active[page] : inactive[page], activity.dots[i].getCurrentTextColor());
        }
        boolean last = page == 2;
        // Only the last page, index 2, shows the start label and removes skip with GONE. Pages 0
        // and 1 show next and keep skip visible.
        assertEquals(app.getString(last ? R.string.start : R.string.next), activity.nextButton.getText().toString());
        assertEquals(last ? View.GONE : View.VISIBLE, activity.skipButton.getVisibility());
    }

    private void assertOnboardingEnds(WelcomeActivity activity) {
        assertFalse(new FirstRunFlag(app).isFirstRun());
        // The pager id no longer being found shows the onboarding layout was replaced.
        assertNull(activity.findViewById(R.id.view_pager));
        // Idling 4999 ms and then 1 ms pins the delay before MainActivity at exactly 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(activity, MainActivity.class);
    }

    private static void assertStarted(Activity activity, Class<?> started) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(started.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsFirstOfThreePages() {
        WelcomeActivity activity = launch();

        assertOnPage(activity, 0);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nextPagesOnAndLastPageHidesSkip() {
        WelcomeActivity activity = launch();

        activity.nextButton.performClick();
        assertOnPage(activity, 1);
        activity.nextButton.performClick();
        assertOnPage(activity, 2);
        // Moving back without the button must refresh the dots and buttons as well.
        activity.viewPager.setCurrentItem(1);
        assertOnPage(activity, 1);
    }

    @Test
    public void skipOrNextOnLastPageEndsOnboarding() {
        WelcomeActivity skipped = launch();
        skipped.skipButton.performClick();
        assertOnboardingEnds(skipped);

        // The first run cleared the flag and the preferences keep it within the test, so it is set
        // back before the second launch.
        new FirstRunFlag(app).setFirstRun(true);
        WelcomeActivity finished = launch();
        // Two clicks reach page 2; the third, on the last page, ends the onboarding.
        for (int i = 0; i < 3; i++) {
            finished.nextButton.performClick();
        }
        assertOnboardingEnds(finished);
    }

    @Test
    public void laterLaunchStartsSplash() {
        new FirstRunFlag(app).setFirstRun(false);

        assertStarted(launch(), SplashActivity.class);
    }

    @Test
    public void permissionResultToastsOnlyWhenGranted() {
        WelcomeActivity activity = launch();
        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};

        // A denied result shows no toast; a granted one toasts the fixed text.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowToast.getLatestToast());
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endOfOnboardingShowsFilledAdThenStartsMain() {
        WelcomeActivity activity = launch();
        // A plain bu, unlike HeldAd, needs no callback from the test for MainActivity to start
        // after it is shown.
        bu ad = new bu();
        bu.fillNextLoad(app.getString(R.string.admob_interstitial_id), ad);

        activity.skipButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertSame(ad, activity.interstitialAd);
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void endOfOnboardingStartsMainWhenAdFailsToShow() {
        WelcomeActivity activity = launch();
        SplashActivityTest.HeldAd ad = new SplashActivityTest.HeldAd();
        bu.fillNextLoad(app.getString(R.string.admob_interstitial_id), ad);

        activity.skipButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        ad.callback.c(new f1());

        assertNull(activity.interstitialAd);
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void consentUpdateInitializesAdsOnceAndLogsFormErrors() {
        // The counter is static and shared by all tests, so the check is relative to its value
        // before launch.
        int before = MobileAds.initializations();
        WelcomeActivity activity = launch();

        // The stub consent SDK answers at once with no form, so setup alone completes the consent
        // step and initializes ads.
        assertTrue(activity.consentInfo.c());
        assertTrue(activity.adsInitialized.get());
        assertEquals(before + 1, MobileAds.initializations());

        activity.logConsentError(new Gm(2, "Form unavailable"));
        // A later consent update, even with an error, must not initialize ads again. Each error is
        // logged as code, colon, message under the activity's tag, in call order.
        activity.onConsentUpdated(new Gm(3, "Form dismissed"));
        assertEquals(before + 1, MobileAds.initializations());
        assertEquals("2: Form unavailable", ShadowLog.getLogsForTag(activity.tag).get(0).msg);
        assertEquals("3: Form dismissed", ShadowLog.getLogsForTag(activity.tag).get(1).msg);
    }
}
