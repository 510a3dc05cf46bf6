/*
 * Drives AdManager's singleton through the Game helper, advancing the main looper clock so that
 * loads, shows and timed ad endings run, and reads the events the game's JS receives. Full-screen
 * ads appear as dialogs, which tapAd clicks. The tests cover rewarded videos, the interstitial
 * fallback, load retries, banners and the mediation debugger.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.appsflyer.MaxHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import com.appsflyer.JsonMapper;
import com.google.gson.reflect.TypeToken;

import model.ConfigResponse;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager ads = AdManager.getInstance();

    /** A tap on the full-screen ad that is up. */
    private static void tapAd() {
        // The most recent dialog must be showing; the first child of its content view takes the
        // click.
        Dialog screen = ShadowDialog.getLatestDialog();
        assertTrue(screen.isShowing());
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void rewardedVideoFromTheRemoteConfigShowsAndItsEventsReachTheGame() {
        Game game = new Game().launch();
        // the remote ad config as SdkManager hands it over; its keys are hidden strings, "" here
        Map<String, List<ConfigResponse.Slot>> config = JsonMapper.gson().fromJson("{\"\":[{}]}",
                new TypeToken<Map<String, List<ConfigResponse.Slot>>>() {}.getType());
        ads.onRemoteAdsMap(config);
        // Runs the loads that the remote config schedules.
        game.idle(0);
        assertTrue(ads.hasRewardedVideo("coins"));

        ads.showRewardedVideo("coins");
        game.idle(0);
        assertTrue(game.got("onRewardedVideoAdOpened", "coins"));
        // Tapping reports leaving the application, and the reward still waits for the ad to end.
        tapAd();
        assertTrue(game.got("onRewardedVideoAdLeftApplication", "coins"));
        assertFalse(game.got("onRewardedVideoAdRewarded", "coins"));
        // After 5000 ms the ad ends, and rewarded and closed arrive together.
        game.idle(5000);
        assertTrue(game.got("onRewardedVideoAdRewarded", "coins"));
        assertTrue(game.got("onRewardedVideoAdClosed", "coins"));
        // closed, it loads the next one
        assertTrue(ads.hasRewardedVideo("coins"));
    }

    @Test
    public void withNoRewardedVideoReadyAnInterstitialStandsInAndRewards() {
        Game game = new Game().launch();
        ads.showRewardedVideo("first");
        // The device is offline from here, so the load that follows the close fails.
        game.online(false);
        game.idle(6000);
        assertTrue(game.got("onRewardedVideoAdClosed", "first"));

        // the next rewarded video cannot load offline; the interstitial loaded at the start can show
        assertTrue(ads.hasRewardedVideo("second"));
        ads.showRewardedVideo("second");
        game.idle(0);
        // The interstitial that shows in place of the video reports shown under the rewarded
        // call's id.
        assertTrue(game.got("onInterstitialAdShown", "second"));
        game.idle(5000);
        // Its end is reported both ways: rewarded and closed for the video, and closed for the
        // interstitial.
        assertTrue(game.got("onRewardedVideoAdRewarded", "second"));
        assertTrue(game.got("onRewardedVideoAdClosed", "second"));
        assertTrue(game.got("onInterstitialAdClosed", "second"));
        // Both ads are spent and nothing reloads offline, so a third rewarded video is
        // unavailable.
        assertFalse(ads.hasRewardedVideo("third"));
    }

    @Test
    public void failedLoadsRetryAfterSecondsThenTheInterstitialShows() {
        Game game = new Game();
        game.online(false);
        // Launching offline makes every initial load fail.
        game.launch();
        assertFalse(ads.hasInterstitialAd("level"));
        game.online(true);
        // the first retry waits 2^0 seconds (it waited 1 ms)
        game.idle(900);
        assertFalse(ads.hasInterstitialAd("level"));
        assertFalse(ads.hasRewardedVideo("level"));
        // Five more seconds cover the retry, which now succeeds online.
        game.idle(5_000);
        assertTrue(ads.hasInterstitialAd("level"));

        ads.showInterstitialAd("level");
        game.idle(0);
        assertTrue(game.got("onInterstitialAdShown", "level"));
        tapAd();
        assertTrue(game.got("onInterstitialAdClicked", "level"));
        game.idle(5000);
        assertTrue(game.got("onInterstitialAdClosed", "level"));
        // no reward for a plain interstitial
        assertFalse(game.got("onRewardedVideoAdRewarded", "level"));
    }

    @Test
    public void bannerShowsAtTheBottomAndIsDismissedForAFreshOne() {
        Game game = new Game().launch();
        // The banner is added as the last child of the content's first view, with bottom gravity.
        ads.showBannerAd(0);
        game.idle(0);
        ViewGroup container = (ViewGroup) game.content().getChildAt(0);
        View banner = container.getChildAt(container.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Banner events carry an empty id.
        assertTrue(game.got("onBannerAdShown", ""));
        banner.performClick();
        assertTrue(game.got("onBannerAdClicked", ""));

        ads.dismissBannerAd();
        game.idle(0);
        // Dismissing detaches the view and reports closed.
        assertNull(banner.getParent());
        assertTrue(game.got("onBannerAdClosed", ""));

        // dismissing releases the banner, which reports no more, and loads a fresh one, which the next show puts up
        game.messages.clear();
        banner.performClick();
        assertFalse(game.got("onBannerAdClicked", ""));
        ads.showBannerAd(0);
        game.idle(0);
        View fresh = container.getChildAt(container.getChildCount() - 1);
        // The next show puts a different view into the same container.
        assertNotSame(banner, fresh);
        assertSame(container, fresh.getParent());
        assertTrue(game.got("onBannerAdShown", ""));

        // a recreated screen gets a banner of its own
        game.messages.clear();
        // launch builds a new MainActivity, so the banner must be shown on that new screen.
        game.launch();
        ads.showBannerAd(0);
        game.idle(0);
        assertTrue(game.got("onBannerAdShown", ""));
    }

    @Test
    public void mediationDebuggerOpensTheSdkDebugger() {
        Game game = new Game().launch();
        MaxHelper.showDebugger(game.activity);
        // The debugger is checked through the intent that Robolectric records as started next.
        assertEquals("com.applovin.mediation.MaxDebuggerActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
