/*
 * Drives banner and interstitial ads for an Android activity through the Google Mobile Ads SDK,
 * keeping all of its state in static fields. The banner path builds a bottom-aligned panel inside
 * R.id.rootViewGroup and attaches one AdView. It loads that view through loadBannerWithBackoff and
 * slides the panel in when the load succeeds; hideBanner and showBanner later slide it out and
 * back. Interstitials are loaded by loadInterstitial into
 * ResourceManager.getInstance().mInterstitialAd and shown by showInterstitialAd, which asks for a
 * new one after each dismissal or failed show; onButtonClick tries a show on every third click.
 * Throttling timestamps, retry counters and view references are shared by every caller, failed
 * loads are retried through one main-looper Handler, and cleanup or restartBanner cancel that
 * Handler's work and reset the banner state.
 */
package tr.com.aldato.alper.professionalflute;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager {
    /**
     * Type codes for showAds, which compares its argument only against BANNER.
     */
    public static final int BANNER_AND_INTERSTITIAL = 0;
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    /**
     * Single banner view shared by every call; startBannerAds creates it only when absent, and
     * cleanup or restartBanner destroy it and set it to null.
     */
    private static AdView mAdView;
    private static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Holds the request built by the latest loadInterstitial call that passed its time gate; the
     * banner path builds its own local request instead.
     */
    public static AdRequest adRequest;
    /**
     * Records whether the banner was last told to show or hide. It flips when an animation starts,
     * not when it ends, and turns repeated show or hide calls into no-ops.
     */
    private static boolean isAdVisible = false;
    /**
     * Outer banner panel added to the root layout; when this and mAdView are both non-null,
     * startBannerAds treats the banner as already built and returns.
     */
    private static LinearLayout bannerAdContainer;
    /**
     * Counts clicks toward the next interstitial attempt; onButtonClick sets it back to zero on
     * each third click.
     */
    private static int buttonClickCounter = 0;
    private static final int CLICKS_TO_SHOW_INTERSTITIAL = 3;
    /**
     * Bound to the main looper, so every delayed retry, cool-down reset and banner rebuild runs on
     * the UI thread; cleanup cancels all of them in one call.
     */
    private static Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Consecutive interstitial load failures. Once it reaches MAX_RETRY_COUNT, automatic retries
     * stop until a successful load, the cool-down in showInterstitialAdWithBackoff or cleanup puts
     * it back to zero.
     */
    private static int interstitialRetryCount = 0;
    /**
     * Consecutive banner load failures, set back to zero by a successful banner load, by
     * restartBanner or by cleanup.
     */
    private static int bannerRetryCount = 0;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Base of both backoff formulas. MAX_RETRY_DELAY_MS caps every computed delay and also sets
     * the length of the interstitial cool-down.
     */
    private static final long BASE_RETRY_DELAY_MS = 2000;
    private static final long MAX_RETRY_DELAY_MS = 120000;
    private static long lastBannerFailTime = 0;
    /**
     * True from the moment a banner request is sent until its listener reports success or failure,
     * which blocks overlapping loadAd calls.
     */
    private static boolean bannerLoadInProgress = false;
    /**
     * Last computed banner height in pixels for lastScreenHeight; -1 means nothing is cached,
     * which forces a fresh calculation.
     */
    private static int cachedBannerHeight = -1;
    private static int lastScreenHeight = -1;
    
    // Çakışma önleme için değişkenler
    private static long lastInterstitialRequestTime = 0;
    /**
     * Start time of the last banner request that passed the gate in loadBannerWithBackoff; zero
     * lets the next request through at once, which the scheduled retries and restartBanner rely
     * on.
     */
    private static long lastBannerRequestTime = 0;
    /**
     * Minimum gap enforced by loadInterstitial and by showInterstitialAdWithBackoff, both measured
     * from lastInterstitialRequestTime.
     */
    private static final long MIN_INTERSTITIAL_REQUEST_INTERVAL_MS = 60000; // 1 dakika
    /**
     * Minimum gap between banner requests, checked in loadBannerWithBackoff.
     */
    private static final long MIN_BANNER_REQUEST_INTERVAL_MS = 30000;       // 30 saniye
    /**
     * Set just before an interstitial is shown; both show paths refuse a new show for
     * MIN_INTERSTITIAL_INTERVAL_MS afterwards, and cleanup does not reset it.
     */
    private static long lastInterstitialShowTime = 0;
    private static final long MIN_INTERSTITIAL_INTERVAL_MS = 10000; // 10 saniye

    /**
     * The completion listener is empty, and the first interstitial request is issued right after
     * initialize returns. That request stamps lastInterstitialRequestTime, so onButtonClick show
     * attempts are skipped for the following 60 s.
     */
    public static void mobileAdsInitialize(Activity activity) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        
        // Uygulama başladığında interstitial reklamı yükle
        loadInterstitial(activity);
    }
    
    /**
     * Requests one interstitial unless another request passed this gate less than 60 s ago, stores
     * the result in ResourceManager and retries failures with backoff. Example: after a request at
     * t=0 s, a call at t=45 s is skipped and a call at t=61 s goes through.
     */
    public static void loadInterstitial(Activity pActivity) {
        // ÇAKIŞMA ÖNLEME: İstekler arasında minimum süre kontrolü
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastInterstitialRequestTime < MIN_INTERSTITIAL_REQUEST_INTERVAL_MS) {
            Log.d("AdManager", "Too soon for another interstitial request, skipping");
            return;
        }
        // Stamped before the load finishes, so the 60 s gap counts from when the request was sent,
        // not from when it completed.
        lastInterstitialRequestTime = currentTime;
        
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(pActivity, INTERSTITIAL_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The loaded ad is kept in ResourceManager, where showInterstitialAd and
                // showInterstitialAdWithBackoff look for it.
                ResourceManager.getInstance().mInterstitialAd = interstitialAd;
                interstitialRetryCount = 0; // Başarılı yükleme sonrası reset
                Log.i("AdManager", "Interstitial ad loaded successfully");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("AdManager", "Interstitial load failed: " + loadAdError.getCode() + " - " + loadAdError.getMessage());
                // Cleared so that both show paths find no ad and take their load branch.
                ResourceManager.getInstance().mInterstitialAd = null;
                
                // Hata sonrası yeniden deneme mantığı
                interstitialRetryCount++;
                
                // The counter is raised before this test, so from a zero count at most two retries
                // follow a failure: count 1 waits about 4 s, count 2 about 8 s, and the third
                // consecutive failure ends here.
                if (interstitialRetryCount < MAX_RETRY_COUNT) {
                    // Exponential backoff hesapla
                    long retryDelay = calculateInterstitialRetryDelay();
                    Log.d("AdManager", "Scheduling interstitial retry " + interstitialRetryCount + "/" + MAX_RETRY_COUNT + " in " + retryDelay + "ms");
                    
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry goes back through loadInterstitial, so the 60 s request
                            // interval is cleared first to let it through.
                            lastInterstitialRequestTime = 0;
                            loadInterstitial(pActivity);
                        }
                    }, retryDelay);
                } else {
                    // The counter is left at or above MAX_RETRY_COUNT, so later failures in this
                    // method schedule nothing until something sets it back to zero.
                    Log.d("AdManager", "Max interstitial retry attempts reached, waiting for next user action");
                }
            }
        });
    }

    /**
     * Same behaviour as loadInterstitial, including its 60 s request gate.
     */
    public static void requestNewInterstitial(Activity activity) {
        loadInterstitial(activity);
    }

    /**
     * Builds the banner panel: a label, a separator and a weighted frame holding mAdView, attached
     * at the bottom of R.id.rootViewGroup and kept GONE until a banner loads. It returns early
     * when the activity is finishing or destroyed, when both views already exist or when the root
     * layout is missing.
     */
    private static void startBannerAds(Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log.e("AdManager", "Activity is invalid, cannot start banner ads");
            return;
        }
        
        if (bannerAdContainer != null && mAdView != null) {
            Log.d("AdManager", "Banner ads already initialized");
            return;
        }
        
        RelativeLayout rootViewGroup = activity.findViewById(R.id.rootViewGroup);
        if (rootViewGroup == null) {
            Log.e("AdManager", "Root layout not found");
            return;
        }
        
        bannerAdContainer = new LinearLayout(activity);
        bannerAdContainer.setOrientation(LinearLayout.VERTICAL);
        bannerAdContainer.setBackgroundColor(0xCC000000);
        // The high elevation keeps the panel drawn above lower-elevation siblings in the root
        // layout.
        bannerAdContainer.setElevation(dpToPx(activity, 150));
        // Stays hidden until loadBannerWithBackoff reports a loaded ad and showBannerWithAnimation
        // makes it visible.
        bannerAdContainer.setVisibility(View.GONE);
        bannerAdContainer.setClipChildren(true);
        bannerAdContainer.setClipToPadding(true);
        
        // The panel height is a share of the screen height, and the ad frame below receives
        // whatever height the label and separator leave.
        int bannerHeight = calculateBannerHeight(activity);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                bannerHeight
        );
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerParams.setMargins(dpToPx(activity, 0), dpToPx(activity, 0), 
                                  dpToPx(activity, 0), dpToPx(activity, 0));
        bannerAdContainer.setLayoutParams(containerParams);
        
        TextView adLabel = new TextView(activity);
        adLabel.setText("Advertise");
        adLabel.setTextColor(0xFFFFFFFF);
        adLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        adLabel.setGravity(Gravity.CENTER);
        adLabel.setPadding(0, dpToPx(activity, 0), 0, dpToPx(activity, 0));
        
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        adLabel.setLayoutParams(labelParams);
        bannerAdContainer.addView(adLabel);
        
        View separator = new View(activity);
        separator.setBackgroundColor(0xFF696969);
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(activity, 3)
        );
        separatorParams.setMargins(0, dpToPx(activity, 2), 0, dpToPx(activity, 0));
        separator.setLayoutParams(separatorParams);
        bannerAdContainer.addView(separator);
        
        FrameLayout adContainer = new FrameLayout(activity);
        // Zero height with weight 1 makes this frame take the height left after the label and the
        // 3 dp separator with its 2 dp top margin; the AdView is centred inside it.
        LinearLayout.LayoutParams adContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0, // Yükseklik ağırlığa göre belirlenir
                1.0f // Kalan alanı doldur
        );
        adContainerParams.gravity = Gravity.CENTER;
        adContainerParams.setMargins(dpToPx(activity, 0), 0, dpToPx(activity, 0), dpToPx(activity, 0));
        adContainer.setLayoutParams(adContainerParams);
        adContainer.setClipChildren(true);
        adContainer.setClipToPadding(true);
        bannerAdContainer.addView(adContainer);
        
        rootViewGroup.addView(bannerAdContainer);
        
        try {
            // An AdView that already exists is reused as it is, keeping its size and unit id.
            if (mAdView == null) {
                mAdView = new AdView(activity);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(BANNER_ID);
                Log.d("AdManager", "AdView created successfully");
            }
        } catch (Exception e) {
            Log.e("AdManager", "Error creating AdView: " + e.getMessage());
            return;
        }
        
        // Only a detached AdView is added, since a view that already has a parent cannot be added
        // to a second one.
        if (mAdView.getParent() == null) {
            FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            adViewParams.gravity = Gravity.CENTER;
            mAdView.setLayoutParams(adViewParams);
            adContainer.addView(mAdView);
        }
        
        // The panel stays GONE until this load succeeds, and loadBannerWithBackoff may skip the
        // request under its 30 s gate.
        loadBannerWithBackoff(activity);
    }
    
    /**
     * Multiplies dp by screen density and rounds, so 3 dp at density 2.75 gives 8.25, rounded to 8
     * px.
     */
    private static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    
    /**
     * Returns 16% of the display height in pixels, clamped between 50 dp and 200 dp and cached
     * while the height stays the same. Example at density 2.0: a 1920 px screen gives 307.2,
     * rounded to 307, which lies inside the 100 to 400 px range; a 600 px screen gives 96, which
     * is raised to 100.
     */
    private static int calculateBannerHeight(Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Log.w("AdManager", "Activity is null or destroyed, using fallback banner height");
            // This fallback is a raw pixel count rather than dp, and it leaves the cache
            // untouched.
            return 150; // Güvenli varsayılan değer
        }
        
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            
            int screenHeight = displayMetrics.heightPixels;
            
            // Cache kontrolü - aynı ekran boyutu için yeniden hesaplama yapma
            if (cachedBannerHeight > 0 && screenHeight == lastScreenHeight) {
                return cachedBannerHeight;
            }
            
            // A different heightPixels, as after a rotation, reaches this point and replaces the
            // cached entry.
            lastScreenHeight = screenHeight;
            float percentage = 0.16f;
            cachedBannerHeight = Math.round(screenHeight * percentage);
            
            int minHeight = dpToPx(activity, 50);
            int maxHeight = dpToPx(activity, 200);
            
            // The clamp is applied to the cached value itself, so later cache hits return the
            // clamped height.
            cachedBannerHeight = Math.max(minHeight, Math.min(cachedBannerHeight, maxHeight));
            
            Log.d("AdManager", "Banner height calculated: " + cachedBannerHeight + "px for screen height: " + screenHeight);
            
            return cachedBannerHeight;
        } catch (Exception e) {
            Log.e("AdManager", "Error calculating banner height: " + e.getMessage());
            // Fallback used when reading the display throws: 100 dp converted to pixels, not
            // stored in the cache.
            return dpToPx(activity, 100); // Güvenli varsayılan
        }
    }

    /**
     * Validates the activity and the flags, then runs the animation on the main thread, directly
     * when already there and through runOnUiThread otherwise.
     */
    private static void showBannerWithAnimation(Activity pActivity) {
        // Activity validation
        if (pActivity == null || pActivity.isDestroyed() || pActivity.isFinishing()) {
            Log.w("AdManager", "Activity invalid, cannot show banner animation");
            return;
        }
        
        // Because isAdVisible is set when a show starts, a second show call made while the banner
        // is up does nothing.
        if (bannerAdContainer == null || isAdVisible) {
            Log.d("AdManager", "Banner container null or already visible");
            return;
        }
        
        // Thread-safe UI operation
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showBannerAnimationInternal(pActivity);
        } else {
            pActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBannerAnimationInternal(pActivity);
                }
            });
        }
    }
    
    /**
     * Checks the flags again because a posted call may run after another show or hide has changed
     * them. It moves the visible panel down by its own height, placing it just past the bottom
     * edge it is aligned to, then slides it back up over 500 ms.
     */
    private static void showBannerAnimationInternal(Activity activity) {
        try {
            if (bannerAdContainer == null || isAdVisible || activity.isDestroyed()) {
                return;
            }
            
            bannerAdContainer.setVisibility(View.VISIBLE);
            int bannerHeight = calculateBannerHeight(activity);
            bannerAdContainer.setTranslationY(bannerHeight);
            
            bannerAdContainer.animate()
                    .translationY(0)
                    .setDuration(500)
                    .setInterpolator(new DecelerateInterpolator())
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("AdManager", "Banner animation started");
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("AdManager", "Banner animation completed");
                        }
                    })
                    .start();
            
            // Set as soon as the animation starts, so a hide call made during the 500 ms slide-in
            // is accepted rather than ignored.
            isAdVisible = true;
        } catch (Exception e) {
            Log.e("AdManager", "Error in banner animation: " + e.getMessage());
            // Reset state on error
            isAdVisible = false;
        }
    }

    /**
     * Counterpart of showBannerWithAnimation for sliding the panel out, with the same validation
     * and main-thread dispatch.
     */
    private static void hideBannerWithAnimation(Activity pActivity) {
        // Activity validation
        if (pActivity == null || pActivity.isDestroyed() || pActivity.isFinishing()) {
            Log.w("AdManager", "Activity invalid, cannot hide banner animation");
            return;
        }
        
        if (bannerAdContainer == null || !isAdVisible) {
            Log.d("AdManager", "Banner container null or already hidden");
            return;
        }
        
        // Thread-safe UI operation
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideBannerAnimationInternal(pActivity);
        } else {
            pActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideBannerAnimationInternal(pActivity);
                }
            });
        }
    }
    
    /**
     * Slides the panel down by its height over 400 ms and sets it GONE only in the end action, so
     * the panel stays laid out while it moves.
     */
    private static void hideBannerAnimationInternal(Activity activity) {
        try {
            if (bannerAdContainer == null || !isAdVisible || activity.isDestroyed()) {
                return;
            }
            
            int bannerHeight = calculateBannerHeight(activity);
            
            bannerAdContainer.animate()
                    .translationY(bannerHeight)
                    .setDuration(400)
                    .setInterpolator(new AccelerateInterpolator())
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("AdManager", "Banner hide animation started");
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (bannerAdContainer != null) {
                                    // Null-checked because cleanup or restartBanner may drop the
                                    // panel reference before the 400 ms animation ends.
                                    bannerAdContainer.setVisibility(View.GONE);
                                }
                                Log.d("AdManager", "Banner hide animation completed");
                            } catch (Exception e) {
                                Log.e("AdManager", "Error in banner hide end action: " + e.getMessage());
                            }
                        }
                    })
                    .start();
            
            // Cleared as soon as the animation starts, so a show call made during the slide-out is
            // accepted.
            isAdVisible = false;
        } catch (Exception e) {
            Log.e("AdManager", "Error in banner hide animation: " + e.getMessage());
            // Force hide on error
            if (bannerAdContainer != null) {
                // On error the animation is skipped and the panel is hidden at once, so the flag
                // and the view agree.
                bannerAdContainer.setVisibility(View.GONE);
            }
            isAdVisible = false;
        }
    }

    /**
     * Shows the cached interstitial at most once per 10 s; with no ad cached, it requests one
     * through loadInterstitial, whose 60 s gate may skip the request. The timestamp is taken
     * before show, so a failed show still starts the 10 s gap.
     */
    public static void showInterstitialAd(final Activity pActivity) {
        // ÇAKIŞMA ÖNLEME: Minimum süre kontrolü
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastInterstitialShowTime < MIN_INTERSTITIAL_INTERVAL_MS) {
            Log.d("AdManager", "Not enough time since last interstitial, skipping");
            return;
        }
        
        if (ResourceManager.getInstance().mInterstitialAd != null) {
            lastInterstitialShowTime = currentTime;
            ResourceManager.getInstance().mInterstitialAd.show(pActivity);
            // Both callbacks empty the ad slot so a spent ad object is not picked up again, then
            // ask for a replacement, which loadInterstitial skips if its last request was less
            // than 60 s ago.
            ResourceManager.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Interstitial reklam kapandığında yeni bir reklam yükleyin
                    super.onAdDismissedFullScreenContent();
                    ResourceManager.getInstance().mInterstitialAd = null;
                    loadInterstitial(pActivity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    ResourceManager.getInstance().mInterstitialAd = null;
                    Log.d("AdManager", "Failed to show interstitial: " + adError.toString());
                    // Hata durumunda da yeni bir reklam yükle
                    loadInterstitial(pActivity);
                }
            });
        } else {
            Log.d("Reklam", "Interstitial reklam henuz hazir degil.");
            // Reklam hazır değilse yükle - zaten loadInterstitial içinde çakışma kontrolü var
            loadInterstitial(pActivity);
        }
    }

    /**
     * Only BANNER starts any work here, by building and loading the banner panel.
     */
    public static void showAds(int type, Activity activity) {
        if (type == BANNER) {
            // Call startBannerAds directly
            startBannerAds(activity);
        }
    }

    /**
     * Queues two tasks on the UI thread in order: an interstitial load using the caller's request,
     * then a show attempt. The load finishes later through its callback, so the show step uses
     * whichever ad is already cached, and the new ad is stored afterwards for a later show. This
     * load goes around both the 60 s request gate and the retry counter.
     */
    public static void showInterstitialAndLoadNewOne(Activity pActivity, AdRequest adRequest){

        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.load(pActivity, INTERSTITIAL_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        ResourceManager.getInstance().mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        ResourceManager.getInstance().mInterstitialAd = null;
                    }
                });
            }
        });

        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInterstitialAd(pActivity);
            }
        });



    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Uses the activity held in GameResources.activity, so callers need no activity reference; if
     * that activity is finishing or destroyed, the call only logs.
     */
    public static void hideBanner() {
        hideBannerWithAnimation(GameResources.activity);
    }
    
    public static void showBanner() {
        showBannerWithAnimation(GameResources.activity);
    }

    /**
     * Counts clicks on the UI thread and, on every third one, runs showInterstitialAdWithBackoff,
     * then resets the count whatever that attempt does. Example: clicks one and two only count,
     * click three triggers and sets the count to 0, and click six triggers again.
     */
    public static void onButtonClick(final Activity pActivity) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buttonClickCounter++;
                
                if (buttonClickCounter >= CLICKS_TO_SHOW_INTERSTITIAL) {
                    showInterstitialAdWithBackoff(pActivity);
                    buttonClickCounter = 0;
                }
            }
        });
    }
    
    /**
     * The delay is 2^count times 2000 ms plus random jitter of up to ±10%, capped at 120000 ms.
     * Example: count 0 gives 2000 ms ±200, count 1 gives 4000 ms ±400 and count 2 gives 8000 ms
     * ±800; from count 7 every result is capped.
     */
    private static long calculateInterstitialRetryDelay() {
        long delay = (long) Math.pow(2, interstitialRetryCount) * BASE_RETRY_DELAY_MS;
        double jitterPercentage = 0.2;
        double jitterRange = delay * jitterPercentage;
        double jitterOffset = jitterRange * (Math.random() - 0.5);
        delay += (long) jitterOffset;
        return Math.min(delay, MAX_RETRY_DELAY_MS);
    }
    
    /**
     * Same scheme with base 1.5, but the power is cast to long before multiplying, which drops its
     * fraction: count 1 gives 1 × 2000 = 2000 ms and count 2 gives 2 × 2000 = 4000 ms, each ±10%.
     */
    private static long calculateBannerRetryDelay() {
        long delay = (long) Math.pow(1.5, bannerRetryCount) * BASE_RETRY_DELAY_MS;
        double jitterPercentage = 0.2;
        double jitterRange = delay * jitterPercentage;
        double jitterOffset = jitterRange * (Math.random() - 0.5);
        delay += (long) jitterOffset;
        return Math.min(delay, MAX_RETRY_DELAY_MS);
    }
    
    /**
     * Sends one banner request on the mAdView created by startBannerAds, unless a request is still
     * pending or the last one started less than 30 s ago. It also installs a listener that shows
     * the panel on success and retries transient failures.
     */
    private static void loadBannerWithBackoff(final Activity pActivity) {
        // ÇAKIŞMA ÖNLEME: Banner yükleme çakışması kontrolü
        long currentTime = System.currentTimeMillis();
        if (bannerLoadInProgress) {
            Log.d("AdManager", "Banner load already in progress, skipping");
            return;
        }
        
        if (currentTime - lastBannerRequestTime < MIN_BANNER_REQUEST_INTERVAL_MS) {
            Log.d("AdManager", "Too soon for another banner request, skipping");
            return;
        }
        
        lastBannerRequestTime = currentTime;
        bannerLoadInProgress = true;
        
        AdRequest adRequest = new AdRequest.Builder().build();
        
        // The listener is replaced on every call, so only the latest request's outcome drives the
        // panel and the retries.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("AdManager", "Banner ad loaded successfully");
                bannerRetryCount = 0;
                bannerLoadInProgress = false;
                // A successful banner load is the only path that makes the panel visible.
                showBannerWithAnimation(pActivity);
            }
            
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.d("AdManager", "Banner load failed: " + adError.getCode() + " - " + adError.getMessage());
                // Cleared before any retry is scheduled, so the retry is not stopped by the
                // in-progress guard.
                bannerLoadInProgress = false;
                
                bannerRetryCount++;
                lastBannerFailTime = System.currentTimeMillis();
                
                // Retries only for codes that isRetryableError accepts, at most twice in a row
                // from a zero count: failure 1 waits about 2000 ms, failure 2 about 4000 ms, and
                // failure 3 stops.
                if (bannerRetryCount < MAX_RETRY_COUNT && isRetryableError(adError.getCode())) {
                    long retryDelay = calculateBannerRetryDelay();
                    Log.d("AdManager", "Scheduling banner retry " + bannerRetryCount + "/" + MAX_RETRY_COUNT + " in " + retryDelay + "ms");
                    
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared so the 30 s request interval lets the retry through.
                            lastBannerRequestTime = 0;
                            loadBannerWithBackoff(pActivity);
                        }
                    }, retryDelay);
                } else {
                    Log.d("AdManager", "Max banner retry attempts reached or non-retryable error");
                }
            }
        });
        mAdView.loadAd(adRequest);
    }
    
    /**
     * Internal errors, network errors and code 8 count as transient; any other code ends banner
     * retries.
     */
    private static boolean isRetryableError(int errorCode) {
        return errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR ||
               errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR ||
               errorCode == 8;
    }
    
    /**
     * On the UI thread it applies three gates in order: 10 s since the last show, 60 s since the
     * last loadInterstitial request, and fewer than MAX_RETRY_COUNT failures. It then shows the
     * cached ad or, with none cached, starts loadInterstitialWithBackoff, which shows the ad once
     * it loads.
     */
    private static void showInterstitialAdWithBackoff(final Activity pActivity) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ÇAKIŞMA ÖNLEME: Zaman kontrolü
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastInterstitialShowTime < MIN_INTERSTITIAL_INTERVAL_MS) {
                    Log.d("AdManager", "Interstitial shown too recently, skipping");
                    return;
                }
                
                // Checked even when an ad is cached, so any loadInterstitial request in the last
                // 60 s, including the reload after a dismissal, blocks this show.
                if (currentTime - lastInterstitialRequestTime < MIN_INTERSTITIAL_REQUEST_INTERVAL_MS) {
                    Log.d("AdManager", "Interstitial request too frequent, skipping");
                    return;
                }
                
                // Each call that finds the limit reached posts its own reset, so the counter
                // returns to zero 120 s after the first such call, and later posts set it to zero
                // again.
                if (interstitialRetryCount >= MAX_RETRY_COUNT) {
                    Log.d("AdManager", "Max interstitial retry count exceeded, resetting after cool-down");
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialRetryCount = 0;
                            Log.d("AdManager", "Interstitial retry count reset");
                        }
                    }, MAX_RETRY_DELAY_MS);
                    return;
                }
                
                if (ResourceManager.getInstance().mInterstitialAd != null) {
                    showInterstitialAd(pActivity);
                    // A cached ad resets the failure counter, whether or not showInterstitialAd
                    // actually shows it.
                    interstitialRetryCount = 0;
                } else {
                    loadInterstitialWithBackoff(pActivity);
                }
            }
        });
    }
    
    /**
     * Waits a backoff delay based on the current failure count, then loads directly, without the
     * 60 s gate and without stamping lastInterstitialRequestTime. It shows the ad on success and
     * calls itself on failure, so from a zero count the attempts wait about 2 s, 4 s and 8 s
     * before giving up.
     */
    private static void loadInterstitialWithBackoff(final Activity pActivity) {
        long retryDelay = calculateInterstitialRetryDelay();
        Log.d("AdManager", "Loading interstitial with backoff, attempt: " + (interstitialRetryCount + 1) + ", delay: " + retryDelay + "ms");
        
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                
                InterstitialAd.load(pActivity, INTERSTITIAL_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Log.d("AdManager", "Interstitial ad loaded successfully");
                        ResourceManager.getInstance().mInterstitialAd = interstitialAd;
                        interstitialRetryCount = 0;
                        // showInterstitialAd still applies its 10 s show gap to this freshly
                        // loaded ad.
                        showInterstitialAd(pActivity);
                    }
                    
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("AdManager", "Failed to load interstitial ad: " + loadAdError.getCode() + " - " + loadAdError.getMessage());
                        ResourceManager.getInstance().mInterstitialAd = null;
                        
                        interstitialRetryCount++;
                        
                        if (interstitialRetryCount < MAX_RETRY_COUNT) {
                            loadInterstitialWithBackoff(pActivity);
                        } else {
                            Log.d("AdManager", "Max interstitial backoff attempts reached");
                        }
                    }
                });
            }
        }, retryDelay);
    }
    
    /**
     * Cancels every pending task on retryHandler, destroys the AdView, hides and drops the banner
     * panel, and resets the shared counters, timestamps and height cache. lastInterstitialShowTime
     * and the cached interstitial in ResourceManager are kept, and a later startBannerAds builds a
     * new panel because both view references are null.
     */
    public static void cleanup() {
        Log.d("AdManager", "Starting cleanup process");
        
        try {
            // Handler callbacks temizle
            if (retryHandler != null) {
                // A null token removes every pending callback and message, cancelling scheduled
                // retries, cool-down resets and a pending restartBanner rebuild.
                retryHandler.removeCallbacksAndMessages(null);
                Log.d("AdManager", "Handler callbacks cleared");
            }
            
            // AdView temizle - DETAYLI
            if (mAdView != null) {
                try {
                    if (mAdView.getParent() != null) {
                        ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                    }
                    mAdView.destroy();
                    Log.d("AdManager", "AdView destroyed");
                } catch (Exception e) {
                    Log.e("AdManager", "Error destroying AdView: " + e.getMessage());
                } finally {
                    // Set to null in finally, so even a failed destroy lets startBannerAds create
                    // a fresh AdView.
                    mAdView = null;
                }
            }
            
            // Banner container temizle
            if (bannerAdContainer != null) {
                try {
                    bannerAdContainer.clearAnimation();
                    bannerAdContainer.setVisibility(View.GONE);
                    Log.d("AdManager", "Banner container cleaned");
                } catch (Exception e) {
                    Log.e("AdManager", "Error cleaning banner container: " + e.getMessage());
                } finally {
                    // Dropping the reference lets startBannerAds get past its already-built check
                    // and construct a new panel.
                    bannerAdContainer = null;
                }
            }
            
            // State variables reset - KAPSAMLI
            isAdVisible = false;
            buttonClickCounter = 0;
            interstitialRetryCount = 0;
            bannerRetryCount = 0;
            bannerLoadInProgress = false;
            lastBannerFailTime = 0;
            lastInterstitialRequestTime = 0;
            lastBannerRequestTime = 0;
            cachedBannerHeight = -1;
            lastScreenHeight = -1;
            
            Log.d("AdManager", "Cleanup completed successfully");
        } catch (Exception e) {
            // The emergency path resets only the view references, the banner flags and the height
            // cache.
            Log.e("AdManager", "Error during cleanup: " + e.getMessage());
            
            // Emergency cleanup
            mAdView = null;
            bannerAdContainer = null;
            isAdVisible = false;
            bannerLoadInProgress = false;
            cachedBannerHeight = -1;
            lastScreenHeight = -1;
        }
    }
    
    /**
     * Tears down the banner and rebuilds it 100 ms later. The banner request time is reset too, so
     * the new banner loads at once.
     */
    public static void restartBanner(Activity pActivity) {
        // Activity validation
        if (pActivity == null || pActivity.isDestroyed() || pActivity.isFinishing()) {
            Log.e("AdManager", "Cannot restart banner, activity is invalid");
            return;
        }
        
        Log.d("AdManager", "Restarting banner ads");
        
        try {
            // Mevcut banner ve state'leri temizle
            if (mAdView != null) {
                try {
                    if (mAdView.getParent() != null) {
                        ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                    }
                    mAdView.destroy();
                } catch (Exception e) {
                    Log.e("AdManager", "Error destroying AdView during restart: " + e.getMessage());
                } finally {
                    mAdView = null;
                }
            }
            
            // The panel is detached from the root layout here, so the rebuilt panel replaces it
            // instead of sitting beside it.
            if (bannerAdContainer != null) {
                try {
                    bannerAdContainer.clearAnimation();
                    bannerAdContainer.setVisibility(View.GONE);
                    if (bannerAdContainer.getParent() != null) {
                        ((ViewGroup) bannerAdContainer.getParent()).removeView(bannerAdContainer);
                    }
                } catch (Exception e) {
                    Log.e("AdManager", "Error cleaning container during restart: " + e.getMessage());
                } finally {
                    bannerAdContainer = null;
                }
            }
            
            // State sıfırlama - KAPSAMLI
            isAdVisible = false;
            // Only banner state is reset; interstitial counters and timestamps carry over.
            bannerLoadInProgress = false;
            bannerRetryCount = 0;
            lastBannerRequestTime = 0;
            cachedBannerHeight = -1;
            lastScreenHeight = -1;
            
            // Kısa bir gecikme ile banner'ı yeniden başlat
            if (retryHandler != null) {
                // The rebuild runs 100 ms later on the main looper and checks the activity again;
                // a cleanup call before then removes this task.
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!pActivity.isDestroyed() && !pActivity.isFinishing()) {
                            startBannerAds(pActivity);
                        }
                    }
                }, 100);
            }
        } catch (Exception e) {
            // Clears the references and banner flags, so a later startBannerAds can still rebuild
            // after an error here.
            Log.e("AdManager", "Error during banner restart: " + e.getMessage());
            // Emergency reset
            mAdView = null;
            bannerAdContainer = null;
            isAdVisible = false;
            bannerLoadInProgress = false;
        }
    }
}
