// Stand-in for the Baidu AppX ad SDK's banner, which no registry here serves: it shows no ad and
// measures 0x0, so the game below its container stays visible.
package com.baidu.appx;

import android.app.Activity;
import android.view.View;

public class BDBannerAd extends View {

	/**
	 * The stub ignores apiKey and adPlaceId, while the real banner uses them to request ads.
	 */
	public BDBannerAd(Activity activity, String apiKey, String adPlaceId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
