/*
 * On a first run, as reported by FirstRunFlag, walks the user through three layouts in a ViewPager
 * with a row of dot indicators, and meanwhile runs the consent flow and initializes ads once
 * consentInfo.c() allows it. The page listener keeps the dots and the two buttons in step with the
 * pager. Next moves one page forward, and past the last page does the same as Skip: both call
 * launchMainAfterDelay, which clears the first-run flag and, after 5000 ms, reaches MainActivity
 * through the same ad step as SplashActivity. When the flag is already cleared, the user is sent
 * to SplashActivity.
 */
package com.ralveza.cyan.iconpack.style.five.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.ralveza.cyan.iconpack.style.five.FirstRunFlag;
import com.ralveza.cyan.iconpack.style.five.R;

import java.util.concurrent.atomic.AtomicBoolean;

import o.FE;
import o.Gm;
import o.KV;
import o.O2;
import o.SD;
import o.W0;
import o.Z0;
import o.bu;
import o.cu;
import o.f1;
import o.fx;
import o.jc;
import o.kc;
import o.n1;
import o.no;
import o.ot;

public class WelcomeActivity extends O2 {

    /**
     * Shared by both paths into requestAds (the check in requestConsentUpdate and
     * onConsentUpdated), so MobileAds.b runs at most once per activity instance.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public final String tag = "WelcomeActivity";

    public bu interstitialAd;
    public FirstRunFlag welcomeState;
    public jc consentInfo;

    public ViewPager viewPager;
    public ScreenPagerAdapter pagerAdapter;
    public LinearLayout dotsLayout;
    /**
     * Rebuilt on every drawDots call, with one TextView per entry of screenLayouts.
     */
    public TextView[] dots;
    /**
     * Its length sets the adapter's page count, the number of dots and the last-page test;
     * drawDots also indexes array_dot_active and array_dot_inactive by page, so both arrays need
     * at least as many entries.
     */
    public int[] screenLayouts;
    public Button skipButton;
    public Button nextButton;
    public final Handler handler = new Handler();

    /**
     * c(position) redraws the dots and switches the buttons: at the last index (2 with three
     * layouts) Next reads start and Skip is hidden; at any other index Next reads next and Skip is
     * shown.
     */
    public ViewPager.j pageListener = new ViewPager.j() {
        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void c(int position) {
            drawDots(position);
            if(position == screenLayouts.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void b(int state) {

        }
    };

    /**
     * Built through p0 during field initialization, before onCreate runs; the Boolean result goes
     * to onPermissionResult.
     */
    public Z0 permissionLauncher =
            p0(new W0(), (Boolean result) -> onPermissionResult(result));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        welcomeState = new FirstRunFlag(this);
        // When welcomeState.isFirstRun() is false, SplashActivity opens and finish() is called.
        // onCreate still runs on and inflates the welcome layout.
        if(!welcomeState.isFirstRun()) {
            startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
            finish();
        }
        setContentView(R.layout.activity_welcome);
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        screenLayouts = new int[]{
                R.layout.screen1,
                R.layout.screen2,
                R.layout.screen3
        };

        MobileAds.c(this, new SD() {
            @Override
            public void a(ot initializationStatus) { }
        });

        requestConsentUpdate();

        // Dots for page 0 are drawn before the adapter and listener are set, so they are present
        // before any page change reaches the listener.
        drawDots(0);
        pagerAdapter = new ScreenPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.c(pageListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMainAfterDelay();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three layouts, on page 2 next is 3, which is not below 3, so
                // launchMainAfterDelay runs instead of moving the pager.
                int next = offsetFromCurrentItem(+1);
                if(next < screenLayouts.length) {
                    viewPager.setCurrentItem(next);
                } else {
                    launchMainAfterDelay();
                }
            }
        });
    }

    /**
     * Clears dotsLayout and adds one bullet per page, all in inactiveColors[position], then gives
     * the current dot activeColors[position], so both colours change with the page. position must
     * be below the length of both colour arrays and of screenLayouts, or an index is out of
     * bounds.
     */
    public final void drawDots(int position) {
        dots = new TextView[screenLayouts.length];

        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[position]);
            dotsLayout.addView(dots[i]);
        }

        // With no layouts the loop adds nothing and dots[position] is never read.
        if(dots.length > 0) {
            dots[position].setTextColor(activeColors[position]);
        }
    }

    public final int offsetFromCurrentItem(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    /**
     * Each page's key is its inflated view: h inflates screenLayouts[position], adds it to the
     * container and returns it, i compares view and key by identity, and a removes that view.
     */
    public class ScreenPagerAdapter extends FE {

        public LayoutInflater inflater;

        @Override
        public boolean i(View view, Object object) {
            return view == object;
        }

        @Override
        public int d() {
            return screenLayouts.length;
        }

        @Override
        public Object h(ViewGroup container, int position) {
            // The inflater is looked up again on every h call and kept in the field.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and then added by hand, so the view is attached to
            // the container only once.
            View v = inflater.inflate(screenLayouts[position], container, false);
            container.addView(v);
            return v;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Stores false through welcomeState.setFirstRun(false) and then shows the splash layout. After
     * 5000 ms it runs the same ad-or-main flow as SplashActivity.
     */
    public final void launchMainAfterDelay() {
        // The flag is cleared before the 5000 ms wait, not after the ad, so leaving during the
        // wait does not bring the welcome pages back.
        welcomeState.setFirstRun(false);
        setContentView(R.layout.activity_splash_welcome);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                n1 adRequest = new n1.a()
                        .g();
                bu.b(WelcomeActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequest, new cu() {
                    @Override
                    public void a(fx loadAdError) {
                        // On a load error MainActivity opens at once, with no ad step.
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object ad) {
                        // Cast to bu; any other type would throw ClassCastException.
                        onInterstitialLoaded((bu) ad);
                    }

                    // MainActivity opens after the loaded ad is dismissed, or at once if the ad
                    // fails to show.
                    public void onInterstitialLoaded(bu ad) {
                        interstitialAd = ad;
                        if(interstitialAd != null) {
                            interstitialAd.e(WelcomeActivity.this);
                            interstitialAd.c(new no() {
                                @Override
                                public void e() {

                                }

                                @Override
                                public void b() {
                                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                    finish();
                                }

                                @Override
                                public void c(f1 adError) {
                                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                    finish();
                                    interstitialAd = null;
                                }
                            });
                        }
                    }
                });
            }
        }, 5000);
    }

    public final void onPermissionResult(Boolean isGranted) {
        // Only a true result shows the toast; false does nothing.
        if(isGranted) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores KV.a(this) in consentInfo and calls d with default parameters from kc.a().a(),
     * passing loadConsentForm and logConsentError as the two callbacks.
     */
    public void requestConsentUpdate() {
        kc params = new kc.a().a();

        consentInfo = KV.a(this);
        consentInfo.d(
                this,
                params,
                this::loadConsentForm,
                this::logConsentError);

        // Checked straight after d without waiting for either callback; onConsentUpdated checks
        // again once the form step ends.
        if(consentInfo.c()) {
            requestAds();
        }
    }

    private void requestAds() {
        // Initializes the ads SDK only once.
        if(adsInitialized.getAndSet(true)) {
            return;
        }
        MobileAds.b(this);
    }

    public final void logConsentError(Gm formError) {
        // Logs formError.a() and formError.b() as a colon-joined pair at warning level.
        Log.w(tag, String.format("%s: %s", formError.a(), formError.b()));
    }

    public final void loadConsentForm() {
        // onConsentUpdated is the callback, which checks consentInfo.c() again before starting
        // ads.
        KV.b(this, this::onConsentUpdated);
    }

    public final void onConsentUpdated(Gm formError) {
        // A null formError means nothing is logged, but the consent check below still runs.
        if (formError != null) {
            Log.w(tag, String.format("%s: %s", formError.a(), formError.b()));
        }
        if (consentInfo.c()) {
            requestAds();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Terminates the process as soon as the UI is no longer visible.
        if(level == TRIM_MEMORY_UI_HIDDEN) {
            System.exit(0);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending 5000 ms Runnable so it cannot start MainActivity after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From any page, back removes the task and exits the process.
        finishAndRemoveTask();
        System.exit(0);
    }
}
