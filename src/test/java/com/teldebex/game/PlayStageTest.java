package com.teldebex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The fixed 480x800 dp screen keeps the layout, and so every touch position, the same on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class PlayStageTest {
	private ActivityController<GameRunActivity> run;

	@After
	public void end() {
		// Null when a test failed before any stage was opened.
		if (run != null)
			run.pause().stop().destroy();
	}

	static void idle(long ms) {
		// Robolectric's main looper runs delayed posts only as its clock is moved on, so every
		// wait in these tests goes through here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void send(View v, int action, float x, float y) {
		// Down time and event time are the same instant, and metaState is 0.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** Down and up at the middle of v, with no time passing. */
	static void touch(View v) {
		send(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
		send(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
	}

	static void tap(View v) {
		touch(v);
		// Gives anything the touch posts for the next 100 ms time to run.
		idle(100);
	}

	/** Taps a button and lets its screen change run out. */
	static void press(android.app.Activity g, int id) {
		tap(g.findViewById(id));
		idle(2000);
	}

	/** Drags piece id by dist cells in dir (1 up, 2 down, 3 right, 4 left), one cell per MOVE. */
	static void drag(CarPositionView v, int id, int dir, int dist) {
		Item it = GamePreferences.world.mItems.get(id);
		// Starts at the centre of the piece's first cell (x1, y1), so the down lands on the piece;
		// v.width and v.height serve as one cell's size.
		float x = v.getOffsetX(it.x1) + v.width / 2f, y = v.getOffsetY(it.y1) + v.height / 2f;
		// For example, dir 4 gives dx = -width and dy = 0.
		float dx = dir == 3 ? v.width : dir == 4 ? -v.width : 0, dy = dir == 2 ? v.height : dir == 1 ? -v.height : 0;
		send(v, MotionEvent.ACTION_DOWN, x, y);
		// With dist 0 only a down and an up are sent, which is a touch that moves nothing.
		for (int i = 1; i <= dist; i++)
			send(v, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i);
		send(v, MotionEvent.ACTION_UP, x + dx * dist, y + dy * dist);
		idle(50);
	}

	/** The board's shortest solution (the app's own solver), first move first. */
	static List<Short> solution() {
		Util.searchEnd = false;
		Util.solution();
		// A copy, so reversing it leaves Util.move unchanged.
		List<Short> s = new ArrayList<Short>(Util.move);
		Collections.reverse(s);
		return s;
	}

	static void play(GameRunActivity g, List<Short> moves) {
		for (short m : moves)
			drag(g.carPositionView, m / 100, m % 100 / 10, m % 10);
		// Gives whatever the last move starts, such as the success screen, time to come up before
		// anything is asserted.
		idle(2000);
	}

	/** {id, dir} of a piece that can move a cell (and not the player's car out). */
	static int[] movable() {
		World w = GamePreferences.world;
		for (Item it : w.mItems)
			for (int dir = 1; dir <= 4; dir++)
				if (w.canmove(it, dir) && !(it.isPlayer == 1 && dir == 4))
					return new int[] { it.id, dir };
		throw new AssertionError("nothing can move");
	}

	/** A piece one cell there and back: two real moves that change nothing. */
	static void wiggle(GameRunActivity g) {
		int[] m = movable();
		drag(g.carPositionView, m[0], m[1], 1);
		// Reverses the direction: odd goes up by one and even goes down by one (1 and 2, 3 and 4).
		// The two moves both count, which is why threeStarRatingsAndBestKept expects min + 2 per
		// wiggle.
		drag(g.carPositionView, m[0], m[1] % 2 == 1 ? m[1] + 1 : m[1] - 1, 1);
	}

	/** Opens a stage with the intent the stage list sends (the tutorial already done). */
	static ActivityController<GameRunActivity> open(int stage) {
		// Sets both the field and the saved value; with isFirstPlay true, a stage tap opens the
		// tutorial instead (see StageListTest).
		GamePreferences.isFirstPlay = false;
		GamePreferences.setFirstPlay(false);
		GamePreferences.stage = stage;
		GameRunActivity.helpOpen = false; // a static another test may leave set
		// The intent carries no stage: the activity takes it from GamePreferences.stage.
		ActivityController<GameRunActivity> c = Robolectric.buildActivity(GameRunActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GameRunActivity.class)).setup();
		idle(500);
		return c;
	}

	static String text(android.app.Activity g, int id) {
		return ((TextView) g.findViewById(id)).getText().toString();
	}

	static int stars(GameRunActivity g) {
		int n = 0;
		for (int id : new int[] { R.id.star1, R.id.star2, R.id.star3 })
			if (g.findViewById(id).getVisibility() == View.VISIBLE)
				n++;
		return n;
	}

	/** Play, a difficulty, then the list's first row: the intent that row sends. */
	static Intent fromList(GameMenuActivity menu, int levelBt) {
		tap(menu.findViewById(R.id.playBtBg));
		idle(2000);
		tap(menu.findViewById(levelBt));
		idle(2000);
		((ListView) menu.findViewById(R.id.stageList)).getChildAt(0).performClick();
		// Robolectric records a started activity without launching it, and this call takes it off
		// the record.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameRunActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void playStage() throws Exception {
		GamePreferences.isFirstPlay = false; // as the tutorial leaves it
		GamePreferences.setFirstPlay(false);
		GameMenuActivity.display = 1;
		GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
		idle(3000);
		run = Robolectric.buildActivity(GameRunActivity.class, fromList(menu, R.id.lowLevel)).setup();
		idle(500);
		GameRunActivity g = run.get();
		assertEquals("1", text(g, R.id.stage));
		int min = LevelFactory.getMinStep(1);
		List<Short> moves = solution();
		// The solver's answer has exactly the stored minimum length, so winning with it earns
		// three stars.
		assertEquals(min, moves.size());

		short m = moves.get(0);
		drag(g.carPositionView, m / 100, m % 100 / 10, 0); // a touch that moves nothing
		assertEquals(0, GamePreferences.moves);
		// One move and then an undo: the count goes back to 0, but the undo is kept and shown as
		// the "1" in sucWithdrawNum.
		play(g, moves.subList(0, 1));
		assertEquals("1", text(g, R.id.moves));
		tap(g.findViewById(R.id.backBtBg)); // undo
		assertEquals("0", text(g, R.id.moves));
		int sec = TimeThread.sec;
		Thread.sleep(1300); // the clock is a real thread ticking once a second
		idle(10);
		assertTrue(TimeThread.sec > sec);
		assertEquals(TimeThread.timeStr, text(g, R.id.time));
		// The undo restored the start board, so the whole solution applies from there.
		play(g, moves);

		assertEquals(GameRunActivity.GAME_SUC, GameRunActivity.state);
		assertEquals(View.VISIBLE, g.findViewById(R.id.sucAnimView).getVisibility());
		assertEquals(3, stars(g));
		assertEquals("" + min, text(g, R.id.sucMovesNum));
		String time = text(g, R.id.time);
		assertEquals(time, text(g, R.id.sucTimeStr));
		assertEquals("1", text(g, R.id.sucWithdrawNum));
		assertEquals(min, GamePreferences.getMoves(1));
		ListView list = (ListView) menu.findViewById(R.id.stageList);
		// getView with no convertView builds a new row from the adapter's current data.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("MOVES  " + min, ((TextView) row.findViewById(R.id.moveTextView)).getText().toString());
		assertEquals("TIME  " + time, ((TextView) row.findViewById(R.id.timeTextView)).getText().toString());
	}

	@Test
	public void threeStarRatingsAndBestKept() {
		int stage = 1;
		// Takes the first stage whose shortest solution has at least 6 moves. With min 6 the
		// wiggles are 0, 1 and 2, giving 6, 8 and 10 moves against 1.5 × 6 = 9.
		while (LevelFactory.getMinStep(stage) < 6)
			stage++;
		GameRunActivity g = (run = open(stage)).get();
		int min = LevelFactory.getMinStep(stage), hints = GamePreferences.hintNum;
		List<Short> moves = solution();
		int[] wiggles = { 0, 1, min / 4 + 1 }; // min, up to 1.5 min, over 1.5 min moves
		for (int k = 0; k < 3; k++) {
			for (int i = 0; i < wiggles[k]; i++)
				wiggle(g);
			play(g, moves);
			assertEquals(min + 2 * wiggles[k], GamePreferences.moves);
			assertEquals(3 - k, stars(g));
			// Only the three-star win shows a hint reward, so hintNum grows by exactly one over
			// the three wins.
			assertEquals(k == 0 ? "HINT + 1" : "", text(g, R.id.sucHintNum));
			assertEquals(min, GamePreferences.getMoves(stage)); // the best stays
			// Restart brings back the start board, so the same solution works again.
			press(g, R.id.restarBt);
		}
		assertEquals(hints + 1, GamePreferences.hintNum);
	}
}
