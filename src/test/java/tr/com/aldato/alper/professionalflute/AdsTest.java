/*
 * Robolectric tests of the ads as the user meets them: the banner at the bottom of the root
 * layout, the interstitial that taps on the top bar may bring up, and retries when the network is
 * gone. They also cover the more-games panel, the ad-free store link, pressing back twice to exit,
 * and cleanup on close. Each test starts from FluteTest's launched activity, whose start has
 * already requested a banner and an interstitial. Time moves only through idle, which drives both
 * the looper and AdManager's time gates. Going offline means clearing the active NetworkInfo,
 * which makes every AdRequest answer with the network error.
 */
package tr.com.aldato.alper.professionalflute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The app's own classes are instrumented here, so that AdManager's time gates follow Robolectric's clock. */
@Config(instrumentedPackages = "tr.com.aldato.alper.professionalflute")
public class AdsTest extends FluteTest {
    /**
     * The Stop button's middle on the top bar. A tap there goes through RecorderButton, so it
     * feeds AdManager's tap count.
     */
    private static final float STOP = 215;
    private static final float BAR_Y = 20;
    // AdManager's gates are static and outlive a test's activity: each test starts a day after the last
    private static int sDaysPassed;

    @Override
    @Before
    public void startApp() {
        // The clock moves on by 1, 2, 3, ... days in turn. Each test therefore starts later than
        // the one before, and the times that earlier tests left in the static gates lie at least a
        // day back.
        ShadowSystemClock.advanceBy(Duration.ofDays(++sDaysPassed));
        super.startApp();
    }

    /**
     * The banner is taken to be the root view group's last child, so the app has to add it after
     * its other views.
     */
    private View banner() {
        ViewGroup root = activity.findViewById(R.id.rootViewGroup);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * A prefix match, because messages such as the load failure carry more text after the part
     * checked here.
     */
    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("AdManager").stream().anyMatch(log -> log.msg.startsWith(message));
    }

    private void tapStop(int times) {
        for (int i = 0; i < times; i++) {
            tap(STOP, BAR_Y);
        }
    }

    private ConnectivityManager connectivity() {
        return activity.getSystemService(ConnectivityManager.class);
    }

    /**
     * Takes the next activity the app started and checks that it is a VIEW intent. With none
     * started, the intent is null and the call throws.
     */
    private String nextStorePage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void bannerLoadsAndSlidesInAtTheBottom() {
        View banner = banner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A translation of 0 means the slide-in finished within the three seconds FluteTest idles
        // after launch.
        assertEquals(0, banner.getTranslationY(), 0);
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void bannerFailingOfflineRestartsAtOnceAndIsRetriedUntilItLoads() {
        // Kept so the network can be brought back later in the test.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertFalse(AdManager.isNetworkAvailable(activity));
        // Within 30 s of the start's banner request
        AdManager.restartBanner(activity);
        // One second lets the posted failure arrive and the first retry be scheduled.
        idle(1);
        assertTrue(logged("Banner load failed: " + AdRequest.ERROR_CODE_NETWORK_ERROR));
        assertTrue(logged("Scheduling banner retry 1/3"));
        assertEquals(View.GONE, banner().getVisibility());

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        // Three seconds cover the scheduled retry, which now finds a network and loads.
        idle(3);
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void everyThirdTapTriesAnInterstitialWithinItsGates() {
        InterstitialAd first = ResourceManager.getInstance().mInterstitialAd;
        assertNotNull(first);
        // The third tap makes the first try. This soon after the start's own request, the request
        // gate turns it away and the stored ad stays the same.
        tapStop(3);
        assertTrue(logged("Interstitial request too frequent, skipping"));
        assertEquals(first, ResourceManager.getInstance().mInterstitialAd);

        // A minute after the start's request: shown, dismissed, and replaced by a new load
        idle(60);
        // Taps four and five make no try. The sixth shows the ad, and the one-second idle lets the
        // dismissal and the new load's answer arrive.
        tapStop(2);
        assertEquals(first, ResourceManager.getInstance().mInterstitialAd);
        tapStop(1);
        idle(1);
        assertNotNull(ResourceManager.getInstance().mInterstitialAd);
        assertNotSame(first, ResourceManager.getInstance().mInterstitialAd);

        // The next third tap comes about a second after the show, so the show gate skips it.
        tapStop(3);
        assertTrue(logged("Interstitial shown too recently, skipping"));
    }

    @Test
    public void showInterstitialAndLoadNewOneShowsTheStoredAdAndLoadsAnother() {
        InterstitialAd first = ResourceManager.getInstance().mInterstitialAd;
        idle(60);
        AdManager.showInterstitialAndLoadNewOne(activity, new AdRequest.Builder().build());
        idle(1);
        assertNotNull(ResourceManager.getInstance().mInterstitialAd);
        assertNotSame(first, ResourceManager.getInstance().mInterstitialAd);
        tapStop(3);
        assertTrue(logged("Interstitial shown too recently, skipping"));
    }

    @Test
    public void interstitialFailuresAreRetriedThenBackOffUntilTheirMaximumThenCoolDown() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        idle(60);
        // A minute after the start's request the request gate is open, so this request fails only
        // because of the network.
        AdManager.requestNewInterstitial(activity);
        idle(1);
        assertNull(ResourceManager.getInstance().mInterstitialAd);
        assertTrue(logged("Scheduling interstitial retry 1/3"));
        // The retry a few seconds later, within the minute between requests, loads once back online
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        idle(5);
        assertNotNull(ResourceManager.getInstance().mInterstitialAd);

        // Shown and dismissed; offline, its reload and both retries fail
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        idle(60);
        tapStop(3);
        // Fifteen seconds hold the failed reload and both of its retries.
        idle(15);
        assertTrue(logged("Max interstitial retry attempts reached"));
        idle(60);
        // A minute later, the next try finds the retry count over its maximum and starts a
        // cool-down.
        tapStop(3);
        assertTrue(logged("Max interstitial retry count exceeded, resetting after cool-down"));
        // 121 s is enough for the cool-down to end and the count to reset, so the next try loads
        // with back-off.
        idle(121);
        assertTrue(logged("Interstitial retry count reset"));
        tapStop(3);
        idle(15);
        assertTrue(logged("Loading interstitial with backoff, attempt: 3"));
        assertTrue(logged("Max interstitial backoff attempts reached"));
    }

    @Test
    public void moreGamesPanelTakesTheScreenUntilTouchedOutsideItsIcons() {
        // x 600 on the top bar opens the more-games panel. It hides the recorder, swallows back
        // without the exit toast, and hides the banner after a second.
        tap(600, BAR_Y);
        assertTrue(GameResources.adScene);
        assertFalse(GameResources.recordSprite.isVisible());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        idle(1);
        assertEquals(View.GONE, banner().getVisibility());

        // The first game's icon, the leftmost of the three in the middle of the screen
        tap(280, 240);
        assertEquals("market://details?id=tr.com.aldato.alper.moregame1", nextStorePage());
        // Opening a store page leaves the panel up.
        assertTrue(GameResources.adScene);

        // A touch away from the icons closes the panel and brings back the recorder and, after a
        // second, the banner.
        tap(100, 400);
        assertFalse(GameResources.adScene);
        assertTrue(GameResources.recordSprite.isVisible());
        idle(1);
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void adsFreeButtonOpensTheAdFreeEditionsStorePage() {
        tap(555, BAR_Y);
        assertEquals("market://details?id=tr.com.aldato.alper.professionalflute.adsfree", nextStorePage());
    }

    @Test
    public void backClosesTheAppOnlyWhenPressedTwiceWithinThreeSeconds() {
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 3.1 s passes the three-second window, so this press counts as a first one again, and
        // only the next press finishes the activity.
        idle(3.1);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheAppCleansUpTheAds() {
        // The AdView is the first child of the banner's third child. After close it must have no
        // parent.
        View adView = ((ViewGroup) ((ViewGroup) banner()).getChildAt(2)).getChildAt(0);
        // closeApp pauses, stops and destroys the activity; the @After call then finds it
        // destroyed and does nothing.
        closeApp();
        assertNull(adView.getParent());
        assertEquals(View.GONE, banner().getVisibility());
        assertTrue(logged("Cleanup completed successfully"));
    }
}
