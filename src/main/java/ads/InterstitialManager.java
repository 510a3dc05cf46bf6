/*
 * Loads and shows one full-screen ad at a time through a singleton, relaying its events to an
 * optional AdEventListener tagged with the last shown placement. load builds a wrapper for the
 * unit id and starts loading, and showInterstitialAd shows it only when it is ready. After a hide
 * the ad is reloaded at once. Load or display failures instead schedule a delayed reload with
 * exponential backoff on the shared handler. Display and hide times are recorded so callers can
 * read when an ad was last on screen.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

import codec.StringCodec;
import com.appsflyer.AppGlobals;
import lorvidor.InterstitialAdWrapper;

/**
 * 插屏广告管理器
 */
public class InterstitialManager {
	private static final String TAG = StringCodec.decode(new byte[]{}, "");
	private static final InterstitialManager INSTANCE = new InterstitialManager();
	/**
	 * Static and public; it is set on each show and used as the id in every listener callback, so
	 * events before the first show carry an empty string.
	 */
	public static String currentPlacement = "";
	/**
	 * Milliseconds since the epoch; zero until the first display or hide.
	 */
	private long lastDisplayTime = 0L;
	private InterstitialAdWrapper interstitialAd;
	private AdEventListener listener = null;
	private String adUnitId = "";
	/**
	 * Backoff exponent used by scheduleRetry; it is reset on load success, display and hide.
	 */
	private int retryAttempt = 0;
	/**
	 * Reloads whichever wrapper is current when it runs, so a wrapper replaced by a later load
	 * call is the one reloaded.
	 */
	private final Runnable loadAdRunnable = new Runnable() {
		@Override
		public void run() {
			if (interstitialAd != null) {
				interstitialAd.loadAd();
			}
		}
	};

	private InterstitialManager() {}

	public static InterstitialManager getInstance() {
		return INSTANCE;
	}

	/** 初始化并加载广告 */
	public InterstitialManager load(Activity activity) {
		if (TextUtils.isEmpty(adUnitId)) {
			Log.e(TAG, StringCodec.decode(new byte[]{}, ""));
			return this;
		}

		if (TextUtils.equals(adUnitId, StringCodec.decode(new byte[]{}, ""))) {
			Log.e(TAG, StringCodec.decode(new byte[]{}, ""));
			return this;
		}

		// Each call builds a new wrapper and replaces the previous one; adUnitId must be set
		// first.
		interstitialAd = new InterstitialAdWrapper(adUnitId, activity);
		interstitialAd.setListener(new MaxAdListener() {
			@Override
			public void onAdLoaded(MaxAd ad) {
				// 插屏广告加载成功
				if (listener != null) {
					listener.onAdLoaded(currentPlacement);
				}

				// 重置重试次数
				resetRetryAttempt();
			}

			@Override
			public void onAdLoadFailed(String adUnitId, MaxError e) {
				// 插屏广告未能加载
				Log.e(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, "") + e.getAdLoadFailureInfo());

				// 加载失败，通知订阅者
				if (listener != null) {
					listener.onAdLoadFailed(currentPlacement);
				}

				scheduleRetry();
			}

			@Override
			public void onAdDisplayed(MaxAd ad) {
				if (listener != null) {
					listener.onAdDisplayed(currentPlacement);
				}
				// 更新上次展示时间
				updateLastDisplayTime();
				resetRetryAttempt();
			}

			@Override
			public void onAdHidden(MaxAd ad) {
				resetRetryAttempt();
				// 插屏广告已被关闭，并且可以加载一个新的插屏广告
				// 这里来重新加载广告
				if (interstitialAd != null) {
					// Reloaded immediately, without backoff, so the next show has an ad ready.
					interstitialAd.loadAd();
				}

				// 插屏广告被隐藏，通知订阅者
				if (listener != null) {
					listener.onAdHidden(currentPlacement);
				}

				updateLastDisplayTime();
			}

			@Override
			public void onAdClicked(MaxAd ad) {
				// 插屏广告被点击了
				if (listener != null) {
					listener.onAdClicked(currentPlacement);
				}
			}

			@Override
			public void onAdDisplayFailed(MaxAd ad, MaxError e) {
				// 插屏广告展示失败，重新尝试加载
				Log.e(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, "") + e.getAdLoadFailureInfo());
				// Display failures share the backoff counter with load failures.
				scheduleRetry();
			}
		});
		interstitialAd.loadAd();

		return this;
	}

	/**
	 * The placement argument does not affect the result; only the wrapper's readiness does.
	 */
	public boolean hasInterstitialAd(String placement) {
		if (interstitialAd == null) {
			return false;
		}
		if (interstitialAd.isReady()) {
			return true;
		}
		return false;
	}

	/** 有可用广告时展示 */
	public void showInterstitialAd(String placement) {
		if (hasInterstitialAd(placement)) {
			// Set before showing so the display, click and hide callbacks report this placement.
			currentPlacement = placement;
			interstitialAd.showAd(placement);
		}
	}

	public long getLastDisplayTime() {
		return this.lastDisplayTime;
	}

	/** 更新上次展示时间 */
	public void updateLastDisplayTime() {
		this.lastDisplayTime = new Date().getTime();
	}

	// region 设置回调

	public InterstitialManager setListener(AdEventListener adEventListener) {
		listener = adEventListener;
		return INSTANCE;
	}

	// endregion

	public InterstitialManager setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		return INSTANCE;
	}

	/** 加载失败的时候重试 */
	private void scheduleRetry() {
		// The cap keeps the delay at most 2^9 = 512 s; the counter is incremented after use, so
		// from the eleventh retry on it is pulled back to 9 here each time.
		if (retryAttempt > 9) {
			// 封顶
			retryAttempt = 9;
		}
		// Attempts 0, 1 and 2 wait 1, 2 and 4 s; a load success restarts the sequence.
		int delaySec = (int) Math.pow(2, retryAttempt);
		AppGlobals.getHandler().postDelayed(loadAdRunnable, delaySec * 1000L);
		retryAttempt++;
	}

	/** 重置重试次数 */
	private void resetRetryAttempt() {
		retryAttempt = 0;
	}
}
