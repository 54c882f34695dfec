/*
 * Shows a splash layout, waits 5000 ms, then passes a request built by n1.a().g() and the
 * admob_interstitial_id string to bu.b, and opens MainActivity when the load fails or when the
 * loaded object's no listener reports b or c. Alongside the wait it starts ImageLoadTask, which
 * reads a JSON stream from WX.b, parses it with Zu.d and gives the URL of the first entry to
 * Glide. The handler and imageTask are the state shared with teardown: onDestroy drops pending
 * delayed work and calls c(true) on the task. Launch intents and those delivered later both go
 * through handleIntent.
 */
package com.ralveza.cyan.iconpack.style.five.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.ralveza.cyan.iconpack.style.five.R;
import com.ralveza.cyan.iconpack.style.five.applications.IconPackApplication;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import o.Ae;
import o.Cg;
import o.E4;
import o.Nx;
import o.O2;
import o.SD;
import o.WX;
import o.Zu;
import o.bu;
import o.cu;
import o.f1;
import o.fx;
import o.ls;
import o.n1;
import o.no;
import o.ot;

public class SplashActivity extends O2 {

    /**
     * Set in onInterstitialLoaded before the listener is attached, and reset to null when loading
     * or showing fails.
     */
    public bu interstitialAd;
    public E4 imageTask;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the activity;
     * onDestroy clears it, which also cancels the 5000 ms step.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.c(this, new SD() {
            @Override
            public void a(ot initializationStatus) { }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                n1 adRequest = new n1.a()
                        .g();
                bu.b(SplashActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequest, new cu() {
                    @Override
                    public void a(fx loadAdError) {
                        // On a load error MainActivity opens at once and this activity finishes,
                        // so nothing is shown over the splash.
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object ad) {
                        // The loaded object arrives as Object and is cast to bu; any other type
                        // would throw ClassCastException here.
                        onInterstitialLoaded((bu) ad);
                    }

                    // The ad is shown as soon as it loads. MainActivity opens from the dismiss
                    // callback, or at once if the ad fails to show, so while the ad is up the
                    // user stays on this screen.
                    public void onInterstitialLoaded(bu ad) {
                        interstitialAd = ad;
                        if(interstitialAd != null) {
                            interstitialAd.e(SplashActivity.this);
                            interstitialAd.c(new no() {
                                @Override
                                public void e() {

                                }

                                @Override
                                public void b() {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                }

                                @Override
                                public void c(f1 adError) {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                    interstitialAd = null;
                                }
                            });
                        }
                    }
                });
            }
        }, 5000);

        // Started at once, so it runs during the 5000 ms wait; the handle is kept so onDestroy and
        // onBackPressed can call c(true) on it.
        imageTask = new ImageLoadTask(this).d();
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so the stored intent must be replaced first or the
        // launch intent would be handled again.
        setIntent(intent);
        handleIntent();
    }

    public final void handleIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        if(Intent.ACTION_VIEW.equals(action) && data != null) {
            String pathSegment = data.getLastPathSegment();
            Uri uri = Uri.parse("content://iconpack.example/").buildUpon().appendPath(pathSegment).build();
            openDeepLink(uri);
        }
    }

    public final void openDeepLink(Uri uri) {
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending Runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if(imageTask != null) {
            imageTask.c(true);
        }
        super.onDestroy();
    }

    /**
     * Keeps the context only through a WeakReference and reads it with contextRef.get() at each
     * use, so the task does not hold the activity alive after it goes.
     */
    public static class ImageLoadTask extends E4 {

        public final WeakReference<Context> contextRef;
        public ImageLoadTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public boolean l() {

            // When g() is true, l returns false before the context is touched.
            if (g()) {
                return false;
            }

            try {
                Thread.sleep(1);

                // Loading goes on only when WX.f returns exactly 1; any other value ends the task
                // with true.
                if (WX.f(contextRef.get()) != 1) {
                    return true;
                }

                InputStream json = WX.b(contextRef.get());
                if (json != null) {

                    List<Object> wallpapers = Zu.d(json);
                    if (wallpapers == null) {
                        String message = "Json error, no array with name: "
                                + IconPackApplication.getConfiguration().getJsonStructure().getArrayName();
                        Nx.b(message);
                        return false;
                    }

                    // Only the first element is used, and only when it is a Map; an empty list or
                    // another type falls through to return true.
                    if (wallpapers.size() > 0 && wallpapers.get(0) instanceof Map) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> image = (Map<String, Object>) wallpapers.get(0);

                        String imageUrl = Zu.b(image);
                        if (contextRef.get() != null) {
                            com.bumptech.glide.a.t(contextRef.get()).t(imageUrl).h(Cg.d).W(ls.a()).F0();
                        }
                    }
                }
                return true;

            } catch (Exception e) {
                Nx.b(Log.getStackTraceString(e));
                return false;
            }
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
    public void onBackPressed() {
        // Calls c(true) on the task and Ae.K(...).k(), removes the task and exits the process, so
        // back leaves the app instead of returning to an earlier screen.
        if(imageTask != null) {
            imageTask.c(true);
        }
        Ae.K(getApplicationContext()).k();
        finishAndRemoveTask();
        System.exit(0);
    }
}
