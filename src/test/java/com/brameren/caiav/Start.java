/*
 * Builds and starts Main once, then prints the picture's size, the answer slots and the pool, so
 * the first screen can be inspected from the console. It asserts nothing.
 */
package com.brameren.caiav;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import guess.transformersbadrobot.ok.R;

/**
 * Starts the app under Robolectric, as Android starts it, and prints what the screen shows. Not
 * a test: run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) main.findViewById(R.id.mimg)).getDrawable();
		// A missing drawable prints "picture: none" instead of failing, but a drawable that is not
		// a BitmapDrawable would still fail the cast.
		System.out.println(picture == null ? "picture: none"
				: "picture: " + picture.getBitmap().getWidth() + "x" + picture.getBitmap().getHeight());
		System.out.println("answer slots: " + texts(main.findViewById(R.id.answer)));
		System.out.println("pool:\n" + texts(main.findViewById(R.id.heap)));
	}

	private static String texts(ViewGroup group) {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			String text = ((Button) group.getChildAt(i)).getText().toString();
			// Empty buttons print as [ ] so their places stay visible. A line break after every
			// eighth button lays out the 24-button pool as three rows of eight.
			line.append(text.isEmpty() ? "[ ]" : text).append(i % 8 == 7 ? "\n" : " ");
		}
		return line.toString();
	}
}
