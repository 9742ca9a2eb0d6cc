/*
 * Tests the more-games button and the rate prompt. After the menu's 5000 ms start, tapping more
 * games must send platform messages 2 and then 5 and leave the menu buttons enabled. rateYes opens
 * stage 1 with isRate false, sends handler message 5, presses the dialog's positive button, and
 * returns the activity that was started, or null.
 */
package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.idle;
import static com.teldebex.game.PlayStageTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.doodlemobile.gamecenter.Platform;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MoreGamesAndRateTest {

	@Test
	public void moreGamesAndRate() {
		// more games asks the platform (message 2), then the menu comes back
		GameMenuActivity.display = 1;
		GamePreferences.isPurchase = false;
		GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
		idle(5000);
		Platform.received.clear();
		touch(menu.findViewById(R.id.moregameBtBg));
		idle(3000);
		assertEquals(Arrays.asList(2, 5), Platform.received);
		assertTrue(GameMenuActivity.scene1BtAble);

		// rate: the prompt after the first win opens the market link
		Intent market = rateYes();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.teldebex.game", market.getDataString());
		// where nothing can open it, a toast says so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(rateYes());
		assertEquals("Open Android Market Failed ... ", ShadowToast.getTextOfLatestToast());
	}

	private static Intent rateYes() {
		GamePreferences.isRate = false;
		GamePreferences.stage = 1;
		ActivityController<GameRunActivity> c = Robolectric.buildActivity(GameRunActivity.class).setup();
		GameRunActivity game = c.get();
		idle(1000);
		game.handler.sendEmptyMessage(5);
		idle(1000);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		Intent next = shadowOf(game).getNextStartedActivity();
		// The game activity is torn down before returning, so the second call builds a fresh one.
		c.pause().stop().destroy();
		return next;
	}
}
