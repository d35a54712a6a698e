// Stand-in for the Baidu AppUnion SDK, which no registry here serves. It has no ad to display: a
// load is ready at once, and a show of a loaded ad presents it and dismisses it straight away.
package com.baidu.ops.appunion.sdk;

import android.content.Context;

public class AppUnionSDK {

	private static AppUnionSDK instance;

	private InterstitialAdListener listener;
	private boolean loaded;

	public static synchronized AppUnionSDK getInstance(Context context) {
		if (instance == null)
			instance = new AppUnionSDK();
		return instance;
	}

	/**
	 * A null listener keeps the one an earlier load handed in. The stand-in ignores the flag.
	 */
	public void loadInterstitialAd(Context context, InterstitialAdListener listener, boolean flag) {
		if (listener != null)
			this.listener = listener;
		loaded = true;
		if (this.listener != null)
			this.listener.onAdReady();
	}

	public void showInterstitialAd() {
		if (!loaded || listener == null)
			return;
		loaded = false;
		listener.onAdPresent();
		listener.onAdDismissed();
	}
}
