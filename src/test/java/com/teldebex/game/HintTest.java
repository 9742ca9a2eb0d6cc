/*
 * Tests the hint on stage 202. open sets theme 1 and the hint count, saves the count and opens the
 * stage. touch sends one event and runs 10 ms of queued work. hint spends one of two hints, then
 * follows Util.move from its end, tapping the tip frame at each step. At each step it checks the
 * frame's screen position and width and the piece's shift. The second test drags the known
 * solution twice with a restart in between, and checks that only the first three-star solve adds a
 * hint.
 */
package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.drag;
import static com.teldebex.game.PlayStageTest.idle;
import static com.teldebex.game.PlayStageTest.send;
import static com.teldebex.game.PlayStageTest.solution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The hint, its tip frame and the bonus hint of a 3-star solve. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class HintTest {
	private static final int STAGE = 202;
	private ActivityController<GameRunActivity> controller;

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		idle(100);
	}

	/** A stage opened from the stage list after the tutorial: the menu's plain intent, stage set. */
	static ActivityController<GameRunActivity> open(int stage, int hints) {
		GamePreferences.themeId = 1;
		GamePreferences.hintNum = hints;
		GamePreferences.setHintNum();
		return PlayStageTest.open(stage);
	}

	static void touch(View v, int action, float x, float y) {
		send(v, action, x, y);
		idle(10);
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Sleeping in real time as well as idling the looper lets work that the looper does not
		// drive make progress too. After 1500 rounds, about 30 s, the assert fails.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle(20);
		}
		assertTrue(done.getAsBoolean());
	}

	private static int[] onScreen(View v) {
		int[] p = new int[2];
		v.getLocationOnScreen(p);
		return p;
	}

	@Test
	public void hint() throws InterruptedException {
		controller = open(STAGE, 2);
		GameRunActivity a = controller.get();
		CarPositionView board = a.carPositionView;
		View tip = a.findViewById(R.id.tip);
		World world = GamePreferences.world;

		touch(a.findViewById(R.id.helpBtBg), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(1, GamePreferences.hintNum);
		assertEquals(1, GamePreferences.getHintNum());
		waitUntil(() -> GameRunActivity.clickable && tip.getWidth() > 0);

		// Util.move is read from its end, so its last entry is the first move. Each code packs
		// piece id, direction and distance as id*100 + dir*10 + dist; code 312 is piece 3,
		// direction 1 (up), distance 2.
		int n = Util.move.size();
		assertEquals(LevelFactory.getMinStep(STAGE), n);
		for (int k = 0; k < n; k++) {
			int code = Util.move.get(n - 1 - k);
			Item it = world.mItems.get(code / 100);
			// the frame sits on the piece of the next move, as the board draws it on screen
			int[] t = onScreen(tip), b = onScreen(board);
			assertEquals(b[0] + board.getOffsetX(it.x1), t[0]);
			assertEquals(b[1] + board.getOffsetY(it.y1), t[1]);
			// A horizontal piece's frame is len cells wide; a vertical piece's frame is one cell
			// wide.
			assertEquals(it.direction == 1 ? it.len * board.width : board.width, tip.getWidth());
			int dir = code / 10 % 10, dist = code % 10;
			int before = it.direction == 1 ? it.x1 : it.y1;
			touch(tip, MotionEvent.ACTION_DOWN, 2, 2);
			// Directions 2 (down) and 3 (right) raise the coordinate, and 1 and 4 lower it. Code
			// 532 moves piece 5 right by 2, so an x1 of 1 becomes 3.
			assertEquals(before + (dir == 2 || dir == 3 ? dist : -dist), it.direction == 1 ? it.x1 : it.y1);
			assertEquals(k + 1, GamePreferences.moves);
		}
		idle(500);
		assertEquals(0, world.mItems.get(GameRunActivity.playerIndex).x1);
		assertEquals(GameRunActivity.GAME_SUC, GameRunActivity.state);
		// a solve played by the hint earns no bonus hint and no third star
		assertEquals(1, GamePreferences.hintNum);
		assertEquals("", ((TextView) a.findViewById(R.id.sucHintNum)).getText().toString());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.star3).getVisibility());
	}

	@Test
	public void threeStarSolveWithoutHintGrantsOneHintOncePerStage() throws InterruptedException {
		controller = open(STAGE, 0);
		GameRunActivity a = controller.get();
		List<Short> moves = solution();
		TextView bonus = a.findViewById(R.id.sucHintNum);

		for (int round = 0; round < 2; round++) {
			for (short m : moves)
				drag(a.carPositionView, m / 100, m % 100 / 10, m % 10);
			idle(1000);
			assertEquals(GameRunActivity.GAME_SUC, GameRunActivity.state);
			assertEquals(View.VISIBLE, a.findViewById(R.id.star3).getVisibility());
			// first 3-star solve: +1 hint; the replay of the same stage: nothing more
			assertEquals(1, GamePreferences.hintNum);
			assertEquals(round == 0 ? "HINT + 1" : "", bonus.getText().toString());
			View restart = a.findViewById(R.id.restarBt);
			touch(restart, MotionEvent.ACTION_DOWN, 5, 5);
			touch(restart, MotionEvent.ACTION_UP, 5, 5);
			idle(2000);
			assertEquals(GameRunActivity.GAME_RUN, GameRunActivity.state);
		}
		// the bonus is saved when the game is left
		controller.pause().stop().destroy();
		controller = null;
		assertEquals(1, GamePreferences.getHintNum());
	}
}
