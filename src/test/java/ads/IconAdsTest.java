/*
 * Calls three icon-ad SDKs the way the game's JS does, through Game.js. It checks where each icon
 * lands in the overlay on the game's screen, which events reach a recorded listener, and how
 * hiding and a recreated screen behave. recorder builds a dynamic proxy for a listener interface,
 * while iconIn and assertPlaced read the overlay's single child and its position and size.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import SolreNex.AdflyManager;
import privitor.AdCallback;
import privitor.FlatAdsManager;
import zalbeLio.SpinAdapter;
import zalbeLio.SpinEventListener;

/** The icon ads as the game's JS calls them, through NativeBridge. */
@RunWith(RobolectricTestRunner.class)
public class IconAdsTest {
    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that records "method id" for each event. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Each event is logged as the method name and its first String argument, for example
            // "onIconReady spin-icon", or "null" when there is none.
            events.add(method.getName() + " " + Arrays.stream(args).filter(a -> a instanceof String).findFirst().orElse(null));
            return null;
        }));
    }

    /** The one view that the SDK's overlay on the game's screen holds. */
    private static View iconIn(Game game) {
        // The overlay is the last child of the screen's content view and must hold exactly one
        // view.
        ViewGroup overlay = (ViewGroup) game.content().getChildAt(game.content().getChildCount() - 1);
        assertEquals(1, overlay.getChildCount());
        return overlay.getChildAt(0);
    }

    private static void assertPlaced(View icon, int x, int y, int width, int height) {
        // Position comes from getX and getY, and size from the layout params.
        assertEquals(x, icon.getX(), 0);
        assertEquals(y, icon.getY(), 0);
        assertEquals(width, icon.getLayoutParams().width);
        assertEquals(height, icon.getLayoutParams().height);
    }

    @Test
    public void adFlyIconShowsWhereAskedAndHides() {
        Game game = new Game().launch();
        // the game passes width, height, left, top
        game.js("adFlyShowIconAd", "adfly-icon", 120, 80, 10, 20, false);
        View icon = iconIn(game);
        // Arguments 120, 80, 10, 20 give a 120 by 80 icon at x 10, y 20.
        assertPlaced(icon, 10, 20, 120, 80);
        game.js("adFlyHideIconAd", "adfly-icon");
        // Hiding leaves the icon attached and sets its parent to GONE.
        assertEquals(View.GONE, ((View) icon.getParent()).getVisibility());
        // a recreated screen shows it too
        game.launch();
        game.js("adFlyShowIconAd", "adfly-icon", 120, 80, 10, 20, false);
        assertPlaced(iconIn(game), 10, 20, 120, 80);
        // its rewarded video asks the network state of a service under a hidden name (""), finds none, and never loads
        AdflyManager adfly = AdflyManager.getInstance();
        assertFalse(adfly.isReady());
        // with the connectivity service put under that name, it loads, shows and loads the next one
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        assertFalse(adfly.isReady());
        // The rewarded ad is not ready until the looper idles and the posted load runs.
        game.idle(0);
        assertTrue(adfly.isReady());
        // Showing uses up the loaded ad, and the next load completes on the following idle.
        adfly.showRewardedAd();
        assertFalse(adfly.isReady());
        game.idle(0);
        assertTrue(adfly.isReady());
    }

    @Test
    public void okSpinIconLoadsShowsOpensItsInteractiveAdAndHides() {
        Game game = new Game().launch();
        SpinAdapter.getInstance().setListener(recorder(SpinEventListener.class));
        // Before any load the icon is not ready.
        assertEquals(false, game.js("okSpinIsIconReady", "spin-icon"));
        game.js("okSpinLoadIconAd", "spin-icon");
        game.idle(0);
        assertEquals(true, game.js("okSpinIsIconReady", "spin-icon"));
        assertTrue(events.contains("onIconReady spin-icon"));

        // a placement never loaded shows nothing
        game.js("okSpinShowIconAd", "other", 100, 100, 30, 40);
        // A placement that was never loaded reports a show failure.
        assertTrue(events.contains("onIconShowFailed other"));

        game.js("okSpinShowIconAd", "spin-icon", 100, 100, 30, 40);
        View icon = iconIn(game);
        assertPlaced(icon, 30, 40, 100, 100);
        // One click reports both the icon click and the interactive ad opening under the icon's
        // id.
        icon.performClick();
        game.idle(0);
        assertTrue(events.contains("onIconClick spin-icon"));
        assertTrue(events.contains("onInteractiveOpen spin-icon"));

        // The interactive placement reports ready without a load of its own.
        assertEquals(true, game.js("okSpinIsInteractiveReady", "wheel"));
        game.js("okSpinOpenInteractive", "wheel");
        game.idle(0);
        assertTrue(events.contains("onInteractiveOpen wheel"));

        // on a recreated screen the icon moves there
        game.launch();
        game.js("okSpinShowIconAd", "spin-icon", 100, 100, 30, 40);
        // The same view instance is moved to the new screen's overlay rather than recreated.
        assertSame(icon, iconIn(game));

        game.js("okSpinHideIconAd", "spin-icon");
        // Unlike the AdFly icon, hiding removes the view from its parent.
        assertNull(icon.getParent());
    }

    @Test
    public void flatAdsIconShowsWhereAskedPassesItsEventsAndHides() {
        Game game = new Game().launch();
        FlatAdsManager.getInstance().setCallback(recorder(AdCallback.class));
        game.js("flatAdsShowIconAd", "flat-icon", 90, 60, 5, 15);
        View icon = iconIn(game);
        assertPlaced(icon, 5, 15, 90, 60);
        game.idle(0);
        // Showing is followed by loaded and exposure events once the looper runs.
        assertTrue(events.contains("onAdLoaded flat-icon"));
        assertTrue(events.contains("onAdExposure flat-icon"));
        icon.performClick();
        assertTrue(events.contains("onAdClick flat-icon"));

        // Hiding an id that was never shown must not throw.
        game.js("flatAdsHideIconAd", "unknown");
        game.js("flatAdsHideIconAd", "flat-icon");
        assertNull(icon.getParent());
        // Hiding removes the view and reports onAdClose.
        assertTrue(events.contains("onAdClose flat-icon"));

        // a recreated screen shows it too
        game.launch();
        game.js("flatAdsShowIconAd", "flat-icon", 90, 60, 5, 15);
        assertPlaced(iconIn(game), 5, 15, 90, 60);
    }
}
