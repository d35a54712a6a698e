/*
 * Runs a picture-guessing word game in one Activity: onCreate places two banner ads, loads an
 * interstitial, builds a fixed list of Topic entries and calls play() for the first one. play()
 * shows the topic's image through setimg() and rebuilds two button sets: one empty slot per answer
 * character, and a grid of 24 letter buttons taken from the topic's choice string. Letters move
 * from the grid into the first empty slot, and back again through each slot's tag, which records
 * the grid index the letter came from. When the slot letters spell the answer, a dialog appears,
 * and its confirm button calls play() for the next topic; the shared current index cycles through
 * the list. The back key asks for confirmation before finishing.
 */
package com.brameren.caiav;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.mobads.AdView;
import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.InterstitialAdListener;
import com.brameren.entity.Topic;

import guess.transformersbadrobot.ok.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all game state in fields that play() replaces each round, so the listeners always read the
 * arrays and topic of the round on screen.
 */
public class Main extends Activity {

	/**
	 * Set again from getAssets() on every setimg() call; the null start value is never read before
	 * that.
	 */
	AssetManager assets = null;
	/**
	 * Filled once in onCreate; play() reads it by current and assumes it is not empty.
	 */
	List<Topic> topics;
	/**
	 * Index into topics of the topic that the next play() call will show.
	 */
	int current = 0;
	/**
	 * Stays 0 here; play() subtracts it from each button's width and adds it to the grid spacing
	 * and to each slot's left margin.
	 */
	int btnmargin = 0;
	/**
	 * The topic on screen; the win check in the letter listener compares against its answer, so it
	 * changes only together with the buttons, as play() does.
	 */
	Topic currTopic;
	ImageView image;
	/**
	 * Created in code and added to its layout container in onCreate; it gets no further calls in
	 * this class.
	 */
	AdView adView;
	/**
	 * Container for the 24 letter buttons, which are placed by margins rather than by layout
	 * rules.
	 */
	RelativeLayout heap;
	/**
	 * Container for the answer slot buttons, emptied at the start of each play().
	 */
	LinearLayout answer;
	/**
	 * One slot button per answer character; a filled slot's tag holds the hbtn index its letter
	 * came from.
	 */
	Button[] awBtn;
	/**
	 * Always 24 letter buttons, each tagged with its own index so that a slot can return a letter
	 * to it.
	 */
	Button[] hbtn;
	private RelativeLayout appxBannerContainer;
	private RelativeLayout baidubanner;
	/**
	 * Static, so it is shared across Main instances; each onCreate replaces it with a new banner
	 * built on that instance.
	 */
	private static BDBannerAd bannerAdView;

	/**
	 * Order matters: the content view must be set before the findViewById calls, and the views and
	 * the topics list must exist before play() runs at the end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// 初始化Banner广告
		bannerAdView = new BDBannerAd(this,"YOUR_APPX_API_KEY",
								"YOUR_APPX_AD_PLACE_ID");
		appxBannerContainer = findViewById(R.id.appx_banner_container);
		appxBannerContainer.addView(bannerAdView);

		adView = new AdView(this);
		baidubanner = findViewById(R.id.baidu_banner);
		baidubanner.addView(adView);

		// 初始化插屏
		AppUnionSDK.getInstance(Main.this).loadInterstitialAd(Main.this,
			new InterstitialAdListener() {
				
				// Left empty; nothing waits for readiness, and showInterstitialAd is called
				// without checking it.
				@Override
				/**
                 * 加载完成
                 */
				public void onAdReady() {
				}
				
				@Override
				/**
                 * 展现成功
                 */
				public void onAdPresent() {
				}
				
				// Failures are ignored, so no retry is started here.
				@Override
				/**
                 * 展现失败
                 */
				public void onAdFailed(String error) {
				}
				
				@Override
				/**
                 * 消失
                 */
				public void onAdDismissed() {
					// Requests another interstitial after one is closed, so later
					// showInterstitialAd calls from a correct answer or the back key can use it;
					// this request passes null instead of a listener.
					AppUnionSDK.getInstance(Main.this).loadInterstitialAd(Main.this, null,false);
				}
			},false);

		// These lookups must follow setContentView, and play() uses all three views.
		image = findViewById(R.id.mimg);
		answer = findViewById(R.id.answer);
		heap = findViewById(R.id.heap);
		// A new list each onCreate; with current starting at 0, play order restarts from the first
		// entry whenever the Activity is created again.
		topics = new ArrayList<Topic>();

		// Each entry gets a number, a file name of the form "a (n).jpg" with the same n, and two
		// escaped strings. play() uses getImg() as the asset name, getAnswer() for the slot count
		// and the win check, and getChoice() for 24 letters, so the choice string must hold at
		// least 24 characters or substring throws.
		Topic t55 = new Topic(
				55,
				"a (55).jpg",
				"\u5a01\u9707\u5929",
				"\u7709\u6216\u9600\u65f6\u9707\u660e\u6cc9\u513f\u79e6\u5956\u6da9\u6216\u6216\u6216\u5929\u6216\u62cd\u6708\u6216\u5784\u6627\u5a01\u610f\u5a7f");
		Topic t66 = new Topic(
				66,
				"a (66).jpg",
				"\u9707\u8361\u6ce2",
				"\u9ece\u6216\u5957\u6d52\u8361\u4f20\u6ca5\u63a5\u6c34\u7f38\u6577\u6216\u6216\u6216\u6ce2\u6216\u57a2\u6216\u6216\u7f05\u98a4\u9707\u52a3\u4ecd");
		Topic t23 = new Topic(
				23,
				"a (23).jpg",
				"\u673a\u5668\u72d7",
				"\u4f88\u4e16\u4ee5\u8c46\u5668\u5148\u80d6\u564e\u61a8\u8e6c\u6485\u6216\u706d\u6216\u72d7\u6216\u5965\u751f\u6216\u8042\u594b\u673a\u5766\u5ae1");
		Topic t20 = new Topic(
				20,
				"a (20).jpg",
				"\u7ea2\u8718\u86db",
				"\u8c30\u7bad\u867e\u80ce\u8718\u65f6\u53c2\u6167\u4e8c\u94dd\u964d\u4fa0\u7eff\u6216\u86db\u6216\u5b98\u4ee3\u6216\u589e\u8d62\u7ea2\u5367\u75ab");
		
		Topic t1 = new Topic(
				1,
				"a (1).jpg",
				"\u66b4\u529b\u9f99",
				"\u7559\u4e0e\u6760\u60c5\u529b\u789f\u5b85\u67f4\u7231\u62ce\u9a76\u706b\u51b0\u6216\u9f99\u4e4b\u6298\u4e2d\u6b4c\u9879\u5e7c\u66b4\u97ad\u4f0a"
				
				);
		Topic t2 = new Topic(
				2,
				"a (2).jpg",
				"\u7206\u70b8",
				"\u524a\u4e0e\u4e0b\u60c5\u70b8\u516c\u7b26\u75d5\u7231\u6216\u758f\u706b\u51b0\u6216\u6216\u4e4b\u5145\u5bd3\u6b4c\u6deb\u8018\u7206\u5507\u775c"
				
				);
		Topic t3 = new Topic(
				3,
				"a (3).jpg",
				"\u8759\u8760\u9b54",
				"\u82e5\u4ee3\u7687\u60c5\u8760\u516c\u6413\u627e\u7231\u8d62\u7c4d\u5438\u521d\u6216\u9b54\u8840\u8d4a\u5bd3\u9b3c\u80c3\u78be\u8759\u4fa3\u666f"
				
				);
		Topic t4 = new Topic(
				4,
				"a (4).jpg",
				"\u94f2\u571f\u673a",
				"\u9707\u82ac\u5e55\u60c5\u571f\u516c\u6cf0\u795e\u7231\u6868\u8bf2\u5947\u8fbe\u6216\u673a\u7684\u5978\u5bd3\u6076\u915a\u964d\u94f2\u6539\u90e8"
				
				);
		Topic t5 = new Topic(
				5,
				"a (5).jpg",
				"\u5435\u95f9",
				"\u5706\u5668\u5f00\u5a18\u95f9\u7530\u9707\u73ab\u4ffa\u8d30\u7f9e\u665a\u5927\u6216\u6216\u6210\u5a1c\u5c0f\u6216\u54ed\u7eb6\u5435\u6d82\u516c"
				
				);
		Topic t6 = new Topic(
				6,
				"a (6).jpg",
				"\u51b2\u4e91\u9704",
				"\u5237\u4fd7\u8fc2\u9ed1\u4e91\u8005\u4e60\u91dc\u6697\u4ea9\u666e\u602a\u4f4e\u6216\u9704\u8c08\u538b\u6216\u6216\u6f13\u8e87\u51b2\u4e30\u7c27"
				
				);
		Topic t7 = new Topic(
				7,
				"a (7).jpg",
				"\u6253\u51fb",
				"\u88e4\u51fb\u852b\u9ed1\u51fb\u8005\u9668\u52ff\u6697\u820d\u655e\u6216\u53cd\u6216\u6216\u6216\u660f2\u6216\u7ee7\u53cd\u6253\u50f5\u7785"
				
				);
		Topic t8 = new Topic(
				8,
				"a (8).jpg",
				"\u5927\u706b\u8f66",
				"\u8ff9\u4e2d\u4f4e\u4e0a\u706b\u5e7f\u5d2d\u524a\u5317\u82df\u4e1a\u7684\u98ce\u6216\u8f66\u5973\u573a\u4e0d\u738b\u9517\u62c8\u5927\u79c9\u9600"
				
				);
		Topic t9 = new Topic(
				9,
				"a (9).jpg",
				"\u5927\u529b\u795e",
				"\u6ea2\u5c14\u7533\u5409\u529b\u601d\u76d7\u827a\u6210\u6cbf\u6447\u6469\u798f\u6216\u795e\u65af\u9884\u6c57\u57fa\u8d64\u8f66\u5927\u94b3\u8fc8"
				
				);
		Topic t10 = new Topic(
				10,
				"a (10).jpg",
				"\u5927\u9e4f",
				"\u783e\u6797\u8205\u6c49\u9e4f\u60c5\u9563\u9041\u5927\u718f\u7267\u7b2c\u683c\u6216\u6216\u4e00\u812f\u7f18\u5b63\u7b28\u8c8c\u5927\u9686\u86ca"
				
				);
		Topic t11 = new Topic(
				11,
				"a (11).jpg",
				"\u5f39\u7247",
				"\u62f7\u571f\u7d36\u597d\u7247\u65f6\u545c\u7686\u5927\u5448\u5bc7\u5b89\u56fd\u6216\u6216\u5168\u60cb\u5149\u7b2c\u6d9d\u755c\u5f39\u7766\u7eba"
				
				);
		Topic t12 = new Topic(
				12,
				"a (12).jpg",
				"\u540a\u94a9",
				"\u527f\u5c38\u9cb8\u79e6\u94a9\u5e1d\u74e2\u91ca\u5927\u7f04\u7b2c\u8d70\u884c\u6216\u6216\u8089\u8214\u56fd\u7b2c\u63aa\u9668\u540a\u5c61\u71ac"
				
				);
		Topic t13 = new Topic(
				13,
				"a (13).jpg",
				"\u6bd2\u6c14\u5f39",
				"\u87a4\u5c38\u51d1\u79e6\u6c14\u5e1d\u57fa\u8335\u5927\u7531\u8823\u8d70\u884c\u6216\u5f39\u8089\u60a3\u56fd\u7b2c\u57c3\u6d3c\u6bd2\u5f0f\u94c2"
				
				);
		Topic t14 = new Topic(
				14,
				"a (14).jpg",
				"\u9cc4\u9f99",
				"\u6002\u5403\u5821\u4fa0\u9f99\u9ec4\u8bde\u67c4\u5927\u7cef\u79bd\u9ed1\u9ed1\u6216\u6216\u6216\u5fcd\u98de\u6216\u4edf\u693f\u9cc4\u5219\u6a31"
				
				);
		Topic t15 = new Topic(
				15,
				"a (15).jpg",
				"\u98de\u5929\u864e",
				"\u7a76\u91cc\u51d1\u79e7\u5929\u6b4c\u6868\u6b22\u5927\u76d0\u5c6f\u68ee\u52a0\u6216\u864e\u6562\u683d\u6216\u6b7b\u89c8\u867d\u98de\u5976\u5bbf"
				
				);
		Topic t16 = new Topic(
				16,
				"a (16).jpg",
				"\u98de\u7fd4",
				"\u9022\u5dde\u775b\u5893\u7fd4\u7b14\u88ab\u7fbd\u76d7\u6324\u7837\u9761\u52a0\u6216\u6216\u60c5\u5982\u8bb0\u6216\u86f9\u963f\u98de\u53ee\u62df"
				
				);
		Topic t17 = new Topic(
				17,
				"a (17).jpg",
				"\u5206\u5149\u955c",
				"\u807d\u547d\u4f7f\u4f60\u5149\u7231\u5892\u6162\u7b49\u9e4f\u95e8\u6bd2\u7edd\u6216\u955c\u5e08\u5e05\u6211\u6216\u9662\u8845\u5206\u63d6\u53d4"
				
				);
		Topic t18 = new Topic(
				18,
				"a (18).jpg",
				"\u5c01\u9501",
				"\u5e42\u547d\u5a7f\u60c5\u9501\u6c5f\u6d85\u56fd\u591a\u7c42\u7bf1\u6bd2\u7edd\u6216\u6216\u5e08\u6c1f\u5c71\u7b2c\u793a\u66dd\u5c01\u79be\u8d4c"
				
				);
		Topic t19 = new Topic(
				19,
				"a (19).jpg",
				"\u8f70\u9686\u9686",
				"\u6851\u5f02\u82b9\u53d4\u9686\u6216\u5d14\u592f\u4e8c\u6c40\u7fdf\u6863\u7075\u6216\u9686\u6848\u6bd6\u6216\u6216\u7533\u8231\u8f70\u5e42\u58ec"
				
				);
		Topic t21 = new Topic(
				21,
				"a (21).jpg",
				"\u6df7\u5929\u8c79",
				"\u8da3\u56fd\u60a0\u6050\u5929\u7279\u9b54\u9e70\u53cd\u73b0\u8bc9\u6050\u7f8e\u6216\u8c79\u6016\u5415\u6218\u6545\u8bbf\u5c7f\u6df7\u955c\u7686"
				
				);
		Topic t22 = new Topic(
				22,
				"a (22).jpg",
				"\u673a\u5668\u8759\u8760",
				"\u79be\u56fd\u627e\u54c1\u5668\u683c\u6b20\u4f1a\u9ad8\u55c5\u8bb8\u6050\u7f8e\u8760\u8759\u6016\u8d5e\u5355\u6545\u77ee\u4ff1\u673a\u70b9\u83ca"
				
				);
		Topic t24 = new Topic(
				24,
				"a (24).jpg",
				"\u6fc0\u5149\u9e1f",
				"\u6b83\u767b\u8e0f\u6b66\u5149\u5927\u56f1\u4f01\u6c49\u770b\u7a33\u5bb6\u6469\u6216\u9e1f\u5ead\u6881\u5e1d\u6216\u5f97\u5988\u6fc0\u715e\u78d0"
				
				);
		Topic t25 = new Topic(
				25,
				"a (25).jpg",
				"\u5251\u9f99",
				"\u804b\u57fa\u6c2e\u4ee5\u9f99\u7b19\u91ca\u5f1f\u4f55\u58ec\u7fd8\u5854\u5c3c\u6216\u6216\u7b2c\u5386\u7bab\u4e09\u6e7e\u4f55\u5251\u8019\u5317"
				
				);
		Topic t26 = new Topic(
				26,
				"a (26).jpg",
				"\u60ca\u7834\u5929",
				"\u5e16\u4ea7\u5486\u9ad8\u7834\u7cb1\u7a98\u60d5\u7ea2\u8113\u6caa\u59d0\u7834\u6216\u5929\u59b9\u6746\u6216\u6216\u88d9\u6e21\u60ca\u5308\u5757"
				
				);
		Topic t27 = new Topic(
				27,
				"a (27).jpg",
				"\u60ca\u5929\u96f7",
				"\u5c01\u5987\u8868\u5a18\u5929\u5b50\u81d3\u5ed6\u7ea2\u94a1\u4e39\u6216\u60c5\u6216\u96f7\u6216\u8feb\u6216\u6216\u70e6\u6e17\u60ca\u8f91\u9a91"
				
				);
		Topic t28 = new Topic(
				28,
				"a (28).jpg",
				"\u72c2\u98d9",
				"\u5154\u7535\u6dd6\u5bab\u98d9\u7504\u808c\u6a84\u540e\u55dc\u98de\u4fa0\u95ea\u6216\u6216\u6216\u7194\u5b1b\u6216\u52fa\u6292\u72c2\u9080\u8c0d"
				
				);
		Topic t29 = new Topic(
				29,
				"a (29).jpg",
				"\u72c2\u9f99",
				"\u62fc\u874e\u72c8\u5343\u9f99\u9aa8\u51f6\u775b\u82b1\u73ed\u6296\u7f8e\u86c7\u6216\u6216\u4eba\u8180\u6216\u7b2c\u6c30\u7aff\u72c2\u5f81\u76fe"
				
				);
		Topic t30 = new Topic(
				30,
				"a (30).jpg",
				"\u5229\u722a",
				"\u60f9\u874e\u51b2\u5343\u722a\u9aa8\u5927\u573e\u82b1\u5bfc\u9a79\u7f8e\u86c7\u6216\u6216\u4eba\u8d752\u7b2c\u54b1\u98a4\u5229\u575a\u529b"
				
				);
		Topic t31 = new Topic(
				31,
				"a (31).jpg",
				"\u6d41\u6d6a\u6c49",
				"\u836b\u76fe\u895f\u5bb6\u6d6a\u7684\u557c\u9985\u56de\u5c94\u7269\u5c40\u795e\u6216\u6c49\u7279\u9a70\u8bf1\u5de5\u51b2\u5229\u6d41\u5728\u4e9b"
				
				);
		Topic t32 = new Topic(
				32,
				"a (32).jpg",
				"\u516d\u9762\u517d",
				"\u589e\u5df4\u8f6e\u84dd\u9762\u5200\u5de5\u7f50\u706b\u514d\u62c7\u8fbe\u65af\u6216\u517d\u514b\u7a3c\u950b\u65af\u9675\u7caa\u516d\u96f9\u8d5b"
				
				);
		Topic t33 = new Topic(
				33,
				"a (33).jpg",
				"\u83bd\u649e",
				"\u6bd2\u4ea1\u4e1b\u6218\u649e\u6216\u754c\u6db8\u6fc0\u96be\u4f73\u8c37\u6b7b\u6216\u6216\u6216\u54ce\u6216\u6216\u593a\u80a1\u83bd\u53a8\u5938"
				
				);
		Topic t34 = new Topic(
				34,
				"a (34).jpg",
				"\u731b\u864e",
				"\u643a\u5de5\u706d\u54c1\u864e\u5973\u7d98\u534e\u6781\u4e8f\u654f\u5361\u7279\u6216\u6216\u7279\u5501\u58eb\u6216\u85af\u568f\u731b\u77fe\u4ea9"
				
				);
		Topic t35 = new Topic(
				35,
				"a (35).jpg",
				"\u8ff7\u4e71",
				"\u7ed9\u8840\u8bda\u627f\u4e71\u8005\u8bfb\u9648\u7ee7\u7236\u6d01\u9b3c\u5438\u6216\u6216\u65e5\u8c01\u4eec\u8bb0\u77ed\u7eda\u8ff7\u5632\u7ee6"
				
				);
		Topic t36 = new Topic(
				36,
				"a (36).jpg",
				"\u95f9\u7ffb\u5929",
				"\u6280\u8840\u8c0e\u6cb9\u7ffb\u7231\u5435\u6170\u52a0\u62ac\u534e\u9b3c\u5438\u6216\u5929\u65e5\u5347\u4eba\u8bb0\u84b8\u4fcf\u95f9\u8757\u4fa3"
				
				);
		Topic t37 = new Topic(
				37,
				"a (37).jpg",
				"\u55b7\u6c14\u673a",
				"\u60e6\u95fb\u5565\u6d6a\u6c14\u6216\u6d77\u50e7\u5de8\u874e\u918b\u7f16\u65b0\u6216\u673a\u8f91\u9668\u6216\u5ba4\u8baf\u7cdf\u55b7\u5a31\u5375"
				
				);
		Topic t38 = new Topic(
				38,
				"a (38).jpg",
				"\u6c7d\u8f66\u5927\u5e08",
				"\u5499\u6000\u9517\u6740\u8f66\u6216\u6a2a\u998f\u51b3\u853c\u75b2\u5927\u80f8\u5e08\u5927\u5fd7\u4fa9\u6216\u7b2c\u8d21\u60bc\u6c7d\u68a2\u7f06"
				
				);
		Topic t39 = new Topic(
				39,
				"a (39).jpg",
				"\u6e05\u626b\u673a",
				"\u519c\u5973\u9e3f\u7199\u626b\u738b\u9012\u54c0\u5eb7\u90b5\u60ee\u8ff7\u5996\u6216\u673a\u884c\u67a3\u671d\u6216\u4ed5\u5bb3\u6e05\u94a7\u820c"
				
				);
		Topic t40 = new Topic(
				40,
				"a (40).jpg",
				"\u6c42\u96e8\u9b3c",
				"\u9650\u72f1\u7779\u62c9\u96e8\u604b\u5978\u6492\u514b\u7b79\u811a\u7b2c\u8d8a\u6216\u9b3c\u56db\u8513\u4eba\u5b63\u70af\u846b\u6c42\u6c1f\u5c0f"
				
				);
		Topic t41 = new Topic(
				41,
				"a (41).jpg",
				"\u5708\u5957",
				"\u5f98\u724c\u543e\u81ea\u5957\u661f\u88f9\u7bd3\u6765\u7ed3\u8d63\u5c4b\u7eb8\u6216\u6216\u6216\u5618\u661f\u6216\u4e1c\u79d2\u5708\u904f\u6bd2"
				
				);
		Topic t42 = new Topic(
				42,
				"a (42).jpg",
				"\u4eba\u72fc",
				"\u4e07\u724c\u7827\u6c49\u72fc\u7684\u61c2\u9539\u8d56\u6b49\u5c7f\u5c4b\u7eb8\u6216\u6216\u7b2c\u51bb\u5e78\u4e8c\u7d36\u558a\u4eba\u80a5\u6dc0"
				
				);
		Topic t43 = new Topic(
				43,
				"a (43).jpg",
				"\u6492\u514b\u5de8\u4eba",
				"\u6d47\u7ed3\u987b\u740a\u514b\u699c\u5219\u77e2\u7405\u5e7c\u524d\u8005\u7ec8\u4eba\u5de8\u5916\u7a98\u6216\u4f20\u8087\u563f\u6492\u60ac\u7a0d"
				
				);
		Topic t44 = new Topic(
				44,
				"a (44).jpg",
				"\u6740\u624b\u9e70",
				"\u5851\u6216\u64a9\u5251\u624b\u6216\u6491\u8f86\u4eae\u6837\u9ab8\u6216\u6216\u6216\u9e70\u6216\u4f1f\u6216\u6216\u5cf0\u5851\u6740\u8716\u7ed5"
				
				);
		Topic t45 = new Topic(
				45,
				"a (45).jpg",
				"\u95ea\u7535",
				"\u62d4\u6216\u7c73\u9b42\u7535\u6446\u58f6\u7126\u7075\u552e\u95e8\u6216\u6216\u6216\u6216\u6216\u94c1\u6e21\u6216\u5b7d\u80ae\u95ea\u7bd9\u7f62"
				
				);
		Topic t46 = new Topic(
				46,
				"a (46).jpg",
				"\u58f0\u6ce2",
				"\u7269\u6216\u762b\u9b42\u6ce2\u6446\u78b0\u5578\u7075\u7b77\u8205\u62162\u6216\u6216\u6216\u6e2f\u6e21\u6216\u8650\u5dfe\u58f0\u90e7\u904f"
				
				);
		Topic t47 = new Topic(
				47,
				"a (47).jpg",
				"\u53cc\u9762\u4eba",
				"\u767e\u6216\u9640\u95e8\u9762\u9556\u6734\u8702\u9f99\u97ad\u9694\u6216\u6216\u6216\u4eba\u6216\u9ed1\u5c40\u6216\u62d4\u94fe\u53cc\u919a\u4e5f"
				
				);
		Topic t48 = new Topic(
				48,
				"a (48).jpg",
				"\u788e\u5c38\u9ca8",
				"\u754c\u4e00\u660c\u5988\u5c38\u50cf\u886b\u4ed5\u5988\u5f6c\u6b63\u6837\u513f\u6216\u9ca8\u6216\u6f5c\u82b1\u6216\u70f9\u545c\u788e\u5f8a\u4fc3"
				
				);
		Topic t49 = new Topic(
				49,
				"a (49).jpg",
				"\u94c1\u7532\u9f99",
				"\u8d62\u6216\u62c8\u4eba\u7532\u5fc3\u61c2\u8237\u7f8e\u8c1a\u7387\u6216\u6216\u6216\u9f99\u6216\u892a\u8ba1\u6216\u6d31\u7ea2\u94c1\u807d\u88aa"
				
				);
		Topic t50 = new Topic(
				50,
				"a (50).jpg",
				"\u7a81\u51fb",
				"\u5b6a\u6216\u54c7\u6708\u51fb\u4f20\u52ab\u631e\u8288\u67f3\u6cf3\u6216\u6216\u6216\u6216\u6216\u7a96\u6216\u6216\u8054\u72c4\u7a81\u9a7c\u503e"
				
				);
		Topic t51 = new Topic(
				51,
				"a (51).jpg",
				"\u63a8\u8fdb\u5668",
				"\u6ef4\u6216\u8bde\u5b50\u8fdb\u7684\u7ef5\u82ac\u59bb\u8019\u8bf1\u6216\u8a00\u6216\u5668\u6216\u7279\u8c0e\u6216\u8681\u987a\u63a8\u6247\u51c0"
				
				);
		Topic t52 = new Topic(
				52,
				"a (52).jpg",
				"\u62d6\u6597",
				"\u5784\u6216\u8305\u5b50\u6597\u7684\u7736\u7785\u59bb\u8058\u6367\u6216\u60d1\u6216\u6216\u6216\u9b4f\u8bf1\u6216\u7f05\u95ee\u62d6\u8681\u6daa"
				
				);
		Topic t53 = new Topic(
				53,
				"a (53).jpg",
				"\u633d\u6b4c",
				"\u626e\u6216\u8c13\u91d1\u6b4c\u5f52\u998b\u7a8d\u5343\u9876\u6daf\u6216\u6216\u6216\u6216\u6216\u80f0\u6765\u6216\u4e11\u7403\u633d\u809a\u5821"
				
				);
		Topic t54 = new Topic(
				54,
				"a (54).jpg",
				"\u4e07\u4ee3\u795e\u98ce",
				"\u652b\u6216\u4fee\u5858\u4ee3\u4f20\u5ead\u52bf\u94b1\u95f4\u6d9b\u6216\u6216\u98ce\u795e\u6216\u5a31\u5947\u6216\u8dea\u85e4\u4e07\u6108\u5ac1"
				
				);
		
		Topic t56 = new Topic(
				56,
				"a (56).jpg",
				"\u761f\u75ab",
				"\u7184\u6216\u524d\u59cb\u75ab\u7687\u6c89\u5237\u79e6\u4ea9\u8f97\u6216\u6216\u6216\u6216\u6216\u82eb\u6216\u6216\u5385\u591f\u761f\u5806\u6382"
				
				);
		Topic t57 = new Topic(
				57,
				"a (57).jpg",
				"\u65e0\u8d56\u517d",
				"\u7f1a\u6216\u5341\u5c9b\u8d56\u5f80\u90ed\u9650\u9752\u706f\u5c4e\u6216\u6216\u6216\u517d\u6216\u60f3\u4e8b\u6216\u67cf\u55fd\u65e0\u8015\u6a80"
				
				);
		Topic t58 = new Topic(
				58,
				"a (58).jpg",
				"\u96fe\u9690\u6697\u4e08",
				"\u4e45\u6216\u5a20\u4e2a\u9690\u5976\u56a3\u5c4e\u4e09\u68ad\u5ba6\u6216\u6216\u4e08\u6697\u6216\u671b\u7238\u6216\u9634\u4f0d\u96fe\u4eac\u65e6"
				
				);
		Topic t59 = new Topic(
				59,
				"a (59).jpg",
				"\u88ad\u51fb",
				"\u9769\u6216\u841d\u56fd\u51fb\u6f14\u84b2\u80cc\u4e09\u5c55\u789f\u6216\u6216\u6216\u6216\u6216\u864e\u4e49\u6216\u8fc7\u60f3\u88ad\u9e4f\u9965"
				
				);
		Topic t60 = new Topic(
				60,
				"a (60).jpg",
				"\u65cb\u98ce",
				"\u77fe\u6216\u90f8\u6749\u98ce\u6765\u7109\u7eac\u6749\u5c61\u63f4\u6216\u6216\u6216\u6216\u6216\u8c7a\u4e86\u6216\u5440\u6d4b\u65cb\u9012\u5375"
				
				);
		Topic t61 = new Topic(
				61,
				"a (61).jpg",
				"\u8840\u6c61\u718a",
				"\u847c\u6216\u4ecd\u6d77\u6c61\u6ee9\u96d5\u7ea2\u4e0a\u9001\u54e9\u6216\u6216\u6216\u718a\u6216\u845b\u6216\u6216\u640f\u8364\u8840\u6491\u4ee5"
				
				);
		Topic t62 = new Topic(
				62,
				"a (62).jpg",
				"\u91ce\u725b",
				"\u4e8f\u6216\u8131\u6d41\u725b\u793e\u916e\u6d12\u4e0a\u6548\u964c\u6216\u6216\u6216\u6216\u6216\u6c5d\u4f1a\u6216\u54d1\u8de8\u91ce\u60d1\u693d"
				
				);
		Topic t63 = new Topic(
				63,
				"a (63).jpg",
				"\u6e38\u6c11",
				"\u8e48\u6216\u8c0d\u8bdd\u6c11\u6216\u664c\u7bf1\u795e\u7272\u4f5b\u6216\u6216\u6216\u6216\u6216\u8f89\u6216\u6216\u6124\u86fe\u6e38\u7a83\u7597"
				
				);
		Topic t64 = new Topic(
				64,
				"a (64).jpg",
				"\u8bc8\u9a97",
				"\u904f\u6216\u7b3a\u6d3b\u9a97\u542f\u5144\u901b\u751f\u78d0\u52b1\u6216\u5f55\u6216\u6216\u6216\u59d4\u793a\u6216\u8269\u80ef\u8bc8\u8404\u52b3"
				
				);
		Topic t65 = new Topic(
				65,
				"a (65).jpg",
				"\u70b8\u5f39",
				"\u7cae\u4e00\u66ff\u5c71\u5f39\u6218\u9752\u955c\u8700\u7f18\u80dc\u5b63\u7b2c\u6216\u6216\u6216\u7ed2\u7eaa\u6216\u6c26\u7aa2\u70b8\u611a\u6127"
				
				);
		
		// List order, not topic number, sets the play order: index 0 is t55, then t66, t23 and
		// t20, then the rest in ascending number, 66 entries in all.
		topics.add(t55);
		topics.add(t66);
		topics.add(t23);
		topics.add(t20);
		topics.add(t1);
		topics.add(t2);
		topics.add(t3);
		topics.add(t4);
		topics.add(t5);
		topics.add(t6);
		topics.add(t7);
		topics.add(t8);
		topics.add(t9);
		topics.add(t10);
		topics.add(t11);
		topics.add(t12);
		topics.add(t13);
		topics.add(t14);
		topics.add(t15);
		topics.add(t16);
		topics.add(t17);
		topics.add(t18);
		topics.add(t19);
		topics.add(t21);
		topics.add(t22);
		topics.add(t24);
		topics.add(t25);
		topics.add(t26);
		topics.add(t27);
		topics.add(t28);
		topics.add(t29);
		topics.add(t30);
		topics.add(t31);
		topics.add(t32);
		topics.add(t33);
		topics.add(t34);
		topics.add(t35);
		topics.add(t36);
		topics.add(t37);
		topics.add(t38);
		topics.add(t39);
		topics.add(t40);
		topics.add(t41);
		topics.add(t42);
		topics.add(t43);
		topics.add(t44);
		topics.add(t45);
		topics.add(t46);
		topics.add(t47);
		topics.add(t48);
		topics.add(t49);
		topics.add(t50);
		topics.add(t51);
		topics.add(t52);
		topics.add(t53);
		topics.add(t54);
		topics.add(t56);
		topics.add(t57);
		topics.add(t58);
		topics.add(t59);
		topics.add(t60);
		topics.add(t61);
		topics.add(t62);
		topics.add(t63);
		topics.add(t64);
		topics.add(t65);

		// Shows the first topic, topics index 0, once the list is filled.
		play();
	}

	/**
	 * Starts a round for topics[current]: clears the previous round's buttons, advances current,
	 * loads the image, and builds fresh slot and letter buttons. Called from onCreate and from the
	 * win dialog's confirm button.
	 */
	private void play() {
		image.invalidate();
		// Removing the old views first keeps each round's buttons from stacking on the previous
		// ones, since new arrays are built below.
		heap.removeAllViews();
		answer.removeAllViews();
		// currTopic is read before current advances, so current always holds the index of the next
		// topic. It wraps to 0 after the last entry, so topics cycle in list order. An empty
		// topics list would make this get throw.
		currTopic = topics.get(current);
		// Example with 66 topics: after index 64 is read, current becomes 65; after index 65 is
		// read, it resets to 0.
		if (current < topics.size() - 1)
			current++;
		else
			current = 0;
		// setimg recycles the previous round's bitmap before showing this topic's image.
		setimg(currTopic.getImg());
		
		DisplayMetrics dm = new DisplayMetrics();
		// Screen width is read again each round, so button size follows the current display
		// metrics.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Eight buttons per row across the screen width less 20 px. For 1080 px this gives
		// (1080-20)/8 = 132 with integer division, minus btnmargin 0, so 132 px squares.
		int btnwidth = (((dm.widthPixels-20) / 8 - btnmargin));

		// The slot count equals the answer length, so the joined guess can match only when every
		// slot is filled.
		awBtn = new Button[currTopic.getAnswer().length()];
		for (int i = 0; i < currTopic.getAnswer().length(); i++) {
			awBtn[i] = new Button(this);
			// Empty text marks the slot as free; both listeners rely on that.
			awBtn[i].setText("");
			awBtn[i].setPadding(0, 0, 0, 0);
			awBtn[i].setGravity(Gravity.CENTER );
			
			
			RelativeLayout.LayoutParams btParams = new RelativeLayout.LayoutParams( btnwidth, btnwidth);
			btParams.leftMargin = btnmargin;
			awBtn[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 空的答案格还没有标记，只处理已填字的格子
					if (!((Button) v).getText().equals("")) {
						// Only a filled slot has a tag, set when a letter arrived from the grid,
						// and the empty-text guard keeps this from reading a missing tag. Example:
						// a slot filled from hbtn[10] has tag 10, so its letter goes back to
						// hbtn[10] and the slot is cleared.
						int b = (Integer) v.getTag();
						hbtn[b].setText(((Button) v).getText());
						((Button) v).setText("");
					}

				}

			});
			// Slots are added in order, so each awBtn index matches the same position in the
			// answer string.
			answer.addView(awBtn[i], btParams);
		}
		// Fixed at 24, three rows of eight, whatever the answer length.
		hbtn = new Button[24];
		for (int i = 0; i < 24; i++) {
			hbtn[i] = new Button(this);
			hbtn[i].setPadding(0, 0, 0, 0);
			hbtn[i].setGravity(Gravity.CENTER );
			RelativeLayout.LayoutParams btParams = new RelativeLayout.LayoutParams( btnwidth, btnwidth);
			// Grid cell from the index: column i % 8 and row i / 8. For i = 10, width 132 and
			// btnmargin 0, that is column 2 and row 1, so leftMargin is 132*2+10 = 274 and
			// topMargin is 132+10 = 142.
			int lm = i % 8;
			int tm = i / 8;
			btParams.leftMargin = (btnmargin + btnwidth) * lm +10;
			btParams.topMargin = (btnmargin + btnwidth) * tm +10;
			// The tag is the index a slot copies, so its letter can come back to this button.
			hbtn[i].setTag(i);
			// One character per button from the choice string, positions 0 through 23.
			hbtn[i].setText(currTopic.getChoice().substring(i, i + 1));
			hbtn[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Scanning left to right, the first empty slot receives this button's letter
					// and its tag, and this grid button is emptied.
					for (int j = 0; j < awBtn.length; j++) {
						if (awBtn[j].getText().length() == 0) {
							awBtn[j].setText(((Button) v).getText().toString());
							awBtn[j].setTag(v.getTag());
							((Button) v).setText("");

                            // The guess joins every slot's text in order. Empty slots add nothing,
                            // so a partly filled row is shorter than the answer and cannot match.
                            String guess = "";
                            for (int k = 0; k < awBtn.length; k++) {
                                guess += awBtn[k].getText();
                            }
                            // Exact string equality with the topic's answer, so the correct
                            // letters in the wrong order fail.
                            if (guess.equals(currTopic.getAnswer())) {
                                // On a match the dialog is built from the tapped button's context,
                                // and the interstitial is asked to show at the same time.
                                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                                builder.setTitle("答对了");
                                builder.setMessage("下一题！你真的很了解变形金刚霸天虎！一共66个机器人可猜，努力吧！");
                                //调用展示插屏广告
                                AppUnionSDK.getInstance(Main.this).showInterstitialAd();
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // current already points at the next topic, so this starts
                                        // the following round, wrapping to the first after the
                                        // last.
                                        play();
                                    }


                                });
                                builder.create();
                                builder.show();
                            }
						}
					}

				}

			});
			// Margins inside the heap RelativeLayout place the button at its grid cell.
			heap.addView(hbtn[i], btParams);
		}
	}

	/**
	 * Loads an image from the app assets under data/image/ and swaps it into the ImageView,
	 * recycling the bitmap it replaces.
	 */
	private void setimg(String imgname) {
		assets = getAssets();
		InputStream assetFile = null;
		try {
			// If opening fails, the exception is only printed and assetFile stays null; the later
			// steps still run.
			assetFile = assets.open("data/image/" + imgname);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The previous bitmap is recycled before the new one is set, releasing its pixel memory
		// each round. The null check covers an ImageView with no drawable yet, and the isRecycled
		// check avoids recycling the same bitmap twice.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) image.getDrawable();
		if (bitmapDrawable != null && !bitmapDrawable.getBitmap().isRecycled())
			bitmapDrawable.getBitmap().recycle();

		// Decoded straight from the asset stream with no options, so at the file's full size.
		image.setImageBitmap(BitmapFactory.decodeStream(assetFile));
		// The stream is closed after decoding, and only if it was opened.
		try {
			if (assetFile != null)
				assetFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles only the back key: it shows an exit confirmation and requests the interstitial at
	 * the same time.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			new AlertDialog.Builder(Main.this)
					.setTitle("注意")
					.setMessage("你真的要退出吗？")
					.setPositiveButton("是的退出", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The Activity finishes only after the user confirms.
							finish();
						}
					})
					.setNegativeButton("不退出，返回",new DialogInterface.OnClickListener()
			{
				// Declining just closes the dialog and leaves the current round as it was.
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.show();
		// Runs right after the dialog is shown, on every back press.
		AppUnionSDK.getInstance(Main.this).showInterstitialAd();
		break;
		}
		// Returns false for every key, back included, reporting the event as not handled by this
		// method.
		return false;
	}
}
