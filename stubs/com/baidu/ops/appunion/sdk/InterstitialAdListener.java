// Stand-in for the Baidu AppUnion SDK's interstitial listener, which no registry here serves.
package com.baidu.ops.appunion.sdk;

public interface InterstitialAdListener {

	void onAdReady();

	void onAdPresent();

	void onAdFailed(String error);

	void onAdDismissed();
}
