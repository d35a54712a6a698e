// Stand-in for the Baidu Mobads SDK's banner view, which no registry here serves: it shows no ad
// and measures 0x0, so the game below its container stays visible.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
