/*
 * Tests the in-game pause menu and Back. pauseMenu opens stage 1601 from the menu's NORMAL list
 * and steps down to 1600. It then checks pause and resume, options, stage select returning the
 * menu to the CASUAL list, and exit returning it to the main buttons. backInEachGameState checks
 * Back while running, paused, in options, in the shop and on the success popup.
 */
package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class PauseMenuTest {
	private ActivityController<GameRunActivity> run;
	private GameRunActivity g;

	@After
	public void end() {
		// isDestroyed guards against destroying twice, since pauseMenu destroys its last game
		// itself.
		if (run != null && !g.isDestroyed())
			run.pause().stop().destroy();
	}

	/**
	 * The board counts as shown while carPositionView has a parent; pausing detaches it.
	 */
	private boolean boardShown() {
		return g.carPositionView.getParent() != null;
	}

	private int visibility(int id) {
		return g.findViewById(id).getVisibility();
	}

	@Test
	public void pauseMenu() throws Exception {
		GamePreferences.isFirstPlay = false; // as the tutorial leaves it
		GameMenuActivity.display = 1;
		ActivityController<GameMenuActivity> menuRun = Robolectric.buildActivity(GameMenuActivity.class).setup();
		idle(3000);
		GameMenuActivity menu = menuRun.get();
		Intent intent = fromList(menu, R.id.middleLevel); // NORMAL, stage 1601
		// The menu is stopped, not destroyed, while the game runs, so it can be restarted and
		// resumed afterwards.
		menuRun.pause().stop();
		g = (run = Robolectric.buildActivity(GameRunActivity.class, intent).setup()).get();
		idle(500);
		press(g, R.id.stageReduce); // stage 1600, a CASUAL one

		press(g, R.id.parseBtBg);
		assertEquals(GameRunActivity.GAME_PAUSE, GameRunActivity.state);
		assertEquals(View.VISIBLE, visibility(R.id.theme1PausePop));
		assertFalse(boardShown());
		// A real 1.3 s sleep, longer than one second, gives sec time to change if the counting had
		// not stopped.
		int sec = TimeThread.sec;
		Thread.sleep(1300);
		assertEquals(sec, TimeThread.sec); // the clock stands still
		press(g, R.id.resume);
		assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		assertEquals(View.GONE, visibility(R.id.theme1PausePop));
		assertTrue(boardShown());

		press(g, R.id.parseBtBg);
		press(g, R.id.options);
		assertEquals(GameRunActivity.GAME_OPTIONS, GameRunActivity.state);
		assertEquals(View.VISIBLE, visibility(R.id.optionSet));

		g.onBackPressed();
		press(g, R.id.parseBtBg);
		press(g, R.id.stageSelect);
		// Stage select only finishes the game activity, so the test destroys it itself and then
		// restarts the stopped menu.
		assertTrue(g.isFinishing());
		run.pause().stop().destroy();
		menuRun.restart().resume();
		idle(2000);
		// Stage 1600 is a CASUAL stage, so the list reopens on CASUAL rather than on the NORMAL
		// list the game came from.
		assertEquals("CASUAL", text(menu, R.id.title));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.stageList).getVisibility());

		((ListView) menu.findViewById(R.id.stageList)).getChildAt(0).performClick();
		menuRun.pause().stop();
		// The first row's click started a GameRunActivity intent; it is taken from the menu's
		// shadow and built here as the next game.
		g = (run = Robolectric.buildActivity(GameRunActivity.class, shadowOf(menu).getNextStartedActivity()).setup()).get();
		idle(500);
		press(g, R.id.parseBtBg);
		press(g, R.id.exit);
		assertTrue(g.isFinishing());
		run.pause().stop().destroy();
		menuRun.restart().resume();
		idle(2000);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.playBtBg).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.stageList).getVisibility());
	}

	@Test
	public void backInEachGameState() {
		g = (run = open(1)).get();
		g.onBackPressed(); // playing -> paused
		idle(2000);
		assertEquals(GameRunActivity.GAME_PAUSE, GameRunActivity.state);
		g.onBackPressed(); // paused -> playing
		idle(2000);
		assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		assertEquals(View.GONE, visibility(R.id.theme1PausePop));
		assertTrue(boardShown());

		press(g, R.id.parseBtBg);
		press(g, R.id.options);
		g.onBackPressed(); // options -> playing
		idle(500);
		assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		assertTrue(boardShown());

		GamePreferences.hintNum = 0;
		press(g, R.id.helpBtBg); // no hints: the shop
		assertEquals(GameRunActivity.GAME_PAY, GameRunActivity.state);
		g.onBackPressed(); // shop -> playing
		idle(500);
		assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		assertEquals(View.GONE, visibility(R.id.hintPayView));
		assertTrue(boardShown());

		g.handler.sendEmptyMessage(5); // the board's "player out" message
		idle(2000);
		g.onBackPressed(); // success popup: Back does nothing
		idle(500);
		assertEquals(GameRunActivity.GAME_SUC, GameRunActivity.state);
		assertEquals(View.VISIBLE, visibility(R.id.sucAnimView));
		press(g, R.id.restarBt);
		assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		assertTrue(boardShown());
	}
}
