package com.teldebex.game;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.doodlemobile.helper.DoodleAdsListener;

public class GameRunActivity extends Activity implements DoodleAdsListener {

	private int themeId = 0;
	private Bitmap bg;
	private Bitmap bgShine;
	private Bitmap hrd1_a1;
	private Bitmap hrd1_a2;
	private Bitmap hrd2_b1;
	private Bitmap hrd2_b2;
	private Resources res;
	private RelativeLayout pausePopView;// 游戏暂停弹出框
	private RelativeLayout layout;
	private View animhelp;
	private TextView hint;
	private View halfTrans;
	private SucItemView star1;
	private SucItemView star2;
	private SucItemView star3;
	private SucItemView starShine1;
	private SucItemView starShine2;
	private SucItemView starShine3;
	private Bitmap star;
	private Bitmap starShine;
	private Bitmap suc;
	private Bitmap sucBtBmp;
	private Bitmap sucBtShineBmp;
	private RelativeLayout sucAnimView;// 游戏成功动画界面
	private TextView moves;
	private TextView time;
	private TextView withdraw;
	private SucItemBtView menuBtView;
	private SucItemBtView restartBtView;
	private SucItemBtView nextBtView;
	private TimeThread tt;
	public static int sucBtId;
	private int pauseMenuClickId;
	private FancyTextView resumeView;
	private FancyTextView stageSelectView;
	private SucItemView sucView;
	private FancyTextView optionsView;
	private FancyTextView exitView;
	private Animation resumeInAnim;
	private Animation stageSelectInAnim;
	private Animation optionsInAnim;
	private Animation exitInAnim;
	private Animation resumeOutAnim;
	private Animation stageSelectOutAnim;
	private Animation optionsOutAnim;
	private Animation exitOutAnim;
	private Animation anim;
	Animation downAnim;
	Animation upAnim;
	public CarPositionView carPositionView;// 车辆位置视图
	private View hintNumView;

	public static int state = 1;// 游戏状态

	// 游戏界面按钮可点击
	public static volatile boolean clickable = true;
	// 游戏完成界面按钮可点击
	public static volatile boolean sucBtClickable = true;
	private boolean activityCreate = true;
	private boolean activityRecycle = false;
	public Handler handler;
	public boolean sucPop = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// activityCreate skips a redraw on the first focus gain after creation. After that,
			// regaining focus in play state redraws the car positions.
			if (state == 1 && !activityCreate) {
				carPositionView.onDraw();
			} else if (state == 2 || state == 4) {
				// 暂停菜单或成功界面显示时不做处理
			} else if (state == 3) {
				MusicPlayer.startMedia(themeId);
			} else if (state == 5) {
				hintNumView.invalidate();
			}

			if (activityCreate) {
				activityCreate = false;
			}
		} else {
			// Music is paused on focus loss only in state 3, matching the restart in the branch
			// above, so other states leave playback alone.
			if (state == 3) {
				MusicPlayer.pauseMedia(themeId);
			}
		}
	}

	/** 显示暂停菜单 */
	public void showPausePop() {
		// Input and the timer are stopped before the menu loads. state 2 also tells
		// onWindowFocusChanged to leave the screen alone while the menu is up.
		clickable = false;
		tt.isParse = true;
		state = 2;
		FancyTextView.touchAble = true;

		if (themeId == 1) {
			bg = BitmapFactory.decodeResource(res,
					R.drawable.theme1_game_menu_bt);
			bgShine = BitmapFactory.decodeResource(res,
					R.drawable.theme1_game_menu_bt_shine);
			hrd1_a1 = BitmapFactory.decodeResource(res, R.drawable.hrd1_a1);
			hrd1_a2 = BitmapFactory.decodeResource(res, R.drawable.hrd1_a2);
			initPausePop();

			resumeInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			stageSelectInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_right);
			optionsInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			exitInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_right);

			resumeOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			stageSelectOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_right);
			optionsOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			exitOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_right);

			resumeView.setBmp(hrd1_a1, hrd1_a2);
			stageSelectView.setBmp(bg, bgShine);
			optionsView.setBmp(hrd1_a1, hrd1_a2);
			exitView.setBmp(bg, bgShine);

			pausePopView = (RelativeLayout) findViewById(R.id.theme1PausePop);
		} else if (themeId == 2) {
			bg = BitmapFactory.decodeResource(res,
					R.drawable.theme2_game_menu_bt);
			bgShine = BitmapFactory.decodeResource(res,
					R.drawable.theme2_game_menu_bt_shine);
			hrd2_b1 = BitmapFactory.decodeResource(res, R.drawable.hrd2_b1);
			hrd2_b2 = BitmapFactory.decodeResource(res, R.drawable.hrd2_b2);

			initPausePop();

			resumeInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			stageSelectInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_right);
			optionsInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			exitInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_right);
			// Theme 2 offsets the second pair of buttons by 200 ms so the two rows slide in one
			// after the other. Themes 3 and 4 stagger all four buttons by 100 ms each.
			optionsInAnim.setStartOffset(200);
			exitInAnim.setStartOffset(200);

			resumeOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			stageSelectOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_right);
			optionsOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			exitOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_right);
			optionsOutAnim.setStartOffset(200);
			exitOutAnim.setStartOffset(200);

			resumeView.setBmp(bg, bgShine);
			stageSelectView.setBmp(hrd2_b1, hrd2_b2);
			optionsView.setBmp(bg, bgShine);
			exitView.setBmp(hrd2_b1, hrd2_b2);

			pausePopView = (RelativeLayout) findViewById(R.id.theme2PausePop);
		} else if (themeId == 3) {
			bg = BitmapFactory.decodeResource(res,
					R.drawable.theme3_game_menu_bt);
			bgShine = BitmapFactory.decodeResource(res,
					R.drawable.theme3_game_menu_bt_shine);

			initPausePop();

			resumeInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			stageSelectInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			optionsInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			exitInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			stageSelectInAnim.setStartOffset(100);
			optionsInAnim.setStartOffset(200);
			exitInAnim.setStartOffset(300);
			// anim runs on animhelp during the exit animation. Only themes 3 and 4 give it an
			// offset, 300 ms, matching the last button's delay. anim must already be loaded here.
			anim.setStartOffset(300);

			resumeOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			stageSelectOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			optionsOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			exitOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			stageSelectOutAnim.setStartOffset(100);
			optionsOutAnim.setStartOffset(200);
			exitOutAnim.setStartOffset(300);

			resumeView.setBmp(bg, bgShine);
			stageSelectView.setBmp(bg, bgShine);
			optionsView.setBmp(bg, bgShine);
			exitView.setBmp(bg, bgShine);

			pausePopView = (RelativeLayout) findViewById(R.id.theme3PausePop);
		} else if (themeId == 4) {
			bg = BitmapFactory.decodeResource(res,
					R.drawable.theme4_game_menu_bt);
			bgShine = BitmapFactory.decodeResource(res,
					R.drawable.theme4_game_menu_bt_shine);

			initPausePop();

			resumeInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			stageSelectInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			optionsInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			exitInAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left);
			stageSelectInAnim.setStartOffset(100);
			optionsInAnim.setStartOffset(200);
			exitInAnim.setStartOffset(300);

			resumeOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			stageSelectOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			optionsOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			exitOutAnim = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left);
			stageSelectOutAnim.setStartOffset(100);
			optionsOutAnim.setStartOffset(200);
			exitOutAnim.setStartOffset(300);
			anim.setStartOffset(300);

			resumeView.setBmp(bg, bgShine);
			stageSelectView.setBmp(bg, bgShine);
			optionsView.setBmp(bg, bgShine);
			exitView.setBmp(bg, bgShine);

			pausePopView = (RelativeLayout) findViewById(R.id.theme4PausePop);
		}
		// fillAfter keeps each button at its end position: on screen after sliding in, off screen
		// after sliding out, instead of snapping back.
		resumeInAnim.setFillAfter(true);
		stageSelectInAnim.setFillAfter(true);
		optionsInAnim.setFillAfter(true);
		exitInAnim.setFillAfter(true);

		resumeOutAnim.setFillAfter(true);
		stageSelectOutAnim.setFillAfter(true);
		optionsOutAnim.setFillAfter(true);
		exitOutAnim.setFillAfter(true);

		// The car view is detached while the menu is shown. Each exit path that resumes play must
		// add it back, or addView will be called on a view that still has a parent.
		layout.removeView(carPositionView);
		pausePopView.setVisibility(View.VISIBLE);

		resumeView.startAnimation(resumeInAnim);
		stageSelectView.startAnimation(stageSelectInAnim);
		optionsView.startAnimation(optionsInAnim);
		exitView.startAnimation(exitInAnim);
	}

	public void initPausePop() {
		resumeView = (FancyTextView) findViewById(R.id.resume);
		stageSelectView = (FancyTextView) findViewById(R.id.stageSelect);
		optionsView = (FancyTextView) findViewById(R.id.options);
		exitView = (FancyTextView) findViewById(R.id.exit);
		// The codes 273 to 276 are the messages each menu button sends to handler when touched.
		resumeView.setHandler(handler, 273);
		stageSelectView.setHandler(handler, 274);
		optionsView.setHandler(handler, 275);
		exitView.setHandler(handler, 276);
	}

	/** 注销暂停菜单 */
	public void disposePausePop() {
		// Hiding is skipped when activityRecycle is set. The bitmaps are released in every case,
		// and each is set to null so a second dispose call does nothing.
		if (!activityRecycle) {
			if (pausePopView != null) {
				pausePopView.setVisibility(View.GONE);
			}
		}
		// 资源释放
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
			bg = null;
		}
		if (bgShine != null && !bgShine.isRecycled()) {
			bgShine.recycle();
			bgShine = null;
		}
		if (hrd1_a1 != null && !hrd1_a1.isRecycled()) {
			hrd1_a1.recycle();
			hrd1_a1 = null;
		}
		if (hrd1_a2 != null && !hrd1_a2.isRecycled()) {
			hrd1_a2.recycle();
			hrd1_a2 = null;
		}
		if (hrd2_b1 != null && !hrd2_b1.isRecycled()) {
			hrd2_b1.recycle();
			hrd2_b1 = null;
		}
		if (hrd2_b2 != null && !hrd2_b2.isRecycled()) {
			hrd2_b2.recycle();
			hrd2_b2 = null;
		}
		System.gc();
	}

	/** 暂停菜单出屏动画 */
	public void pausePopOutAnimation() {
		resumeView.startAnimation(resumeOutAnim);
		stageSelectView.startAnimation(stageSelectOutAnim);
		optionsView.startAnimation(optionsOutAnim);
		exitView.startAnimation(exitOutAnim);
		animhelp.startAnimation(anim);
		// Only exitOutAnim has a listener because, among the four buttons, it has the largest
		// start offset and so ends last. Its end is the point where the menu is fully off screen.
		exitOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				MusicPlayer.playSoundId(R.raw.button);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				disposePausePop();

				// pauseMenuClickId 1 resumes: the timer restarts and the car view returns. Ids 2
				// and 4 close the activity, and 3 opens the options.
				if (pauseMenuClickId == 1) {
					tt.isParse = false;
					state = 1;
					clickable = true;
					layout.addView(carPositionView);
					handler.sendEmptyMessageDelayed(20, 300L);
				} else if (pauseMenuClickId == 2) {
					finish();
				} else if (pauseMenuClickId == 3) {
					showOption();
				} else if (pauseMenuClickId == 4) {
					finish();
				}
			}
		});
	}

	/**
	 * Shows the level-complete panel: pauses the timer, locks the board (state 4) and leaves only
	 * the result buttons clickable. The panel slides in with downAnim; the chosen result button
	 * later drives upAnim, whose end handler decides what follows.
	 */
	public void showSucPop() {
		tt.isParse = true;
		clickable = false;
		state = 4;
		// Result buttons are enabled afresh for each panel. The board itself stays locked until
		// upAnim ends.
		sucBtClickable = true;
		// 加载入屏动画
		downAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
		// 加载出屏动画
		upAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_up);
		initSucBmp();

		downAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

		upAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Bitmaps handed to the result views are recycled here, so these views must be
				// gone before anything redraws them; disposeSuc hides them first unless the
				// activity is being recycled.
				disposeSuc();
				sucPop = false;

				// sucBtId 1 returns to the menu. 2 and 3 both reload through setStage, which picks
				// the stage to play.
				if (sucBtId == 1) {
					GameMenuActivity.display = 1;
					GamePreferences.setDisplay(1);
					finish();
				} else if (sucBtId == 2 || sucBtId == 3) {
					state = 1;// 设置游戏状态进入走棋状态
					setStage();
					hintNumView.invalidate();
					clickable = true;// 设置界面可点击
					tt.isParse = false;// 恢复计时
					// The car view was detached in showSucPop; adding it back before the delayed
					// message 20 gives the board something to redraw.
					layout.addView(carPositionView);
					handler.sendEmptyMessageDelayed(20, 300L);
				}
			}
		});

		halfTrans = findViewById(R.id.halfTrans);
		halfTrans.setVisibility(View.VISIBLE);
		sucAnimView = (RelativeLayout) findViewById(R.id.sucAnimView);
		sucView = (SucItemView) findViewById(R.id.success);
		sucView.setTexture(suc);
		menuBtView = (SucItemBtView) findViewById(R.id.menuBt);
		restartBtView = (SucItemBtView) findViewById(R.id.restarBt);
		nextBtView = (SucItemBtView) findViewById(R.id.nextBt);
		menuBtView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		restartBtView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		nextBtView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		menuBtView.texture(sucBtBmp, sucBtShineBmp);
		restartBtView.texture(sucBtBmp, sucBtShineBmp);
		nextBtView.texture(sucBtBmp, sucBtShineBmp);
		menuBtView.setHandler(handler);
		restartBtView.setHandler(handler);
		nextBtView.setHandler(handler);

		moves = (TextView) findViewById(R.id.sucMovesNum);
		time = (TextView) findViewById(R.id.sucTimeStr);
		withdraw = (TextView) findViewById(R.id.sucWithdrawNum);
		hint = (TextView) findViewById(R.id.sucHintNum);
		starShine1 = (SucItemView) findViewById(R.id.star1);
		starShine2 = (SucItemView) findViewById(R.id.star2);
		starShine3 = (SucItemView) findViewById(R.id.star3);
		star1 = (SucItemView) findViewById(R.id.star11);
		star2 = (SucItemView) findViewById(R.id.star21);
		star3 = (SucItemView) findViewById(R.id.star31);
		starShine1.setTexture(starShine);
		starShine2.setTexture(starShine);
		starShine3.setTexture(starShine);
		star1.setTexture(star);
		star2.setTexture(star);
		star3.setTexture(star);
		showStar();
		moves.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		time.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		withdraw.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		hint.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		((TextView) findViewById(R.id.sucMoves))
				.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		((TextView) findViewById(R.id.sucTime))
				.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		((TextView) findViewById(R.id.sucWithdraw))
				.setTypeface(TrafficApp.kTypefaceBrlnsdb);

		// Moves and undo counts come from GamePreferences and the time from TimeThread, all read
		// before the preferences are saved.
		moves.setText(GamePreferences.moves + "");
		time.setText(TimeThread.timeStr);
		withdraw.setText(GamePreferences.backstep + "");
		layout.removeView(carPositionView);
		// The 0 passed here equals View.VISIBLE.
		sucAnimView.setVisibility(0);
		GamePreferences.save();
		MusicPlayer.playSoundId(R.raw.suc1);
		sucAnimView.startAnimation(downAnim);
	}

	/**
	 * Sets how many star highlights show from the moves against the stage minimum and whether a
	 * hint was used: one, two or three stars.
	 */
	public void showStar() {
		int minStep = LevelFactory.getMinStep(GamePreferences.stage);
		if (GamePreferences.moves == minStep) {
			if (GamePreferences.hint == 0) {
				starShine1.setVisibility(View.VISIBLE);
				starShine2.setVisibility(View.VISIBLE);
				starShine3.setVisibility(View.VISIBLE);
				// The bonus hint for a three-star, no-hint solve is granted only once per stage;
				// the three-star flag stops it being granted again on a replay.
				if (GamePreferences.getThreeStart(GamePreferences.stage)) {
					hint.setText("");
				} else {
					GamePreferences.hintNum += 1;
					hint.setText("HINT + 1");
					GamePreferences.setThreeStart(GamePreferences.stage, true);
				}
			} else {
				starShine1.setVisibility(View.VISIBLE);
				starShine2.setVisibility(View.VISIBLE);
				starShine3.setVisibility(View.INVISIBLE);
				hint.setText("");
			}
		} else if (minStep * 1.5f >= GamePreferences.moves) {
			if (GamePreferences.hint == 0) {
				starShine1.setVisibility(View.VISIBLE);
				starShine2.setVisibility(View.VISIBLE);
				starShine3.setVisibility(View.INVISIBLE);
				hint.setText("");
			} else {
				starShine1.setVisibility(View.VISIBLE);
				starShine2.setVisibility(View.INVISIBLE);
				starShine3.setVisibility(View.INVISIBLE);
				hint.setText("");
			}
		} else {
			starShine1.setVisibility(View.VISIBLE);
			starShine2.setVisibility(View.INVISIBLE);
			starShine3.setVisibility(View.INVISIBLE);
			hint.setText("");
		}
	}

	public void disposeSuc() {
		// Same pattern as disposePausePop: views are hidden only while the activity is alive, and
		// the bitmaps are always recycled and set to null.
		if (!activityRecycle) {
			if (halfTrans != null) {
				halfTrans.setVisibility(View.GONE);
			}

			if (sucAnimView != null) {
				sucAnimView.setVisibility(View.GONE);
			}
		}

		if (starShine != null && !starShine.isRecycled()) {
			starShine.recycle();
			starShine = null;
		}
		if (star != null && !star.isRecycled()) {
			star.recycle();
			star = null;
		}
		if (suc != null && !suc.isRecycled()) {
			suc.recycle();
			suc = null;
		}
		if (sucBtBmp != null && !sucBtBmp.isRecycled()) {
			sucBtBmp.recycle();
			sucBtBmp = null;
		}
		if (sucBtShineBmp != null && !sucBtShineBmp.isRecycled()) {
			sucBtShineBmp.recycle();
			sucBtShineBmp = null;
		}
		System.gc();
	}
}
