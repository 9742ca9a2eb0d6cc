/*
 * Runs a game's front end inside one activity. A rotating loading icon, a main menu, a four-way
 * difficulty choice, a scrolling stage list and an options panel are all views of one layout,
 * shown and hidden in turn. Taps on menu and level buttons arrive as Message codes on mHandler,
 * which starts slide-out animations; the end listeners of those animations then open the next
 * screen, and menu taps pick it through the field nextScreen. The static display and the field id
 * record which screen is up, so onResume, recreation and onBackPressed can return to it. Shared
 * bitmaps are decoded in initBMP, recycled in onStop once a stage has been launched and decoded
 * again in onRestart, while every size is a pixel value for a 480 by 800 design scaled to the real
 * screen.
 */
package com.teldebex.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;

/**
 * Holds every view, animation and bitmap of the menu screens as fields. init must run after
 * setContentView and initBMP, because it looks up the views and textures them with the bitmaps.
 * initResolution must run after init, because it edits the layout params of those same views.
 */
public class GameMenuActivity extends Activity {
	/**
	 * Static, so it can be read without a reference to the activity; onCreate sets it to this and
	 * onDestroy sets it back to null, so it is null before creation and after destruction.
	 */
	public static GameMenuActivity mActivity;
	/**
	 * Screen to show on resume or after recreation: 1 main menu, 2 level choice, 3 stage list, 4
	 * options; displayView ignores any other value. Each show method writes it,
	 * onSaveInstanceState saves it to GamePreferences and onCreate reads it back, turning -1 into
	 * 1.
	 */
	public static int display = 1;

	/**
	 * Key passed to the Flurry builder in initFlurry and again to each session start in onStart.
	 */
	public static String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	public static final String admob_id = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Values of msg.what that mHandler dispatches on. They share one number space with HINT_PAY
	 * (8), so each code must stay distinct from the others and from 8, or a tap would run the
	 * wrong branch. Example: CLICK_LOWMIDDLE is 9 and selects level 1, between CLICK_LOW (level 0)
	 * and CLICK_MIDDLE (level 2).
	 */
	public static final int CLICK_PLAY = 1, CLICK_OPTIONS = 2, CLICK_RATE = 3, CLICK_HELP = 7, CLICK_MOREGAME = 10,
			CLICK_LOW = 4, CLICK_MIDDLE = 5, CLICK_HIGH = 6, CLICK_LOWMIDDLE = 9;
	/**
	 * Row layout inflated by both stage adapters; getView looks up example, bg, exampleBg, num,
	 * numBg2 and three text views in it by id, so the layout has to keep all of them.
	 */
	private int layoutId = R.layout.stage_select_listview;
	/**
	 * Slide animations for the menu and level buttons. Each row has its own instance so
	 * setStartOffset can stagger the rows, while a button's background and its label share one
	 * instance and move together.
	 */
	private Animation playInAnim, playOutAnim, optionsInAnim, optionsOutAnim, rateInAnim, rateOutAnim, levelhelpAnim,
			helpInAnim, helpOutAnim, loadingAnim, moregameInAnim, moregameOutAnim;
	private Animation lowLevelInAnim, lowMiddleLevelInAnim, middleLevelInAnim, highLevelInAnim, lowLevelOutAnim,
			lowMiddleLevelOutAnim, middleLevelOutAnim, highLevelOutAnim, hiddenAnim;
	/**
	 * Static flags that are true only while the main-menu buttons (scene1) or the level buttons
	 * (scene2) are the live screen. The active and show methods set them, and moregame and
	 * platformRate set scene1BtAble back to true when their call throws.
	 */
	public static boolean scene1BtAble, scene2BtAble;
	private MenuView bgView, playBt, optionsBt, rateBt, loadingIcon, loadingText, helpBt, moregameBt;
	private MenuBtView playBtBg, optionsBtBg, rateBtBg, helpBtBg, moregameBtBg, lowLevel, lowMiddleLevel, middleLevel,
			highLevel;
	/**
	 * Decode options with RGB_565, a format without alpha; only menuBg, circle and themeBoderBmp
	 * are decoded with them, and every other bitmap uses the default format.
	 */
	private BitmapFactory.Options opt;
	private Bitmap menuBg, menuBt, menuBtShine, exampleBgBmp, itemBgBmp;
	private Bitmap playBmp, optionsBmp, rateBmp, helpBmp, loadingBmp, loadRunBmp, moregameBmp;
	/**
	 * False until the loading animation has ended. While it is false, onResume does not call
	 * displayView, so the loading end listener is the one that first shows a screen; onCreate sets
	 * it true at once when the spinner is skipped.
	 */
	private boolean loadingEnd = false;
	private Resources res;
	private View black_bg, blackBg;
	private View stage;
	private View themeText;
	private View alarmIcon, alarmLine, musicIcon, musicLine;
	private View relativeLayout;
	private RelativeLayout alarmRect, musicRect, options, theme1RL, theme2RL, theme3RL;
	private TextView title, titleText;
	private View stageList;
	private Animation black, growFadeInAnim;
	private View levelhelp, hidden;
	/**
	 * True on a fresh start so the spinner plays; onSaveInstanceState always stores false under
	 * "load", so a recreated activity goes straight to its screen.
	 */
	private boolean isLoading = true;

	/**
	 * Reference sizes in pixels for a 480 by 800 layout. initResolution and the adapters multiply
	 * widths and horizontal margins by scaleX, heights and vertical margins by scaleY, and text
	 * sizes and level-button sizes by minScale.
	 */
	private int layout_game_menu_loadingIcon_width = 82, layout_game_menu_loadingIcon_height = 81;
	private int layout_game_menu_loadingText_width = 207, layout_game_menu_loadingText_height = 45;
	private int layout_game_menu_playbtbg_width = 330, layout_game_menu_playbtbg_height = 70,
			layout_game_menu_playbtbg_margintop = 255;
	private int layout_game_menu_optionsbtbg_width = 330, layout_game_menu_optionsbtbg_height = 70,
			layout_game_menu_optionsbtbg_marginright = -25, layout_game_menu_optionsbtbg_margintop = 340;
	private int layout_game_menu_ratebtbg_width = 330, layout_game_menu_ratebtbg_height = 70,
			layout_game_menu_ratebtbg_marginright = -50, layout_game_menu_ratebtbg_margintop = 425;
	private int layout_game_menu_helpbtbg_width = 330, layout_game_menu_helpbtbg_height = 70,
			layout_game_menu_helpbtbg_marginright = -50, layout_game_menu_helpbtbg_margintop = 425;
	private int layout_game_menu_moregamebtbg_width = 330, layout_game_menu_moregamebtbg_height = 70,
			layout_game_menu_moregamebtbg_marginright = -75, layout_game_menu_moregamebtbg_margintop = 510;
	private int layout_game_menu_playbt_width = 99, layout_game_menu_playbt_height = 33,
			layout_game_menu_playbt_marginbottom = 19, layout_game_menu_playbt_marginleft = 71;
	private int layout_game_menu_optionsbt_width = 110, layout_game_menu_optionsbt_height = 24,
			layout_game_menu_optionsbt_marginbottom = 24, layout_game_menu_optionsbt_marginleft = 68;
	private int layout_game_menu_ratebt_width = 110, layout_game_menu_ratebt_height = 24,
			layout_game_menu_ratebt_marginbottom = 24, layout_game_menu_ratebt_marginleft = 68;
	private int layout_game_menu_helpbt_width = 65, layout_game_menu_helpbt_height = 24,
			layout_game_menu_helpbt_marginbottom = 24, layout_game_menu_helpbt_marginleft = 90;
	private int layout_game_menu_moregamebt_width = 148, layout_game_menu_moregamebt_height = 21,
			layout_game_menu_moregamebt_marginbottom = 26, layout_game_menu_moregamebt_marginleft = 47;
	private int layout_game_menu_lowlevel_width = 330, layout_game_menu_lowlevel_height = 83,
			layout_game_menu_lowlevel_margintop = 265, layout_game_menu_lowlevel_paddingleft = 84,
			layout_game_menu_lowlevel_textsize = 30;
	private int layout_game_menu_middlelevel_width = 330, layout_game_menu_middlelevel_height = 83,
			layout_game_menu_middlelevel_marginright = -45, layout_game_menu_middlelevel_margintop = 370,
			layout_game_menu_middlelevel_paddingleft = 60, layout_game_menu_lowmiddlelevel_paddingleft = 65,
			layout_game_menu_middlelevel_textsize = 30;
	private int layout_game_menu_highlevel_width = 330, layout_game_menu_highlevel_height = 83,
			layout_game_menu_highlevel_marginright = -90, layout_game_menu_highlevel_margintop = 475,
			layout_game_menu_highlevel_paddingleft = 80, layout_game_menu_highlevel_textsize = 30;
	private int layout_game_menu_title_width = 240, layout_game_menu_title_height = 75,
			layout_game_menu_title_margintop = 23, layout_game_menu_title_textsize = 38;
	private int layout_game_menu_stagelist_marginbottom = 23, layout_game_menu_stagelist_margintop = 15,
			layout_game_menu_stagelist_dividerheight = 8;
	private int options_musicicon_width = 57, options_musicicon_height = 48, options_musicicon_marginleft = 23,
			options_musicicon_margintop = 95;
	private int options_musicrect_width = 375, options_musicrect_height = 81, options_musicrect_marginright = 15,
			options_musicrect_margintop = 78;
	private int options_musicline_width = 318, options_musicline_height = 35;
	private int options_alarmicon_width = 56, options_alarmicon_height = 59, options_alarmicon_margintop = 45;
	private int options_alarmrect_width = 375, options_alarmrect_height = 81, options_alarmrect_margintop = 15;
	private int options_alarmline_width = 318, options_alarmline_height = 35;
	private int options_themetext_width = 128, options_themetext_height = 41, options_themetext_marginleft = 30,
			options_themetext_margintop = 50;
	private int options_theme1rl_marginleft = 0, options_theme1rl_margintop = 30;
	private int options_theme2rl_marginright = 0;
	private int options_theme3rl_margintop = 20;
	private int options_themeboder_width = 240, options_themeboder_height = 162;
	private int options_themeicon_width = 220, options_themeicon_height = 142;
	private int stage_select_listview_bg_width = 465, stage_select_listview_bg_height = 84;
	private int stage_select_listview_examplebg_width = 60, stage_select_listview_examplebg_height = 60,
			stage_select_listview_examplebg_marginleft = 8, stage_select_listview_examplebg_margintop = 12;
	private int stage_select_listview_num_width = 375, stage_select_listview_num_height = 69,
			stage_select_listview_num_marginright = 8, stage_select_listview_num_margintop = 8;
	private int stage_select_listview_numbg2_width = 369, stage_select_listview_numbg2_height = 63;
	private int stage_select_listview_stagetextview_width = 196, stage_select_listview_stagetextview_height = 38,
			stage_select_listview_stagetextview_marginleft = 5, stage_select_listview_stagetextview_margintop = 5,
			stage_select_listview_stagetextview_textsize = 30;
	private int stage_select_listview_movetextview_width = 150, stage_select_listview_movetextview_height = 23,
			stage_select_listview_movetextview_marginbottom = 5, stage_select_listview_movetextview_marginleft = 45,
			stage_select_listview_movetextview_textsize = 23;
	private int stage_select_listview_timetextview_width = 150, stage_select_listview_timetextview_height = 23,
			stage_select_listview_timetextview_marginbottom = 5, stage_select_listview_timetextview_marginright = 15,
			stage_select_listview_timetextview_textsize = 23;
	/**
	 * Scale factors from the 480 by 800 reference to the real screen, set in getScreenPX. minScale
	 * is the smaller of the two, so anything sized by it keeps its proportions and fits in both
	 * directions.
	 */
	private float scaleX, scaleY, minScale;
	private int sWidth, sHeight;
	/**
	 * Row background the user tapped last; onResume clears its flag and redraws it when the user
	 * comes back from a stage. It stays null until a row has been tapped.
	 */
	private ItemBg itemBg;

	public static final int HINT_PAY = 8;
	/**
	 * Created in init on the main thread, so its messages run on the UI thread; the button views
	 * receive it through setHandler.
	 */
	private Handler mHandler;

	/**
	 * Order matters here. res and opt must be set before initBMP decodes with them, initBMP must
	 * run before init textures views with the bitmaps, and init and loading must run before
	 * initResolution sizes the views they look up. A saved state means the activity is being
	 * recreated: the shared typeface, audio and preferences are rebuilt before any view uses them,
	 * and the spinner is skipped because "load" was saved as false.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isLoading = savedInstanceState.getBoolean("load");
			// Screen code persisted by onSaveInstanceState; a stored -1 falls back to the main
			// menu.
			GameMenuActivity.display = GamePreferences.getDisplay();
			if (display == -1) {
				display = 1;
			}

			try {
				// If the font asset fails to load, the default bold face is used, so later
				// setTypeface calls get a usable font from this path.
				TrafficApp.kTypefaceBrlnsdb = Typeface.createFromAsset(getAssets(), "BRLNSDB.TTF");
			} catch (Exception e) {
				TrafficApp.kTypefaceBrlnsdb = Typeface.DEFAULT_BOLD;
			}
			// Audio is released before being loaded again, so players left from before are freed
			// first. setMediaVolume runs last, after GamePreferences.init has loaded the stored
			// settings it depends on.
			MusicPlayer.releaseMedia();
			MusicPlayer.releaseSound();
			MusicPlayer.loadAudio(getApplicationContext());
			GamePreferences.init(getApplicationContext());
			MusicPlayer.setMediaVolume();
		}
		setContentView(R.layout.layout_game_menu);
		res = getResources();
		opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		initBMP();
		init();
		// A fresh start plays the spinner, whose end listener shows the screen. Otherwise
		// loadingEnd is set now, and onResume shows the saved screen straight away.
		if (isLoading) {
			loading();
		} else {
			loadingEnd = true;
		}

		setVolumeControlStream(AudioManager.STREAM_MUSIC); // 设置控制音量键为游戏音量。
		// Runs after init and loading because it edits their views. loadingIcon and loadingText
		// stay null when loading was skipped, and initResolution then leaves them unsized.
		initResolution();

		mActivity = this;
		// platform
		platformOnCreate();
		// platform end

		// flurry
		initFlurry();
		// flurry end

	}

	/**
	 * Reports the package's versionName to Flurry, or "nil" when the package lookup throws.
	 * Logging is turned off before the agent is built with FLURRY_ID.
	 */
	private void initFlurry() {
		// create PackageManager object
		PackageManager packageManager = this.getPackageManager();
		// version name
		String vCode = "nil";
		// get package info
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			// get version info
			vCode = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// set version name
		FlurryAgent.setVersionName(vCode);
		FlurryAgent.Builder b = new FlurryAgent.Builder();
		b.withLogEnabled(false);
		b.build(this, FLURRY_ID);
	}

	/**
	 * Starts the game-center Platform and registers its server-time, full-screen and ad-close
	 * listeners. Each listener only writes a log line, so none of them changes any menu state.
	 */
	private void platformOnCreate() {
		Platform.onCreate(this, false, true);
		Platform.setGetServerTimeListener(new com.doodlemobile.gamecenter.fullscreen.Resources.GetServerTimeListener() {

			@Override
			public void onServerTimeRecived(long milliSecond) {
				Log.e("ServerTime", "ServerTime: " + milliSecond);

			}

		});

		Platform.setFullScreenTaskBeginListener(new com.doodlemobile.gamecenter.fullscreen.Resources.FullScreenTaskBeginListener() {

			@Override
			public void onFullScreenTaskBegined() {
				Log.e("FullScreen", "task begin now");

			}
		});

		Platform.setGetFullScreenResultListener(new com.doodlemobile.gamecenter.fullscreen.Resources.GetFullScreenResultListener() {

			@Override
			public void onFullScreenResultRecived(String content, int intent) {
				Log.e("FullScreen", "Result is: " + content);

			}
		});

		Platform.setFullScreenCloseListener(new com.doodlemobile.gamecenter.fullscreen.Resources.FullScreenCloseListener() {

			@Override
			public void onFullSCreenClosed() {
				Log.e("FullScreen", "FullScreen Closed!");

			}
		});

		Platform.setFullScreenClickListener(new com.doodlemobile.gamecenter.fullscreen.Resources.FullScreenClickListener() {

			@Override
			public void onFullScreenClicked() {
				Log.e("FullScreen", "FullScreen Clicked!");

			}
		});

		Platform.setAdmobFullCloseListener(new com.doodlemobile.gamecenter.fullscreen.Resources.AdmobFullCloseListener() {

			@Override
			public void onAdmobFullClosed() {
				Log.e("Admob", "Admob Closed!");

			}
		});
	}

	/**
	 * bmpRecycle is true only after a stage was launched from the list, in which case onStop
	 * recycled the shared bitmaps. They are decoded again and handed to every menu and level view
	 * so none of them draws a recycled bitmap. The loading views are checked for null because
	 * loading does not run on a recreated activity.
	 */
	protected void onRestart() {
		super.onRestart();
		if (bmpRecycle) {
			initBMP();
			bgView.texture(menuBg);
			playBtBg.texture(menuBt, menuBtShine);
			optionsBtBg.texture(menuBt, menuBtShine);
			rateBtBg.texture(menuBt, menuBtShine);
			helpBtBg.texture(menuBt, menuBtShine);
			moregameBtBg.texture(menuBt, menuBtShine);
			lowLevel.texture(menuBt, menuBtShine);
			lowMiddleLevel.texture(menuBt, menuBtShine);
			middleLevel.texture(menuBt, menuBtShine);
			highLevel.texture(menuBt, menuBtShine);

			playBt.texture(playBmp);
			optionsBt.texture(optionsBmp);
			helpBt.texture(helpBmp);
			rateBt.texture(rateBmp);
			moregameBt.texture(moregameBmp);
			if (loadingIcon != null) {
				loadingIcon.texture(loadRunBmp);
			}
			if (loadingText != null) {
				loadingText.texture(loadingBmp);
			}
		}
		// Cleared so that a later stop without a new stage launch keeps the bitmaps.
		bmpRecycle = false;
	}

	/**
	 * Writes "load" as false so a recreated activity skips the spinner, and persists display so
	 * onCreate can reopen the same screen.
	 */
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("load", false);
		GamePreferences.setDisplay(display);
	};

	/**
	 * Starts the Platform and a Flurry session; onStop ends the session.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Platform.onStart();
		FlurryAgent.onStartSession(GameMenuActivity.this, FLURRY_ID);
	}

	/**
	 * Music follows window focus: the track for the current theme resumes when the window gains
	 * focus and pauses when it loses it, for example while another activity covers this one.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			MusicPlayer.startMedia(GamePreferences.themeId);
		} else {
			MusicPlayer.pauseMedia(GamePreferences.themeId);
		}
	}

	/**
	 * Before the loading animation has ended nothing is shown here, so the first screen is not
	 * opened twice. After that, the screen named by display is rebuilt and its in-animations play
	 * again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
		if (!loadingEnd) {
			return;
		}
		displayView();

		// Clears the flag on the row background tapped last and redraws it, so the row is drawn
		// afresh when the list is seen again.
		if (itemBg != null) {
			itemBg.flag = false;
			itemBg.invalidate();
		}
	}

	/**
	 * Set by the stage click listener. While it is true, onStop recycles the shared bitmaps;
	 * onRestart then decodes them again and clears it.
	 */
	private boolean bmpRecycle = false;

	/**
	 * Decodes each shared bitmap only when it is missing or recycled, so repeated calls reuse live
	 * bitmaps and refill only the ones disposeBMP freed.
	 */
	public void initBMP() {
		if (menuBg == null || menuBg.isRecycled()) {
			menuBg = BitmapFactory.decodeResource(res, R.drawable.game_menu_bg, opt);
		}
		if (menuBt == null || menuBt.isRecycled()) {
			menuBt = BitmapFactory.decodeResource(res, R.drawable.theme1_game_menu_bt);
		}
		if (menuBtShine == null || menuBtShine.isRecycled()) {
			menuBtShine = BitmapFactory.decodeResource(res, R.drawable.theme1_game_menu_bt_shine);
		}
		if (exampleBgBmp == null || exampleBgBmp.isRecycled()) {
			exampleBgBmp = BitmapFactory.decodeResource(res, R.drawable.ss_1);
		}
		if (itemBgBmp == null || itemBgBmp.isRecycled()) {
			itemBgBmp = BitmapFactory.decodeResource(res, R.drawable.ss_3);
		}
		if (playBmp == null || playBmp.isRecycled()) {
			playBmp = BitmapFactory.decodeResource(res, R.drawable.game_menu_play);
		}
		if (optionsBmp == null || optionsBmp.isRecycled()) {
			optionsBmp = BitmapFactory.decodeResource(res, R.drawable.game_menu_options);
		}
		if (helpBmp == null || helpBmp.isRecycled()) {
			helpBmp = BitmapFactory.decodeResource(res, R.drawable.help);
		}
		if (rateBmp == null || rateBmp.isRecycled()) {
			rateBmp = BitmapFactory.decodeResource(res, R.drawable.rate);
		}
		if (loadingBmp == null || loadingBmp.isRecycled()) {
			loadingBmp = BitmapFactory.decodeResource(res, R.drawable.loading);
		}
		if (loadRunBmp == null || loadRunBmp.isRecycled()) {
			loadRunBmp = BitmapFactory.decodeResource(res, R.drawable.lo);
		}
		if (moregameBmp == null || moregameBmp.isRecycled()) {
			moregameBmp = BitmapFactory.decodeResource(res, R.drawable.more_game);
		}
	}

	/**
	 * Recycles each shared bitmap and nulls its field, so the next initBMP decodes a fresh one; a
	 * second call finds every field null and does nothing. Views still holding these bitmaps must
	 * be given new ones before they draw, as onRestart does.
	 */
	public void disposeBMP() {
		if (menuBg != null && !menuBg.isRecycled()) {
			menuBg.recycle();
			menuBg = null;
		}
		if (menuBt != null && !menuBt.isRecycled()) {
			menuBt.recycle();
			menuBt = null;
		}
		if (menuBtShine != null && !menuBtShine.isRecycled()) {
			menuBtShine.recycle();
			menuBtShine = null;
		}
		if (exampleBgBmp != null && !exampleBgBmp.isRecycled()) {
			exampleBgBmp.recycle();
			exampleBgBmp = null;
		}
		if (itemBgBmp != null && !itemBgBmp.isRecycled()) {
			itemBgBmp.recycle();
			itemBgBmp = null;
		}
		if (playBmp != null && !playBmp.isRecycled()) {
			playBmp.recycle();
			playBmp = null;
		}
		if (optionsBmp != null && !optionsBmp.isRecycled()) {
			optionsBmp.recycle();
			optionsBmp = null;
		}
		if (helpBmp != null && !helpBmp.isRecycled()) {
			helpBmp.recycle();
			helpBmp = null;
		}
		if (rateBmp != null && !rateBmp.isRecycled()) {
			rateBmp.recycle();
			rateBmp = null;
		}
		if (loadingBmp != null && !loadingBmp.isRecycled()) {
			loadingBmp.recycle();
			loadingBmp = null;
		}
		if (loadRunBmp != null && !loadRunBmp.isRecycled()) {
			loadRunBmp.recycle();
			loadRunBmp = null;
		}
		if (moregameBmp != null && !moregameBmp.isRecycled()) {
			moregameBmp.recycle();
			moregameBmp = null;
		}
	}

	/**
	 * Opens the screen named by display; each show method also writes display and id again.
	 */
	public void displayView() {
		if (display == 4) {
			showOption();
		} else if (display == 3) {
			showStageList();
		} else if (display == 2) {
			showLevels();
		} else if (display == 1) {
			showMenu();
		}
	}

	/**
	 * Writes the options on every pause, so changes made on the options screen are stored even
	 * when the user leaves without pressing back.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
		GamePreferences.saveOptions();
	}

	/**
	 * Exceptions from ending the session or disposing the bitmaps are swallowed, so super.onStop
	 * and Platform.onStop still run.
	 */
	@Override
	protected void onStop() {
		try {

			FlurryAgent.onEndSession(this);
			if (bmpRecycle) {

				disposeBMP();
			}
		} catch (Exception e) {
		}
		super.onStop();

		Platform.onStop();
	}

	/**
	 * isExit is set only by pressing back on the main menu. In that case the process is ended with
	 * System.exit after the other teardown calls; a destroy for any other reason leaves the
	 * process running.
	 */
	@Override
	protected void onDestroy() {
		mActivity = null;
		disposeBMP();

		super.onDestroy();
		Platform.onDestroy();

		if (isExit) {
			System.exit(0);
		}

	}

	/**
	 * Static, so once set it stays true for the rest of the process.
	 */
	private static boolean isExit = false;
	// current screen: 1 menu, 2 level select, 3 stage list, 4 options
	private int id;

	/**
	 * Back on the main menu finishes the activity and ends the process in onDestroy. On the other
	 * screens it steps back one level, and leaving options first saves them and frees their
	 * bitmaps. While the spinner runs, id is still 0, so back does nothing.
	 */
	@Override
	public void onBackPressed() {
		if (id == 1) {
			isExit = true;
			finish();
		} else if (id == 2) {
			showMenu();
		} else if (id == 3) {
			showLevels();
		} else if (id == 4) {
			disposeOption();
			showMenu();
		}
	}

	/**
	 * Builds the message handler, finds and textures the menu and level views, and prepares their
	 * animations and the stage-list adapters. It must run after initBMP and before initResolution.
	 */
	public void init() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Play, options and help all animate the menu out and record in nextScreen where the
				// end listener of moregameOutAnim should go.
				if (msg.what == CLICK_PLAY) {
					scene1OutAnim();
					nextScreen = 1;
				} else if (msg.what == CLICK_OPTIONS) {
					scene1OutAnim(); // 隐藏主页面UI元素
					nextScreen = 2;
				} else if (msg.what == CLICK_RATE) {
					display = 1;
					platformRate();
				} else if (msg.what == CLICK_LOW) {
					levelOutAnim();
					GamePreferences.level = 0;
				} else if (msg.what == CLICK_LOWMIDDLE) {
					levelOutAnim();
					GamePreferences.level = 1;
				} else if (msg.what == CLICK_MIDDLE) {
					levelOutAnim();
					GamePreferences.level = 2;
				} else if (msg.what == CLICK_HIGH) {
					levelOutAnim();
					GamePreferences.level = 3;
				} else if (msg.what == CLICK_HELP) {
					scene1OutAnim();
					nextScreen = 3;
				} else if (msg.what == HINT_PAY) {
					Log.d("RSM", "dIAP.requestPurchase()");
				} else if (msg.what == CLICK_MOREGAME) {
					display = 1;
					moregame();
				}
			}
		};

		bgView = (MenuView) findViewById(R.id.menuBg);
		bgView.texture(menuBg);
		playBtBg = (MenuBtView) findViewById(R.id.playBtBg);
		optionsBtBg = (MenuBtView) findViewById(R.id.optionsBtBg);
		playBt = (MenuView) findViewById(R.id.playBt);
		optionsBt = (MenuView) findViewById(R.id.optionsBt);

		rateBtBg = (MenuBtView) findViewById(R.id.rateBtBg);
		rateBt = (MenuView) findViewById(R.id.rateBt);

		helpBtBg = (MenuBtView) findViewById(R.id.helpBtBg);
		helpBt = (MenuView) findViewById(R.id.helpBt);

		moregameBtBg = (MenuBtView) findViewById(R.id.moregameBtBg);
		moregameBt = (MenuView) findViewById(R.id.moregameBt);

		// Only the background button views receive the handler; the label views on top of them are
		// only given a bitmap.
		playBtBg.setHandler(mHandler);
		optionsBtBg.setHandler(mHandler);
		rateBtBg.setHandler(mHandler);
		helpBtBg.setHandler(mHandler);
		moregameBtBg.setHandler(mHandler);
		playBtBg.texture(menuBt, menuBtShine);
		optionsBtBg.texture(menuBt, menuBtShine);
		rateBtBg.texture(menuBt, menuBtShine);
		helpBtBg.texture(menuBt, menuBtShine);
		moregameBtBg.texture(menuBt, menuBtShine);
		playBt.texture(playBmp);
		optionsBt.texture(optionsBmp);
		rateBt.texture(rateBmp);
		helpBt.texture(helpBmp);
		moregameBt.texture(moregameBmp);
		// Ten separate instances of the two slide resources. One shared instance would also share
		// a single start offset, so each row needs its own.
		playInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		playOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		optionsInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		optionsOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		rateInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		rateOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		helpInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		helpOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		moregameInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		moregameOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

		// The offsets stagger the rows by 75 ms: play 0, options 75, help 150 and more game 225.
		// Rate also uses 150 but stays hidden.
		optionsInAnim.setStartOffset(75);
		optionsOutAnim.setStartOffset(75);
		rateInAnim.setStartOffset(150);
		rateOutAnim.setStartOffset(150);
		helpInAnim.setStartOffset(150);
		helpOutAnim.setStartOffset(150);
		moregameInAnim.setStartOffset(225);
		moregameOutAnim.setStartOffset(225);

		// fillAfter keeps the buttons off-screen after sliding out, until showMenu replays the
		// in-animations.
		playOutAnim.setFillAfter(true);
		optionsOutAnim.setFillAfter(true);
		rateOutAnim.setFillAfter(true);
		helpOutAnim.setFillAfter(true);
		moregameOutAnim.setFillAfter(true);

		// Only the last row's out-animation has a listener. Every out-animation comes from the
		// same resource and this one starts latest (225 ms), so its end is the moment every row is
		// off-screen and the next screen can be shown.
		moregameOutAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// nextScreen is 0 after platformRate and moregame, which slide the menu out and
				// then bring it back here.
				if (nextScreen == 1) {
					showLevels();
				} else if (nextScreen == 2) {
					showOption();
				} else if (nextScreen == 3) {
					// next is set to 1 before the launch on the help path; the first stage tap
					// sets it to 0 instead.
					TrafficCourseActivity.next = 1;
					Intent intent = new Intent(GameMenuActivity.this, TrafficCourseActivity.class);
					startActivity(intent);
				} else {
					showMenu();
				}
			}
		});

		// The level buttons draw their text in the shared font held by TrafficApp, and they get
		// the same button bitmaps and handler as the menu rows.
		lowLevel = (MenuBtView) findViewById(R.id.lowLevel);
		lowLevel.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		lowMiddleLevel = (MenuBtView) findViewById(R.id.lowMiddleLevel);
		lowMiddleLevel.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		middleLevel = (MenuBtView) findViewById(R.id.middleLevel);
		middleLevel.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		highLevel = (MenuBtView) findViewById(R.id.highLevel);
		highLevel.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		levelhelp = findViewById(R.id.levelhelp);
		// Both hint animations come from the same resource. levelhelpAnim plays on levelhelp as
		// the menu leaves, hiddenAnim plays on hidden as the level buttons leave, and only
		// hiddenAnim's end opens the stage list.
		levelhelpAnim = AnimationUtils.loadAnimation(this, R.anim.animhelp);
		levelhelpAnim.setStartOffset(300);
		hidden = findViewById(R.id.hidden);
		hiddenAnim = AnimationUtils.loadAnimation(this, R.anim.animhelp);
		hiddenAnim.setStartOffset(320);
		lowLevel.setHandler(mHandler);
		lowMiddleLevel.setHandler(mHandler);
		middleLevel.setHandler(mHandler);
		highLevel.setHandler(mHandler);
		lowLevel.texture(menuBt, menuBtShine);
		lowMiddleLevel.texture(menuBt, menuBtShine);
		middleLevel.texture(menuBt, menuBtShine);
		highLevel.texture(menuBt, menuBtShine);
		lowLevelInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		lowMiddleLevelInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		middleLevelInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		highLevelInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);

		lowLevelOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		lowMiddleLevelOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		middleLevelOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		highLevelOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

		// The level rows stagger by 100 ms (0, 100, 200, 300), and fill-after keeps them
		// off-screen once they have slid out.
		lowMiddleLevelInAnim.setStartOffset(100);
		middleLevelInAnim.setStartOffset(200);
		highLevelInAnim.setStartOffset(300);
		lowMiddleLevelOutAnim.setStartOffset(100);
		middleLevelOutAnim.setStartOffset(200);
		highLevelOutAnim.setStartOffset(300);
		lowLevelOutAnim.setFillAfter(true);
		lowMiddleLevelOutAnim.setFillAfter(true);
		middleLevelOutAnim.setFillAfter(true);
		highLevelOutAnim.setFillAfter(true);
		// The stage list opens when this animation on hidden ends, not when the level buttons' own
		// out-animations end.
		hiddenAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				showStageList();
			}
		});

		// stage

		black_bg = findViewById(R.id.black_bg);
		// Several fields point at the same views: black_bg and blackBg share one id, as do stage
		// and relativeLayout, and stageList and listView; initResolution later also stores title
		// as titleText.
		stage = findViewById(R.id.stage);
		title = (TextView) findViewById(R.id.title);
		stageList = findViewById(R.id.stageList);
		// msa serves levels 0 to 2 with 800 rows each, and msa1 serves level 3 with 600 rows;
		// showStageList picks one of them.
		msa = new MySimpleAdapter(this, layoutId);
		msa1 = new MySimpleAdapter1(this, layoutId);
		listView = (ListView) findViewById(R.id.stageList);

		blackBg = findViewById(R.id.black_bg);
		black = AnimationUtils.loadAnimation(this, R.anim.black);
		black.setFillAfter(true);
		growFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);
		growFadeInAnim.setFillAfter(true);
		relativeLayout = findViewById(R.id.stage);

		// options
		theme1Icon = (OptionItemView) findViewById(R.id.theme1icon);
		// The theme views are found here, before showOption ever runs, because initResolution
		// sizes them right after init.
		theme2Icon = (OptionItemView) findViewById(R.id.theme2icon);
		theme3Icon = (OptionItemView) findViewById(R.id.theme3icon);
		theme4Icon = (OptionItemView) findViewById(R.id.theme4icon);

		theme1Boder = (OptionItemView) findViewById(R.id.theme1boder);
		theme2Boder = (OptionItemView) findViewById(R.id.theme2boder);
		theme3Boder = (OptionItemView) findViewById(R.id.theme3boder);
		theme4Boder = (OptionItemView) findViewById(R.id.theme4boder);
	}

	/**
	 * The rate row is not animated here because activePlay keeps it hidden. moregameOutAnim must
	 * stay among the started animations, since its end listener moves on to the next screen.
	 */
	public void scene1OutAnim() { // 注意动画的持续时间，不然会影响提示动画的播放
		playBtBg.startAnimation(playOutAnim);
		playBt.startAnimation(playOutAnim);
		optionsBtBg.startAnimation(optionsOutAnim);
		optionsBt.startAnimation(optionsOutAnim);
		helpBtBg.startAnimation(helpOutAnim);
		helpBt.startAnimation(helpOutAnim);
		moregameBtBg.startAnimation(moregameOutAnim);
		moregameBt.startAnimation(moregameOutAnim);
		levelhelp.startAnimation(levelhelpAnim);
	}

	/**
	 * Sends message 2 to the Platform handler, then slides the menu out with nextScreen 0 so that
	 * it slides back in. If the Platform call throws, the menu stays where it is and scene1BtAble
	 * is set true again.
	 */
	public void moregame() {

		try {
			Platform.getHandler(GameMenuActivity.this).sendEmptyMessage(2);
			nextScreen = 0;
			scene1OutAnim();
		} catch (Exception e) {

			scene1BtAble = true;
			e.printStackTrace();
		}

	}

	private int nextScreen = 0;

	public void platformRate() {
		try {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			nextScreen = 0;
			scene1OutAnim();
		} catch (Exception e) {

			scene1BtAble = true;
			Toast.makeText(this, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// loading
	public void loading() {
		// Shows the rotating icon and its text. When the rotation ends they are removed, the
		// screen in display is opened, loadingEnd is set and the theme's music starts.
		loadingIcon = (MenuView) findViewById(R.id.loadingIcon);
		loadingText = (MenuView) findViewById(R.id.loadingText);
		loadingIcon.texture(loadRunBmp);
		loadingText.texture(loadingBmp);
		loadingIcon.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_icon_rotate);
		loadingAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				if (GamePreferences.isPurchase) {
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (GamePreferences.isPurchase) {
				}

				loadingIcon.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
				// The screen is opened before loadingEnd is set; onResume calls made during the
				// spinner returned early, so this is the first time any screen is shown.
				displayView();
				loadingEnd = true;
				MusicPlayer.startMedia(GamePreferences.themeId);
			}
		});
		loadingIcon.startAnimation(loadingAnim);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// init game UI
	private void activePlay() {
		// Puts the main menu on screen: the menu rows are visible except rate, the level buttons
		// are INVISIBLE so they keep their layout space, and the stage-list views are GONE. Then
		// message 5 or 6 goes to the Platform handler, depending on the purchase state.
		playBtBg.setVisibility(View.VISIBLE); // initiate visibility
		optionsBtBg.setVisibility(View.VISIBLE);
		playBt.setVisibility(View.VISIBLE);
		optionsBt.setVisibility(View.VISIBLE);

		rateBtBg.setVisibility(View.GONE);
		rateBt.setVisibility(View.GONE);
		helpBtBg.setVisibility(View.VISIBLE);
		helpBt.setVisibility(View.VISIBLE);
		moregameBtBg.setVisibility(View.VISIBLE);
		moregameBt.setVisibility(View.VISIBLE);

		lowLevel.setVisibility(View.INVISIBLE);
		lowMiddleLevel.setVisibility(View.INVISIBLE);
		middleLevel.setVisibility(View.INVISIBLE);
		highLevel.setVisibility(View.INVISIBLE);

		scene1BtAble = true;
		scene2BtAble = false;
		black_bg.setVisibility(View.GONE);
		stage.setVisibility(View.GONE);
		title.setVisibility(View.GONE);
		stageList.setVisibility(View.GONE);

		if (!GamePreferences.isPurchase) {
			setFeatureViewVisiable(true);
		} else {
			setFeatureViewVisiable(false);
		}
	}

	/**
	 * Sets display and id to 1 before the slide-in. Starting the in-animations replaces the
	 * fill-after out-animations, which brings the rows back on screen.
	 */
	public void showMenu() {
		display = 1;
		id = 1;
		activePlay();
		playBtBg.startAnimation(playInAnim);
		playBt.startAnimation(playInAnim);
		optionsBtBg.startAnimation(optionsInAnim);
		optionsBt.startAnimation(optionsInAnim);
		helpBtBg.startAnimation(helpInAnim);
		helpBt.startAnimation(helpInAnim);
		moregameBtBg.startAnimation(moregameInAnim);
		moregameBt.startAnimation(moregameInAnim);
	}

	/**
	 * Switches the button flags to the level scene and shows only the four level buttons, hiding
	 * the menu and stage-list views.
	 */
	private void activeLevel() {
		scene1BtAble = false;
		scene2BtAble = true;
		lowLevel.setVisibility(View.VISIBLE);
		lowMiddleLevel.setVisibility(View.VISIBLE);
		middleLevel.setVisibility(View.VISIBLE);
		highLevel.setVisibility(View.VISIBLE);
		if (!GamePreferences.isPurchase) {
			setFeatureViewVisiable(true);
		} else {
			setFeatureViewVisiable(false);
		}

		playBtBg.setVisibility(View.GONE);
		optionsBtBg.setVisibility(View.GONE);
		playBt.setVisibility(View.GONE);
		optionsBt.setVisibility(View.GONE);
		rateBtBg.setVisibility(View.GONE);
		rateBt.setVisibility(View.GONE);
		helpBtBg.setVisibility(View.GONE);
		helpBt.setVisibility(View.GONE);
		moregameBtBg.setVisibility(View.GONE);
		moregameBt.setVisibility(View.GONE);
		black_bg.setVisibility(View.GONE);
		stage.setVisibility(View.GONE);
		title.setVisibility(View.GONE);
		stageList.setVisibility(View.GONE);
	}

	/**
	 * Sets display and id to 2 and slides the level buttons in, one row every 100 ms.
	 */
	public void showLevels() {
		display = 2;
		id = 2;
		activeLevel();
		lowLevel.startAnimation(lowLevelInAnim);
		lowMiddleLevel.startAnimation(lowMiddleLevelInAnim);
		middleLevel.startAnimation(middleLevelInAnim);
		highLevel.startAnimation(highLevelInAnim);
	}

	private MySimpleAdapter msa;
	private MySimpleAdapter1 msa1;
	private ListView listView;

	/**
	 * Shows the dim background, title and list, hides every button, and sends Platform message 6
	 * whatever the purchase state.
	 */
	private void activeStage() {
		scene1BtAble = false;
		scene2BtAble = false;
		black_bg.setVisibility(View.VISIBLE);
		stage.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		stageList.setVisibility(View.VISIBLE);

		lowLevel.setVisibility(View.GONE);
		lowMiddleLevel.setVisibility(View.GONE);
		middleLevel.setVisibility(View.GONE);
		highLevel.setVisibility(View.GONE);
		setFeatureViewVisiable(false);// 控制game feature显示隐藏
		playBtBg.setVisibility(View.GONE);
		optionsBtBg.setVisibility(View.GONE);
		playBt.setVisibility(View.GONE);
		optionsBt.setVisibility(View.GONE);
		rateBtBg.setVisibility(View.GONE);
		rateBt.setVisibility(View.GONE);
		helpBtBg.setVisibility(View.GONE);
		helpBt.setVisibility(View.GONE);
		moregameBtBg.setVisibility(View.GONE);
		moregameBt.setVisibility(View.GONE);

	}

	/**
	 * Titles the list by level, with any value above 2 shown as HARD, picks the adapter and
	 * scrolls toward the last stage played. Row p shows stage 1 + p + level × 800, so for level 1
	 * setSelection(stage - 804) puts stage 900 at row 96, which shows stage 897: the list opens
	 * three rows above the last stage played. Stages 1 to 3 of a level, or a stage from another
	 * level, leave the list at the top.
	 */
	public void showStageList() {
		display = 3;
		id = 3;
		activeStage();
		title.setTypeface(TrafficApp.kTypefaceBrlnsdb);
		if (GamePreferences.level == 0) {
			title.setText("EASY");
		} else if (GamePreferences.level == 1) {
			title.setText("CASUAL");
		} else if (GamePreferences.level == 2) {
			title.setText("NORMAL");
		} else {
			title.setText("HARD");
		}

		// Re-arms the stage click guard each time the list is shown.
		stageClick = false;
		if (GamePreferences.level == 3) {
			listView.setAdapter(msa1);
		} else {
			listView.setAdapter(msa);
		}

		if (GamePreferences.level == 0) {
			if (GamePreferences.stage <= 800 && GamePreferences.stage >= 4) {
				listView.setSelection(GamePreferences.stage - 4);
			}
		} else if (GamePreferences.level == 1) {
			if (GamePreferences.stage <= 1600 && GamePreferences.stage >= 804) {
				listView.setSelection(GamePreferences.stage - 804);
			}
		} else if (GamePreferences.level == 2) {
			if (GamePreferences.stage <= 2400 && GamePreferences.stage >= 1604) {
				listView.setSelection(GamePreferences.stage - 1604);
			}
		} else if (GamePreferences.level == 3) {
			if (GamePreferences.stage <= 3000 && GamePreferences.stage >= 2404) {
				listView.setSelection(GamePreferences.stage - 2404);
			}
		}

		// The dim layer and the list container both play their animations with fill-after, so they
		// stay in their final state.
		listView.setVisibility(View.VISIBLE);
		listView.setItemsCanFocus(true);
		blackBg.setVisibility(View.VISIBLE);
		blackBg.startAnimation(black);
		relativeLayout.setVisibility(View.VISIBLE);
		relativeLayout.startAnimation(growFadeInAnim);
	}

	/**
	 * Guarded on lowLevel, which init assigns. It slides all four level buttons out with their 100
	 * ms stagger and starts hiddenAnim, whose end opens the stage list.
	 */
	public void levelOutAnim() {
		if (lowLevel != null) {
			lowLevel.startAnimation(lowLevelOutAnim);
			lowMiddleLevel.startAnimation(lowMiddleLevelOutAnim);
			middleLevel.startAnimation(middleLevelOutAnim);
			highLevel.startAnimation(highLevelOutAnim);
			hidden.startAnimation(hiddenAnim);
		}
	}

	/**
	 * Posts a purchase request message to the handler.
	 * 
	 * @param payload
	 */
	public void requestPurchase(String payload) {
		// Posts HINT_PAY with the payload to the main-thread handler, so it can be called from
		// other threads; handleMessage only logs it.
		Log.d("RSM", "mHandler.sendMessage(msg);");
		android.os.Message msg = mHandler.obtainMessage(HINT_PAY);
		msg.obj = payload;
		mHandler.sendMessage(msg);
	}

	// OPTION
	private OptionItemView theme1Icon, theme2Icon, theme3Icon, theme4Icon, theme1Boder, theme2Boder, theme3Boder,
			theme4Boder;
	/**
	 * Built anew each time showOption runs; each one turns horizontal drags on its slider into a
	 * position stored in GamePreferences.
	 */
	private GestureDetector musicGestureDetector;
	private GestureDetector alarmGestureDetector;
	private CircleView musicCircle, alarmCircle;
	/**
	 * Options bitmaps, decoded by initOptionBmp when the options screen opens and recycled by
	 * disposeOption when back leaves it.
	 */
	private Bitmap circle, theme1Bmp, theme2Bmp, theme3Bmp, theme4Bmp, themeBoderBmp;

	/**
	 * Sets display and id to 4, loads the option bitmaps, textures the four theme icons and
	 * borders, wires them and the two sliders, and shows the options panel. The listeners and
	 * detectors are created on every call and replace the ones from the previous call.
	 */
	public void showOption() {
		display = 4;
		id = 4;

		scene1BtAble = false;
		scene2BtAble = false;
		initOptionBmp();
		theme1Icon = (OptionItemView) findViewById(R.id.theme1icon);
		theme2Icon = (OptionItemView) findViewById(R.id.theme2icon);
		theme3Icon = (OptionItemView) findViewById(R.id.theme3icon);
		theme4Icon = (OptionItemView) findViewById(R.id.theme4icon);

		theme1Boder = (OptionItemView) findViewById(R.id.theme1boder);
		theme2Boder = (OptionItemView) findViewById(R.id.theme2boder);
		theme3Boder = (OptionItemView) findViewById(R.id.theme3boder);
		theme4Boder = (OptionItemView) findViewById(R.id.theme4boder);

		theme1Icon.setTexture(theme1Bmp);
		theme2Icon.setTexture(theme2Bmp);
		theme3Icon.setTexture(theme3Bmp);
		theme4Icon.setTexture(theme4Bmp);
		theme1Boder.setTexture(themeBoderBmp);
		theme2Boder.setTexture(themeBoderBmp);
		theme3Boder.setTexture(themeBoderBmp);
		theme4Boder.setTexture(themeBoderBmp);
		// Each theme icon shows only its own border, stores its number in GamePreferences.themeId
		// and plays the button sound.
		theme1Icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				theme1Boder.setVisibility(View.VISIBLE);
				theme2Boder.setVisibility(View.INVISIBLE);
				theme3Boder.setVisibility(View.INVISIBLE);
				theme4Boder.setVisibility(View.INVISIBLE);
				GamePreferences.themeId = 1;
				MusicPlayer.playSoundId(R.raw.button);
			}
		});
		theme2Icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				theme1Boder.setVisibility(View.INVISIBLE);
				theme2Boder.setVisibility(View.VISIBLE);
				theme3Boder.setVisibility(View.INVISIBLE);
				theme4Boder.setVisibility(View.INVISIBLE);
				GamePreferences.themeId = 2;
				MusicPlayer.playSoundId(R.raw.button);
			}
		});
		theme3Icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				theme1Boder.setVisibility(View.INVISIBLE);
				theme2Boder.setVisibility(View.INVISIBLE);
				theme3Boder.setVisibility(View.VISIBLE);
				theme4Boder.setVisibility(View.INVISIBLE);
				GamePreferences.themeId = 3;
				MusicPlayer.playSoundId(R.raw.button);
			}
		});

		theme4Icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				theme1Boder.setVisibility(View.INVISIBLE);
				theme2Boder.setVisibility(View.INVISIBLE);
				theme3Boder.setVisibility(View.INVISIBLE);
				theme4Boder.setVisibility(View.VISIBLE);
				GamePreferences.themeId = 4;
				MusicPlayer.playSoundId(R.raw.button);
			}
		});
		// Shows the border of the stored theme; a themeId outside 1 to 4 leaves the borders as the
		// layout set them.
		if (GamePreferences.themeId == 1) {
			theme1Boder.setVisibility(View.VISIBLE);
			theme2Boder.setVisibility(View.INVISIBLE);
			theme3Boder.setVisibility(View.INVISIBLE);
			theme4Boder.setVisibility(View.INVISIBLE);
		} else if (GamePreferences.themeId == 2) {
			theme1Boder.setVisibility(View.INVISIBLE);
			theme2Boder.setVisibility(View.VISIBLE);
			theme3Boder.setVisibility(View.INVISIBLE);
			theme4Boder.setVisibility(View.INVISIBLE);
		} else if (GamePreferences.themeId == 3) {
			theme1Boder.setVisibility(View.INVISIBLE);
			theme2Boder.setVisibility(View.INVISIBLE);
			theme3Boder.setVisibility(View.VISIBLE);
			theme4Boder.setVisibility(View.INVISIBLE);
		} else if (GamePreferences.themeId == 4) {
			theme1Boder.setVisibility(View.INVISIBLE);
			theme2Boder.setVisibility(View.INVISIBLE);
			theme3Boder.setVisibility(View.INVISIBLE);
			theme4Boder.setVisibility(View.VISIBLE);
		}
		musicCircle = (CircleView) findViewById(R.id.musicCircle);
		alarmCircle = (CircleView) findViewById(R.id.alarmCircle);
		musicCircle.setCircle(circle);
		alarmCircle.setCircle(circle);

		musicGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
			@Override
			public boolean onDown(MotionEvent event) {
				return false;
			}

			@Override
			public boolean onFling(MotionEvent eventDown, MotionEvent eventUp, float velocityX, float velocityY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent event) {
			}

			@Override
			public boolean onScroll(MotionEvent eventDown, MotionEvent eventMove, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so its negation is how far the
				// finger moved right. The move is applied only while the knob, as wide as the view
				// is tall, stays inside the track, meaning x stays between 0 and width minus
				// height. Example: width 300, height 40 and x 130 give musicX 130/300 = 0.433, and
				// the largest x, 260, gives 0.867, so the stored fraction never reaches 1.
				float dx = -distanceX;
				if (musicCircle.x + dx >= 0 && musicCircle.x + musicCircle.height + dx <= musicCircle.width) {
					musicCircle.x += dx;
					GamePreferences.musicX = (musicCircle.x) / musicCircle.width;
					musicCircle.scaleX = GamePreferences.musicX;
					// Applied right after musicX changes, so the new volume takes effect during
					// the drag.
					MusicPlayer.setMediaVolume();// Media Volume
					musicCircle.invalidate();
				}
				return false;
			}

			@Override
			public void onShowPress(MotionEvent event) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent event) {
				return false;
			}
		});
		musicCircle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return musicGestureDetector.onTouchEvent(event);
			}
		});
		// onDown returns false, so the touch listener does not claim the down event. Making the
		// view long-clickable lets its own onTouchEvent claim it instead, so the following move
		// events still reach this listener and the detector.
		musicCircle.setLongClickable(true);

		// Same drag logic as the music slider, but it stores alarmX and changes no audio; its
		// callbacks return true.
		alarmGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
			@Override
			public boolean onDown(MotionEvent event) {
				return false;
			}

			@Override
			public boolean onFling(MotionEvent eventDown, MotionEvent eventUp, float velocityX, float velocityY) {
				return true;
			}

			@Override
			public void onLongPress(MotionEvent event) {
			}

			@Override
			public boolean onScroll(MotionEvent eventDown, MotionEvent eventMove, float distanceX, float distanceY) {
				float dx = -distanceX;
				// Same bounds as the music slider: x stays between 0 and the track width minus the
				// knob's height.
				if (alarmCircle.x + dx >= 0 && alarmCircle.x + alarmCircle.height + dx <= alarmCircle.width) {
					alarmCircle.x += dx;
					GamePreferences.alarmX = (alarmCircle.x) / alarmCircle.width;
					alarmCircle.scaleX = GamePreferences.alarmX;
					alarmCircle.invalidate();
				}
				return true;
			}

			@Override
			public void onShowPress(MotionEvent event) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent event) {
				return true;
			}
		});
		alarmCircle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return alarmGestureDetector.onTouchEvent(event);
			}
		});
		alarmCircle.setLongClickable(true);

		// Restores the drawn fraction of both sliders from the stored preferences.
		musicCircle.scaleX = GamePreferences.musicX;
		alarmCircle.scaleX = GamePreferences.alarmX;
		options = (RelativeLayout) findViewById(R.id.optionSet);
		options.setVisibility(View.VISIBLE);

		setFeatureViewVisiable(false);

	}

	/**
	 * Decodes each options bitmap only when it is missing or recycled; circle and the border use
	 * the RGB_565 options.
	 */
	public void initOptionBmp() {
		if (circle == null || circle.isRecycled()) {
			circle = BitmapFactory.decodeResource(res, R.drawable.circle, opt);
		}
		if (theme1Bmp == null || theme1Bmp.isRecycled()) {
			theme1Bmp = BitmapFactory.decodeResource(res, R.drawable.theme1);
		}
		if (theme2Bmp == null || theme2Bmp.isRecycled()) {
			theme2Bmp = BitmapFactory.decodeResource(res, R.drawable.theme2);
		}
		if (theme3Bmp == null || theme3Bmp.isRecycled()) {
			theme3Bmp = BitmapFactory.decodeResource(res, R.drawable.theme3);
		}
		if (theme4Bmp == null || theme4Bmp.isRecycled()) {
			theme4Bmp = BitmapFactory.decodeResource(res, R.drawable.theme4);
		}
		if (themeBoderBmp == null || themeBoderBmp.isRecycled()) {
			themeBoderBmp = BitmapFactory.decodeResource(res, R.drawable.theme_boder, opt);
		}
	}

	/**
	 * Saves the options, hides the panel and recycles its bitmaps, nulling each field so the next
	 * showOption reloads them; System.gc then asks the VM to collect. In this code it is called
	 * only from onBackPressed.
	 */
	public void disposeOption() {

		GamePreferences.saveOptions();
		options.setVisibility(View.GONE);

		if (circle != null && !circle.isRecycled()) {
			circle.recycle();
			circle = null;
		}
		if (theme1Bmp != null && !theme1Bmp.isRecycled()) {
			theme1Bmp.recycle();
			theme1Bmp = null;
		}
		if (theme2Bmp != null && !theme2Bmp.isRecycled()) {
			theme2Bmp.recycle();
			theme2Bmp = null;
		}
		if (theme3Bmp != null && !theme3Bmp.isRecycled()) {
			theme3Bmp.recycle();
			theme3Bmp = null;
		}
		if (theme4Bmp != null && !theme4Bmp.isRecycled()) {
			theme4Bmp.recycle();
			theme4Bmp = null;
		}
		if (themeBoderBmp != null && !themeBoderBmp.isRecycled()) {
			themeBoderBmp.recycle();
			themeBoderBmp = null;
		}
		System.gc();
	}

	/**********************************************
	 * measureResolution
	 *******************************************/
	public void getScreenPX() {
		// Reads the window's pixel size and derives the scales. Example: 720 by 1280 gives scaleX
		// 1.5, scaleY 1.6 and minScale 1.5, while 480 by 800 gives 1 for all three.
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		sHeight = dm.heightPixels;
		sWidth = dm.widthPixels;
		scaleX = sWidth / 480f;
		scaleY = sHeight / 800f;
		if (scaleX > scaleY) {
			minScale = scaleY;
		} else {
			minScale = scaleX;
		}

	}

	/**
	 * Sets every menu, level, stage-list and options size from the reference constants. The level
	 * buttons reuse the menu row constants but scale width, height and right margin by minScale
	 * and top margin by scaleY, so they keep their shape and still sit on the menu rows. Example
	 * at 720 by 1280: playBtBg is 495 by 112 at top 408, and lowLevel is 495 by 105 at the same
	 * top.
	 */
	public void initResolution() {
		getScreenPX();
		// init:
		if (loadingIcon != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadingIcon.getLayoutParams();
			lp.width = (int) (layout_game_menu_loadingIcon_width * scaleX);
			lp.height = (int) (layout_game_menu_loadingIcon_height * scaleY);
		}
		if (loadingText != null) {
			loadingText = (MenuView) findViewById(R.id.loadingText);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadingText.getLayoutParams();
			lp.width = (int) (layout_game_menu_loadingText_width * scaleX);
			lp.height = (int) (layout_game_menu_loadingText_height * scaleY);
		}
		// Only the fields of the existing params are changed, without a setLayoutParams call; this
		// runs in onCreate before the first layout pass, and that pass reads the new values.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playBtBg.getLayoutParams();
		lp.width = (int) (layout_game_menu_playbtbg_width * scaleX);
		lp.height = (int) (layout_game_menu_playbtbg_height * scaleY);
		lp.topMargin = (int) (layout_game_menu_playbtbg_margintop * scaleY);
		lp = (RelativeLayout.LayoutParams) optionsBtBg.getLayoutParams();
		lp.width = (int) (layout_game_menu_optionsbtbg_width * scaleX);
		lp.height = (int) (layout_game_menu_optionsbtbg_height * scaleY);
		lp.topMargin = (int) (layout_game_menu_optionsbtbg_margintop * scaleY);
		lp.rightMargin = (int) (layout_game_menu_optionsbtbg_marginright * scaleX);
		lp = (RelativeLayout.LayoutParams) rateBtBg.getLayoutParams();
		lp.width = (int) (layout_game_menu_ratebtbg_width * scaleX);
		lp.height = (int) (layout_game_menu_ratebtbg_height * scaleY);
		lp.topMargin = (int) (layout_game_menu_ratebtbg_margintop * scaleY);
		lp.rightMargin = (int) (layout_game_menu_ratebtbg_marginright * scaleX);
		lp = (RelativeLayout.LayoutParams) helpBtBg.getLayoutParams();
		lp.width = (int) (layout_game_menu_helpbtbg_width * scaleX);
		lp.height = (int) (layout_game_menu_helpbtbg_height * scaleY);
		lp.topMargin = (int) (layout_game_menu_helpbtbg_margintop * scaleY);
		lp.rightMargin = (int) (layout_game_menu_helpbtbg_marginright * scaleX);
		lp = (RelativeLayout.LayoutParams) moregameBtBg.getLayoutParams();
		lp.width = (int) (layout_game_menu_moregamebtbg_width * scaleX);
		lp.height = (int) (layout_game_menu_moregamebtbg_height * scaleY);
		lp.topMargin = (int) (layout_game_menu_moregamebtbg_margintop * scaleY);
		lp.rightMargin = (int) (layout_game_menu_moregamebtbg_marginright * scaleX);
		lp = (RelativeLayout.LayoutParams) playBt.getLayoutParams();
		lp.width = (int) (layout_game_menu_playbt_width * scaleX);
		lp.height = (int) (layout_game_menu_playbt_height * scaleY);
		lp.bottomMargin = (int) (layout_game_menu_playbt_marginbottom * scaleY);
		lp.leftMargin = (int) (layout_game_menu_playbt_marginleft * scaleX);
		lp = (RelativeLayout.LayoutParams) optionsBt.getLayoutParams();
		lp.width = (int) (layout_game_menu_optionsbt_width * scaleX);
		lp.height = (int) (layout_game_menu_optionsbt_height * scaleY);
		lp.bottomMargin = (int) (layout_game_menu_optionsbt_marginbottom * scaleY);
		lp.leftMargin = (int) (layout_game_menu_optionsbt_marginleft * scaleX);
		lp = (RelativeLayout.LayoutParams) rateBt.getLayoutParams();
		lp.width = (int) (layout_game_menu_ratebt_width * scaleX);
		lp.height = (int) (layout_game_menu_ratebt_height * scaleY);
		lp.bottomMargin = (int) (layout_game_menu_ratebt_marginbottom * scaleY);
		lp.leftMargin = (int) (layout_game_menu_ratebt_marginleft * scaleX);
		lp = (RelativeLayout.LayoutParams) helpBt.getLayoutParams();
		lp.width = (int) (layout_game_menu_helpbt_width * scaleX);
		lp.height = (int) (layout_game_menu_helpbt_height * scaleY);
		lp.bottomMargin = (int) (layout_game_menu_helpbt_marginbottom * scaleY);
		lp.leftMargin = (int) (layout_game_menu_helpbt_marginleft * scaleX);
		lp = (RelativeLayout.LayoutParams) moregameBt.getLayoutParams();
		lp.width = (int) (layout_game_menu_moregamebt_width * scaleX);
		lp.height = (int) (layout_game_menu_moregamebt_height * scaleY);
		lp.bottomMargin = (int) (layout_game_menu_moregamebt_marginbottom * scaleY);
		lp.leftMargin = (int) (layout_game_menu_moregamebt_marginleft * scaleX);
		// level1
		lp = (RelativeLayout.LayoutParams) lowLevel.getLayoutParams();
		lp.width = (int) (layout_game_menu_playbtbg_width * minScale);
		lp.height = (int) (layout_game_menu_playbtbg_height * minScale);
		lp.topMargin = (int) (layout_game_menu_playbtbg_margintop * scaleY);
		lowLevel.setPadding((int) (layout_game_menu_lowlevel_paddingleft * minScale), 0, 0, 0);
		// The text sizes use COMPLEX_UNIT_PX, so the scaled number is taken as raw pixels, with no
		// further density scaling.
		lowLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout_game_menu_lowlevel_textsize * minScale);
		// level2
		lp = (RelativeLayout.LayoutParams) lowMiddleLevel.getLayoutParams();
		lp.width = (int) (layout_game_menu_optionsbtbg_width * minScale);
		lp.height = (int) (layout_game_menu_optionsbtbg_height * minScale);
		lp.rightMargin = (int) (layout_game_menu_optionsbtbg_marginright * minScale);
		lp.topMargin = (int) (layout_game_menu_optionsbtbg_margintop * scaleY);
		lowMiddleLevel.setPadding((int) (layout_game_menu_lowmiddlelevel_paddingleft * minScale), 0, 0, 0);
		lowMiddleLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout_game_menu_middlelevel_textsize * minScale);
		// level3
		lp = (RelativeLayout.LayoutParams) middleLevel.getLayoutParams();
		lp.width = (int) (layout_game_menu_helpbtbg_width * minScale);
		lp.height = (int) (layout_game_menu_helpbtbg_height * minScale);
		lp.rightMargin = (int) (layout_game_menu_helpbtbg_marginright * minScale);
		lp.topMargin = (int) (layout_game_menu_helpbtbg_margintop * scaleY);
		middleLevel.setPadding((int) (layout_game_menu_middlelevel_paddingleft * minScale), 0, 0, 0);
		middleLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout_game_menu_middlelevel_textsize * minScale);
		// level4
		lp = (RelativeLayout.LayoutParams) highLevel.getLayoutParams();
		lp.width = (int) (layout_game_menu_moregamebtbg_width * minScale);
		lp.height = (int) (layout_game_menu_moregamebtbg_height * minScale);
		lp.rightMargin = (int) (layout_game_menu_moregamebtbg_marginright * minScale);
		lp.topMargin = (int) (layout_game_menu_moregamebtbg_margintop * scaleY);
		highLevel.setPadding((int) (layout_game_menu_highlevel_paddingleft * minScale), 0, 0, 0);
		highLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout_game_menu_highlevel_textsize * minScale);
		// stagechoose
		titleText = (TextView) findViewById(R.id.title);
		lp = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
		lp.width = (int) (layout_game_menu_title_width * scaleX);
		lp.height = (int) (layout_game_menu_title_height * scaleY);
		lp.topMargin = (int) (layout_game_menu_title_margintop * scaleY);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout_game_menu_title_textsize * minScale);
		// Only the list's width, margins and divider are set; its height comes from the layout.
		lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		lp.width = (int) (stage_select_listview_bg_width * scaleX);
		lp.bottomMargin = (int) (layout_game_menu_stagelist_marginbottom * scaleY);
		lp.topMargin = (int) (layout_game_menu_stagelist_margintop * scaleY);
		listView.setDividerHeight((int) (layout_game_menu_stagelist_dividerheight * scaleY));
		// option
		musicIcon = findViewById(R.id.musicIcon);
		lp = (RelativeLayout.LayoutParams) musicIcon.getLayoutParams();
		lp.width = (int) (options_musicicon_width * scaleX);
		lp.height = (int) (options_musicicon_height * scaleY);
		lp.leftMargin = (int) (options_musicicon_marginleft * scaleX);
		lp.topMargin = (int) (options_musicicon_margintop * scaleY);

		musicRect = (RelativeLayout) findViewById(R.id.musicRect);
		lp = (RelativeLayout.LayoutParams) musicRect.getLayoutParams();
		lp.width = (int) (options_musicrect_width * scaleX);
		lp.height = (int) (options_musicrect_height * scaleY);
		lp.rightMargin = (int) (options_musicrect_marginright * scaleX);
		lp.topMargin = (int) (options_musicrect_margintop * scaleY);

		musicLine = findViewById(R.id.musicLine);
		lp = (RelativeLayout.LayoutParams) musicLine.getLayoutParams();
		lp.width = (int) (options_musicline_width * scaleX);
		lp.height = (int) (options_musicline_height * scaleY);

		alarmIcon = findViewById(R.id.alarmIcon);
		lp = (RelativeLayout.LayoutParams) alarmIcon.getLayoutParams();
		lp.width = (int) (options_alarmicon_width * scaleX);
		lp.height = (int) (options_alarmicon_height * scaleY);
		lp.topMargin = (int) (options_alarmicon_margintop * scaleY);

		alarmRect = (RelativeLayout) findViewById(R.id.alarmRect);
		lp = (RelativeLayout.LayoutParams) alarmRect.getLayoutParams();
		lp.width = (int) (options_alarmrect_width * scaleX);
		lp.height = (int) (options_alarmrect_height * scaleY);
		lp.topMargin = (int) (options_alarmrect_margintop * scaleY);

		alarmLine = findViewById(R.id.alarmLine);
		lp = (RelativeLayout.LayoutParams) alarmLine.getLayoutParams();
		lp.width = (int) (options_alarmline_width * scaleX);
		lp.height = (int) (options_alarmline_height * scaleY);

		themeText = findViewById(R.id.themeText);
		lp = (RelativeLayout.LayoutParams) themeText.getLayoutParams();
		lp.width = (int) (options_themetext_width * scaleX);
		lp.height = (int) (options_themetext_height * scaleY);
		lp.leftMargin = (int) (options_themetext_marginleft * scaleX);
		lp.topMargin = (int) (options_themetext_margintop * scaleY);

		theme1RL = (RelativeLayout) findViewById(R.id.theme1RL);
		lp = (RelativeLayout.LayoutParams) theme1RL.getLayoutParams();
		lp.leftMargin = (int) (options_theme1rl_marginleft * scaleX);
		lp.topMargin = (int) (options_theme1rl_margintop * scaleY);
		lp = (RelativeLayout.LayoutParams) theme1Boder.getLayoutParams();
		lp.width = (int) (options_themeboder_width * scaleX);
		lp.height = (int) (options_themeboder_height * scaleY);
		lp = (RelativeLayout.LayoutParams) theme1Icon.getLayoutParams();
		lp.width = (int) (options_themeicon_width * scaleX);
		lp.height = (int) (options_themeicon_height * scaleY);

		theme2RL = (RelativeLayout) findViewById(R.id.theme2RL);
		lp = (RelativeLayout.LayoutParams) theme2RL.getLayoutParams();
		lp.rightMargin = (int) (options_theme2rl_marginright * scaleX);
		lp = (RelativeLayout.LayoutParams) theme2Boder.getLayoutParams();
		lp.width = (int) (options_themeboder_width * scaleX);
		lp.height = (int) (options_themeboder_height * scaleY);
		lp = (RelativeLayout.LayoutParams) theme2Icon.getLayoutParams();
		lp.width = (int) (options_themeicon_width * scaleX);
		lp.height = (int) (options_themeicon_height * scaleY);

		theme3RL = (RelativeLayout) findViewById(R.id.theme3RL);
		lp = (RelativeLayout.LayoutParams) theme3RL.getLayoutParams();
		lp.topMargin = (int) (options_theme3rl_margintop * scaleY);
		lp = (RelativeLayout.LayoutParams) theme3Boder.getLayoutParams();
		lp.width = (int) (options_themeboder_width * scaleX);
		lp.height = (int) (options_themeboder_height * scaleY);
		lp = (RelativeLayout.LayoutParams) theme3Icon.getLayoutParams();
		lp.width = (int) (options_themeicon_width * scaleX);
		lp.height = (int) (options_themeicon_height * scaleY);

		lp = (RelativeLayout.LayoutParams) theme4Boder.getLayoutParams();
		lp.width = (int) (options_themeboder_width * scaleX);
		lp.height = (int) (options_themeboder_height * scaleY);
		lp = (RelativeLayout.LayoutParams) theme4Icon.getLayoutParams();
		lp.width = (int) (options_themeicon_width * scaleX);
		lp.height = (int) (options_themeicon_height * scaleY);
	}

	public void listViewResolution(final View tBrance) {
	}

	/**
	 * Set on the first row tap and cleared by showStageList; while it is set, further taps on rows
	 * are ignored.
	 */
	private boolean stageClick = false;

	/**
	 * Adapter for level 3: 600 rows holding stages 2401 to 3000, where row p is stage 1 + p + 3 ×
	 * 800. Rows are built once and reused through a ViewHolder tag.
	 */
	class MySimpleAdapter1 extends BaseAdapter {
		private LayoutInflater inflater;
		private int layoutId;
		private int num = 600;

		public MySimpleAdapter1(Context context, int layoutId) {
			this.layoutId = layoutId;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return num; // 3000 - 24*100
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row is inflated, given the shared example and background bitmaps, tagged with
			// its holder and sized once. Reused rows skip all of this and only get new text.
			if (convertView == null) {
				convertView = inflater.inflate(layoutId, null);
				viewHolder = new ViewHolder();
				viewHolder.exampleView = (ExampleView) convertView.findViewById(R.id.example);
				viewHolder.stageTextView = (TextView) convertView.findViewById(R.id.stageTextView);
				viewHolder.moveTextView = (TextView) convertView.findViewById(R.id.moveTextView);
				viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
				viewHolder.itemBg = (ItemBg) convertView.findViewById(R.id.bg);
				viewHolder.exampleView.setTexture(exampleBgBmp);
				viewHolder.itemBg.setTexture(itemBgBmp);
				convertView.setTag(viewHolder);
				// The id is set only when a row is first inflated, so a reused row keeps the
				// position it was created for.
				convertView.setId(position);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.itemBg.getLayoutParams();
				lp.width = (int) (stage_select_listview_bg_width * scaleX);
				lp.height = (int) (stage_select_listview_bg_height * scaleY);
				lp = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.exampleBg).getLayoutParams();
				lp.width = (int) (stage_select_listview_examplebg_width * scaleX);
				lp.height = (int) (stage_select_listview_examplebg_height * scaleY);
				lp.leftMargin = (int) (stage_select_listview_examplebg_marginleft * scaleX);
				lp.topMargin = (int) (stage_select_listview_examplebg_margintop * scaleY);
				lp = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.num).getLayoutParams();
				lp.width = (int) (stage_select_listview_num_width * scaleX);
				lp.height = (int) (stage_select_listview_num_height * scaleY);
				lp.rightMargin = (int) (stage_select_listview_num_marginright * scaleX);
				lp.topMargin = (int) (stage_select_listview_num_margintop * scaleY);
				lp = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.numBg2).getLayoutParams();
				lp.width = (int) (stage_select_listview_numbg2_width * scaleX);
				lp.height = (int) (stage_select_listview_numbg2_height * scaleY);
				lp = (RelativeLayout.LayoutParams) viewHolder.stageTextView.getLayoutParams();
				lp.width = (int) (stage_select_listview_stagetextview_width * scaleX);
				lp.height = (int) (stage_select_listview_stagetextview_height * scaleY);
				lp.leftMargin = (int) (stage_select_listview_stagetextview_marginleft * scaleX);
				lp.topMargin = (int) (stage_select_listview_stagetextview_margintop * scaleY);
				viewHolder.stageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						stage_select_listview_stagetextview_textsize * minScale);
				lp = (RelativeLayout.LayoutParams) viewHolder.moveTextView.getLayoutParams();
				lp.width = (int) (stage_select_listview_movetextview_width * scaleX);
				lp.height = (int) (stage_select_listview_movetextview_height * scaleY);
				lp.leftMargin = (int) (stage_select_listview_movetextview_marginleft * scaleX);
				lp.bottomMargin = (int) (stage_select_listview_movetextview_marginbottom * scaleY);
				viewHolder.moveTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						stage_select_listview_movetextview_textsize * minScale);
				lp = (RelativeLayout.LayoutParams) viewHolder.timeTextView.getLayoutParams();
				lp.width = (int) (stage_select_listview_timetextview_width * scaleX);
				lp.height = (int) (stage_select_listview_timetextview_height * scaleY);
				lp.bottomMargin = (int) (stage_select_listview_timetextview_marginbottom * scaleY);
				lp.rightMargin = (int) (stage_select_listview_timetextview_marginright * scaleX);
				viewHolder.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						stage_select_listview_timetextview_textsize * minScale);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Stage number from the position and the level; for example, position 0 on level 3 is
			// stage 2401.
			int stage = 1 + position + GamePreferences.level * 800;
			viewHolder.stage = stage;
			viewHolder.exampleView.setStage(stage);
			viewHolder.stageTextView.setText("STAGE  " + stage);
			viewHolder.stageTextView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
			int move = GamePreferences.getMoves(stage);
			// getMoves returns -1 when the stage has no record, and the row shows dashes.
			if (move == -1) {
				viewHolder.moveTextView.setText("MOVES  - -");
			} else {
				viewHolder.moveTextView.setText("MOVES  " + move);
			}
			viewHolder.moveTextView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
			String time = GamePreferences.getTime(stage);
			// getTime returns "-1" when there is no recorded time, shown as dashes.
			if (time.equals("-1")) {
				viewHolder.timeTextView.setText("TIME  - -");
			} else {
				// Stored times are read as fixed-width digit pairs (day, hour, min, sec), shown as
				// the clock shows them: days:hours if days are nonzero, else hours:minutes if hours
				// are nonzero, else minutes:seconds.
				if (!time.startsWith("00")) {
					viewHolder.timeTextView.setText("TIME  " + time.charAt(0) + time.charAt(1) + ":" + time.charAt(2)
							+ time.charAt(3));
				} else if (!time.startsWith("00", 2)) {
					// Example: "00013005" has days 00 and hours 01, so the row shows 01:30.
					viewHolder.timeTextView.setText("TIME  " + time.charAt(2) + time.charAt(3) + ":" + time.charAt(4)
							+ time.charAt(5));
				} else {
					// Example: "00000512" has days and hours both 00, so the row shows 05:12.
					viewHolder.timeTextView.setText("TIME  " + time.charAt(4) + time.charAt(5) + ":" + time.charAt(6)
							+ time.charAt(7));
				}
			}

			viewHolder.timeTextView.setTypeface(TrafficApp.kTypefaceBrlnsdb);

			// One listener serves all rows; it reads the stage from the row's tag.
			convertView.setOnClickListener(StageChooserOnClickListener);
			return convertView;
		}

	}

	/**
	 * Adapter for levels 0 to 2: 800 rows per level, where row p is stage 1 + p + level × 800.
	 * Rows are built and reused exactly as in MySimpleAdapter1.
	 */
	class MySimpleAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layoutId;
		private int num = 800;

		public MySimpleAdapter(Context context, int layoutId) {
			this.layoutId = layoutId;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return num;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(layoutId, null);
				viewHolder = new ViewHolder();
				viewHolder.exampleView = (ExampleView) convertView.findViewById(R.id.example);
				viewHolder.stageTextView = (TextView) convertView.findViewById(R.id.stageTextView);
				viewHolder.moveTextView = (TextView) convertView.findViewById(R.id.moveTextView);
				viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
				viewHolder.itemBg = (ItemBg) convertView.findViewById(R.id.bg);
				viewHolder.exampleView.setTexture(exampleBgBmp);
				viewHolder.itemBg.setTexture(itemBgBmp);
				convertView.setTag(viewHolder);
				convertView.setId(position);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.itemBg.getLayoutParams();
				lp.width = (int) (stage_select_listview_bg_width * scaleX);
				lp.height = (int) (stage_select_listview_bg_height * scaleY);
				lp = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.exampleBg).getLayoutParams();
				lp.width = (int) (stage_select_listview_examplebg_width * scaleX);
				lp.height = (int) (stage_select_listview_examplebg_height * scaleY);
				lp.leftMargin = (int) (stage_select_listview_examplebg_marginleft * scaleX);
				lp.topMargin = (int) (stage_select_listview_examplebg_margintop * scaleY);
				lp = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.num).getLayoutParams();
				lp.width = (int) (stage_select_listview_num_width * scaleX);
				lp.height = (int) (stage_select_listview_num_height * scaleY);
				lp.rightMargin = (int) (stage_select_listview_num_marginright * scaleX);
				lp.topMargin = (int) (stage_select_listview_num_margintop * scaleY);
				lp = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.numBg2).getLayoutParams();
				lp.width = (int) (stage_select_listview_numbg2_width * scaleX);
				lp.height = (int) (stage_select_listview_numbg2_height * scaleY);
				lp = (RelativeLayout.LayoutParams) viewHolder.stageTextView.getLayoutParams();
				lp.width = (int) (stage_select_listview_stagetextview_width * scaleX);
				lp.height = (int) (stage_select_listview_stagetextview_height * scaleY);
				lp.leftMargin = (int) (stage_select_listview_stagetextview_marginleft * scaleX);
				lp.topMargin = (int) (stage_select_listview_stagetextview_margintop * scaleY);
				viewHolder.stageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						stage_select_listview_stagetextview_textsize * minScale);
				lp = (RelativeLayout.LayoutParams) viewHolder.moveTextView.getLayoutParams();
				lp.width = (int) (stage_select_listview_movetextview_width * scaleX);
				lp.height = (int) (stage_select_listview_movetextview_height * scaleY);
				lp.leftMargin = (int) (stage_select_listview_movetextview_marginleft * scaleX);
				lp.bottomMargin = (int) (stage_select_listview_movetextview_marginbottom * scaleY);
				viewHolder.moveTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						stage_select_listview_movetextview_textsize * minScale);
				lp = (RelativeLayout.LayoutParams) viewHolder.timeTextView.getLayoutParams();
				lp.width = (int) (stage_select_listview_timetextview_width * scaleX);
				lp.height = (int) (stage_select_listview_timetextview_height * scaleY);
				lp.bottomMargin = (int) (stage_select_listview_timetextview_marginbottom * scaleY);
				lp.rightMargin = (int) (stage_select_listview_timetextview_marginright * scaleX);
				viewHolder.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						stage_select_listview_timetextview_textsize * minScale);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Example: level 2, position 799 gives 1 + 799 + 1600 = 2400, the last NORMAL stage.
			int stage = 1 + position + GamePreferences.level * num;
			viewHolder.stage = stage;
			viewHolder.exampleView.setStage(stage);
			viewHolder.stageTextView.setText("STAGE  " + stage);
			viewHolder.stageTextView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
			int move = GamePreferences.getMoves(stage);
			if (move == -1) {
				viewHolder.moveTextView.setText("MOVES  - -");
			} else {
				viewHolder.moveTextView.setText("MOVES  " + move);
			}
			viewHolder.moveTextView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
			String time = GamePreferences.getTime(stage);
			if (time.equals("-1")) {
				viewHolder.timeTextView.setText("TIME  - -");
			} else {
				// Stored times are read as fixed-width digit pairs (day, hour, min, sec), shown as
				// the clock shows them: days:hours if days are nonzero, else hours:minutes if hours
				// are nonzero, else minutes:seconds.
				if (!time.startsWith("00")) {
					viewHolder.timeTextView.setText("TIME  " + time.charAt(0) + time.charAt(1) + ":" + time.charAt(2)
							+ time.charAt(3));
				} else if (!time.startsWith("00", 2)) {
					viewHolder.timeTextView.setText("TIME  " + time.charAt(2) + time.charAt(3) + ":" + time.charAt(4)
							+ time.charAt(5));
				} else {
					viewHolder.timeTextView.setText("TIME  " + time.charAt(4) + time.charAt(5) + ":" + time.charAt(6)
							+ time.charAt(7));
				}
			}

			viewHolder.timeTextView.setTypeface(TrafficApp.kTypefaceBrlnsdb);

			convertView.setOnClickListener(StageChooserOnClickListener);
			return convertView;
		}

	}

	/**
	 * Per-row cache of the looked-up views and the stage number the row currently shows; the click
	 * listener reads the stage back from it.
	 */
	static class ViewHolder {
		int stage;
		ExampleView exampleView;
		TextView stageTextView;
		TextView moveTextView;
		TextView timeTextView;
		ItemBg itemBg;
	}

	/**
	 * Opens the tapped stage: it marks the row, keeps it for onResume, stores the stage in
	 * GamePreferences, and starts the game, or the course screen on the very first play.
	 */
	private View.OnClickListener StageChooserOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view != null) {
				// This guard blocks double taps from starting two activities. showStageList clears
				// the flag each time the stage list is shown again.
				if (stageClick) {
					return;
				}
				stageClick = true;
				MusicPlayer.playSoundId(R.raw.button);
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				// The tapped row's background is marked and kept in itemBg, so onResume can clear
				// and redraw it after the stage.
				viewHolder.itemBg.setRefresh();
				itemBg = viewHolder.itemBg;
				GamePreferences.stage = viewHolder.stage;
				// The first stage tap ever clears isFirstPlay and goes to TrafficCourseActivity
				// with next 0; every later tap starts GameRunActivity.
				if (GamePreferences.isFirstPlay) {
					GamePreferences.isFirstPlay = false;
					TrafficCourseActivity.next = 0;
					Intent intent = new Intent(GameMenuActivity.this, TrafficCourseActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(GameMenuActivity.this, GameRunActivity.class);
					startActivity(intent);
				}
				// Set after the launch, so the onStop that follows recycles the shared bitmaps and
				// onRestart decodes them again.
				bmpRecycle = true;

			}
		}
	};

	/**
	 * Sends message 5 for true and 6 for false to the Platform handler. The menu and level screens
	 * pass true only when GamePreferences.isPurchase is false, while the stage list and options
	 * always pass false.
	 */
	private void setFeatureViewVisiable(boolean visiable) {

		if (visiable) {
			Platform.getHandler(GameMenuActivity.this).sendEmptyMessage(5);
		} else {
			Platform.getHandler(GameMenuActivity.this).sendEmptyMessage(6);
		}

	}
}
