package com.teldebex.game;

import static com.teldebex.game.HintTest.open;
import static com.teldebex.game.HintTest.touch;
import static com.teldebex.game.PlayStageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.dm.doodlestorelibrary.DoodleStore;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.inapp.products.DProductList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The hint shop and the reward video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class HintShopAndRewardVideoTest {
	private ActivityController<GameRunActivity> controller;

	@After
	public void tearDown() {
		// Destroying the game after each test keeps its threads and handlers out of the next test.
		if (controller != null)
			controller.pause().stop().destroy();
		// Runs what the destroy left posted.
		idle(100);
	}

	private static void tap(View v, float x, float y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void hintShopAndRewardVideo() {
		controller = open(1, 0);
		GameRunActivity a = controller.get();
		GamePreferences.isPurchase = false;
		// Both the field and its saved copy are cleared.
		GamePreferences.setPurchase(false);

		// no hints left: the help button opens the shop instead of a search
		touch(a.findViewById(R.id.helpBtBg), MotionEvent.ACTION_DOWN, 5, 5);
		View shop = a.findViewById(R.id.hintPayView);
		View payVideo = a.findViewById(R.id.hint_pay_reward_video_icon);
		assertEquals(GameRunActivity.GAME_PAY, GameRunActivity.state);
		assertEquals(View.VISIBLE, shop.getVisibility());
		assertEquals(View.VISIBLE, payVideo.getVisibility());
		assertEquals(0, GamePreferences.hintNum);

		// a tap beside the six slots asks for nothing
		tap(shop, 5, 5);
		// False when no purchase is pending.
		assertFalse(DoodleStore.approvePendingPurchaseForTest());

		// Slot positions are given on a 480x800 layout and scaled to the real screen.
		float sx = GameRunActivity.sWidth / 480f, sy = GameRunActivity.sHeight / 800f;
		// Left edges of the three slot columns. Taps land 60 px inside, on rows at 300 and 490.
		int[] left = { 45, 180, 313 };
		int total = 0;
		for (int i = 0; i < 6; i++) {
			tap(shop, (left[i % 3] + 60) * sx, (i < 3 ? 300 : 490) * sy);
			// the store answers unpaid: nothing is added
			assertEquals(total, GamePreferences.hintNum);
			// Becomes true with the first approved purchase and stays true.
			assertEquals(i > 0, GamePreferences.isPurchase);
			// the test approves: that slot's product adds its hints and stops interstitials
			assertTrue(DoodleStore.approvePendingPurchaseForTest());
			idle(10);
			// Slot i's product adds DProductList.hintNum[i] hints.
			total += DProductList.hintNum[i];
			assertEquals(total, GamePreferences.hintNum);
			assertEquals(total, GamePreferences.getHintNum());
			assertTrue(GamePreferences.isPurchase && GamePreferences.getPurchase());
		}

		// reward video not ready: the "coming soon" toast, no hint
		tap(payVideo, 5, 5);
		assertEquals("The video is coming soon, please check back later.", ShadowToast.getTextOfLatestToast());
		assertEquals(total, GamePreferences.hintNum);

		// Back closes the shop; a ready video on the game screen, once closed, grants one hint
		a.onBackPressed();
		idle(400);
		assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		View mainVideo = a.findViewById(R.id.main_reward_video_icon);
		assertEquals(View.VISIBLE, mainVideo.getVisibility());
		// The icon reads readiness on a later message, hence the idle.
		DoodleAds.setVideoReadyForTest(true);
		idle(10);
		tap(mainVideo, 5, 5);
		assertEquals(total + 1, GamePreferences.hintNum);
		assertEquals(total + 1, GamePreferences.getHintNum());
		assertFalse(DoodleAds.isVideoAdsReady());
	}
}
