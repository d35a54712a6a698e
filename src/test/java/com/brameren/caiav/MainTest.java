package com.brameren.caiav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.appx.BDBannerAd;
import com.baidu.mobads.AdView;
import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.InterstitialAdListener;
import com.brameren.entity.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;

import guess.transformersbadrobot.ok.R;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * These are the first topic's pool texts in button order. Index 4 is 震, 14 is 天 and 21 is 威,
	 * which the tests below click to build 威震天; 或 fills several buttons.
	 */
	private static final String FIRST_CHOICE = "眉或阀时震明泉儿秦奖涩或或或天或拍月或垄昧威意婿";

	private Main main;

	@Before
	public void start() {
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	@Test
	public void startShowsFirstTopic() throws IOException {
		assertPicture("a (55).jpg");
		assertEquals("[, , ]", texts(R.id.answer));
		assertEquals(24, group(R.id.heap).getChildCount());
		for (int i = 0; i < 24; i++)
			assertEquals(FIRST_CHOICE.substring(i, i + 1), pool(i).getText().toString());
		assertTrue(group(R.id.appx_banner_container).getChildAt(0) instanceof BDBannerAd);
		assertTrue(group(R.id.baidu_banner).getChildAt(0) instanceof AdView);
	}

	@Test
	public void pickFillsFirstEmptySlot() {
		// Each pick fills the leftmost empty slot and empties the clicked pool button, so the
		// order of the clicks, not the pool index, sets the slot order.
		pool(4).performClick();
		pool(21).performClick();
		assertEquals("[震, 威, ]", texts(R.id.answer));
		assertEquals("", pool(4).getText().toString());
		assertEquals("", pool(21).getText().toString());
	}

	@Test
	public void takeBackReturnsToItsPoolButton() {
		pool(21).performClick();
		pool(4).performClick();
		// Taking back slot 0 leaves 震 in slot 1 instead of shifting it left, and 威 returns to
		// index 21, the button it came from.
		slot(0).performClick();
		assertEquals("[, 震, ]", texts(R.id.answer));
		assertEquals("威", pool(21).getText().toString());
		assertEquals("", pool(4).getText().toString());

		// Clicking an already empty slot changes neither the answer nor the pool.
		slot(0).performClick();
		assertEquals("[, 震, ]", texts(R.id.answer));
		assertEquals("威", pool(21).getText().toString());
	}

	@Test
	public void solveShowsDialogThenNextTopic() throws IOException {
		pool(4).performClick();
		pool(21).performClick();
		pool(14).performClick();
		// All three slots are full, but the order 震威天 is wrong, so no dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Clicking every slot sends each character back to its pool button, which empties the
		// answer so that solve can start over.
		for (int i = 0; i < 3; i++)
			slot(i).performClick();
		solve("威震天");
		// 黎 is the first character of the next topic's choice string.
		assertEquals("黎", pool(0).getText().toString());
		assertEquals("[, , ]", texts(R.id.answer));
		assertPicture("a (66).jpg");
		// Robolectric's bitmap keeps the stream that it was decoded from: the picture's asset is closed.
		InputStream picture = ((ShadowLegacyBitmap) Shadow.extract(shown())).getCreatedFromStream();
		assertThrows(IllegalStateException.class, picture::read);
	}

	@Test
	public void backAsksBeforeExit() {
		// The first back press shows the confirmation dialog instead of finishing, and its
		// negative button only dismisses it.
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注意", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		pressBack();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void solveAndBackShowInterstitial() {
		StringBuilder calls = new StringBuilder();
		InterstitialAdListener listener = new InterstitialAdListener() {
			public void onAdReady() {
			}

			public void onAdPresent() {
				calls.append("present ");
			}

			public void onAdFailed(String error) {
			}

			public void onAdDismissed() {
				calls.append("dismissed ");
			}
		};
		// Loading with this listener after Main has started routes the stub's callbacks here. A
		// show clears the stub's loaded flag, so the ad is loaded again before the back press.
		AppUnionSDK.getInstance(main).loadInterstitialAd(main, listener, false);
		solve("威震天");
		assertEquals("present dismissed ", calls.toString());
		AppUnionSDK.getInstance(main).loadInterstitialAd(main, listener, false);
		pressBack();
		assertEquals("present dismissed present dismissed ", calls.toString());
	}

	@Test
	public void everyTopicSolvesInOrderThenWraps() throws IOException {
		// Solving each topic in list order checks that Main shows the topics in that order. After
		// the last one, the first topic's picture and pool come back.
		for (Topic topic : main.topics) {
			assertPicture(topic.getImg());
			solve(topic.getAnswer());
		}
		assertPicture("a (55).jpg");
		assertEquals(FIRST_CHOICE.substring(0, 1), pool(0).getText().toString());
	}

	/** Picks the answer's characters in order from the pool, then takes the dialog's positive button. */
	private void solve(String answer) {
		for (char c : answer.toCharArray()) {
			// The search restarts at 0 for each character and takes the first match. Picked
			// buttons are emptied, so a repeated character finds its next copy. The loop has no
			// bound, so a character missing from the pool runs past the last child and fails with
			// an exception.
			int i = 0;
			while (!pool(i).getText().toString().equals(String.valueOf(c)))
				i++;
			pool(i).performClick();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("答对了", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Compares only the width and the centre pixel of the decoded asset and the shown bitmap, as a
	 * cheap check that they match.
	 */
	private void assertPicture(String img) throws IOException {
		Bitmap shown = shown();
		Bitmap file = BitmapFactory.decodeStream(main.getAssets().open("data/image/" + img));
		assertEquals(file.getWidth(), shown.getWidth());
		assertEquals(file.getPixel(file.getWidth() / 2, file.getHeight() / 2),
				shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	private Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.mimg)).getDrawable()).getBitmap();
	}

	private void pressBack() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so that anything the click posted to the main thread has run
		// before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ViewGroup group(int id) {
		return main.findViewById(id);
	}

	private Button pool(int i) {
		return (Button) group(R.id.heap).getChildAt(i);
	}

	private Button slot(int i) {
		return (Button) group(R.id.answer).getChildAt(i);
	}

	private String texts(int id) {
		// Formats the group's button texts like a List's toString, so three empty slots give [, ,
		// ].
		StringBuilder texts = new StringBuilder("[");
		for (int i = 0; i < group(id).getChildCount(); i++)
			texts.append(i == 0 ? "" : ", ").append(((Button) group(id).getChildAt(i)).getText());
		return texts.append("]").toString();
	}
}
