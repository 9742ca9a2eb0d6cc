package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import com.doodlemobile.helper.DoodleAds;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SuccessPopupTest {
	private ActivityController<GameRunActivity> run;
	private GameRunActivity g;

	@After
	public void end() {
		if (run != null)
			run.pause().stop().destroy();
	}

	/**
	 * play drags every solution move and then idles, after which the success state and its
	 * animation view must both show.
	 */
	private void win() {
		play(g, solution());
		assertEquals(GameRunActivity.GAME_SUC, GameRunActivity.state);
		assertEquals(View.VISIBLE, g.findViewById(R.id.sucAnimView).getVisibility());
	}

	@Test
	public void successPopup() {
		GamePreferences.isPurchase = false;
		int ads = DoodleAds.interstitialsShown;
		g = (run = open(1)).get();
		win();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertTrue(GamePreferences.getRate());
		// Yes must close the prompt and start an intent whose data is the market page.
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes: the market page
		idle(100);
		assertFalse(rate.isShowing());
		assertEquals("market://details?id=com.teldebex.game", shadowOf(g).getNextStartedActivity().getDataString());

		press(g, R.id.restarBt);
		assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		assertEquals(View.GONE, g.findViewById(R.id.sucAnimView).getVisibility());
		assertEquals("1", text(g, R.id.stage));
		assertEquals("0", text(g, R.id.moves));
		assertNotNull(g.carPositionView.getParent());

		win();
		press(g, R.id.nextBt);
		assertEquals("2", text(g, R.id.stage));
		// No interstitial after the second win's Next; the third win's Next adds exactly one.
		assertEquals(ads, DoodleAds.interstitialsShown);

		win(); // the third win
		press(g, R.id.nextBt);
		assertEquals("3", text(g, R.id.stage));
		assertEquals(ads + 1, DoodleAds.interstitialsShown);

		win();
		press(g, R.id.menuBt);
		assertTrue(g.isFinishing());
		assertEquals(1, GameMenuActivity.display);
		// One shown dialog over four wins: the rate prompt is not asked again.
		assertEquals(1, ShadowDialog.getShownDialogs().size()); // the rate prompt came once
	}

	@Test
	public void nextWrapsAt3000AndBuyersSeeNoInterstitial() {
		GamePreferences.isPurchase = true;
		int ads = DoodleAds.interstitialsShown;
		g = (run = open(2998)).get();
		// The loop variable is the stage Next should show: wins on 2998, 2999 and 3000 lead to
		// 2999, 3000, then 1.
		for (int stage = 2999; stage <= 3001; stage++) {
			win();
			press(g, R.id.nextBt);
			assertEquals("" + (stage > 3000 ? 1 : stage), text(g, R.id.stage));
		}
		// With isPurchase set, none of the three Next presses counts an interstitial.
		assertEquals(ads, DoodleAds.interstitialsShown);
	}
}
