/*
 * Runs one puzzle stage on screen. onCreate measures the display, loads the current theme's
 * bitmaps and layout, and scales every view from 480x800 design units. It also builds one main
 * Handler, and the theme views, the pause rows, the result buttons, the clock and refresh threads
 * and the solver thread all post integer what codes to it. The static state field (GAME_RUN,
 * GAME_PAUSE, GAME_OPTIONS, GAME_PAY, GAME_SUC, GAME_RECYCLE) decides how back presses, focus
 * changes and resumes react; each overlay method sets it together with clickable and the clock's
 * isParse flag. Each overlay decodes its bitmaps when shown and frees them in a matching dispose
 * method, and carPositionView leaves the layout while an overlay is up and is added back when play
 * resumes. Two more handlers carry ad callbacks and store work, and GamePreferences holds the
 * shared counters (moves, hints, stage, theme) that all of them read and write.
 */
package com.teldebex.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.billingclient.api.Purchase;
import com.dm.doodlestorelibrary.DoodleStore;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.inapp.products.DProductList;
import java.util.ArrayList;
import java.util.Random;

/**
 * Game screen for one stage: picks a themed layout, wires its views to a shared handler, runs the
 * clock and reward-refresh threads, and drives the hint playback and the success popup.
 *
 * Activity for the running game screen. It gets ad callbacks through DoodleAdsListener. Every size
 * here is a design value that is scaled to the real screen at runtime.
 *
 * Holds the decoded bitmaps for the four game-run themes; only the set matching themeId is decoded
 * or recycled at a time, so a theme's fields are null until initThemeBmp runs for that theme.
 */
public class GameRunActivity extends Activity implements DoodleAdsListener{
	
	private ThemeView bgView;


	/**
	 * Main-thread handler built in onCreate. The board-screen views, the pause rows, the result
	 * buttons, TimeThread and RefreshRewardThread are all given this one instance, and the switch
	 * in onCreate lists every what code it handles.
	 */
	public Handler handler;
	
	/**
	 * Clock thread. Every overlay sets its isParse flag and every path back to play clears it;
	 * onResume clears it only when state is GAME_RUN. setStage calls its reset for each new
	 * attempt.
	 */
	private TimeThread tt;
	

	/**
	 * State while the pause menu is up. A back press in this state does the same as tapping
	 * Resume.
	 */
	public static final int GAME_PAUSE = 2;
	

	/**
	 * State while the hint purchase view is shown. Message 18 enters it through showPay when help
	 * is asked for with no hints left.
	 */
	public static final int GAME_PAY = 5;
	/**
	 * Set only by onCreate when it restores after process death. onBackPressed ignores every press
	 * in this state, and the matching activityRecycle flag makes onResume finish the activity.
	 */
	public static final int GAME_RECYCLE = 6;
	public static final int REQUEST_CODE_PAUSE = 1;
	/**
	 * What codes that initPausePop gives the four pause rows. Each one records pauseMenuClickId 1
	 * to 4 and starts the slide-out, and the end of that slide-out acts on the id.
	 */
	public static final int MSG_RESUME_VIEW = 273;
	public static final int MSG_STAGE_VIEW = 274;
	public static final int MSG_OPTIONS_VIEW = 275;
	public static final int MSG_MENU_VIEW = 276;
	/**
	 * Posted to myHandler by internalBilling, with the sku as msg.obj.
	 */
	public static final int MSG_CALL_BILLING = 100001;
	/**
	 * The main handler answers this code by refreshing both reward-video icons;
	 * RefreshRewardThread holds that same handler.
	 */
	public static final int REFRESH_REWARD = 69910;
	/**
	 * Screen size in pixels, set by getScreenPX. They are static, and showPay passes them to
	 * hintPayView.setDstRect.
	 */
	public static int sWidth, sHeight;
	
	/**
	 * Index in world.mItems of the item whose isPlayer is 1, rewritten on each setCar pass. If
	 * several items carried the flag, the last one would win.
	 */
	public static int playerIndex; 

	private SucItemView sucView;


	
	/**
	 * Bitmap for the player's item in each theme; setCar assigns the one that matches themeId.
	 */
	public Bitmap theme1CarPlay,									
		theme2CarPlay,
		theme3CarPlay,
		theme4CarPlay;

	/**
	 * Solver thread started by openHelp. While it is alive, back presses are ignored and openHelp
	 * starts no second one. closeHelp also leaves Util's lists alone until it has finished.
	 */
	private Thread searchTh;
	
	/**
	 * Guard that makes popSuc open the result panel once per win, even when both message 1 and
	 * message 5 arrive. The end handler of the panel's exit animation clears it.
	 */
	public boolean sucPop = false;
	public TextView stageView;
	private View backBt, animhelp;
	private ThemeClickView backBtBg;
	private View parseBt;
	private ThemeClickView parseBtBg;
	private View helpBt;
	private ThemeClickView helpBtBg;
	private StageTextureView stageAdd, stageReduce;
	/**
	 * Which result button was chosen. Button 1 goes back to the menu screen, and buttons 2 and 3
	 * reload the stage and return to play. Only button 3 can trigger the interstitial. It is set
	 * outside this file and read by message 8738 and by upAnim's end handler.
	 */
	public static int sucBtId;
	/**
	 * True while hint playback runs. Pause, restart, undo, back and onPause all close playback
	 * before they act, and shine turns the flag off after the last move.
	 */
	public static boolean helpOpen = false;
	/**
	 * Reset to true each time showSucPop opens; nothing else in this file changes it.
	 */
	public static volatile boolean sucBtClickable = true;
	/**
	 * Makes the first focus gain skip the board redraw that later gains do in GAME_RUN. The first
	 * call to onWindowFocusChanged with focus clears it.
	 */
	private boolean activityCreate = true;
	/**
	 * Set on the restore-after-process-death path. The dispose methods then skip their view calls,
	 * because no views were looked up, but still recycle any bitmaps.
	 */
	private boolean activityRecycle = false;
	public static final String unity_ad_id = "UNITY_GAME_ID";
	/**
	 * Reward refresh thread. Its pause flag is set in onPause and cleared in onResume.
	 */
	private RefreshRewardThread refreshTh;	
	/**
	 * Static input gate. The overlays set it false and the paths back to play set it true.
	 * openHelp and its solver thread also clear it, and message 9 opens it again.
	 */
	public static volatile boolean clickable = true; 
	public final static int REQUEST_CODE_SUCCESS = 2;
	public final static int REQUEST_CODE_OPTION = 3;
	public final static int RESULT_GOTO_GAMEMENU = 11;
	public final static int RESULT_RESUME = 13;
	public final static int RESULT_GOTO_OPTIONS = 12;
	public final static int RESULT_EXIT = 14;
	public final static int RESULT_NEXT = 15;
	public final static int RESULT_RESTART = 16;
	public final static int GAME_RUN = 1;
	public final static int GAME_SUC = 4;
	public static final int GAME_OPTIONS = 3;
	/**
	 * Current screen mode: GAME_RUN 1, GAME_PAUSE 2, GAME_OPTIONS 3, GAME_SUC 4, GAME_PAY 5,
	 * GAME_RECYCLE 6. Because it is static, its value outlives this instance, and onCreate sets it
	 * explicitly on both of its paths.
	 */
	public static int state = GAME_RUN;                             
	 
	/**
	 * Dialog id for showDialog and onCreateDialog. popSuc shows the dialog once and then sets
	 * GamePreferences.isRate in memory and through setRate(true), so it does not show again.
	 */
	private static final int rate_dialog = 1;
	private FancyTextView resumeView, stageSelectView, optionsView,exitView;
	
	/**
	 * Slide animations for the four pause rows. They are reloaded each time showPausePop runs, so
	 * each theme can give them its own directions and start offsets.
	 */
	private Animation resumeInAnim, resumeOutAnim, stageSelectInAnim, stageSelectOutAnim, optionsInAnim, optionsOutAnim,
			exitInAnim, exitOutAnim;
	private SucItemView star1, star2, star3;
	private World world;
	/**
	 * Pause choice: 1 resume, 2 stage select, 3 options, 4 main menu. A pause-row message or a
	 * back press sets it, and the exit row's slide-out end reads it.
	 */
	private int pauseMenuClickId;
	/**
	 * Slide-in animation for the result panel, loaded fresh in showSucPop.
	 */
	Animation downAnim;
	private TextView moves;
	public TextView timeView;
	public TextView movesView;
	public Animation shine;
	private Bitmap bg;
	private Bitmap bgShine;
	private Bitmap starShine;
	/**
	 * Index of the solution move being shown. openHelp resets it to 0, and message 2 adds one
	 * before it calls shine.
	 */
	public int step = 0;
	/**
	 * Slide-out animation for the result panel. Message 8738 starts it, and its end handler
	 * chooses between finishing and reloading the stage.
	 */
	Animation upAnim;

	/**
	 * Two reward-video icons, one over the pay view and one on the main screen. showPay and
	 * disposePay swap which one is visible, and updateRewardVideoIconState gives both the same
	 * ready state.
	 */
	private RewardsVideoIconView rewardInPayView,rewardInMainView;
	private TextView withdraw,time;
	private TextView withdrawtext;
	private RelativeLayout layout;
	/**
	 * Store goods built in internalCreateBilling, one per DProductList.hintStr entry. MyHandler
	 * searches them by sku.
	 */
	private Goods[] goodsArray;

	private View restartBt;
	private ThemeClickView restartBtBg; 

	/**
	 * halfTrans dims the screen behind the result panel. black and progressBar cover the board
	 * while the solver runs.
	 */
	private View halfTrans,black;
	private Bitmap star;




	/**
	 * Highlight over the item that the next hint move will shift. shine lays it out, and laying it
	 * out at zero size hides it.
	 */
	private TipView tipView;

	/**
	 * Star overlays that showStar makes visible, one per star earned. The base stars star1 to
	 * star3 under them keep the visibility the layout gives them.
	 */
	private SucItemView starShine1, starShine2, starShine3;

	private TextView timetext;
	private TextView movetext;




	private SucItemBtView restartBtView;
	private SucItemBtView nextBtView;
	private SucItemBtView menuBtView;
	
	/**
	 * Created on myHandler by MSG_BILLING_CREATE and null until then, so onResume and onDestroy
	 * check it before use.
	 */
	private DoodleStore store;


	private RelativeLayout theme1RL;

	/**
	 * Theme 1 bitmaps. initThemeBmp sets them when themeId is 1, and disposeThemeBmp recycles and
	 * nulls them. Theme 1 has cars 2 to 6, and init reuses its single Pause pair for all four
	 * bottom tiles.
	 */
	public Bitmap theme1Title;
	public Bitmap theme1Stage;
	public Bitmap theme1StageShine;
	public Bitmap theme1Car2;
	public Bitmap theme1Car3;
	public Bitmap theme1Car4;
	public Bitmap theme1Car5;
	public Bitmap theme1Car6;
	public Bitmap theme1CarArea;
	public Bitmap theme1Bg;
	public Bitmap theme1Bottom;
	public Bitmap theme1Pause;
	public Bitmap theme1PauseShine;
	
	/**
	 * Theme 2 bitmaps. Only this theme has separate Restart, Help and Back pairs, and init hands
	 * each pair to the matching bottom tile.
	 */
	public Bitmap theme2Title;
	public Bitmap theme2Stage;
	public Bitmap theme2StageShine;
	public Bitmap theme2Car2;
	public Bitmap theme2Car3;
	public Bitmap theme2CarArea;
	public Bitmap theme2Bg;
	public Bitmap theme2Bottom;
	public Bitmap theme2Pause;
	public Bitmap theme2PauseShine;
	public Bitmap theme2Back;
	public Bitmap theme2BackShine;
	public Bitmap theme2Restart;
	public Bitmap theme2RestartShine;
	public Bitmap theme2Help;
	public Bitmap theme2HelpShine;
	
	/**
	 * Theme 3 bitmaps. setCar uses one bitmap for every length-2 item and one for every other
	 * non-player item.
	 */
	public Bitmap theme3Title;
	public Bitmap theme3Stage;
	public Bitmap theme3StageShine;
	public Bitmap theme3Car2;
	public Bitmap theme3Car3;
	public Bitmap theme3CarArea;
	public Bitmap theme3Bg;
	public Bitmap theme3Bottom;
	public Bitmap theme3Pause;
	public Bitmap theme3PauseShine;
	
	/**
	 * Theme 4 bitmaps. setCar picks at random between Car2 and Car4 for length-2 items, and
	 * between Car3 and Car5 for the other non-player items.
	 */
	public Bitmap theme4Title;
	public Bitmap theme4Stage;
	public Bitmap theme4StageShine;
	public Bitmap theme4Car2;
	public Bitmap theme4Car3;
	public Bitmap theme4Car4;
	public Bitmap theme4Car5;
	public Bitmap theme4CarArea;
	public Bitmap theme4Bg;
	public Bitmap theme4Bottom;
	public Bitmap theme4Pause;
	public Bitmap theme4PauseShine;
	
	private Animation anim;
	/**
	 * Extra pause-row bitmaps. showPausePop decodes them only for themes 1 and 2, and
	 * disposePausePop recycles them.
	 */
	private Bitmap hrd1_a1, hrd1_a2, hrd2_b1, hrd2_b2;
	private RelativeLayout theme2RL, theme3RL;
	private RelativeLayout musicRect, alarmRect;
	
	/**
	 * Container for the board. It is sized with minScale in both directions so it keeps its design
	 * aspect ratio on any screen.
	 */
	private RelativeLayout carArearl, bottomRL;
	private TextView hint;
	private ThemeView carAreaView, bottomView,titleView;
	private View progressBar;

	private RelativeLayout starrl;
	
	/**
	 * View that shows the hint count. Each change to GamePreferences.hintNum in this file is
	 * followed by an invalidate so it redraws.
	 */
	private View hintNumView;
	
	// design-size values, scaled by scaleX / scaleY / minScale at runtime
	private int reward_view_width = 102;
	private int reward_view_height = 56;
	/**
	 * Position of the reward icon over the pay view, the same for every theme.
	 */
	private int reward_in_pay_view_left = 200;
	private int reward_in_pay_view_top = 150;
	/**
	 * Position of the main-screen reward icon per theme; initResolution uses the theme 1 values
	 * for any other id. On a 720x1280 screen scaleX is 1.5 and scaleY is 1.6, so theme 2's icon
	 * sits 315 px from the left and 272 px from the top.
	 */
	private int reward_theme1_in_main_left = 200;
	private int reward_theme1_in_main_top = 150;
	private int reward_theme2_in_main_left = 210;
	private int reward_theme2_in_main_top = 170;
	private int reward_theme3_in_main_left = 50;
	private int reward_theme3_in_main_top = 170;
	private int reward_theme4_in_main_left = 200;
	private int reward_theme4_in_main_top = 175;
	
	
	

	/**
	 * Theme 1 board-screen layout in 480x800 design units. initResolution multiplies widths and
	 * left or right margins by scaleX, heights and top or bottom margins by scaleY, and text sizes
	 * by minScale as pixel sizes. At 1080x1920 the moves text becomes 38 x 2.25 = 85.5 px.
	 */
	private int theme1_game_run_title_width = 480;
	private int theme1_game_run_title_height = 203;
	private int theme1_game_run_moves_width = 85;
	private int theme1_game_run_moves_height = 38;
	private int theme1_game_run_moves_marginleft = 34;
	private int theme1_game_run_moves_margintop = 75;
	private int theme1_game_run_moves_textsize = 38;
	private int theme1_game_run_time_width = 80;
	private int theme1_game_run_time_height = 25;
	private int theme1_game_run_time_marginright = 70;
	private int theme1_game_run_time_margintop = 144;
	private int theme1_game_run_time_textsize = 24;
	private int theme1_game_run_stage_width = 100;
	private int theme1_game_run_stage_height = 45;
	private int theme1_game_run_stage_marginright = 117;
	private int theme1_game_run_stage_margintop = 75;
	private int theme1_game_run_stage_textsize = 38;
	/**
	 * Stage arrows: the reduce arrow is placed from the left edge and the add arrow from the right
	 * edge, both at the same top.
	 */
	private int theme1_game_run_stagereduce_width = 53;
	private int theme1_game_run_stagereduce_height = 78;
	private int theme1_game_run_stagereduce_marginleft = 207;
	private int theme1_game_run_stagereduce_margintop = 47;
	private int theme1_game_run_stageadd_width = 53;
	private int theme1_game_run_stageadd_height = 78;
	private int theme1_game_run_stageadd_marginright = 60;
	private int theme1_game_run_stageadd_margintop = 47;
	private int theme1_game_run_gamerunbottom_width = 473;
	private int theme1_game_run_gamerunbottom_height = 87;
	/**
	 * Background tiles of the four bottom buttons. Pause and restart are placed from the left,
	 * help and back from the right. hintNumView reuses the help tile's width and height.
	 */
	private int theme1_game_run_parsebtbg_width = 110;
	private int theme1_game_run_parsebtbg_height = 65;
	private int theme1_game_run_parsebtbg_marginBottom = 12;
	private int theme1_game_run_parsebtbg_marginleft = 8;
	private int theme1_game_run_restartbtbg_width = 110;
	private int theme1_game_run_restartbtbg_height = 65;
	private int theme1_game_run_restartbtbg_marginBottom = 12;
	private int theme1_game_run_restartbtbg_marginleft = 123;
	private int theme1_game_run_helpbtbg_width = 110;
	private int theme1_game_run_helpbtbg_height = 65;
	private int theme1_game_run_helpbtbg_marginBottom = 12;
	private int theme1_game_run_helpbtbg_marginright = 123;
	private int theme1_game_run_backbtbg_width = 110;
	private int theme1_game_run_backbtbg_height = 65;
	private int theme1_game_run_backbtbg_marginBottom = 12;
	private int theme1_game_run_backbtbg_marginright = 8;
	/**
	 * Icon views that sit over those tiles. All four are set with a left margin, relative to
	 * whatever anchors the layout file gives them.
	 */
	private int theme1_game_run_parsebt_width = 42;
	private int theme1_game_run_parsebt_height = 42;
	private int theme1_game_run_parsebt_marginBottom = 12;
	private int theme1_game_run_parsebt_marginleft = 35;
	private int theme1_game_run_restartbt_width = 42;
	private int theme1_game_run_restartbt_height = 42;
	private int theme1_game_run_restartbt_marginBottom = 12;
	private int theme1_game_run_restartbt_marginleft = 35;
	private int theme1_game_run_helpbt_width = 41;
	private int theme1_game_run_helpbt_height = 42;
	private int theme1_game_run_helpbt_marginBottom = 12;
	private int theme1_game_run_helpbt_marginleft = 35;
	private int theme1_game_run_backbt_width = 41;
	private int theme1_game_run_backbt_height = 41;
	private int theme1_game_run_backbt_marginBottom = 12;
	private int theme1_game_run_backbt_marginleft = 35;
	/**
	 * Board size. These are the only board-screen sizes scaled by minScale in both directions. At
	 * 1080x1920 the board is 1064 by 1041 px (473 and 463 times 2.25, truncated), with its top at
	 * 225 x 2.4 = 540 px.
	 */
	private int theme1_game_run_cararea_width = 473;
	private int theme1_game_run_cararea_height = 463;
	private int theme1_game_run_cararea_margintop = 225;
	private int theme1_game_run_progressbar_margintop = 30;
	/**
	 * Pause-menu rows. Width, height, left padding and text size use minScale; margins use scaleX
	 * and scaleY. Stage select and exit get no left margin here, so theirs stays as the layout
	 * file sets it.
	 */
	private int theme1_parse_pop_resume_width = 375;
	private int theme1_parse_pop_resume_height = 96;
	private int theme1_parse_pop_resume_marginleft = 0;
	private int theme1_parse_pop_resume_margintop = 197;
	private int theme1_parse_pop_resume_paddingleft = 185;
	private int theme1_parse_pop_resume_textsize = 30;
	private int theme1_parse_pop_stageselect_width = 375;
	private int theme1_parse_pop_stageselect_height = 96;
	private int theme1_parse_pop_stageselect_margintop = 300;
	private int theme1_parse_pop_stageselect_paddingleft = 42;
	private int theme1_parse_pop_stageselect_textsize = 30;
	private int theme1_parse_pop_options_width = 375;
	private int theme1_parse_pop_options_height = 96;
	private int theme1_parse_pop_options_marginleft = 0;
	private int theme1_parse_pop_options_margintop = 404;
	private int theme1_parse_pop_options_paddingleft = 176;
	private int theme1_parse_pop_options_textsize = 30;
	private int theme1_parse_pop_exit_width = 375;
	private int theme1_parse_pop_exit_height = 96;
	private int theme1_parse_pop_exit_margintop = 507;
	private int theme1_parse_pop_exit_paddingleft = 95;
	private int theme1_parse_pop_exit_textsize = 30;
	
	/**
	 * Theme 2 board-screen values. The time view is placed from the left edge here, where theme 1
	 * places it from the right, and theme 2 has no separate icon sizes for the bottom buttons.
	 */
	private int theme2_game_run_title_width = 450;
	private int theme2_game_run_title_height = 206;
	private int theme2_game_run_moves_width = 85;
	private int theme2_game_run_moves_height = 38;
	private int theme2_game_run_moves_marginleft = 34;
	private int theme2_game_run_moves_margintop = 71;
	private int theme2_game_run_moves_textsize = 38;
	private int theme2_game_run_time_width = 72;
	private int theme2_game_run_time_height = 29;
	private int theme2_game_run_time_marginleft = 96;
	private int theme2_game_run_time_margintop = 148;
	private int theme2_game_run_time_textsize = 23;
	private int theme2_game_run_stage_width = 100;
	private int theme2_game_run_stage_height = 45;
	private int theme2_game_run_stage_marginright = 105;
	private int theme2_game_run_stage_margintop = 90;
	private int theme2_game_run_stage_textsize = 38;
	private int theme2_game_run_stagereduce_width = 52;
	private int theme2_game_run_stagereduce_height = 78;
	private int theme2_game_run_stagereduce_marginleft = 192;
	private int theme2_game_run_stagereduce_margintop = 60;
	private int theme2_game_run_stageadd_width = 52;
	private int theme2_game_run_stageadd_height = 78;
	private int theme2_game_run_stageadd_marginright = 48;
	private int theme2_game_run_stageadd_margintop = 60;
	private int theme2_game_run_gamerunbottom_width = 466;
	private int theme2_game_run_gamerunbottom_height = 79;
	private int theme2_game_run_parsebtbg_width = 111;
	private int theme2_game_run_parsebtbg_height = 64;
	private int theme2_game_run_parsebtbg_marginBottom = 8;
	private int theme2_game_run_parsebtbg_marginleft = 5;
	private int theme2_game_run_restartbtbg_width = 111;
	private int theme2_game_run_restartbtbg_height = 64;
	private int theme2_game_run_restartbtbg_marginBottom = 8;
	private int theme2_game_run_restartbtbg_marginleft = 120;
	private int theme2_game_run_helpbtbg_width = 111;
	private int theme2_game_run_helpbtbg_height = 64;
	private int theme2_game_run_helpbtbg_marginBottom = 8;
	private int theme2_game_run_helpbtbg_marginright = 120;
	private int theme2_game_run_backbtbg_width = 111;
	private int theme2_game_run_backbtbg_height = 64;
	private int theme2_game_run_backbtbg_marginBottom = 8;
	private int theme2_game_run_backbtbg_marginright = 5;
	private int theme2_game_run_cararea_width = 470;
	private int theme2_game_run_cararea_height = 460;
	private int theme2_game_run_cararea_margintop = 233;
	private int theme2_game_run_progressbar_margintop = 30;
	/**
	 * Theme 2 pause rows also carry a top padding scaled by minScale; 23 units become 51 px at
	 * minScale 2.25.
	 */
	private int theme2_parse_pop_resume_width = 385;
	private int theme2_parse_pop_resume_height = 123;
	private int theme2_parse_pop_resume_marginleft = 0;
	private int theme2_parse_pop_resume_margintop = 160;
	private int theme2_parse_pop_resume_paddingleft = 185;
	private int theme2_parse_pop_resume_paddingtop = 23;
	private int theme2_parse_pop_resume_textsize = 30;
	private int theme2_parse_pop_stageselect_width = 385;
	private int theme2_parse_pop_stageselect_height = 123;
	private int theme2_parse_pop_stageselect_margintop = 279;
	private int theme2_parse_pop_stageselect_paddingleft = 48;
	private int theme2_parse_pop_stageselect_paddingtop = 23;
	private int theme2_parse_pop_stageselect_textsize = 30;
	private int theme2_parse_pop_options_width = 386;
	private int theme2_parse_pop_options_height = 123;
	private int theme2_parse_pop_options_marginleft = 0;
	private int theme2_parse_pop_options_margintop = 398;
	private int theme2_parse_pop_options_paddingleft = 180;
	private int theme2_parse_pop_options_paddingtop = 23;
	private int theme2_parse_pop_options_textsize = 30;
	private int theme2_parse_pop_exit_width = 386;
	private int theme2_parse_pop_exit_height = 123;
	private int theme2_parse_pop_exit_margintop = 516;
	private int theme2_parse_pop_exit_paddingleft = 103;
	private int theme2_parse_pop_exit_paddingtop = 23;
	private int theme2_parse_pop_exit_textsize = 30;
	


	/**
	 * Result panel for theme 1. The panel and its rows scale with scaleX and scaleY, and text
	 * sizes scale with minScale.
	 */
	private int theme1_suc_pop_success_width = 480;
	private int theme1_suc_pop_success_height = 600;
	private int theme1_suc_pop_success_margintop = 75;
	private int theme1_suc_pop_sucmoves_width = 180;
	private int theme1_suc_pop_sucmoves_height = 45;
	private int theme1_suc_pop_sucmoves_marginleft = 60;
	private int theme1_suc_pop_sucmoves_margintop = 157;
	private int theme1_suc_pop_sucmoves_textsize = 30;
	private int theme1_suc_pop_sucmovesnum_width = 180;
	private int theme1_suc_pop_sucmovesnum_height = 45;
	private int theme1_suc_pop_sucmovesnum_marginright = 60;
	private int theme1_suc_pop_sucmovesnum_textsize = 38;
	private int theme1_suc_pop_suctime_width = 180;
	private int theme1_suc_pop_suctime_height = 45;
	private int theme1_suc_pop_suctime_margintop = 30;
	private int theme1_suc_pop_suctime_textsize = 30;
	private int theme1_suc_pop_suctimestr_width = 180;
	private int theme1_suc_pop_suctimestr_height = 45;
	private int theme1_suc_pop_suctimestr_margintop = 30;
	private int theme1_suc_pop_suctimestr_textsize = 38;
	private int theme1_suc_pop_sucwithdraw_width = 180;
	private int theme1_suc_pop_sucwithdraw_height = 45;
	private int theme1_suc_pop_sucwithdraw_margintop = 30;
	private int theme1_suc_pop_sucwithdraw_textsize = 30;
	private int theme1_suc_pop_sucwithdrawnum_width = 180;
	private int theme1_suc_pop_sucwithdrawnum_height = 45;
	private int theme1_suc_pop_sucwithdrawnum_margintop = 30;
	private int theme1_suc_pop_sucwithdrawnum_textsize = 38;
	private int theme1_suc_pop_suchintnum_width = 180;
	private int theme1_suc_pop_suchintnum_height = 60;
	private int theme1_suc_pop_suchintnum_margintop = 30;
	private int theme1_suc_pop_suchintnum_textsize = 38;
	private int theme1_suc_pop_starrl_width = 180;
	private int theme1_suc_pop_starrl_height = 60;
	private int theme1_suc_pop_starrl_margintop = 30;
	private int theme1_suc_pop_star_width = 60;
	private int theme1_suc_pop_star_height = 60;
	/**
	 * Result buttons. Restart gets only a bottom margin, menu only a right margin and next only a
	 * left margin from this code.
	 */
	private int theme1_suc_pop_restartbt_width = 143;
	private int theme1_suc_pop_restartbt_height = 65;
	private int theme1_suc_pop_restartbt_marginbottom = 33;
	private int theme1_suc_pop_restartbt_textsize = 30;
	private int theme1_suc_pop_menubt_width = 143;
	private int theme1_suc_pop_menubt_height = 65;
	private int theme1_suc_pop_menubt_marginright = 8;
	private int theme1_suc_pop_menubt_textsize = 30;
	private int theme1_suc_pop_nextbt_width = 143;
	private int theme1_suc_pop_nextbt_height = 65;
	private int theme1_suc_pop_nextbt_marginleft = 8;
	private int theme1_suc_pop_nextbt_textsize = 30;

	/**
	 * Theme 2 result panel. Every value matches theme 1 except the restart button's bottom margin,
	 * 32 instead of 33.
	 */
	private int theme2_suc_pop_success_width = 480;
	private int theme2_suc_pop_success_height = 600;
	private int theme2_suc_pop_success_margintop = 75;
	private int theme2_suc_pop_sucmoves_width = 180;
	private int theme2_suc_pop_sucmoves_height = 45;
	private int theme2_suc_pop_sucmoves_marginleft = 60;
	private int theme2_suc_pop_sucmoves_margintop = 157;
	private int theme2_suc_pop_sucmoves_textsize = 30;

	private int theme2_suc_pop_sucmovesnum_width=180;
	private int theme2_suc_pop_sucmovesnum_height=45;
	private int theme2_suc_pop_sucmovesnum_marginright=60;
	private int theme2_suc_pop_sucmovesnum_textsize=38;

	private int theme2_suc_pop_suctime_width=180;
	private int theme2_suc_pop_suctime_height=45;
	private int theme2_suc_pop_suctime_margintop=30;
	private int theme2_suc_pop_suctime_textsize=30;

	private int theme2_suc_pop_suctimestr_width=180;
	private int theme2_suc_pop_suctimestr_height=45;
	private int theme2_suc_pop_suctimestr_margintop=30;
	private int theme2_suc_pop_suctimestr_textsize=38;
	
	private int theme2_suc_pop_sucwithdraw_width=180;
	private int theme2_suc_pop_sucwithdraw_height=45;
	private int theme2_suc_pop_sucwithdraw_margintop=30;
	private int theme2_suc_pop_sucwithdraw_textsize=30;
	
	private int theme2_suc_pop_sucwithdrawnum_width=180;
	private int theme2_suc_pop_sucwithdrawnum_height=45;
	private int theme2_suc_pop_sucwithdrawnum_margintop=30;
	private int theme2_suc_pop_sucwithdrawnum_textsize=38;
	
	private int theme2_suc_pop_starrl_width=180;
	private int theme2_suc_pop_starrl_height=60;
	private int theme2_suc_pop_starrl_margintop=30;
	
	private int theme2_suc_pop_star_width=60;
	private int theme2_suc_pop_star_height=60;
	
	private int theme2_suc_pop_suchintnum_width=180;
	private int theme2_suc_pop_suchintnum_height=60;
	private int theme2_suc_pop_suchintnum_margintop=30;
	private int theme2_suc_pop_suchintnum_textsize=38;

	private int theme2_suc_pop_restartbt_width=143;
	private int theme2_suc_pop_restartbt_height=65;
	private int theme2_suc_pop_restartbt_marginbottom=32;
	private int theme2_suc_pop_restartbt_textsize=30;

	private int theme2_suc_pop_menubt_width=143;
	private int theme2_suc_pop_menubt_height=65;
	private int theme2_suc_pop_menubt_marginright=8;
	private int theme2_suc_pop_menubt_textsize=30;

	private int theme2_suc_pop_nextbt_width=143;
	private int theme2_suc_pop_nextbt_height=65;
	private int theme2_suc_pop_nextbt_marginleft=8;
	private int theme2_suc_pop_nextbt_textsize=30;
	


	/**游戏区域:1. 标题布局*/
	private int theme3_game_run_title_width=459;
	private int theme3_game_run_title_height=207;
	

	/**游戏区域:1. 关卡步数布局*/
	private int theme3_game_run_moves_width=115;
	private int theme3_game_run_moves_height=38;
	private int theme3_game_run_moves_marginleft=35;
	private int theme3_game_run_moves_margintop=90;
	private int theme3_game_run_moves_textsize=38;
	

	/**游戏区域:2. 时间布局*/
	private int theme3_game_run_time_width=98;
	private int theme3_game_run_time_height=32;
	private int theme3_game_run_time_marginright=41;
	private int theme3_game_run_time_margintop=18;
	private int theme3_game_run_time_textsize=30;
	

	/**游戏区域:4. 关卡展示布局*/
	private int theme3_game_run_stage_width=100;
	private int theme3_game_run_stage_height=45;
	private int theme3_game_run_stage_marginright=87;
	private int theme3_game_run_stage_margintop=123;
	private int theme3_game_run_stage_textsize=38;

	/**游戏区域:4. 关卡降低布局*/
	private int theme3_game_run_stagereduce_width=48;
	private int theme3_game_run_stagereduce_height=65;
	private int theme3_game_run_stagereduce_marginleft=225;
	private int theme3_game_run_stagereduce_margintop=99;
	
	/**游戏区域:5. 关卡添加布局*/
	private int theme3_game_run_stageadd_width=48;
	private int theme3_game_run_stageadd_height=65;
	private int theme3_game_run_stageadd_marginright=42;
	private int theme3_game_run_stageadd_margintop=99;
	
	/**游戏区域:6. 游戏下方菜单布局*/
	private int theme3_game_run_gamerunbottom_width=480;
	private int theme3_game_run_gamerunbottom_height=98;
	
	/**bt0 背景图*/
	private int theme3_game_run_parsebtbg_width=108;
	private int theme3_game_run_parsebtbg_height=68;
	private int theme3_game_run_parsebtbg_marginBottom=15;
	private int theme3_game_run_parsebtbg_marginleft=15;
	
	/**bt1 背景图*/
	private int theme3_game_run_restartbtbg_width=108;
	private int theme3_game_run_restartbtbg_height=68;
	private int theme3_game_run_restartbtbg_marginBottom=15;
	private int theme3_game_run_restartbtbg_marginleft=129;
	
	/**bt2 背景图*/
	private int theme3_game_run_helpbtbg_width=108;
	private int theme3_game_run_helpbtbg_height=68;
	private int theme3_game_run_helpbtbg_marginBottom=15;
	private int theme3_game_run_helpbtbg_marginright=129;
	
	
	/**bt3 背景图*/
	private int theme3_game_run_backbtbg_width=108;
	private int theme3_game_run_backbtbg_height=68;
	private int theme3_game_run_backbtbg_marginBottom=15;
	private int theme3_game_run_backbtbg_marginright=15;
	
	
	/**bt0*/
	private int theme3_game_run_parsebt_width=32;
	private int theme3_game_run_parsebt_height=32;
	private int theme3_game_run_parsebt_marginBottom=18;
	private int theme3_game_run_parsebt_marginleft=42;
	

	/**bt1*/
	private int theme3_game_run_restartbt_width=40;
	private int theme3_game_run_restartbt_height=36;
	private int theme3_game_run_restartbt_marginBottom=15;
	private int theme3_game_run_restartbt_marginleft=37;
	
	/**bt2*/
	private int theme3_game_run_helpbt_width=38;
	private int theme3_game_run_helpbt_height=38;
	private int theme3_game_run_helpbt_marginBottom=15;
	private int theme3_game_run_helpbt_marginleft=39;
	
	/**bt3*/
	private int theme3_game_run_backbt_width=33;
	private int theme3_game_run_backbt_height=33;
	private int theme3_game_run_backbt_marginBottom=18;
	private int theme3_game_run_backbt_marginleft=40;
	

	/**游戏区域:7. 游戏区域布局*/
	private int theme3_game_run_cararea_width=480;
	private int theme3_game_run_cararea_height=480;
	private int theme3_game_run_cararea_margintop=215;
	private int theme3_game_run_progressbar_margintop=30;

	/**游戏区域:8. 游戏详细布局*/
	/**游戏区域:8. 游戏详细布局,1. resume暂停布局*/
	private int theme3_parse_pop_resume_width=470;
	private int theme3_parse_pop_resume_height=122;
	private int theme3_parse_pop_resume_marginleft=0;
	private int theme3_parse_pop_resume_margintop=145;
	private int theme3_parse_pop_resume_paddingleft=260;
	private int theme3_parse_pop_resume_textsize=30;

	private int theme3_parse_pop_stageselect_width=470;
	private int theme3_parse_pop_stageselect_height=122;
	/**
	 * Theme 3 pause rows step left with margins of -45, -90 and -135 units times scaleX. At scaleX
	 * 1.5 these are -67, -135 and -202 px after int truncation.
	 */
	private int theme3_parse_pop_stageselect_marginleft=-45;
	private int theme3_parse_pop_stageselect_margintop=275;
	private int theme3_parse_pop_stageselect_paddingleft=220;
	private int theme3_parse_pop_stageselect_textsize=30;

	private int theme3_parse_pop_options_width=470;
	private int theme3_parse_pop_options_height=122;
	private int theme3_parse_pop_options_marginleft=-90;
	private int theme3_parse_pop_options_margintop=404;
	private int theme3_parse_pop_options_paddingleft=252;
	private int theme3_parse_pop_options_textsize=30;

	private int theme3_parse_pop_exit_width=470;
	private int theme3_parse_pop_exit_height=122;
	private int theme3_parse_pop_exit_marginleft=-135;
	private int theme3_parse_pop_exit_margintop=533;
	private int theme3_parse_pop_exit_paddingleft=278;
	private int theme3_parse_pop_exit_textsize=30;


	/**完成游戏区域:1. 成功弹出布局*/
	private int theme3_suc_pop_success_width=480;
	private int theme3_suc_pop_success_height=600;
	private int theme3_suc_pop_success_margintop=75;
	
	private int theme3_suc_pop_sucmoves_width=180;
	private int theme3_suc_pop_sucmoves_height=45;
	private int theme3_suc_pop_sucmoves_marginleft=60;
	private int theme3_suc_pop_sucmoves_margintop=157;
	private int theme3_suc_pop_sucmoves_textsize=30;
	
	private int theme3_suc_pop_sucmovesnum_width=180;
	private int theme3_suc_pop_sucmovesnum_height=45;
	private int theme3_suc_pop_sucmovesnum_marginright=60;
	private int theme3_suc_pop_sucmovesnum_textsize=38;

	private int theme3_suc_pop_suctime_width=180;
	private int theme3_suc_pop_suctime_height=45;
	private int theme3_suc_pop_suctime_margintop=30;
	private int theme3_suc_pop_suctime_textsize=30;

	private int theme3_suc_pop_suctimestr_width=180;
	private int theme3_suc_pop_suctimestr_height=45;
	private int theme3_suc_pop_suctimestr_margintop=30;
	private int theme3_suc_pop_suctimestr_textsize=38;
	
	private int theme3_suc_pop_sucwithdraw_width=180;
	private int theme3_suc_pop_sucwithdraw_height=45;
	private int theme3_suc_pop_sucwithdraw_margintop=30;
	private int theme3_suc_pop_sucwithdraw_textsize=30;
	
	private int theme3_suc_pop_sucwithdrawnum_width=180;
	private int theme3_suc_pop_sucwithdrawnum_height=45;
	private int theme3_suc_pop_sucwithdrawnum_margintop=30;
	private int theme3_suc_pop_sucwithdrawnum_textsize=38;
	
	private int theme3_suc_pop_starrl_width=180;
	private int theme3_suc_pop_starrl_height=60;
	private int theme3_suc_pop_starrl_margintop=30;
	
	private int theme3_suc_pop_star_width=60;
	private int theme3_suc_pop_star_height=60;
	
	private int theme3_suc_pop_suchintnum_width=180;
	private int theme3_suc_pop_suchintnum_height=60;
	private int theme3_suc_pop_suchintnum_margintop=30;
	private int theme3_suc_pop_suchintnum_textsize=38;

	/**
	 * Theme 3 result buttons. initResolution sizes them with minScale in both directions and
	 * applies these paddings, unlike the other themes' result buttons.
	 */
	private int theme3_suc_pop_restartbt_width=152;
	private int theme3_suc_pop_restartbt_height=74;
	private int theme3_suc_pop_restartbt_marginbottom=35;
	
	private int theme3_suc_pop_restartbt_paddingleft=27;
	private int theme3_suc_pop_restartbt_paddingtop=20;
	private int theme3_suc_pop_restartbt_textsize=26;

	private int theme3_suc_pop_menubt_width=152;
	private int theme3_suc_pop_menubt_height=74;
	private int theme3_suc_pop_menubt_marginright=5;

	private int theme3_suc_pop_menubt_paddingleft=45;
	private int theme3_suc_pop_menubt_paddingtop=20;
	
	private int theme3_suc_pop_menubt_textsize=26;

	private int theme3_suc_pop_nextbt_width=152;
	private int theme3_suc_pop_nextbt_height=74;
	private int theme3_suc_pop_nextbt_marginleft=5;

	private int theme3_suc_pop_nextbt_paddingleft=47;
	private int theme3_suc_pop_nextbt_paddingtop=20;
	
	private int theme3_suc_pop_nextbt_textsize=26;
	


	
	
	
	/**游戏区域:1. 标题布局*/
	private int theme4_game_run_title_width=480;
	private int theme4_game_run_title_height=218;
	

	/**游戏区域:1. 关卡步数布局*/
	private int theme4_game_run_moves_width=89;
	private int theme4_game_run_moves_height=37;
	private int theme4_game_run_moves_marginleft=55;
	private int theme4_game_run_moves_margintop=120;
	private int theme4_game_run_moves_textsize=35;
	

	/**游戏区域:2. 时间布局*/
	private int theme4_game_run_time_width=86;
	private int theme4_game_run_time_height=27;
	private int theme4_game_run_time_marginleft=68;
	private int theme4_game_run_time_margintop=22;
	private int theme4_game_run_time_textsize=26;
	

	/**游戏区域:4. 关卡展示布局*/
	private int theme4_game_run_stage_width=100;
	private int theme4_game_run_stage_height=45;
	private int theme4_game_run_stage_marginright=123;
	private int theme4_game_run_stage_margintop=90;
	private int theme4_game_run_stage_textsize=38;

	/**游戏区域:4. 关卡降低布局*/
	private int theme4_game_run_stagereduce_width=46;
	private int theme4_game_run_stagereduce_height=80;
	private int theme4_game_run_stagereduce_marginleft=202;
	private int theme4_game_run_stagereduce_margintop=72;
	
	/**游戏区域:5. 关卡添加布局*/
	private int theme4_game_run_stageadd_width=46;
	private int theme4_game_run_stageadd_height=80;
	private int theme4_game_run_stageadd_marginright=68;
	private int theme4_game_run_stageadd_margintop=72;
	
	/**游戏区域:6. 游戏下方菜单布局*/
	private int theme4_game_run_gamerunbottom_width=474;
	private int theme4_game_run_gamerunbottom_height=83;
	
	/**bt0 背景图*/
	private int theme4_game_run_parsebtbg_width=135;
	private int theme4_game_run_parsebtbg_height=78;
	private int theme4_game_run_parsebtbg_marginBottom=2;
	private int theme4_game_run_parsebtbg_marginleft=0;
	
	/**bt1 背景图*/
	private int theme4_game_run_restartbtbg_width=135;
	private int theme4_game_run_restartbtbg_height=78;
	private int theme4_game_run_restartbtbg_marginBottom=2;
	private int theme4_game_run_restartbtbg_marginleft=113;
	
	/**bt2 背景图*/
	private int theme4_game_run_helpbtbg_width=135;
	private int theme4_game_run_helpbtbg_height=78;
	private int theme4_game_run_helpbtbg_marginBottom=2;
	private int theme4_game_run_helpbtbg_marginright=112;
	
	
	/**bt3 背景图*/
	private int theme4_game_run_backbtbg_width=135;
	private int theme4_game_run_backbtbg_height=78;
	private int theme4_game_run_backbtbg_marginBottom=2;
	private int theme4_game_run_backbtbg_marginright=0;
	
	
	/**bt0*/
	private int theme4_game_run_parsebt_width=35;
	private int theme4_game_run_parsebt_height=36;
	private int theme4_game_run_parsebt_marginBottom=21;
	private int theme4_game_run_parsebt_marginleft=50;
	

	/**bt1*/
	private int theme4_game_run_restartbt_width=42;
	private int theme4_game_run_restartbt_height=39;
	private int theme4_game_run_restartbt_marginBottom=20;
	private int theme4_game_run_restartbt_marginleft=50;
	
	/**bt2*/
	private int theme4_game_run_helpbt_width=40;
	private int theme4_game_run_helpbt_height=40;
	private int theme4_game_run_helpbt_marginBottom=20;
	private int theme4_game_run_helpbt_marginleft=50;
	
	/**bt3*/
	private int theme4_game_run_backbt_width=44;
	private int theme4_game_run_backbt_height=47;
	private int theme4_game_run_backbt_marginBottom=15;
	private int theme4_game_run_backbt_marginleft=50;
	

	/**游戏区域:7. 游戏区域布局*/
	private int theme4_game_run_cararea_width=473;
	private int theme4_game_run_cararea_height=467;
	private int theme4_game_run_cararea_margintop=233;
	private int theme4_game_run_progressbar_margintop=30;

	/**游戏区域:8. 游戏详细布局*/
	/**游戏区域:8. 游戏详细布局,1. resume暂停布局*/
	private int theme4_parse_pop_resume_width=410;
	private int theme4_parse_pop_resume_height=91;
	private int theme4_parse_pop_resume_marginleft=0;
	private int theme4_parse_pop_resume_margintop=195;

	private int theme4_parse_pop_resume_paddingleft=207;
	private int theme4_parse_pop_resume_textsize=30;

	private int theme4_parse_pop_stageselect_width=410;
	private int theme4_parse_pop_stageselect_height=91;
	/**
	 * Theme 4 pause rows also step left, by -37, -75 and -112 units; at scaleX 1.5 these are -55,
	 * -112 and -168 px.
	 */
	private int theme4_parse_pop_stageselect_marginleft=-37;
	private int theme4_parse_pop_stageselect_margintop=301;
	private int theme4_parse_pop_stageselect_paddingleft=165;
	private int theme4_parse_pop_stageselect_textsize=30;

	private int theme4_parse_pop_options_width=410;
	private int theme4_parse_pop_options_height=91;
	private int theme4_parse_pop_options_marginleft=-75;
	private int theme4_parse_pop_options_margintop=408;
	private int theme4_parse_pop_options_paddingleft=195;
	private int theme4_parse_pop_options_textsize=30;

	private int theme4_parse_pop_exit_width=410;
	private int theme4_parse_pop_exit_height=91;
	private int theme4_parse_pop_exit_marginleft=-112;
	private int theme4_parse_pop_exit_margintop=515;
	private int theme4_parse_pop_exit_paddingleft=225;
	private int theme4_parse_pop_exit_textsize=30;


	/**完成游戏区域:1. 成功弹出布局*/
	private int theme4_suc_pop_success_width=480;
	private int theme4_suc_pop_success_height=600;
	private int theme4_suc_pop_success_margintop=75;
	
	private int theme4_suc_pop_sucmoves_width=180;
	private int theme4_suc_pop_sucmoves_height=45;
	private int theme4_suc_pop_sucmoves_marginleft=60;
	private int theme4_suc_pop_sucmoves_margintop=157;
	private int theme4_suc_pop_sucmoves_textsize=30;
	
	private int theme4_suc_pop_sucmovesnum_width=180;
	private int theme4_suc_pop_sucmovesnum_height=45;
	private int theme4_suc_pop_sucmovesnum_marginright=60;
	private int theme4_suc_pop_sucmovesnum_textsize=38;

	private int theme4_suc_pop_suctime_width=180;
	private int theme4_suc_pop_suctime_height=45;
	private int theme4_suc_pop_suctime_margintop=30;
	private int theme4_suc_pop_suctime_textsize=30;

	private int theme4_suc_pop_suctimestr_width=180;
	private int theme4_suc_pop_suctimestr_height=45;
	private int theme4_suc_pop_suctimestr_margintop=30;
	private int theme4_suc_pop_suctimestr_textsize=38;
	
	private int theme4_suc_pop_sucwithdraw_width=180;
	private int theme4_suc_pop_sucwithdraw_height=45;
	private int theme4_suc_pop_sucwithdraw_margintop=30;
	private int theme4_suc_pop_sucwithdraw_textsize=30;
	
	private int theme4_suc_pop_sucwithdrawnum_width=180;
	private int theme4_suc_pop_sucwithdrawnum_height=45;
	private int theme4_suc_pop_sucwithdrawnum_margintop=30;
	private int theme4_suc_pop_sucwithdrawnum_textsize=38;
	
	private int theme4_suc_pop_starrl_width=180;
	private int theme4_suc_pop_starrl_height=60;
	private int theme4_suc_pop_starrl_margintop=30;
	
	private int theme4_suc_pop_star_width=60;
	private int theme4_suc_pop_star_height=60;
	
	private int theme4_suc_pop_suchintnum_width=180;
	private int theme4_suc_pop_suchintnum_height=60;
	private int theme4_suc_pop_suchintnum_margintop=30;
	private int theme4_suc_pop_suchintnum_textsize=38;

	/**
	 * Theme 4 places its result buttons by its own margins: restart 154 units from the left, menu
	 * by left and bottom margins, next 4 units from the right.
	 */
	private int theme4_suc_pop_restartbt_width=166;
	private int theme4_suc_pop_restartbt_height=69;
	private int theme4_suc_pop_restartbt_marginleft=154;
	private int theme4_suc_pop_restartbt_textsize=30;

	private int theme4_suc_pop_menubt_width=166;
	private int theme4_suc_pop_menubt_height=69;
	private int theme4_suc_pop_menubt_marginleft=0;

	private int theme4_suc_pop_menubt_marginbottom=15;
	private int theme4_suc_pop_menubt_textsize=30;

	private int theme4_suc_pop_nextbt_width=166;
	private int theme4_suc_pop_nextbt_height=69;
	private int theme4_suc_pop_nextbt_marginright=4;

	private int theme4_suc_pop_nextbt_textsize=30;

	
	
	
	/**
	 * Options-overlay layout, shared by all themes. initResolution applies it on every theme load,
	 * even though the overlay stays hidden until showOption.
	 */
	private int options_musicicon_width=57;
	private int options_musicicon_height=48;
	private int options_musicicon_marginleft=23;
	private int options_musicicon_margintop=95;
	private int options_musicrect_width=375;
	private int options_musicrect_height=81;
	private int options_musicrect_marginright=15;
	private int options_musicrect_margintop=78;
	private int options_musicline_width=318;
	private int options_musicline_height=35;
	
	
	private int options_alarmicon_width=56;
	private int options_alarmicon_height=59;	
	private int options_alarmicon_margintop=45;
	private int options_alarmrect_width=375;
	private int options_alarmrect_height=81;	
	private int options_alarmrect_margintop=15;
	private int options_alarmline_width=318;
	private int options_alarmline_height=35;
	
	private int options_themetext_width=128;
	private int options_themetext_height=41;
	private int options_themetext_marginleft=30;
	private int options_themetext_margintop=50;
	
	private int options_theme1rl_marginleft=0;
	private int options_theme1rl_margintop=30;

	private int options_theme2rl_marginright=0;
	
	private int options_theme3rl_margintop=20;
	
	
	/**
	 * Selection frame. It is 20 units larger than the theme icon in each direction (240 against
	 * 220, 162 against 142).
	 */
	private int options_themeboder_width=240;
	private int options_themeboder_height=162;
	
	private int options_themeicon_width=220;
	private int options_themeicon_height=142;
	


	
	private ArrayList<Purchase> purchases = new ArrayList<>();
	/**
	 * These what codes and the billing codes MSG_BILLING_CREATE and MSG_ADD_PURCHASE_HINT are all
	 * distinct. That keeps a message sent to the wrong handler from matching a case there by accident.
	 */
	private final int MSG_UpdateRewardVideoIconState = 100006;
	private final int MSG_Ad_Completes=100007;

	/** Runs reward-video callbacks on the handler's thread. */
	private class AdHandler extends Handler
	{
		/**
		 * Any exception from the icon refresh or the hint grant is printed and dropped here.
		 */
		@Override
		public void handleMessage(Message msg){
			try {
				switch (msg.what)
				{
					case MSG_UpdateRewardVideoIconState:
						updateRewardVideoIconState();
						break;
					case MSG_Ad_Completes:
						OnVideoCompleted();
					default: break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Counts result panels shown; popSuc adds one each time. Message 8738 shows an interstitial
	 * once it reaches 3 and the chosen button is 3, then resets it. onCreate also resets it.
	 */
	private static int amount = 0;//用与控制广告展示频率

	/**
	 * Startup order matters. opt and res must exist before initTheme decodes bitmaps. getScreenPX
	 * must run before initResolution reads the scales. The handler and tt must exist before init
	 * hands out the handler and setStage resets the clock. setStage needs movesView and
	 * moveTextSize, which initTheme sets. carPositionView is still null here; onResume creates it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restored by the system after the process was recycled, not a config change (which
		// returns a non-null retained instance). Only themeId is recovered; GAME_RECYCLE makes
		// onBackPressed ignore input and setup is skipped, so views, handler and threads stay null
		// on this path.
		if (savedInstanceState != null && getLastNonConfigurationInstance() == null) {
			themeId = savedInstanceState.getInt("themeId");
			state = GAME_RECYCLE;
			activityRecycle = true;

			return;
		}

		// A fresh start returns to normal play with input open, whatever a previous instance left
		// in the static fields.
		state = GAME_RUN;
		clickable = true;

		// Shared decode options. RGB_565 has no alpha channel and uses two bytes per pixel, so
		// only bitmaps decoded with opt lose transparency.
		opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		res = getResources();
		getScreenPX();

		// The World comes from GamePreferences, so other code that holds the same reference sees
		// the stage loaded here; reset runs on it before setStage loads GamePreferences.stage.
		world = GamePreferences.world;
		world.reset();

		shine = AnimationUtils.loadAnimation(this, R.anim.shine);
		tt = new TimeThread();
		refreshTh = new RefreshRewardThread();
		// What codes: 1 and 5 open the result panel. 2 advances hint playback, and 3 and 9 start
		// it. 4 refreshes and 19 undoes moves. 6 and 17 reload the stage. 7 closes and 18 toggles
		// help. 8 shows the clock. 16 opens pause. 20 redraws the board. 273 to 276 are pause
		// choices. 8738 is a result button.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					popSuc();
				} else if (msg.what == 2) {
					step++;
					shine(step);
				} else if (msg.what == 3) {
					tipView.startAnimation(shine);
					shine(step);
				} else if (msg.what == 4) {
					// Counts above 999 shrink the text to 75% of moveTextSize; undo restores it
					// when the count falls back to 999. With an 85.5 px base, 1000 moves show at
					// about 64 px.
					if (GamePreferences.moves > 999) {
						movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moveTextSize * 0.75f);
					}
					movesView.setText("" + GamePreferences.moves);
				} else if (msg.what == 5) {
					popSuc();
				} else if (msg.what == 6) {
					setStage();
				} else if (msg.what == 7) {
					if (helpOpen) {
						helpOpen = !helpOpen;
						closeHelp();
					}
				} else if (msg.what == 8) {
					// timeView is null only before init runs. TimeThread.timeStr is null until the
					// clock produces its first string, so 00:00 is shown until then.
					if (timeView != null) {
						if (TimeThread.timeStr == null)
							timeView.setText("00:00");
						else
							timeView.setText(TimeThread.timeStr);
					}
				} else if (msg.what == REFRESH_REWARD) {
					updateRewardVideoIconState();
				} else if (msg.what == 9) {
					// closeHelp and onDestroy set searchEnd. If either ran while the solver was
					// busy, this result is dropped and the screen stays as closeHelp left it.
					// Otherwise the cover goes away, playback starts at the current step and input
					// reopens.
					if (Util.searchEnd == false) {
						black.setVisibility(View.INVISIBLE);
						progressBar.setVisibility(View.INVISIBLE);
						tipView.startAnimation(shine);
						shine(step);
						clickable = true;
					}
				} else if (msg.what == 16) {
					// Pause: input is blocked first and any hint playback is stopped, so the board
					// does not move behind the menu.
					clickable = false;
					if (helpOpen == true) {
						helpOpen = !helpOpen;
						closeHelp();
					}
					showPausePop();
				} else if (msg.what == 17) {
					if (helpOpen == true) {
						helpOpen = !helpOpen;
						closeHelp();
					}
					// Restart: closes help, then reloads the current stage from scratch through
					// setStage.
					setStage();
				} else if (msg.what == 18) {
					// Help button: a second press stops playback. With hintNum at 0 or below, the
					// purchase view opens instead of playback.
					if (helpOpen == true) {
						helpOpen = false;
						closeHelp();
					} else {
						if (GamePreferences.hintNum <= 0)
							showPay();
						else {
							helpOpen = true;
							openHelp();
						}
					}
				} else if (msg.what == 19) {
					if (helpOpen == true) {
						helpOpen = !helpOpen;
						closeHelp();
					}
					// The count only drops when world.backStep reports that a step was undone and
					// moves is at least 1, so moves never goes below 0. The board is redrawn
					// either way.
					if (world.backStep() && GamePreferences.moves >= 1) {
						GamePreferences.moves--;
						if (GamePreferences.moves == 999) {
							movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moveTextSize);
						}
						movesView.setText("" + GamePreferences.moves);
					}
					carPositionView.onDraw();
				} else if (msg.what == 20) {
					// Every path that adds carPositionView back to the layout sends this message
					// with a 300 ms delay. It requests a gc and then draws the board twice.
					System.gc();
					if (carPositionView != null) {
						carPositionView.onDraw();
						carPositionView.onDraw();
					}
				} else if (msg.what == MSG_RESUME_VIEW) {
					pauseMenuClickId = 1;
					pausePopOutAnimation();
				} else if (msg.what == MSG_STAGE_VIEW) {
					pauseMenuClickId = 2;
					pausePopOutAnimation();

					// Stage select sets display 3 both in GameMenuActivity and in preferences,
					// then picks the stage group: stages 1 to 800 are level 0, 801 to 1600 level
					// 1, 1601 to 2400 level 2, and anything higher level 3. Stage 1601 gives level
					// 2. finish runs when the slide-out ends.
					GameMenuActivity.display = 3;
					GamePreferences.setDisplay(3);

					if (GamePreferences.stage <= 800) {
						GamePreferences.level = 0;
					} else if (GamePreferences.stage <= 1600) {
						GamePreferences.level = 1;
					} else if (GamePreferences.stage <= 2400) {
						GamePreferences.level = 2;
					} else {
						GamePreferences.level = 3;
					}
				} else if (msg.what == MSG_OPTIONS_VIEW) {
					pauseMenuClickId = 3;
					pausePopOutAnimation();
				} else if (msg.what == MSG_MENU_VIEW) {
					pauseMenuClickId = 4;
					pausePopOutAnimation();

					// Main menu: display 1 is stored for GameMenuActivity now, and finish runs
					// when the slide-out ends.
					GameMenuActivity.display = 1;
					GamePreferences.setDisplay(1);
				} else if (msg.what == 8738) {
					// Result button chosen. Button 3 shows an interstitial once amount has reached
					// 3 and no purchase flag is set; the count resets whenever the first two
					// conditions hold. After three wins, pressing button 3 shows the ad and sets
					// amount to 0.
					if (sucBtId == 3 && amount >= 3) {
						amount = 0;
						if (!GamePreferences.isPurchase) {
							showGoogleAd();
						}
					}
					// The menu or replay work itself happens in upAnim's end handler.
					if (sucAnimView != null) {
						sucAnimView.startAnimation(upAnim);
					}
				}
			}
		};

		// Both threads post to the same main handler as the views.
		tt.setHandler(handler);
		refreshTh.setHandler(handler);
		// Cleared so a solver result is accepted until closeHelp or onDestroy sets the flag again.
		Util.searchEnd = false;
		// themeId is copied from preferences here. Later theme picks in the options overlay reach
		// it only through onBackPressed.
		themeId = GamePreferences.themeId;
		initTheme();
		setStage();
		//用于设置Back键音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		amount = 0;

		// Sets the video show strategy and registers this activity as the ads listener before any
		// ad callback can arrive.
		DoodleAds.setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst);
		DoodleAds.onCreate(this, this);

	    // Billing is set up last, after the screen exists, because AddHintByPurchase later
	    // invalidates hintNumView.
	    internalCreateBilling();
	}

	/**
	 * Builds one goods entry per product, pairing DProductList.hintStr[j] with hintNum[j]; hintNum
	 * needs at least as many entries or this throws. The store itself is built later on myHandler
	 * from the queued MSG_BILLING_CREATE, using this array.
	 */
	public void internalCreateBilling() {
		goodsArray = new Goods[DProductList.hintStr.length];
		for (int j = 0; j < DProductList.hintStr.length; j++) {
			goodsArray[j] = new CustomGoods(this, DProductList.hintStr[j], DProductList.hintNum[j], true);
		}
		myHandler.sendEmptyMessage(MSG_BILLING_CREATE);
	}

	/**
	 * Out-of-range indexes are dropped. Otherwise the sku at that index is posted to myHandler,
	 * which finds the goods with that sku and starts the purchase; index 0 posts hintStr[0].
	 */
	public void internalBilling(int index){
		if (index < 0 || index >= DProductList.hintStr.length)
		    return;
		// A purchase request for the given product id
		myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_BILLING, DProductList.hintStr[index]));
	}
	
	/**
	 * Posts the hint count to myHandler boxed in msg.obj, so AddHintByPurchase runs on that
	 * handler's thread. The parameter hides the static amount field; the ad counter is untouched.
	 */
	public void send_AddHintByPurchase_msg(int amount)
	{
		Message msg = Message.obtain();
		msg.what=MSG_ADD_PURCHASE_HINT;
		msg.obj=amount;
		myHandler.sendMessage(msg);
	}
	
	/**
	 * Adds the purchased hints and saves the count, then marks the player as a buyer both in
	 * preferences and in the in-memory flag. That flag stops the interstitial in message 8738.
	 */
	public void AddHintByPurchase(int amount)
	{
		GamePreferences.hintNum +=amount;
        GamePreferences.setPurchase(true);
        GamePreferences.isPurchase = true;
        GamePreferences.setHintNum();
        hintNumView.invalidate();
	}
	
	/*Doodle Admob + UnityAds 广告*/
	@Override
	public DAdsConfig[] getInterstitialConfigs()
	{
		// A single interstitial source; showGoogleAd asks the helper to show it.
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID")
		};
	}

	@Override
	public DAdsConfig[] getVideoAdsConfigs()
	{
		// A single rewarded-video source. Its readiness drives the two reward icons.
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewardedVideo")
		};
	}

	/**
	 * The icon update is routed through adHandler instead of touching views here.
	 */
	@Override
	public void onVideoAdsReady(AdsType adsType)
	{
		Log.d("DoodleAds", " onVideoAdsReady:"+adsType);
		send_updateRewardVideoIconState_msg();
	}

	/**
	 * A close counts as a finished view: it posts MSG_Ad_Completes, which grants one hint. Skips
	 * below only log, so a skip grants nothing.
	 */
	@Override
	public void onVideoAdsClosed(AdsType adsType)
	{
		Log.d("DoodleAds", " onVideoAdsClosed:"+adsType);
		send_VideoComplete_msg();
	}

	@Override
	public void onVideoAdsSkipped(AdsType adsType)
	{
		Log.d("DoodleAds", " onVideoAdsSkiped:"+adsType);
	}
	
	/**
	 * The icons are refreshed once a show begins, so they reflect isVideoAdsReady at that point.
	 */
	@Override
	public void onVideoShowStart(AdsType adsType) {
		send_updateRewardVideoIconState_msg();
	}
	private void send_VideoComplete_msg()
	{
		adHandler.sendEmptyMessage(MSG_Ad_Completes);
	}
	/**
	 * Refreshes the icons, then adds one hint and saves it. hintNumView is null only before init,
	 * and then the redraw is skipped.
	 */
	private void OnVideoCompleted() {
		updateRewardVideoIconState();
		GamePreferences.hintNum++;
		GamePreferences.setHintNum();

		if (hintNumView != null) {
			hintNumView.invalidate();
		}
	}

	private void send_updateRewardVideoIconState_msg()
	{
		adHandler.sendEmptyMessage(MSG_UpdateRewardVideoIconState);
	}
	/**
	 * Does nothing until init has found both icons. After that both icons take the ready state
	 * from DoodleAds.isVideoAdsReady and redraw.
	 */
	public void updateRewardVideoIconState() {
		if (rewardInPayView == null)
			return;

		if (rewardInMainView == null)
			return;

		if(DoodleAds.isVideoAdsReady())
		{
			rewardInPayView.setReady(true);
			rewardInMainView.setReady(true);
		}else
		{
			rewardInPayView.setReady(false);
			rewardInMainView.setReady(false);
		}
		rewardInPayView.invalidate();
		rewardInMainView.invalidate();
	}

	private void showGoogleAd()
	{
		DoodleAds.showInterstitial();
	}
	
	/**
	 * Built during field initialization, so the no-argument Handler binds to the looper of the
	 * thread constructing the activity, which is the main thread. myHandler below binds the same
	 * way.
	 */
	private AdHandler adHandler = new AdHandler();
	private final int MSG_BILLING_CREATE = 100004;
	private final int MSG_ADD_PURCHASE_HINT = 100005;

	private MyHandler myHandler = new MyHandler();

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Bitmaps are decoded first because init hands them straight to the views. disposeThemeBmp
	 * must run for the old theme before themeId changes and this is called again.
	 */
	public void initTheme() {
		initThemeBmp();
		init();
	}

	/**
	 * The returned object carries no data; onCreate only checks that it is non-null.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return new Object();
	}

	/**
	 * Only themeId is saved. The stage number reaches GamePreferences through setStage in onPause.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("themeId", themeId);
	}

	/**
	 * Back acts by state. In play it opens the pause menu, and in the pause menu it acts like
	 * Resume. In options or pay it closes the overlay and returns to play, adds the board back and
	 * redraws it 300 ms later. In GAME_SUC it only locks input and closes help.
	 */
	@Override
	public void onBackPressed() {
		if (state == GAME_RECYCLE) {
			return;
		}

		// While the solver thread runs, back presses are ignored entirely.
		if (searchTh != null && searchTh.isAlive()) {
			return;
		}

		clickable = false;
		if (helpOpen == true) {
			helpOpen = !helpOpen;
			closeHelp();
		}
		if (state == GAME_RUN) {
			showPausePop();
		} else if (state == GAME_OPTIONS) {
			disposeOption();
			//交换完了背景音乐，如果主题变了，应该换k
			if(themeId != GamePreferences.themeId) {
				// The old theme's bitmaps are recycled while themeId still names that theme. Then
				// the new theme is loaded, which calls setContentView and rebuilds every view.
				// setCar then reassigns car bitmaps, since the items still point at recycled ones.
				disposeThemeBmp();
				themeId = GamePreferences.themeId;
				initTheme();
				setCar();
			}
			// The music started by showOption is paused on the way out.
			MusicPlayer.pauseMedia(GamePreferences.themeId);
			state = GAME_RUN;
			clickable = true;
			tt.isParse = false;
			// showPausePop removed the board before options opened, so it is added back here.
			layout.addView(carPositionView);
			handler.sendEmptyMessageDelayed(20, 300);
		} else if (state == GAME_PAUSE) {
			// Same as tapping Resume: the end of the slide-out restarts play.
			pauseMenuClickId = 1;
			pausePopOutAnimation();
		} else if (state == GAME_PAY) {
			// Closing the pay view returns to play and adds back the board that showPay removed.
			disposePay();
			tt.isParse = false;
			state = GAME_RUN;
			clickable = true;
			layout.addView(carPositionView);
			handler.sendEmptyMessageDelayed(20, 300);
		}
	}

	private BitmapFactory.Options opt;
	private Resources res;
	private Bitmap rewardVideoGreenBmp;
	private Bitmap rewardVideoGreyBmp;

	/**
	 * Decodes only the current theme's set; any other id decodes no theme bitmaps. Backgrounds,
	 * bottom bars and buttons mostly use opt (RGB_565), while cars, stage arrows, title and car
	 * area mostly use default options. Theme 3 decodes its bottom without opt, and theme 4 decodes
	 * its title with it.
	 */
	public void initThemeBmp()
	{
		// theme1
		if (themeId == 1) {
			theme1CarPlay = BitmapFactory.decodeResource(res, R.drawable.theme1_car_play);
			theme1Car2 = BitmapFactory.decodeResource(res, R.drawable.theme1_car2);
			theme1Car3 = BitmapFactory.decodeResource(res, R.drawable.theme1_car3);
			theme1Car4 = BitmapFactory.decodeResource(res, R.drawable.theme1_car4);
			theme1Car5 = BitmapFactory.decodeResource(res, R.drawable.theme1_car5);
			theme1Car6 = BitmapFactory.decodeResource(res, R.drawable.theme1_car6);

			theme1Stage = BitmapFactory.decodeResource(res, R.drawable.theme1_stage_reduce);
			theme1StageShine = BitmapFactory.decodeResource(res, R.drawable.theme1_stage_reduce_shine);
			theme1Title = BitmapFactory.decodeResource(res, R.drawable.theme1_game_run_title);
			theme1CarArea = BitmapFactory.decodeResource(res, R.drawable.theme1_game_run_car_area);
			theme1Bottom = BitmapFactory.decodeResource(res, R.drawable.theme1_game_run_bottom, opt);
			theme1Pause = BitmapFactory.decodeResource(res, R.drawable.theme1_game_run_bt, opt);
			theme1PauseShine = BitmapFactory.decodeResource(res, R.drawable.theme1_game_run_bt_shine, opt);
			theme1Bg = BitmapFactory.decodeResource(res, R.drawable.theme1_game_run_bg, opt);
		}
		else if (themeId == 2) {
			theme2CarPlay = BitmapFactory.decodeResource(res, R.drawable.theme2_car_play);
			theme2Car2 = BitmapFactory.decodeResource(res, R.drawable.theme2_car2);
			theme2Car3 = BitmapFactory.decodeResource(res, R.drawable.theme2_car3);
			theme2Stage = BitmapFactory.decodeResource(res, R.drawable.theme2_stage_reduce);
			theme2StageShine = BitmapFactory.decodeResource(res, R.drawable.theme2_stage_reduce_shine);
			theme2Title = BitmapFactory.decodeResource(res, R.drawable.theme2_game_run_title);
			theme2CarArea = BitmapFactory.decodeResource(res, R.drawable.theme2_game_run_car_area);
			theme2Bottom = BitmapFactory.decodeResource(res, R.drawable.theme2_game_run_bottom, opt);
			theme2Pause = BitmapFactory.decodeResource(res, R.drawable.theme2_parse, opt);
			theme2PauseShine = BitmapFactory.decodeResource(res, R.drawable.theme2_parse_shine, opt);

			theme2Restart = BitmapFactory.decodeResource(res, R.drawable.theme2_restart, opt);
			theme2RestartShine = BitmapFactory.decodeResource(res, R.drawable.theme2_restart_shine, opt);
			theme2Help = BitmapFactory.decodeResource(res, R.drawable.theme2_help, opt);
			theme2HelpShine = BitmapFactory.decodeResource(res, R.drawable.theme2_help_shine, opt);
			theme2Back = BitmapFactory.decodeResource(res, R.drawable.theme2_back, opt);
			theme2BackShine = BitmapFactory.decodeResource(res, R.drawable.theme2_back_shine, opt);

			theme2Bg = BitmapFactory.decodeResource(res, R.drawable.theme2_game_run_bg, opt);
		}
		else if (themeId == 3) {
			theme3CarPlay = BitmapFactory.decodeResource(res, R.drawable.theme3_car_play);
			theme3Car2 = BitmapFactory.decodeResource(res, R.drawable.theme3_car2);
			theme3Car3 = BitmapFactory.decodeResource(res, R.drawable.theme3_car3);
			theme3Stage = BitmapFactory.decodeResource(res, R.drawable.theme3_stage_reduce);
			theme3StageShine = BitmapFactory.decodeResource(res, R.drawable.theme3_stage_reduce_shine);
			theme3Title = BitmapFactory.decodeResource(res, R.drawable.theme3_game_run_title);
			theme3CarArea = BitmapFactory.decodeResource(res, R.drawable.theme3_game_run_car_area);
			theme3Bottom = BitmapFactory.decodeResource(res, R.drawable.theme3_game_run_bottom);
			theme3Pause = BitmapFactory.decodeResource(res, R.drawable.theme3_game_run_bt, opt);
			theme3PauseShine = BitmapFactory.decodeResource(res, R.drawable.theme3_game_run_bt_shine, opt);
			theme3Bg = BitmapFactory.decodeResource(res, R.drawable.theme3_game_run_bg, opt);
		}
		else if (themeId == 4) {
			theme4CarPlay = BitmapFactory.decodeResource(res, R.drawable.theme4_car_play);
			theme4Car2 = BitmapFactory.decodeResource(res, R.drawable.theme4_car2);
			theme4Car3 = BitmapFactory.decodeResource(res, R.drawable.theme4_car3);
			theme4Car4 = BitmapFactory.decodeResource(res, R.drawable.theme4_car4);
			theme4Car5 = BitmapFactory.decodeResource(res, R.drawable.theme4_car5);
			theme4Stage = BitmapFactory.decodeResource(res, R.drawable.theme4_stage_reduce);
			theme4StageShine = BitmapFactory.decodeResource(res, R.drawable.theme4_stage_reduce_shine);
			theme4Title = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_title, opt);
			theme4CarArea = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_car_area);
			theme4Bottom = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bottom, opt);
			theme4Pause = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bt, opt);
			theme4PauseShine = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bt_shine, opt);
			theme4Bg = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bg, opt);
		}
		// The reward icons are decoded only when missing or recycled. disposeThemeBmp frees them,
		// so a theme switch decodes them again.
		if (rewardVideoGreenBmp == null || rewardVideoGreenBmp.isRecycled()) {
			rewardVideoGreenBmp = BitmapFactory.decodeResource(res, R.drawable.reward_video_icon_green, opt);
		}
		if (rewardVideoGreyBmp == null || rewardVideoGreyBmp.isRecycled()) {
			rewardVideoGreyBmp = BitmapFactory.decodeResource(res, R.drawable.reward_video_icon_grey, opt);
		}
	}

	/**
	 * Recycles and nulls the current theme's bitmaps, then both reward icons. Each check skips
	 * null or already recycled bitmaps, so a second call does nothing. Drawing a recycled bitmap
	 * throws, so any view still holding these must get new ones before it draws again.
	 */
	public void disposeThemeBmp()
	{
		if (themeId == 1) {
			if (theme1CarPlay != null && theme1CarPlay.isRecycled() == false) {
				theme1CarPlay.recycle();
				theme1CarPlay = null;
			}
			if (theme1Car2 != null && theme1Car2.isRecycled() == false) {
				theme1Car2.recycle();
				theme1Car2 = null;
			}
			if (theme1Car3 != null && theme1Car3.isRecycled() == false) {
				theme1Car3.recycle();
				theme1Car3 = null;
			}
			if (theme1Car4 != null && theme1Car4.isRecycled() == false) {
				theme1Car4.recycle();
				theme1Car4 = null;
			}
			if (theme1Car5 != null && theme1Car5.isRecycled() == false) {
				theme1Car5.recycle();
				theme1Car5 = null;
			}
			if (theme1Car6 != null && theme1Car6.isRecycled() == false) {
				theme1Car6.recycle();
				theme1Car6 = null;
			}
			if (theme1Stage != null && theme1Stage.isRecycled() == false) {
				theme1Stage.recycle();
				theme1Stage = null;
			}
			if (theme1StageShine != null && theme1StageShine.isRecycled() == false) {
				theme1StageShine.recycle();
				theme1StageShine = null;
			}
			if (theme1Title != null && theme1Title.isRecycled() == false) {
				theme1Title.recycle();
				theme1Title = null;
			}
			if (theme1CarArea != null && theme1CarArea.isRecycled() == false) {
				theme1CarArea.recycle();
				theme1CarArea = null;
			}
			if (theme1Bottom != null && theme1Bottom.isRecycled() == false) {
				theme1Bottom.recycle();
				theme1Bottom = null;
			}
			if (theme1Pause != null && theme1Pause.isRecycled() == false) {
				theme1Pause.recycle();
				theme1Pause = null;
			}
			if (theme1PauseShine != null && theme1PauseShine.isRecycled() == false) {
				theme1PauseShine.recycle();
				theme1PauseShine = null;
			}
			if (theme1Bg != null && theme1Bg.isRecycled() == false) {
				theme1Bg.recycle();
				theme1Bg = null;
			}
		}
		else if (themeId == 2) {
			if (theme2CarPlay != null && theme2CarPlay.isRecycled() == false) {
				theme2CarPlay.recycle();
				theme2CarPlay = null;
			}
			if (theme2Car2 != null && theme2Car2.isRecycled() == false) {
				theme2Car2.recycle();
				theme2Car2 = null;
			}
			if (theme2Car3 != null && theme2Car3.isRecycled() == false) {
				theme2Car3.recycle();
				theme2Car3 = null;
			}
			if (theme2Stage != null && theme2Stage.isRecycled() == false) {
				theme2Stage.recycle();
				theme2Stage = null;
			}
			if (theme2StageShine != null && theme2StageShine.isRecycled() == false) {
				theme2StageShine.recycle();
				theme2StageShine = null;
			}
			if (theme2Title != null && theme2Title.isRecycled() == false) {
				theme2Title.recycle();
				theme2Title = null;
			}
			if (theme2CarArea != null && theme2CarArea.isRecycled() == false) {
				theme2CarArea.recycle();
				theme2CarArea = null;
			}
			if (theme2Bottom != null && theme2Bottom.isRecycled() == false) {
				theme2Bottom.recycle();
				theme2Bottom = null;
			}
			if (theme2Pause != null && theme2Pause.isRecycled() == false) {
				theme2Pause.recycle();
				theme2Pause = null;
			}
			if (theme2PauseShine != null && theme2PauseShine.isRecycled() == false) {
				theme2PauseShine.recycle();
				theme2PauseShine = null;
			}
			if (theme2Restart != null && theme2Restart.isRecycled() == false) {
				theme2Restart.recycle();
				theme2Restart = null;
			}
			if (theme2RestartShine != null && theme2RestartShine.isRecycled() == false) {
				theme2RestartShine.recycle();
				theme2RestartShine = null;
			}
			if (theme2Help != null && theme2Help.isRecycled() == false) {
				theme2Help.recycle();
				theme2Help = null;
			}
			if (theme2HelpShine != null && theme2HelpShine.isRecycled() == false) {
				theme2HelpShine.recycle();
				theme2HelpShine = null;
			}
			if (theme2Back != null && theme2Back.isRecycled() == false) {
				theme2Back.recycle();
				theme2Back = null;
			}
			if (theme2BackShine != null && theme2BackShine.isRecycled() == false) {
				theme2BackShine.recycle();
				theme2BackShine = null;
			}
			if (theme2Bg != null && theme2Bg.isRecycled() == false) {
				theme2Bg.recycle();
				theme2Bg = null;
			}
		}
		else if (themeId == 3) {
			if (theme3CarPlay != null && theme3CarPlay.isRecycled() == false) {
				theme3CarPlay.recycle();
				theme3CarPlay = null;
			}
			if (theme3Car2 != null && theme3Car2.isRecycled() == false) {
				theme3Car2.recycle();
				theme3Car2 = null;
			}
			if (theme3Car3 != null && theme3Car3.isRecycled() == false) {
				theme3Car3.recycle();
				theme3Car3 = null;
			}
			if (theme3Stage != null && theme3Stage.isRecycled() == false) {
				theme3Stage.recycle();
				theme3Stage = null;
			}
			if (theme3StageShine != null && theme3StageShine.isRecycled() == false) {
				theme3StageShine.recycle();
				theme3StageShine = null;
			}
			if (theme3Title != null && theme3Title.isRecycled() == false) {
				theme3Title.recycle();
				theme3Title = null;
			}
			if (theme3CarArea != null && theme3CarArea.isRecycled() == false) {
				theme3CarArea.recycle();
				theme3CarArea = null;
			}
			if (theme3Bottom != null && theme3Bottom.isRecycled() == false) {
				theme3Bottom.recycle();
				theme3Bottom = null;
			}
			if (theme3Pause != null && theme3Pause.isRecycled() == false) {
				theme3Pause.recycle();
				theme3Pause = null;
			}
			if (theme3PauseShine != null && theme3PauseShine.isRecycled() == false) {
				theme3PauseShine.recycle();
				theme3PauseShine = null;
			}
			if (theme3Bg != null && theme3Bg.isRecycled() == false) {
				theme3Bg.recycle();
				theme3Bg = null;
			}
		}
		else if (themeId == 4) {
			if (theme4CarPlay != null && theme4CarPlay.isRecycled() == false) {
				theme4CarPlay.recycle();
				theme4CarPlay = null;
			}
			if (theme4Car2 != null && theme4Car2.isRecycled() == false) {
				theme4Car2.recycle();
				theme4Car2 = null;
			}
			if (theme4Car3 != null && theme4Car3.isRecycled() == false) {
				theme4Car3.recycle();
				theme4Car3 = null;
			}
			if (theme4Car4 != null && theme4Car4.isRecycled() == false) {
				theme4Car4.recycle();
				theme4Car4 = null;
			}
			if (theme4Car5 != null && theme4Car5.isRecycled() == false) {
				theme4Car5.recycle();
				theme4Car5 = null;
			}

			if (theme4Stage != null && theme4Stage.isRecycled() == false) {
				theme4Stage.recycle();
				theme4Stage = null;
			}
			if (theme4StageShine != null && theme4StageShine.isRecycled() == false) {
				theme4StageShine.recycle();
				theme4StageShine = null;
			}

			if (theme4Title != null && theme4Title.isRecycled() == false) {
				theme4Title.recycle();
				theme4Title = null;
			}

			if (theme4CarArea != null && theme4CarArea.isRecycled() == false) {
				theme4CarArea.recycle();
				theme4CarArea = null;
			}

			if (theme4Bottom != null && theme4Bottom.isRecycled() == false) {
				theme4Bottom.recycle();
				theme4Bottom = null;
			}

			if (theme4Pause != null && theme4Pause.isRecycled() == false) {
				theme4Pause.recycle();
				theme4Pause = null;
			}

			if (theme4PauseShine != null && theme4PauseShine.isRecycled() == false) {
				theme4PauseShine.recycle();
				theme4PauseShine = null;
			}
			if (theme4Bg != null && theme4Bg.isRecycled() == false) {
				theme4Bg.recycle();
				theme4Bg = null;
			}
		}
		if (rewardVideoGreenBmp != null && rewardVideoGreenBmp.isRecycled() == false) {
			rewardVideoGreenBmp.recycle();
			rewardVideoGreenBmp = null;
		}
		if (rewardVideoGreyBmp != null && rewardVideoGreyBmp.isRecycled() == false) {
			rewardVideoGreyBmp.recycle();
			rewardVideoGreyBmp = null;
		}
		// Only a request; the runtime decides whether to collect.
		System.gc();
	}


    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Options and stage are saved even on the restore path, before the early return, because they
     * only go through GamePreferences.
     */
    protected void onPause() {
        super.onPause();
        GamePreferences.saveOptions();
        GamePreferences.setStage();
        if (activityRecycle)
            return;
        // The steps from here on touch ads, help and threads, which the restore path never set up.
        DoodleAds.onPause();
        if (helpOpen) {
            helpOpen = false;
            closeHelp();
        }
        // Pauses the clock and the reward refresh thread. onResume restarts the clock only when
        // state is GAME_RUN.
        tt.isParse = true;
        refreshTh.pause = true;
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Bitmaps and overlays are released first; each dispose method handles fields that were never
     * set. Then store and ads shut down, the world reference is dropped from this activity and
     * from the board view, and both threads are disposed.
     */
    protected void onDestroy() {
        disposeThemeBmp();
        disposeOption();
        disposePausePop();
        disposePay();
        disposeSuc();
        super.onDestroy();
        if (store != null)
            store.onDestroy();
        DoodleAds.onDestroy();
        world = null;
        if (null != carPositionView) {
            carPositionView.world = null;
        }
        // Set so that a message 9 still queued from the solver is ignored.
        Util.searchEnd = true;

        if (tt != null) {
            tt.dispose();
            tt = null;
        }

        if (refreshTh != null) {
            refreshTh.dispose();
            refreshTh = null;
        }

        searchTh = null;
    }

    /**
     * On the restore path the activity finishes here instead of resuming a screen whose views were
     * never built.
     */
    protected void onResume() {
        super.onResume();

        if (activityRecycle) {
            disposeOption();
            disposePausePop();
            disposeSuc();
            finish();
            return;
        }

        if (store != null)
            store.onResume();
        DoodleAds.onResume();

        // The board view is created the first time through and kept across later resumes. It gets
        // the main handler, joins the layout and is drawn 300 ms later by message 20.
        if (carPositionView == null) {
            carPositionView = new CarPositionView(this);
            carPositionView.setHandler(handler);
            layout.addView(carPositionView);
            handler.sendEmptyMessageDelayed(20, 300);
        }

        // The clock restarts only in GAME_RUN. Coming back with the pause menu, options, pay view
        // or result panel up keeps it stopped.
        if (state == GAME_RUN && tt != null) {
            tt.isParse = false;
        }
        if (refreshTh != null) {
            refreshTh.pause = false;
        }
    }

    /**
     * Builds the screen for themeId. It inflates that theme's layout (theme 4's for any id other
     * than 1 to 3), looks up the views and shows the current moves, stage and clock. Each view
     * gets its bitmaps and the main handler, and initResolution sizes everything. Because
     * setContentView runs here, view references taken before a call belong to the old layout.
     */
    public void init() {
        if (themeId == 1) {
            setContentView(R.layout.theme1_game_run);
        } else if (themeId == 2) {
            setContentView(R.layout.theme2_game_run);
        } else if (themeId == 3) {
            setContentView(R.layout.theme3_game_run);
        } else {
            setContentView(R.layout.theme4_game_run);
        }

        bgView = (ThemeView) this.findViewById(R.id.bg);
        titleView = (ThemeView) this.findViewById(R.id.title);
        carAreaView = (ThemeView) this.findViewById(R.id.carArea);
        bottomView = (ThemeView) this.findViewById(R.id.bottom);

        layout = (RelativeLayout) this.findViewById(R.id.surfaceviewRl);
        movesView = (TextView) this.findViewById(R.id.moves);
        stageView = (TextView) this.findViewById(R.id.stage);
        timeView = (TextView) this.findViewById(R.id.time);

        movesView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
        stageView.setTypeface(TrafficApp.kTypefaceBrlnsdb);
        timeView.setTypeface(TrafficApp.kTypefaceBrlnsdb);

        // The counts come from GamePreferences, so a rebuild after a theme change keeps the
        // current moves and stage.
        movesView.setText("" + GamePreferences.moves);
        stageView.setText("" + GamePreferences.stage);

        if (TimeThread.timeStr == null)
            timeView.setText("00:00");
        else
            timeView.setText(TimeThread.timeStr);

        tipView = (TipView) this.findViewById(R.id.tip);

        parseBtBg = (ThemeClickView) this.findViewById(R.id.parseBtBg);
        restartBtBg = (ThemeClickView) this.findViewById(R.id.restartBtBg);
        helpBtBg = (ThemeClickView) this.findViewById(R.id.helpBtBg);
        backBtBg = (ThemeClickView) this.findViewById(R.id.backBtBg);
        stageAdd = (StageTextureView) this.findViewById(R.id.stageAdd);
        stageReduce = (StageTextureView) this.findViewById(R.id.stageReduce);
        black = this.findViewById(R.id.black);
        progressBar = this.findViewById(R.id.progressBar);
        animhelp = this.findViewById(R.id.animhelp);
        anim = AnimationUtils.loadAnimation(this, R.anim.animhelp);

        // Both icons get the grey and green bitmaps, and then their ready state is set from the
        // ads helper.
        rewardInPayView = (RewardsVideoIconView) findViewById(R.id.hint_pay_reward_video_icon);
        rewardInPayView.setTexture(rewardVideoGreyBmp, rewardVideoGreenBmp);
        rewardInMainView = (RewardsVideoIconView) findViewById(R.id.main_reward_video_icon);
        rewardInMainView.setTexture(rewardVideoGreyBmp, rewardVideoGreenBmp);
        updateRewardVideoIconState();

        if (themeId == 1) {
            bgView.texture(theme1Bg);
            titleView.texture(theme1Title);
            carAreaView.texture(theme1CarArea);
            bottomView.texture(theme1Bottom);
            stageAdd.texture(theme1Stage, theme1StageShine);
            stageReduce.texture(theme1Stage, theme1StageShine);

            // Theme 1 gives one pause-button pair to all four bottom tiles; themes 3 and 4 do the
            // same with their own pairs.
            parseBtBg.texture(theme1Pause, theme1PauseShine);
            restartBtBg.texture(theme1Pause, theme1PauseShine);
            helpBtBg.texture(theme1Pause, theme1PauseShine);
            backBtBg.texture(theme1Pause, theme1PauseShine);
        } else if (themeId == 2) {
            bgView.texture(theme2Bg);
            titleView.texture(theme2Title);
            carAreaView.texture(theme2CarArea);
            bottomView.texture(theme2Bottom);
            stageAdd.texture(theme2Stage, theme2StageShine);
            stageReduce.texture(theme2Stage, theme2StageShine);

            parseBtBg.texture(theme2Pause, theme2PauseShine);
            restartBtBg.texture(theme2Restart, theme2RestartShine);
            helpBtBg.texture(theme2Help, theme2HelpShine);
            backBtBg.texture(theme2Back, theme2BackShine);
        } else if (themeId == 3) {
            bgView.texture(theme3Bg);
            titleView.texture(theme3Title);
            carAreaView.texture(theme3CarArea);
            bottomView.texture(theme3Bottom);
            stageAdd.texture(theme3Stage, theme3StageShine);
            stageReduce.texture(theme3Stage, theme3StageShine);

            parseBtBg.texture(theme3Pause, theme3PauseShine);
            restartBtBg.texture(theme3Pause, theme3PauseShine);
            helpBtBg.texture(theme3Pause, theme3PauseShine);
            backBtBg.texture(theme3Pause, theme3PauseShine);
        } else if (themeId == 4) {
            bgView.texture(theme4Bg);
            titleView.texture(theme4Title);
            carAreaView.texture(theme4CarArea);
            bottomView.texture(theme4Bottom);
            stageAdd.texture(theme4Stage, theme4StageShine);
            stageReduce.texture(theme4Stage, theme4StageShine);

            parseBtBg.texture(theme4Pause, theme4PauseShine);
            restartBtBg.texture(theme4Pause, theme4PauseShine);
            helpBtBg.texture(theme4Pause, theme4PauseShine);
            backBtBg.texture(theme4Pause, theme4PauseShine);
        }
        // The four tiles, the tip view and both stage arrows all share the main handler built in
        // onCreate.
        parseBtBg.setHandler(handler);
        restartBtBg.setHandler(handler);
        helpBtBg.setHandler(handler);
        backBtBg.setHandler(handler);
        tipView.setHandler(handler);
        stageAdd.setHandler(handler);
        stageReduce.setHandler(handler);

        // Looked up before initResolution, which sizes it to match the help tile.
        hintNumView = this.findViewById(R.id.hintNumView);

        initResolution();
    }

    /**
     * Loads GamePreferences.stage into the world and resets everything tied to an attempt: undo
     * history, clock, moves, hints used and undo count. Car bitmaps are assigned afresh to the
     * loaded items. The null check covers the first call from onCreate, before onResume creates
     * the view. The text size reset undoes any shrink past 999 moves.
     */
    public void setStage() {
        world.setWord(GamePreferences.stage);
        world.back.clear();
        tt.reset();
        GamePreferences.moves = 0;
        // showStar reads hint to decide stars, and the result panel shows backstep as the undo
        // count.
        GamePreferences.hint =0;
        GamePreferences.backstep = 0;
        setCar();
        if (carPositionView != null)
            carPositionView.onDraw();
        movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moveTextSize);
        movesView.setText("" + GamePreferences.moves);
        stageView.setText("" + GamePreferences.stage);
    }

    /**
     * Gives each world item a bitmap for the current theme. The player item gets CarPlay and sets
     * playerIndex; length-2 items and all other items draw from the theme's pools. A new Random
     * per call reshuffles the choices on each stage load or theme change. In theme 1 a length-2
     * item gets Car2, Car4 or Car5 with equal odds, and any other item Car3 or Car6.
     */
    public void setCar() {
        Random rand = new Random();
        int n = world.mItems.size();
        for (int i = 0; i < n; i++) {

            Item it = world.mItems.get(i);
            if (it.isPlayer == 1) {
                if (themeId == 1)
                    it.bitmap = theme1CarPlay;
                else if (themeId == 2)
                    it.bitmap = theme2CarPlay;
                else if (themeId == 3)
                    it.bitmap = theme3CarPlay;
                else if (themeId == 4)
                    it.bitmap = theme4CarPlay;
                playerIndex = i;
            } else if (it.len == 2) {
                if (themeId == 1) {
                    int r1 = rand.nextInt(3);
                    if (r1 == 0)
                        it.bitmap = theme1Car2;
                    else if (r1 == 1)
                        it.bitmap = theme1Car4;
                    else
                        it.bitmap = theme1Car5;
                } else if (themeId == 2)
                    it.bitmap = theme2Car2;
                else if (themeId == 3)
                    it.bitmap = theme3Car2;
                else if (themeId == 4) {
                    int r1 = rand.nextInt(2);
                    if (r1 == 0)
                        it.bitmap = theme4Car2;
                    else
                        it.bitmap = theme4Car4;
                }
            } else {
                if (themeId == 1) {
                    int r1 = rand.nextInt(2);
                    if (r1 == 0)
                        it.bitmap = theme1Car3;
                    else
                        it.bitmap = theme1Car6;
                } else if (themeId == 2)
                    it.bitmap = theme2Car3;
                else if (themeId == 3)
                    it.bitmap = theme3Car3;
                else if (themeId == 4) {
                    int r1 = rand.nextInt(2);
                    if (r1 == 0)
                        it.bitmap = theme4Car3;
                    else
                        it.bitmap = theme4Car5;
                }
            }

        }
    }

    /**
     * Spends one hint up front and saves it, locks touches on the board and lights the help tile.
     * If no solver is running it starts one that runs Util.solution and posts message 9; otherwise
     * it waits on the running search. The dark cover and progress bar stay up until message 9 or
     * closeHelp hides them.
     */
    public void openHelp() {
        GamePreferences.hintNum--;
        GamePreferences.setHintNum();
        step = 0;
        carPositionView.touchable = false;
        helpBtBg.setShine(true);
        if (searchTh == null || !searchTh.isAlive()) {
            searchTh = new Thread(new Runnable() {
                public void run() {
                    clickable = false;
                    // searchEnd is cleared again on the solver thread, so only a closeHelp that
                    // happens after this line makes message 9 drop the result.
                    Util.searchEnd = false;
                    Util.solution();
                    handler.sendEmptyMessage(9);
                }
            });
            searchTh.start();
            clickable = false;
        }
        black.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        helpBtBg.invalidate();
        hintNumView.invalidate();
    }

    /**
     * Stops playback. searchEnd tells message 9 to drop a pending result, the tip is hidden by a
     * zero-size layout and the board takes touches again.
     */
    public void closeHelp() {
        Util.searchEnd = true;
        carPositionView.touchable = true;
        tipView.clearAnimation();
        tipView.layout(0, 0, 0, 0);
        // Util's search lists are cleared only when a solver thread exists and has ended. While
        // searchTh is null or still running they are left alone.
        if (searchTh != null && !searchTh.isAlive()) {
            Util.que.clear();
            Util.move.clear();
            Util.record.clear();
            Util.opera.clear();
        }
        black.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        helpBtBg.setShine(false);
        helpBtBg.invalidate();
    }

    /**
     * Lets other code restart playback through message 3 instead of calling shine directly.
     */
    public void display() {
        handler.sendEmptyMessage(3);
    }

    /**
     * Advances hint playback by one step. Util.move holds the solution last move first, so step s
     * reads entry size-1-s for the move to highlight next and entry size-s for the previous step's
     * move, which it now applies. With 3 moves, step 0 only highlights move 0. Step 1 highlights
     * move 1 and applies move 0. Step 3 hides the tip, applies move 2 and ends playback.
     */
    public void shine(int step) {
        short c1, c2, c3;
        int width = carPositionView.width;
        int height = carPositionView.height;
        Short move = 0;
        // Past the last move there is nothing to highlight, so the tip collapses to zero size.
        if (step >= Util.move.size()) {
            tipView.layout(0, 0, 0, 0);
        }
        // each solution move packs the item index (hundreds) and two move arguments (tens, units)
        if (step < Util.move.size()) {
            move = Util.move.get(Util.move.size() - 1 - step);
            // A null entry ends this call before the previous move is applied.
            if (move == null)
                return;
            int index;
            c1 = (short) (move / 100);
            c2 = (short) (move % 100 / 10);
            c3 = (short) (move % 10);
            index = c1;
            // The tip covers the item's full length along its direction. Direction 1 spans len
            // cells across and any other direction len cells down, with carPositionView's width
            // and height as the cell size. A length-2 item in direction 1 with 100 px cells gets a
            // 200 by 100 px tip.
            Item item = world.mItems.get(index);
            tipView.init(item.direction, item.len);
            int x = carPositionView.getOffsetX(item.x1);
            int y = carPositionView.getOffsetY(item.y1);
            if (item.direction == 1) {
                tipView.layout(x, y, x + item.len * width, y + height);
            } else {
                tipView.layout(x, y, x + width, y + item.len * height);
            }
        }
        if (step > 0 && step <= Util.move.size()) {
            move = Util.move.get(Util.move.size() - step);
            int index;
            c1 = (short) (move / 100);
            c2 = (short) (move % 100 / 10);
            c3 = (short) (move % 10);
            index = c1;
            // A copy of the item goes onto world.back before the move, so undo (message 19) can
            // take a hint move back too.
            Item t = new Item(world.mItems.get(index));
            world.back.add(t);
            world.move(world.mItems.get(index), c2, c3);
            // Hint moves count toward the move total and can push it past 999, where the same text
            // shrink applies.
            GamePreferences.moves++;
            carPositionView.onDraw();

            if (GamePreferences.moves > 999){
                movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moveTextSize * 0.75f);
            }

            movesView.setText("" + GamePreferences.moves);
        }
        // After the last move, playback ends, the clock stops and message 1 opens the result
        // panel. With an empty solution this happens at step 0 right away.
        if (step == Util.move.size()) {
            helpOpen = !helpOpen;
            closeHelp();
            tt.isParse = true;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Opens the result panel once per win; sucPop blocks repeats until the panel closes. amount
     * counts wins for the interstitial check in message 8738.
     */
    public void popSuc() {
        if (sucPop)
            return;
        sucPop = true;

        // The rate prompt appears on the first win that finds isRate false, and it is marked as
        // shown right away.
        if (!GamePreferences.isRate) {
            showDialog(rate_dialog);
            GamePreferences.isRate = true;
            GamePreferences.setRate(true);
        }
        showSucPop();
        amount++;
    }

    /**
     * The framework calls this the first time showDialog(rate_dialog) runs and keeps the dialog
     * for reuse. Other ids go to the default, which returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // rate_dialog is the rate prompt. "Yes" opens the store page for this package.
        if (id == rate_dialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Would you like to Rate us for 5 stars? We appreciate this, and help us to make this game better.")
                    .setCancelable(true)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            platformRate();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dismissDialog(rate_dialog);
                        }
                    });
            return builder.create();
        }
        return super.onCreateDialog(id);
    }

    /**
     * call the market activity.
     */
    public void platformRate() {
        // Opens the store detail page for this package through a market: URI. If no app handles
        // that scheme, startActivity throws and a toast is shown instead.
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Toast.makeText(this, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Computes scale factors against a 480x800 design screen; minScale, the smaller one, is used
     * where shapes must not stretch. 720x1280 gives scaleX 1.5, scaleY 1.6 and minScale 1.5. A
     * landscape 1280x720 gives 2.67 and 0.9, so minScale is 0.9.
     */
    public void getScreenPX() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        sWidth = metrics.widthPixels;
        sHeight = metrics.heightPixels;
        scaleX = sWidth / 480.0f;
        scaleY = sHeight / 800.0f;
        minScale = scaleX;
        if (scaleX > scaleY) {
            minScale = scaleY;
        }
    }

    /**
     * Set by getScreenPX before any layout code runs. Until then they are 0, and every scaled size
     * would come out as 0.
     */
    private float scaleX;
    private float scaleY;
    private float minScale;
    /**
     * Moves text size in px as initResolution left it. It is the base for the 75% shrink above 999
     * moves and for every restore.
     */
    private float moveTextSize;
    /**
     * Theme whose bitmaps and layout are loaded now, 1 to 4. It can lag behind
     * GamePreferences.themeId while options are open, until onBackPressed brings them back in
     * step.
     */
    private int themeId = 0;//curr theme id


    /**
     * Applies the design sizes to the layout that init just set. The options overlay is sized the
     * same for every theme. One branch per theme then sizes the board screen, pause menu and
     * result panel. Last, the moves text size is captured and the reward icons are placed.
     */
    public void initResolution() {
        theme1Icon = (OptionItemView) findViewById(R.id.theme1icon);
        theme2Icon = (OptionItemView) findViewById(R.id.theme2icon);
        theme3Icon = (OptionItemView) findViewById(R.id.theme3icon);
        theme4Icon = (OptionItemView) findViewById(R.id.theme4icon);

        theme1Boder = (OptionItemView) findViewById(R.id.theme1boder);
        theme2Boder = (OptionItemView) findViewById(R.id.theme2boder);
        theme3Boder = (OptionItemView) findViewById(R.id.theme3boder);
        theme4Boder = (OptionItemView) findViewById(R.id.theme4boder);

        resumeView = (FancyTextView) findViewById(R.id.resume);
        stageSelectView = (FancyTextView) findViewById(R.id.stageSelect);
        optionsView = (FancyTextView) findViewById(R.id.options);
        exitView = (FancyTextView) findViewById(R.id.exit);

        musicIcon = (OptionItemView) findViewById(R.id.musicIcon);
        RelativeLayout.LayoutParams musicIconLL = (RelativeLayout.LayoutParams) musicIcon.getLayoutParams();
        // At 720x1280 the music icon becomes 85 by 76 px, 34 px from the left and 152 px from the
        // top, each value truncated by the int cast.
        musicIconLL.width = (int) (options_musicicon_width * scaleX);
        musicIconLL.height = (int) (options_musicicon_height * scaleY);
        musicIconLL.leftMargin = (int) (options_musicicon_marginleft * scaleX);
        musicIconLL.topMargin = (int) (options_musicicon_margintop * scaleY);

        musicRect = (RelativeLayout) findViewById(R.id.musicRect);
        RelativeLayout.LayoutParams musicRectLL = (RelativeLayout.LayoutParams) musicRect.getLayoutParams();
        musicRectLL.width = (int) (options_musicrect_width * scaleX);
        musicRectLL.height = (int) (options_musicrect_height * scaleY);
        musicRectLL.rightMargin = (int) (options_musicrect_marginright * scaleX);
        musicRectLL.topMargin  = (int) (options_musicrect_margintop * scaleY);

        musicLine = (OptionItemView) findViewById(R.id.musicLine);
        RelativeLayout.LayoutParams musicLineLL = (RelativeLayout.LayoutParams) musicLine.getLayoutParams();
        musicLineLL.width = (int) (options_musicline_width * scaleX);
        musicLineLL.height = (int) (options_musicline_height * scaleY);

        alarmIcon = (OptionItemView) findViewById(R.id.alarmIcon);
        RelativeLayout.LayoutParams alarmIconLL = (RelativeLayout.LayoutParams) alarmIcon.getLayoutParams();
        alarmIconLL.width = (int) (options_alarmicon_width * scaleX);
        alarmIconLL.height = (int) (options_alarmicon_height * scaleY);
        alarmIconLL.topMargin = (int) (options_alarmicon_margintop * scaleY);

        alarmRect = (RelativeLayout) findViewById(R.id.alarmRect);
        RelativeLayout.LayoutParams alarmRectLL = (RelativeLayout.LayoutParams) alarmRect.getLayoutParams();
        alarmRectLL.width = (int) (options_alarmrect_width * scaleX);
        alarmRectLL.height = (int) (options_alarmrect_height * scaleY);
        alarmRectLL.topMargin = (int) (options_alarmrect_margintop * scaleY);

        alarmLine = (OptionItemView) findViewById(R.id.alarmLine);
        RelativeLayout.LayoutParams alarmLineLL = (RelativeLayout.LayoutParams) alarmLine.getLayoutParams();
        alarmLineLL.width = (int) (options_alarmline_width * scaleX);
        alarmLineLL.height = (int) (options_alarmline_height * scaleY);

        themeText = (OptionItemView) findViewById(R.id.themeText);
        RelativeLayout.LayoutParams themeTextLL = (RelativeLayout.LayoutParams) themeText.getLayoutParams();
        themeTextLL.width = (int) (options_themetext_width * scaleX);
        themeTextLL.height = (int) (options_themetext_height * scaleY);
        themeTextLL.leftMargin = (int) (options_themetext_marginleft * scaleX);
        themeTextLL.topMargin = (int) (options_themetext_margintop * scaleY);

        // The four theme rows set only the margins listed in the options values; the rest of their
        // placement comes from the layout file.
        theme1RL = (RelativeLayout) findViewById(R.id.theme1RL);
        RelativeLayout.LayoutParams theme1RLLL = (RelativeLayout.LayoutParams) theme1RL.getLayoutParams();
        theme1RLLL.leftMargin = (int) (options_theme1rl_marginleft * scaleX);
        theme1RLLL.topMargin = (int) (options_theme1rl_margintop * scaleY);

        RelativeLayout.LayoutParams theme1BoderLL = (RelativeLayout.LayoutParams) theme1Boder.getLayoutParams();
        theme1BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme1BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme1IconLL = (RelativeLayout.LayoutParams) theme1Icon.getLayoutParams();
        theme1IconLL.width = (int) (options_themeicon_width * scaleX);
        theme1IconLL.height = (int) (options_themeicon_height * scaleY);

        theme2RL = (RelativeLayout) findViewById(R.id.theme2RL);
        RelativeLayout.LayoutParams theme2RLLL = (RelativeLayout.LayoutParams) theme2RL.getLayoutParams();
        theme2RLLL.rightMargin = (int) (options_theme2rl_marginright * scaleX);

        RelativeLayout.LayoutParams theme2BoderLL = (RelativeLayout.LayoutParams) theme2Boder.getLayoutParams();
        theme2BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme2BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme2IconLL = (RelativeLayout.LayoutParams) theme2Icon.getLayoutParams();
        theme2IconLL.width = (int) (options_themeicon_width * scaleX);
        theme2IconLL.height = (int) (options_themeicon_height * scaleY);

        theme3RL = (RelativeLayout) findViewById(R.id.theme3RL);
        RelativeLayout.LayoutParams theme3RLLL = (RelativeLayout.LayoutParams) theme3RL.getLayoutParams();
        theme3RLLL.topMargin = (int) (options_theme3rl_margintop * scaleY);

        RelativeLayout.LayoutParams theme3BoderLL = (RelativeLayout.LayoutParams) theme3Boder.getLayoutParams();
        theme3BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme3BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme3IconLL = (RelativeLayout.LayoutParams) theme3Icon.getLayoutParams();
        theme3IconLL.width = (int) (options_themeicon_width * scaleX);
        theme3IconLL.height = (int) (options_themeicon_height * scaleY);


        RelativeLayout.LayoutParams theme4BoderLL = (RelativeLayout.LayoutParams) theme4Boder.getLayoutParams();
        theme4BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme4BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme4IconLL = (RelativeLayout.LayoutParams) theme4Icon.getLayoutParams();
        theme4IconLL.width = (int) (options_themeicon_width * scaleX);
        theme4IconLL.height = (int) (options_themeicon_height * scaleY);

        // Theme 1 board screen. Text sizes are set in pixels (COMPLEX_UNIT_PX), so they already
        // include minScale and ignore the user's font scaling.
        if (themeId == 1) {
            RelativeLayout.LayoutParams titleViewLL = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLL.width = (int) (theme1_game_run_title_width * scaleX);
            titleViewLL.height = (int) (theme1_game_run_title_height * scaleY);

            RelativeLayout.LayoutParams movesViewLL = (RelativeLayout.LayoutParams) movesView.getLayoutParams();
            movesViewLL.width = (int) (theme1_game_run_moves_width * scaleX);
            movesViewLL.height = (int) (theme1_game_run_moves_height * scaleY);
            movesViewLL.leftMargin = (int) (theme1_game_run_moves_marginleft * scaleX);
            movesViewLL.topMargin = (int) (theme1_game_run_moves_margintop * scaleY);
            movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_game_run_moves_textsize * minScale);

            RelativeLayout.LayoutParams timeViewLL = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
            timeViewLL.width = (int) (theme1_game_run_time_width * scaleX);
            timeViewLL.height = (int) (theme1_game_run_time_height * scaleY);
            timeViewLL.rightMargin = (int) (theme1_game_run_time_marginright * scaleX);
            timeViewLL.topMargin = (int) (theme1_game_run_time_margintop * scaleY);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_game_run_time_textsize * minScale);

            RelativeLayout.LayoutParams stageViewLL = (RelativeLayout.LayoutParams) stageView.getLayoutParams();
            stageViewLL.width = (int) (theme1_game_run_stage_width * scaleX);
            stageViewLL.height = (int) (theme1_game_run_stage_height * scaleY);
            stageViewLL.rightMargin = (int) (theme1_game_run_stage_marginright * scaleX);
            stageViewLL.topMargin = (int) (theme1_game_run_stage_margintop * scaleY);
            stageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_game_run_stage_textsize * minScale);


            RelativeLayout.LayoutParams stageReduceLL = (RelativeLayout.LayoutParams) stageReduce.getLayoutParams();
            stageReduceLL.width = (int) (theme1_game_run_stagereduce_width * scaleX);
            stageReduceLL.height = (int) (theme1_game_run_stagereduce_height * scaleY);
            stageReduceLL.leftMargin = (int) (theme1_game_run_stagereduce_marginleft * scaleX);
            stageReduceLL.topMargin = (int) (theme1_game_run_stagereduce_margintop * scaleY);

            RelativeLayout.LayoutParams stageAddLL = (RelativeLayout.LayoutParams) stageAdd.getLayoutParams();
            stageAddLL.width = (int) (theme1_game_run_stageadd_width * scaleX);
            stageAddLL.height = (int) (theme1_game_run_stageadd_height * scaleY);
            stageAddLL.rightMargin = (int) (theme1_game_run_stageadd_marginright * scaleX);
            stageAddLL.topMargin = (int) (theme1_game_run_stageadd_margintop * scaleY);

            // The bottom bar container is sized here; the tiles inside it get their own sizes and
            // margins below.
            bottomRL = (RelativeLayout) findViewById(R.id.gameRunBottom);
            RelativeLayout.LayoutParams bottomRLLL = (RelativeLayout.LayoutParams) bottomRL.getLayoutParams();
            bottomRLLL.width = (int) (theme1_game_run_gamerunbottom_width * scaleX);
            bottomRLLL.height = (int) (theme1_game_run_gamerunbottom_height * scaleY);


            RelativeLayout.LayoutParams parseBtBgLL = (RelativeLayout.LayoutParams) parseBtBg.getLayoutParams();
            parseBtBgLL.width = (int) (theme1_game_run_parsebtbg_width * scaleX);
            parseBtBgLL.height = (int) (theme1_game_run_parsebtbg_height * scaleY);
            parseBtBgLL.bottomMargin = (int) (theme1_game_run_parsebtbg_marginBottom * scaleY);
            parseBtBgLL.leftMargin = (int) (theme1_game_run_parsebtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams restartBgLL = (RelativeLayout.LayoutParams) restartBtBg.getLayoutParams();
            restartBgLL.width = (int) (theme1_game_run_restartbtbg_width * scaleX);
            restartBgLL.height = (int) (theme1_game_run_restartbtbg_height * scaleY);
            restartBgLL.bottomMargin = (int) (theme1_game_run_restartbtbg_marginBottom * scaleY);
            restartBgLL.leftMargin = (int) (theme1_game_run_restartbtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams helpBgLL = (RelativeLayout.LayoutParams) helpBtBg.getLayoutParams();
            helpBgLL.width = (int) (theme1_game_run_helpbtbg_width * scaleX);
            helpBgLL.height = (int) (theme1_game_run_helpbtbg_height * scaleY);
            helpBgLL.bottomMargin = (int) (theme1_game_run_helpbtbg_marginBottom * scaleY);
            helpBgLL.rightMargin = (int) (theme1_game_run_helpbtbg_marginright * scaleX);

            RelativeLayout.LayoutParams backBgLL = (RelativeLayout.LayoutParams) backBtBg.getLayoutParams();
            backBgLL.width = (int) (theme1_game_run_backbtbg_width * scaleX);
            backBgLL.height = (int) (theme1_game_run_backbtbg_height * scaleY);
            backBgLL.bottomMargin = (int) (theme1_game_run_backbtbg_marginBottom * scaleY);
            backBgLL.rightMargin = (int) (theme1_game_run_backbtbg_marginright * scaleX);

            parseBt = findViewById(R.id.parseBt);
            RelativeLayout.LayoutParams parseBtLL = (RelativeLayout.LayoutParams) parseBt.getLayoutParams();
            parseBtLL.width = (int) (theme1_game_run_parsebt_width * scaleX);
            parseBtLL.height = (int) (theme1_game_run_parsebt_height * scaleY);
            parseBtLL.bottomMargin = (int) (theme1_game_run_parsebt_marginBottom * scaleY);
            parseBtLL.leftMargin = (int) (theme1_game_run_parsebt_marginleft * scaleX);

            restartBt = findViewById(R.id.restartBt);
            RelativeLayout.LayoutParams restartBtLL = (RelativeLayout.LayoutParams) restartBt.getLayoutParams();
            restartBtLL.width = (int) (theme1_game_run_restartbt_width * scaleX);
            restartBtLL.height = (int) (theme1_game_run_restartbt_height * scaleY);
            restartBtLL.bottomMargin = (int) (theme1_game_run_restartbt_marginBottom * scaleY);
            restartBtLL.leftMargin = (int) (theme1_game_run_restartbt_marginleft * scaleX);

            helpBt = findViewById(R.id.helpBt);
            RelativeLayout.LayoutParams helpBtLL = (RelativeLayout.LayoutParams) helpBt.getLayoutParams();
            helpBtLL.width = (int) (theme1_game_run_helpbt_width * scaleX);
            helpBtLL.height = (int) (theme1_game_run_helpbt_height * scaleY);
            helpBtLL.bottomMargin = (int) (theme1_game_run_helpbt_marginBottom * scaleY);
            helpBtLL.leftMargin = (int) (theme1_game_run_helpbt_marginleft * scaleX);

            // hintNumView takes the help tile's size in every theme.
            RelativeLayout.LayoutParams hintNumViewLL = (RelativeLayout.LayoutParams) hintNumView.getLayoutParams();
            hintNumViewLL.width = (int) (theme1_game_run_helpbtbg_width * scaleX);
            hintNumViewLL.height = (int) (theme1_game_run_helpbtbg_height * scaleY);


            backBt = findViewById(R.id.backBt);
            RelativeLayout.LayoutParams backBtLL = (RelativeLayout.LayoutParams) backBt.getLayoutParams();
            backBtLL.width = (int) (theme1_game_run_backbt_width * scaleX);
            backBtLL.height = (int) (theme1_game_run_backbt_height * scaleY);
            backBtLL.bottomMargin = (int) (theme1_game_run_backbt_marginBottom * scaleY);
            backBtLL.leftMargin = (int) (theme1_game_run_backbt_marginleft * scaleX);

            carArearl = (RelativeLayout) findViewById(R.id.carArearl);
            RelativeLayout.LayoutParams carArearlLL = (RelativeLayout.LayoutParams) carArearl.getLayoutParams();
            // Board size uses minScale for both sides so cells stay square-proportioned, while its
            // top still follows scaleY.
            carArearlLL.width = (int) (theme1_game_run_cararea_width * minScale);
            carArearlLL.height = (int) (theme1_game_run_cararea_height * minScale);
            carArearlLL.topMargin = (int) (theme1_game_run_cararea_margintop * scaleY);


            RelativeLayout.LayoutParams progressBarLPs = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            progressBarLPs.topMargin = (int) (theme1_game_run_progressbar_margintop * scaleY);

            // Pause rows keep their shape through minScale; only their margins stretch with the
            // screen.
            RelativeLayout.LayoutParams resumeViewLL = (RelativeLayout.LayoutParams) resumeView.getLayoutParams();
            resumeViewLL.width = (int) (theme1_parse_pop_resume_width * minScale);
            resumeViewLL.height = (int) (theme1_parse_pop_resume_height * minScale);
            resumeViewLL.leftMargin = (int) (theme1_parse_pop_resume_marginleft * scaleX);
            resumeViewLL.topMargin = (int) (theme1_parse_pop_resume_margintop * scaleY);
            resumeView.setPadding((int) (theme1_parse_pop_resume_paddingleft * minScale), 0, 0, 0);
            resumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_parse_pop_resume_textsize * minScale);


            RelativeLayout.LayoutParams stageSelectViewLL = (RelativeLayout.LayoutParams) stageSelectView.getLayoutParams();
            stageSelectViewLL.width = (int) (theme1_parse_pop_stageselect_width * minScale);
            stageSelectViewLL.height = (int) (theme1_parse_pop_stageselect_height * minScale);
            stageSelectViewLL.topMargin = (int) (theme1_parse_pop_stageselect_margintop * scaleY);
            stageSelectView.setPadding((int) (theme1_parse_pop_stageselect_paddingleft * minScale), 0, 0, 0);
            stageSelectView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_parse_pop_stageselect_textsize * minScale);

            RelativeLayout.LayoutParams optionsViewLL = (RelativeLayout.LayoutParams) optionsView.getLayoutParams();
            optionsViewLL.width = (int) (theme1_parse_pop_options_width * minScale);
            optionsViewLL.height = (int) (theme1_parse_pop_options_height * minScale);
            optionsViewLL.leftMargin = (int) (theme1_parse_pop_options_marginleft * scaleX);
            optionsViewLL.topMargin = (int) (theme1_parse_pop_options_margintop * scaleY);
            optionsView.setPadding((int) (theme1_parse_pop_options_paddingleft * minScale), 0, 0, 0);
            optionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_parse_pop_options_textsize * minScale);

            RelativeLayout.LayoutParams exitViewLL = (RelativeLayout.LayoutParams) exitView.getLayoutParams();
            exitViewLL.width = (int) (theme1_parse_pop_exit_width * minScale);
            exitViewLL.height = (int) (theme1_parse_pop_exit_height * minScale);
            exitViewLL.topMargin = (int) (theme1_parse_pop_exit_margintop * scaleY);
            exitView.setPadding((int) (theme1_parse_pop_exit_paddingleft * minScale), 0, 0, 0);
            exitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_parse_pop_exit_textsize * minScale);

            // The result panel views are sized here for each layout. showSucPop only sets their
            // textures and texts.
            sucView = (SucItemView)findViewById(R.id.success);
            RelativeLayout.LayoutParams successLL = (RelativeLayout.LayoutParams) sucView.getLayoutParams();
            successLL.width = (int) (theme1_suc_pop_success_width * scaleX);
            successLL.height = (int) (theme1_suc_pop_success_height * scaleY);
            successLL.topMargin = (int) (theme1_suc_pop_success_margintop * scaleY);

            movetext = (TextView)findViewById(R.id.sucMoves);
            RelativeLayout.LayoutParams sucMovesLL = (RelativeLayout.LayoutParams) movetext.getLayoutParams();
            sucMovesLL.width = (int) (theme1_suc_pop_sucmoves_width * scaleX);
            sucMovesLL.height = (int) (theme1_suc_pop_sucmoves_height * scaleY);
            sucMovesLL.leftMargin = (int) (theme1_suc_pop_sucmoves_marginleft * scaleX);
            sucMovesLL.topMargin = (int) (theme1_suc_pop_sucmoves_margintop * scaleY);
            movetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_sucmoves_textsize * minScale);

            moves = (TextView)findViewById(R.id.sucMovesNum);
            RelativeLayout.LayoutParams sucMovesNumLL = (RelativeLayout.LayoutParams) moves.getLayoutParams();
            sucMovesNumLL.width = (int) (theme1_suc_pop_sucmovesnum_width * scaleX);
            sucMovesNumLL.height = (int) (theme1_suc_pop_sucmovesnum_height * scaleY);
            sucMovesNumLL.rightMargin = (int) (theme1_suc_pop_sucmovesnum_marginright * scaleX);
            moves.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_sucmovesnum_textsize * minScale);

            timetext = (TextView)findViewById(R.id.sucTime);
            RelativeLayout.LayoutParams sucTimeLL = (RelativeLayout.LayoutParams) timetext.getLayoutParams();
            sucTimeLL.width = (int) (theme1_suc_pop_suctime_width * scaleX);
            sucTimeLL.height = (int) (theme1_suc_pop_suctime_height * scaleY);
            sucTimeLL.topMargin = (int) (theme1_suc_pop_suctime_margintop * scaleY);
            timetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_suctime_textsize * minScale);

            time = (TextView)findViewById(R.id.sucTimeStr);
            RelativeLayout.LayoutParams sucTimeStrLL = (RelativeLayout.LayoutParams) time.getLayoutParams();
            sucTimeStrLL.width = (int) (theme1_suc_pop_suctimestr_width * scaleX);
            sucTimeStrLL.height = (int) (theme1_suc_pop_suctimestr_height * scaleY);
            sucTimeStrLL.topMargin = (int) (theme1_suc_pop_suctimestr_margintop * scaleY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_suctimestr_textsize *minScale);

            withdrawtext = (TextView)findViewById(R.id.sucWithdraw);
            RelativeLayout.LayoutParams sucWithdrawLL = (RelativeLayout.LayoutParams) withdrawtext.getLayoutParams();
            sucWithdrawLL.width = (int) (theme1_suc_pop_sucwithdraw_width * scaleX);
            sucWithdrawLL.height = (int) (theme1_suc_pop_sucwithdraw_height * scaleY);
            sucWithdrawLL.topMargin = (int) (theme1_suc_pop_sucwithdraw_margintop * scaleY);
            withdrawtext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_sucwithdraw_textsize * minScale);

            withdraw = (TextView)findViewById(R.id.sucWithdrawNum);
            RelativeLayout.LayoutParams sucWithdrawNumLL = (RelativeLayout.LayoutParams) withdraw.getLayoutParams();
            sucWithdrawNumLL.width = (int) (theme1_suc_pop_sucwithdrawnum_width * scaleX);
            sucWithdrawNumLL.height = (int) (theme1_suc_pop_sucwithdrawnum_height * scaleY);
            sucWithdrawNumLL.topMargin = (int) (theme1_suc_pop_sucwithdrawnum_margintop * scaleY);
            withdraw.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_sucwithdrawnum_textsize * minScale);

            hint = (TextView)findViewById(R.id.sucHintNum);
            RelativeLayout.LayoutParams sucHintNumLL = (RelativeLayout.LayoutParams) hint.getLayoutParams();
            sucHintNumLL.width = (int) (theme1_suc_pop_suchintnum_width * scaleX);
            sucHintNumLL.height = (int) (theme1_suc_pop_suchintnum_height * scaleY);
            sucHintNumLL.topMargin = (int) (theme1_suc_pop_suchintnum_margintop * scaleY);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_suchintnum_textsize * minScale);

            starrl = (RelativeLayout)findViewById(R.id.starrl);
            RelativeLayout.LayoutParams starrlLL = (RelativeLayout.LayoutParams) starrl.getLayoutParams();
            starrlLL.width = (int) (theme1_suc_pop_starrl_width * scaleX);
            starrlLL.height = (int) (theme1_suc_pop_starrl_height * scaleY);
            starrlLL.topMargin = (int) (theme1_suc_pop_starrl_margintop * scaleY);


            // All six star views share one design size; the overlays and the base stars sit in
            // starrl.
            starShine1 = (SucItemView)findViewById(R.id.star1);
            RelativeLayout.LayoutParams star1LL = (RelativeLayout.LayoutParams) starShine1.getLayoutParams();
            star1LL.width = (int) (theme1_suc_pop_star_width * scaleX);
            star1LL.height = (int) (theme1_suc_pop_star_height * scaleY);

            starShine2 = (SucItemView)findViewById(R.id.star2);
            RelativeLayout.LayoutParams star2LL = (RelativeLayout.LayoutParams) starShine2.getLayoutParams();
            star2LL.width = (int) (theme1_suc_pop_star_width * scaleX);
            star2LL.height = (int) (theme1_suc_pop_star_height * scaleY);

            starShine3 = (SucItemView)findViewById(R.id.star3);
            RelativeLayout.LayoutParams star3LL = (RelativeLayout.LayoutParams) starShine3.getLayoutParams();
            star3LL.width = (int) (theme1_suc_pop_star_width * scaleX);
            star3LL.height = (int) (theme1_suc_pop_star_height * scaleY);

            star1 = (SucItemView)findViewById(R.id.star11);
            RelativeLayout.LayoutParams star11LL = (RelativeLayout.LayoutParams) star1.getLayoutParams();
            star11LL.width = (int) (theme1_suc_pop_star_width * scaleX);
            star11LL.height = (int) (theme1_suc_pop_star_height * scaleY);

            star2 = (SucItemView)findViewById(R.id.star21);
            RelativeLayout.LayoutParams star21LL = (RelativeLayout.LayoutParams) star2.getLayoutParams();
            star21LL.width = (int) (theme1_suc_pop_star_width * scaleX);
            star21LL.height = (int) (theme1_suc_pop_star_height * scaleY);

            star3 = (SucItemView)findViewById(R.id.star31);
            RelativeLayout.LayoutParams star31LL = (RelativeLayout.LayoutParams) star3.getLayoutParams();
            star31LL.width = (int) (theme1_suc_pop_star_width * scaleX);
            star31LL.height = (int) (theme1_suc_pop_star_height * scaleY);

            menuBtView = (SucItemBtView) findViewById(R.id.menuBt);
            RelativeLayout.LayoutParams menuBtLL = (RelativeLayout.LayoutParams) menuBtView.getLayoutParams();
            menuBtLL.width = (int) (theme1_suc_pop_menubt_width * scaleX);
            menuBtLL.height = (int) (theme1_suc_pop_menubt_height * scaleY);
            menuBtLL.rightMargin = (int) (theme1_suc_pop_menubt_marginright * scaleX);
            menuBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_menubt_textsize * minScale);

            restartBtView = (SucItemBtView) findViewById(R.id.restarBt);
            RelativeLayout.LayoutParams restartBtViewLL = (RelativeLayout.LayoutParams) restartBtView.getLayoutParams();
            restartBtViewLL.width = (int) (theme1_suc_pop_restartbt_width * scaleX);
            restartBtViewLL.height = (int) (theme1_suc_pop_restartbt_height * scaleY);
            restartBtViewLL.bottomMargin = (int) (theme1_suc_pop_restartbt_marginbottom * scaleY);
            restartBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_restartbt_textsize * minScale);

            nextBtView = (SucItemBtView) findViewById(R.id.nextBt);
            RelativeLayout.LayoutParams nextBtViewLL = (RelativeLayout.LayoutParams) nextBtView.getLayoutParams();
            nextBtViewLL.width = (int) (theme1_suc_pop_nextbt_width * scaleX);
            nextBtViewLL.height = (int) (theme1_suc_pop_nextbt_height * scaleY);
            nextBtViewLL.leftMargin = (int) (theme1_suc_pop_nextbt_marginleft * scaleX);
            nextBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_suc_pop_nextbt_textsize * minScale);
        } else if (themeId == 2) {

            // Theme 2 differs: the time view is placed from the left, no separate icon views are
            // sized, and the pause rows get a top padding.
            RelativeLayout.LayoutParams titleViewLL = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLL.width = (int) (theme2_game_run_title_width * scaleX);
            titleViewLL.height = (int) (theme2_game_run_title_height * scaleY);

            RelativeLayout.LayoutParams movesViewLL = (RelativeLayout.LayoutParams) movesView.getLayoutParams();
            movesViewLL.width = (int) (theme2_game_run_moves_width * scaleX);
            movesViewLL.height = (int) (theme2_game_run_moves_height * scaleY);
            movesViewLL.leftMargin = (int) (theme2_game_run_moves_marginleft * scaleX);
            movesViewLL.topMargin = (int) (theme2_game_run_moves_margintop * scaleY);
            movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_game_run_moves_textsize * minScale);

            RelativeLayout.LayoutParams timeViewLL = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
            timeViewLL.width = (int) (theme2_game_run_time_width * scaleX);
            timeViewLL.height = (int) (theme2_game_run_time_height * scaleY);
            timeViewLL.leftMargin = (int) (theme2_game_run_time_marginleft * scaleX);
            timeViewLL.topMargin = (int) (theme2_game_run_time_margintop * scaleY);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_game_run_time_textsize * minScale);

            RelativeLayout.LayoutParams stageViewLL = (RelativeLayout.LayoutParams) stageView.getLayoutParams();
            stageViewLL.width = (int) (theme2_game_run_stage_width * scaleX);
            stageViewLL.height = (int) (theme2_game_run_stage_height * scaleY);
            stageViewLL.rightMargin = (int) (theme2_game_run_stage_marginright * scaleX);
            stageViewLL.topMargin = (int) (theme2_game_run_stage_margintop * scaleY);
            stageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_game_run_stage_textsize * minScale);


            RelativeLayout.LayoutParams stageReduceLL = (RelativeLayout.LayoutParams) stageReduce.getLayoutParams();
            stageReduceLL.width = (int) (theme2_game_run_stagereduce_width * scaleX);
            stageReduceLL.height = (int) (theme2_game_run_stagereduce_height * scaleY);
            stageReduceLL.leftMargin = (int) (theme2_game_run_stagereduce_marginleft * scaleX);
            stageReduceLL.topMargin = (int) (theme2_game_run_stagereduce_margintop * scaleY);

            RelativeLayout.LayoutParams stageAddLL = (RelativeLayout.LayoutParams) stageAdd.getLayoutParams();
            stageAddLL.width = (int) (theme2_game_run_stageadd_width * scaleX);
            stageAddLL.height = (int) (theme2_game_run_stageadd_height * scaleY);
            stageAddLL.rightMargin = (int) (theme2_game_run_stageadd_marginright * scaleX);
            stageAddLL.topMargin = (int) (theme2_game_run_stageadd_margintop * scaleY);

            bottomRL = (RelativeLayout) findViewById(R.id.gameRunBottom);
            RelativeLayout.LayoutParams bottomRLLL = (RelativeLayout.LayoutParams) bottomRL.getLayoutParams();
            bottomRLLL.width = (int) (theme2_game_run_gamerunbottom_width * scaleX);
            bottomRLLL.height = (int) (theme2_game_run_gamerunbottom_height * scaleY);


            RelativeLayout.LayoutParams parseBtBgLL = (RelativeLayout.LayoutParams) parseBtBg.getLayoutParams();
            parseBtBgLL.width = (int) (theme2_game_run_parsebtbg_width * scaleX);
            parseBtBgLL.height = (int) (theme2_game_run_parsebtbg_height * scaleY);
            parseBtBgLL.bottomMargin = (int) (theme2_game_run_parsebtbg_marginBottom * scaleY);
            parseBtBgLL.leftMargin = (int) (theme2_game_run_parsebtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams restartBgLL = (RelativeLayout.LayoutParams) restartBtBg.getLayoutParams();
            restartBgLL.width = (int) (theme2_game_run_restartbtbg_width * scaleX);
            restartBgLL.height = (int) (theme2_game_run_restartbtbg_height * scaleY);
            restartBgLL.bottomMargin = (int) (theme2_game_run_restartbtbg_marginBottom * scaleY);
            restartBgLL.leftMargin = (int) (theme2_game_run_restartbtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams helpBgLL = (RelativeLayout.LayoutParams) helpBtBg.getLayoutParams();
            helpBgLL.width = (int) (theme2_game_run_helpbtbg_width * scaleX);
            helpBgLL.height = (int) (theme2_game_run_helpbtbg_height * scaleY);
            helpBgLL.bottomMargin = (int) (theme2_game_run_helpbtbg_marginBottom * scaleY);
            helpBgLL.rightMargin = (int) (theme2_game_run_helpbtbg_marginright * scaleX);

            // Sized to the help tile, like in the other themes.
            RelativeLayout.LayoutParams hintNumViewLL = (RelativeLayout.LayoutParams) hintNumView.getLayoutParams();
            hintNumViewLL.width = (int) (theme2_game_run_helpbtbg_width * scaleX);
            hintNumViewLL.height = (int) (theme2_game_run_helpbtbg_height * scaleY);



            RelativeLayout.LayoutParams backBgLL = (RelativeLayout.LayoutParams) backBtBg.getLayoutParams();
            backBgLL.width = (int) (theme2_game_run_backbtbg_width * scaleX);
            backBgLL.height = (int) (theme2_game_run_backbtbg_height * scaleY);
            backBgLL.bottomMargin = (int) (theme2_game_run_backbtbg_marginBottom * scaleY);
            backBgLL.rightMargin = (int) (theme2_game_run_backbtbg_marginright * scaleX);


            carArearl = (RelativeLayout) findViewById(R.id.carArearl);
            RelativeLayout.LayoutParams carArearlLL = (RelativeLayout.LayoutParams) carArearl.getLayoutParams();
            carArearlLL.width = (int) (theme2_game_run_cararea_width * minScale);
            carArearlLL.height = (int) (theme2_game_run_cararea_height * minScale);
            carArearlLL.topMargin = (int) (theme2_game_run_cararea_margintop * scaleY);


            RelativeLayout.LayoutParams progressBarLPs = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            progressBarLPs.topMargin = (int) (theme2_game_run_progressbar_margintop * scaleY);

            RelativeLayout.LayoutParams resumeViewLL = (RelativeLayout.LayoutParams) resumeView.getLayoutParams();
            resumeViewLL.width = (int) (theme2_parse_pop_resume_width * minScale);
            resumeViewLL.height = (int) (theme2_parse_pop_resume_height * minScale);
            resumeViewLL.leftMargin = (int) (theme2_parse_pop_resume_marginleft * scaleX);
            resumeViewLL.topMargin = (int) (theme2_parse_pop_resume_margintop * scaleY);
            resumeView.setPadding((int) (theme2_parse_pop_resume_paddingleft * minScale), (int) (theme2_parse_pop_resume_paddingtop * minScale), 0, 0);
            resumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_parse_pop_resume_textsize * minScale);


            RelativeLayout.LayoutParams stageSelectViewLL = (RelativeLayout.LayoutParams) stageSelectView.getLayoutParams();
            stageSelectViewLL.width = (int) (theme2_parse_pop_stageselect_width * minScale);
            stageSelectViewLL.height = (int) (theme2_parse_pop_stageselect_height * minScale);
            stageSelectViewLL.topMargin = (int) (theme2_parse_pop_stageselect_margintop * scaleY);
            stageSelectView.setPadding((int) (theme2_parse_pop_stageselect_paddingleft * minScale), (int) (theme2_parse_pop_stageselect_paddingtop * minScale), 0, 0);
            stageSelectView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_parse_pop_stageselect_textsize * minScale);

            RelativeLayout.LayoutParams optionsViewLL = (RelativeLayout.LayoutParams) optionsView.getLayoutParams();
            optionsViewLL.width = (int) (theme2_parse_pop_options_width * minScale);
            optionsViewLL.height = (int) (theme2_parse_pop_options_height * minScale);
            optionsViewLL.leftMargin = (int) (theme2_parse_pop_options_marginleft * scaleX);
            optionsViewLL.topMargin = (int) (theme2_parse_pop_options_margintop * scaleY);
            optionsView.setPadding((int) (theme2_parse_pop_options_paddingleft * minScale), (int) (theme2_parse_pop_options_paddingtop * minScale), 0, 0);
            optionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_parse_pop_options_textsize * minScale);

            RelativeLayout.LayoutParams exitViewLL = (RelativeLayout.LayoutParams) exitView.getLayoutParams();
            exitViewLL.width = (int) (theme2_parse_pop_exit_width * minScale);
            exitViewLL.height = (int) (theme2_parse_pop_exit_height * minScale);
            exitViewLL.topMargin = (int) (theme2_parse_pop_exit_margintop * scaleY);
            exitView.setPadding((int) (theme2_parse_pop_exit_paddingleft * minScale), (int) (theme2_parse_pop_exit_paddingtop * minScale), 0, 0);
            exitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_parse_pop_exit_textsize * minScale);

            sucView = (SucItemView)findViewById(R.id.success);

            RelativeLayout.LayoutParams successLL = (RelativeLayout.LayoutParams) sucView.getLayoutParams();
            successLL.width = (int) (theme2_suc_pop_success_width * scaleX);
            successLL.height = (int) (theme2_suc_pop_success_height * scaleY);
            successLL.topMargin = (int) (theme2_suc_pop_success_margintop * scaleY);

            movetext = (TextView)findViewById(R.id.sucMoves);
            RelativeLayout.LayoutParams sucMovesLL = (RelativeLayout.LayoutParams) movetext.getLayoutParams();
            sucMovesLL.width = (int) (theme2_suc_pop_sucmoves_width * scaleX);
            sucMovesLL.height = (int) (theme2_suc_pop_sucmoves_height * scaleY);
            sucMovesLL.leftMargin = (int) (theme2_suc_pop_sucmoves_marginleft * scaleX);
            sucMovesLL.topMargin = (int) (theme2_suc_pop_sucmoves_margintop * scaleY);
            movetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_sucmoves_textsize * minScale);

            moves = (TextView)findViewById(R.id.sucMovesNum);
            RelativeLayout.LayoutParams sucMovesNumLL = (RelativeLayout.LayoutParams) moves.getLayoutParams();
            sucMovesNumLL.width = (int) (theme2_suc_pop_sucmovesnum_width * scaleX);
            sucMovesNumLL.height = (int) (theme2_suc_pop_sucmovesnum_height * scaleY);
            sucMovesNumLL.rightMargin = (int) (theme2_suc_pop_sucmovesnum_marginright * scaleX);
            moves.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_sucmovesnum_textsize * minScale);

            timetext = (TextView)findViewById(R.id.sucTime);
            RelativeLayout.LayoutParams sucTimeLL = (RelativeLayout.LayoutParams) timetext.getLayoutParams();
            sucTimeLL.width = (int) (theme2_suc_pop_suctime_width * scaleX);
            sucTimeLL.height = (int) (theme2_suc_pop_suctime_height * scaleY);
            sucTimeLL.topMargin = (int) (theme2_suc_pop_suctime_margintop * scaleY);
            timetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_suctime_textsize * minScale);

            time = (TextView)findViewById(R.id.sucTimeStr);
            RelativeLayout.LayoutParams sucTimeStrLL = (RelativeLayout.LayoutParams) time.getLayoutParams();
            sucTimeStrLL.width = (int) (theme2_suc_pop_suctimestr_width * scaleX);
            sucTimeStrLL.height = (int) (theme2_suc_pop_suctimestr_height * scaleY);
            sucTimeStrLL.topMargin = (int) (theme2_suc_pop_suctimestr_margintop * scaleY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_suctimestr_textsize *minScale);

            withdrawtext = (TextView)findViewById(R.id.sucWithdraw);
            RelativeLayout.LayoutParams sucWithdrawLL = (RelativeLayout.LayoutParams) withdrawtext.getLayoutParams();
            sucWithdrawLL.width = (int) (theme2_suc_pop_sucwithdraw_width * scaleX);
            sucWithdrawLL.height = (int) (theme2_suc_pop_sucwithdraw_height * scaleY);
            sucWithdrawLL.topMargin = (int) (theme2_suc_pop_sucwithdraw_margintop * scaleY);
            withdrawtext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_sucwithdraw_textsize * minScale);

            withdraw = (TextView)findViewById(R.id.sucWithdrawNum);
            RelativeLayout.LayoutParams sucWithdrawNumLL = (RelativeLayout.LayoutParams) withdraw.getLayoutParams();
            sucWithdrawNumLL.width = (int) (theme2_suc_pop_sucwithdrawnum_width * scaleX);
            sucWithdrawNumLL.height = (int) (theme2_suc_pop_sucwithdrawnum_height * scaleY);
            sucWithdrawNumLL.topMargin = (int) (theme2_suc_pop_sucwithdrawnum_margintop * scaleY);
            withdraw.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_sucwithdrawnum_textsize * minScale);

            hint = (TextView)findViewById(R.id.sucHintNum);
            RelativeLayout.LayoutParams sucHintNumLL = (RelativeLayout.LayoutParams) hint.getLayoutParams();
            sucHintNumLL.width = (int) (theme2_suc_pop_suchintnum_width * scaleX);
            sucHintNumLL.height = (int) (theme2_suc_pop_suchintnum_height * scaleY);
            sucHintNumLL.topMargin = (int) (theme2_suc_pop_suchintnum_margintop * scaleY);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_suchintnum_textsize * minScale);

            starrl = (RelativeLayout)findViewById(R.id.starrl);
            RelativeLayout.LayoutParams starrlLL = (RelativeLayout.LayoutParams) starrl.getLayoutParams();
            starrlLL.width = (int) (theme2_suc_pop_starrl_width * scaleX);
            starrlLL.height = (int) (theme2_suc_pop_starrl_height * scaleY);
            starrlLL.topMargin = (int) (theme2_suc_pop_starrl_margintop * scaleY);


            starShine1 = (SucItemView)findViewById(R.id.star1);
            RelativeLayout.LayoutParams star1LL = (RelativeLayout.LayoutParams) starShine1.getLayoutParams();
            star1LL.width = (int) (theme2_suc_pop_star_width * scaleX);
            star1LL.height = (int) (theme2_suc_pop_star_height * scaleY);

            starShine2 = (SucItemView)findViewById(R.id.star2);
            RelativeLayout.LayoutParams star2LL = (RelativeLayout.LayoutParams) starShine2.getLayoutParams();
            star2LL.width = (int) (theme2_suc_pop_star_width * scaleX);
            star2LL.height = (int) (theme2_suc_pop_star_height * scaleY);

            starShine3 = (SucItemView)findViewById(R.id.star3);
            RelativeLayout.LayoutParams star3LL = (RelativeLayout.LayoutParams) starShine3.getLayoutParams();
            star3LL.width = (int) (theme2_suc_pop_star_width * scaleX);
            star3LL.height = (int) (theme2_suc_pop_star_height * scaleY);

            star1 = (SucItemView)findViewById(R.id.star11);
            RelativeLayout.LayoutParams star11LL = (RelativeLayout.LayoutParams) star1.getLayoutParams();
            star11LL.width = (int) (theme2_suc_pop_star_width * scaleX);
            star11LL.height = (int) (theme2_suc_pop_star_height * scaleY);

            star2 = (SucItemView)findViewById(R.id.star21);
            RelativeLayout.LayoutParams star21LL = (RelativeLayout.LayoutParams) star2.getLayoutParams();
            star21LL.width = (int) (theme2_suc_pop_star_width * scaleX);
            star21LL.height = (int) (theme2_suc_pop_star_height * scaleY);

            star3 = (SucItemView)findViewById(R.id.star31);
            RelativeLayout.LayoutParams star31LL = (RelativeLayout.LayoutParams) star3.getLayoutParams();
            star31LL.width = (int) (theme2_suc_pop_star_width * scaleX);
            star31LL.height = (int) (theme2_suc_pop_star_height * scaleY);

            menuBtView = (SucItemBtView) findViewById(R.id.menuBt);
            RelativeLayout.LayoutParams menuBtLL = (RelativeLayout.LayoutParams) menuBtView.getLayoutParams();
            menuBtLL.width = (int) (theme2_suc_pop_menubt_width * scaleX);
            menuBtLL.height = (int) (theme2_suc_pop_menubt_height * scaleY);
            menuBtLL.rightMargin = (int) (theme2_suc_pop_menubt_marginright * scaleX);
            menuBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_menubt_textsize * minScale);

            restartBtView = (SucItemBtView) findViewById(R.id.restarBt);
            RelativeLayout.LayoutParams restartBtViewLL = (RelativeLayout.LayoutParams) restartBtView.getLayoutParams();
            restartBtViewLL.width = (int) (theme2_suc_pop_restartbt_width * scaleX);
            restartBtViewLL.height = (int) (theme2_suc_pop_restartbt_height * scaleY);
            restartBtViewLL.bottomMargin = (int) (theme2_suc_pop_restartbt_marginbottom * scaleY);
            restartBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_restartbt_textsize * minScale);

            nextBtView = (SucItemBtView) findViewById(R.id.nextBt);
            RelativeLayout.LayoutParams nextBtViewLL = (RelativeLayout.LayoutParams) nextBtView.getLayoutParams();
            nextBtViewLL.width = (int) (theme2_suc_pop_nextbt_width * scaleX);
            nextBtViewLL.height = (int) (theme2_suc_pop_nextbt_height * scaleY);
            nextBtViewLL.leftMargin = (int) (theme2_suc_pop_nextbt_marginleft * scaleX);
            nextBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme2_suc_pop_nextbt_textsize * minScale);

        } else if (themeId == 3) {

            // Theme 3: the pause rows step left through negative margins, and the result buttons
            // use minScale and paddings.
            RelativeLayout.LayoutParams titleViewLL = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLL.width = (int) (theme3_game_run_title_width * scaleX);
            titleViewLL.height = (int) (theme3_game_run_title_height * scaleY);

            RelativeLayout.LayoutParams movesViewLL = (RelativeLayout.LayoutParams) movesView.getLayoutParams();
            movesViewLL.width = (int) (theme3_game_run_moves_width * scaleX);
            movesViewLL.height = (int) (theme3_game_run_moves_height * scaleY);
            movesViewLL.leftMargin = (int) (theme3_game_run_moves_marginleft * scaleX);
            movesViewLL.topMargin = (int) (theme3_game_run_moves_margintop * scaleY);
            movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_game_run_moves_textsize * minScale);

            RelativeLayout.LayoutParams timeViewLL = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
            timeViewLL.width = (int) (theme3_game_run_time_width * scaleX);
            timeViewLL.height = (int) (theme3_game_run_time_height * scaleY);
            timeViewLL.rightMargin = (int) (theme3_game_run_time_marginright * scaleX);
            timeViewLL.topMargin = (int) (theme3_game_run_time_margintop * scaleY);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_game_run_time_textsize * minScale);

            RelativeLayout.LayoutParams stageViewLL = (RelativeLayout.LayoutParams) stageView.getLayoutParams();
            stageViewLL.width = (int) (theme3_game_run_stage_width * scaleX);
            stageViewLL.height = (int) (theme3_game_run_stage_height * scaleY);
            stageViewLL.rightMargin = (int) (theme3_game_run_stage_marginright * scaleX);
            stageViewLL.topMargin = (int) (theme3_game_run_stage_margintop * scaleY);
            stageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_game_run_stage_textsize * minScale);


            RelativeLayout.LayoutParams stageReduceLL = (RelativeLayout.LayoutParams) stageReduce.getLayoutParams();
            stageReduceLL.width = (int) (theme3_game_run_stagereduce_width * scaleX);
            stageReduceLL.height = (int) (theme3_game_run_stagereduce_height * scaleY);
            stageReduceLL.leftMargin = (int) (theme3_game_run_stagereduce_marginleft * scaleX);
            stageReduceLL.topMargin = (int) (theme3_game_run_stagereduce_margintop * scaleY);

            RelativeLayout.LayoutParams stageAddLL = (RelativeLayout.LayoutParams) stageAdd.getLayoutParams();
            stageAddLL.width = (int) (theme3_game_run_stageadd_width * scaleX);
            stageAddLL.height = (int) (theme3_game_run_stageadd_height * scaleY);
            stageAddLL.rightMargin = (int) (theme3_game_run_stageadd_marginright * scaleX);
            stageAddLL.topMargin = (int) (theme3_game_run_stageadd_margintop * scaleY);

            bottomRL = (RelativeLayout) findViewById(R.id.gameRunBottom);
            RelativeLayout.LayoutParams bottomRLLL = (RelativeLayout.LayoutParams) bottomRL.getLayoutParams();
            bottomRLLL.width = (int) (theme3_game_run_gamerunbottom_width * scaleX);
            bottomRLLL.height = (int) (theme3_game_run_gamerunbottom_height * scaleY);

            RelativeLayout.LayoutParams parseBtBgLL = (RelativeLayout.LayoutParams) parseBtBg.getLayoutParams();
            parseBtBgLL.width = (int) (theme3_game_run_parsebtbg_width * scaleX);
            parseBtBgLL.height = (int) (theme3_game_run_parsebtbg_height * scaleY);
            parseBtBgLL.bottomMargin = (int) (theme3_game_run_parsebtbg_marginBottom * scaleY);
            parseBtBgLL.leftMargin = (int) (theme3_game_run_parsebtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams restartBgLL = (RelativeLayout.LayoutParams) restartBtBg.getLayoutParams();
            restartBgLL.width = (int) (theme3_game_run_restartbtbg_width * scaleX);
            restartBgLL.height = (int) (theme3_game_run_restartbtbg_height * scaleY);
            restartBgLL.bottomMargin = (int) (theme3_game_run_restartbtbg_marginBottom * scaleY);
            restartBgLL.leftMargin = (int) (theme3_game_run_restartbtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams helpBgLL = (RelativeLayout.LayoutParams) helpBtBg.getLayoutParams();
            helpBgLL.width = (int) (theme3_game_run_helpbtbg_width * scaleX);
            helpBgLL.height = (int) (theme3_game_run_helpbtbg_height * scaleY);
            helpBgLL.bottomMargin = (int) (theme3_game_run_helpbtbg_marginBottom * scaleY);
            helpBgLL.rightMargin = (int) (theme3_game_run_helpbtbg_marginright * scaleX);

            RelativeLayout.LayoutParams backBgLL = (RelativeLayout.LayoutParams) backBtBg.getLayoutParams();
            backBgLL.width = (int) (theme3_game_run_backbtbg_width * scaleX);
            backBgLL.height = (int) (theme3_game_run_backbtbg_height * scaleY);
            backBgLL.bottomMargin = (int) (theme3_game_run_backbtbg_marginBottom * scaleY);
            backBgLL.rightMargin = (int) (theme3_game_run_backbtbg_marginright * scaleX);

            parseBt = findViewById(R.id.parseBt);
            RelativeLayout.LayoutParams parseBtLL = (RelativeLayout.LayoutParams) parseBt.getLayoutParams();
            parseBtLL.width = (int) (theme3_game_run_parsebt_width * scaleX);
            parseBtLL.height = (int) (theme3_game_run_parsebt_height * scaleY);
            parseBtLL.bottomMargin = (int) (theme3_game_run_parsebt_marginBottom * scaleY);
            parseBtLL.leftMargin = (int) (theme3_game_run_parsebt_marginleft * scaleX);

            restartBt = findViewById(R.id.restartBt);
            RelativeLayout.LayoutParams restartBtLL = (RelativeLayout.LayoutParams) restartBt.getLayoutParams();
            restartBtLL.width = (int) (theme3_game_run_restartbt_width * scaleX);
            restartBtLL.height = (int) (theme3_game_run_restartbt_height * scaleY);
            restartBtLL.bottomMargin = (int) (theme3_game_run_restartbt_marginBottom * scaleY);
            restartBtLL.leftMargin = (int) (theme3_game_run_restartbt_marginleft * scaleX);

            helpBt = findViewById(R.id.helpBt);
            RelativeLayout.LayoutParams helpBtLL = (RelativeLayout.LayoutParams) helpBt.getLayoutParams();
            helpBtLL.width = (int) (theme3_game_run_helpbt_width * scaleX);
            helpBtLL.height = (int) (theme3_game_run_helpbt_height * scaleY);
            helpBtLL.bottomMargin = (int) (theme3_game_run_helpbt_marginBottom * scaleY);
            helpBtLL.leftMargin = (int) (theme3_game_run_helpbt_marginleft * scaleX);

            backBt = findViewById(R.id.backBt);
            RelativeLayout.LayoutParams backBtLL = (RelativeLayout.LayoutParams) backBt.getLayoutParams();
            backBtLL.width = (int) (theme3_game_run_backbt_width * scaleX);
            backBtLL.height = (int) (theme3_game_run_backbt_height * scaleY);
            backBtLL.bottomMargin = (int) (theme3_game_run_backbt_marginBottom * scaleY);
            backBtLL.leftMargin = (int) (theme3_game_run_backbt_marginleft * scaleX);

            RelativeLayout.LayoutParams hintNumViewLL = (RelativeLayout.LayoutParams) hintNumView.getLayoutParams();
            hintNumViewLL.width = (int) (theme3_game_run_helpbtbg_width * scaleX);
            hintNumViewLL.height = (int) (theme3_game_run_helpbtbg_height * scaleY);

            carArearl = (RelativeLayout) findViewById(R.id.carArearl);
            RelativeLayout.LayoutParams carArearlLL = (RelativeLayout.LayoutParams) carArearl.getLayoutParams();
            carArearlLL.width = (int) (theme3_game_run_cararea_width * minScale);
            carArearlLL.height = (int) (theme3_game_run_cararea_height * minScale);
            carArearlLL.topMargin = (int) (theme3_game_run_cararea_margintop * scaleY);


            RelativeLayout.LayoutParams progressBarLPs = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            progressBarLPs.topMargin = (int) (theme3_game_run_progressbar_margintop * scaleY);

            RelativeLayout.LayoutParams resumeViewLL = (RelativeLayout.LayoutParams) resumeView.getLayoutParams();
            resumeViewLL.width = (int) (theme3_parse_pop_resume_width * minScale);
            resumeViewLL.height = (int) (theme3_parse_pop_resume_height * minScale);
            resumeViewLL.leftMargin = (int) (theme3_parse_pop_resume_marginleft * scaleX);
            resumeViewLL.topMargin = (int) (theme3_parse_pop_resume_margintop * scaleY);
            resumeView.setPadding((int) (theme3_parse_pop_resume_paddingleft * minScale), 0, 0, 0);
            resumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_parse_pop_resume_textsize * minScale);


            RelativeLayout.LayoutParams stageSelectViewLL = (RelativeLayout.LayoutParams) stageSelectView.getLayoutParams();
            stageSelectViewLL.width = (int) (theme3_parse_pop_stageselect_width * minScale);
            stageSelectViewLL.height = (int) (theme3_parse_pop_stageselect_height * minScale);
            // The negative margin moves this row left of its layout anchor, one step further than
            // resume.
            stageSelectViewLL.leftMargin = (int) (theme3_parse_pop_stageselect_marginleft * scaleX);
            stageSelectViewLL.topMargin = (int) (theme3_parse_pop_stageselect_margintop * scaleY);
            stageSelectView.setPadding((int) (theme3_parse_pop_stageselect_paddingleft * minScale), 0, 0, 0);
            stageSelectView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_parse_pop_stageselect_textsize * minScale);

            RelativeLayout.LayoutParams optionsViewLL = (RelativeLayout.LayoutParams) optionsView.getLayoutParams();
            optionsViewLL.width = (int) (theme3_parse_pop_options_width * minScale);
            optionsViewLL.height = (int) (theme3_parse_pop_options_height * minScale);
            optionsViewLL.leftMargin = (int) (theme3_parse_pop_options_marginleft * scaleX);
            optionsViewLL.topMargin = (int) (theme3_parse_pop_options_margintop * scaleY);
            optionsView.setPadding((int) (theme3_parse_pop_options_paddingleft * minScale), 0, 0, 0);
            optionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_parse_pop_options_textsize * minScale);

            RelativeLayout.LayoutParams exitViewLL = (RelativeLayout.LayoutParams) exitView.getLayoutParams();
            exitViewLL.width = (int) (theme3_parse_pop_exit_width * minScale);
            exitViewLL.height = (int) (theme3_parse_pop_exit_height * minScale);
            exitViewLL.leftMargin = (int) (theme3_parse_pop_exit_marginleft * scaleX);
            exitViewLL.topMargin = (int) (theme3_parse_pop_exit_margintop * scaleY);
            exitView.setPadding((int) (theme3_parse_pop_exit_paddingleft * minScale), 0, 0, 0);
            exitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_parse_pop_exit_textsize * minScale);

            sucView = (SucItemView)findViewById(R.id.success);


            RelativeLayout.LayoutParams successLL = (RelativeLayout.LayoutParams) sucView.getLayoutParams();
            successLL.width = (int) (theme3_suc_pop_success_width * scaleX);
            successLL.height = (int) (theme3_suc_pop_success_height * scaleY);
            successLL.topMargin = (int) (theme3_suc_pop_success_margintop * scaleY);

            movetext = (TextView)findViewById(R.id.sucMoves);
            RelativeLayout.LayoutParams sucMovesLL = (RelativeLayout.LayoutParams) movetext.getLayoutParams();
            sucMovesLL.width = (int) (theme3_suc_pop_sucmoves_width * scaleX);
            sucMovesLL.height = (int) (theme3_suc_pop_sucmoves_height * scaleY);
            sucMovesLL.leftMargin = (int) (theme3_suc_pop_sucmoves_marginleft * scaleX);
            sucMovesLL.topMargin = (int) (theme3_suc_pop_sucmoves_margintop * scaleY);
            movetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_sucmoves_textsize * minScale);

            moves = (TextView)findViewById(R.id.sucMovesNum);
            RelativeLayout.LayoutParams sucMovesNumLL = (RelativeLayout.LayoutParams) moves.getLayoutParams();
            sucMovesNumLL.width = (int) (theme3_suc_pop_sucmovesnum_width * scaleX);
            sucMovesNumLL.height = (int) (theme3_suc_pop_sucmovesnum_height * scaleY);
            sucMovesNumLL.rightMargin = (int) (theme3_suc_pop_sucmovesnum_marginright * scaleX);
            moves.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_sucmovesnum_textsize * minScale);

            timetext = (TextView)findViewById(R.id.sucTime);
            RelativeLayout.LayoutParams sucTimeLL = (RelativeLayout.LayoutParams) timetext.getLayoutParams();
            sucTimeLL.width = (int) (theme3_suc_pop_suctime_width * scaleX);
            sucTimeLL.height = (int) (theme3_suc_pop_suctime_height * scaleY);
            sucTimeLL.topMargin = (int) (theme3_suc_pop_suctime_margintop * scaleY);
            timetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_suctime_textsize * minScale);

            time = (TextView)findViewById(R.id.sucTimeStr);
            RelativeLayout.LayoutParams sucTimeStrLL = (RelativeLayout.LayoutParams) time.getLayoutParams();
            sucTimeStrLL.width = (int) (theme3_suc_pop_suctimestr_width * scaleX);
            sucTimeStrLL.height = (int) (theme3_suc_pop_suctimestr_height * scaleY);
            sucTimeStrLL.topMargin = (int) (theme3_suc_pop_suctimestr_margintop * scaleY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_suctimestr_textsize *minScale);

            withdrawtext = (TextView)findViewById(R.id.sucWithdraw);
            RelativeLayout.LayoutParams sucWithdrawLL = (RelativeLayout.LayoutParams) withdrawtext.getLayoutParams();
            sucWithdrawLL.width = (int) (theme3_suc_pop_sucwithdraw_width * scaleX);
            sucWithdrawLL.height = (int) (theme3_suc_pop_sucwithdraw_height * scaleY);
            sucWithdrawLL.topMargin = (int) (theme3_suc_pop_sucwithdraw_margintop * scaleY);
            withdrawtext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_sucwithdraw_textsize * minScale);

            withdraw = (TextView)findViewById(R.id.sucWithdrawNum);
            RelativeLayout.LayoutParams sucWithdrawNumLL = (RelativeLayout.LayoutParams) withdraw.getLayoutParams();
            sucWithdrawNumLL.width = (int) (theme3_suc_pop_sucwithdrawnum_width * scaleX);
            sucWithdrawNumLL.height = (int) (theme3_suc_pop_sucwithdrawnum_height * scaleY);
            sucWithdrawNumLL.topMargin = (int) (theme3_suc_pop_sucwithdrawnum_margintop * scaleY);
            withdraw.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_sucwithdrawnum_textsize * minScale);

            hint = (TextView)findViewById(R.id.sucHintNum);
            RelativeLayout.LayoutParams sucHintNumLL = (RelativeLayout.LayoutParams) hint.getLayoutParams();
            sucHintNumLL.width = (int) (theme3_suc_pop_suchintnum_width * scaleX);
            sucHintNumLL.height = (int) (theme3_suc_pop_suchintnum_height * scaleY);
            sucHintNumLL.topMargin = (int) (theme3_suc_pop_suchintnum_margintop * scaleY);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_suchintnum_textsize * minScale);

            starrl = (RelativeLayout)findViewById(R.id.starrl);
            RelativeLayout.LayoutParams starrlLL = (RelativeLayout.LayoutParams) starrl.getLayoutParams();
            starrlLL.width = (int) (theme3_suc_pop_starrl_width * scaleX);
            starrlLL.height = (int) (theme3_suc_pop_starrl_height * scaleY);
            starrlLL.topMargin = (int) (theme3_suc_pop_starrl_margintop * scaleY);


            starShine1 = (SucItemView)findViewById(R.id.star1);
            RelativeLayout.LayoutParams star1LL = (RelativeLayout.LayoutParams) starShine1.getLayoutParams();
            star1LL.width = (int) (theme3_suc_pop_star_width * scaleX);
            star1LL.height = (int) (theme3_suc_pop_star_height * scaleY);

            starShine2 = (SucItemView)findViewById(R.id.star2);
            RelativeLayout.LayoutParams star2LL = (RelativeLayout.LayoutParams) starShine2.getLayoutParams();
            star2LL.width = (int) (theme3_suc_pop_star_width * scaleX);
            star2LL.height = (int) (theme3_suc_pop_star_height * scaleY);

            starShine3 = (SucItemView)findViewById(R.id.star3);
            RelativeLayout.LayoutParams star3LL = (RelativeLayout.LayoutParams) starShine3.getLayoutParams();
            star3LL.width = (int) (theme3_suc_pop_star_width * scaleX);
            star3LL.height = (int) (theme3_suc_pop_star_height * scaleY);

            star1 = (SucItemView)findViewById(R.id.star11);
            RelativeLayout.LayoutParams star11LL = (RelativeLayout.LayoutParams) star1.getLayoutParams();
            star11LL.width = (int) (theme3_suc_pop_star_width * scaleX);
            star11LL.height = (int) (theme3_suc_pop_star_height * scaleY);

            star2 = (SucItemView)findViewById(R.id.star21);
            RelativeLayout.LayoutParams star21LL = (RelativeLayout.LayoutParams) star2.getLayoutParams();
            star21LL.width = (int) (theme3_suc_pop_star_width * scaleX);
            star21LL.height = (int) (theme3_suc_pop_star_height * scaleY);

            star3 = (SucItemView)findViewById(R.id.star31);
            RelativeLayout.LayoutParams star31LL = (RelativeLayout.LayoutParams) star3.getLayoutParams();
            star31LL.width = (int) (theme3_suc_pop_star_width * scaleX);
            star31LL.height = (int) (theme3_suc_pop_star_height * scaleY);

            menuBtView = (SucItemBtView) findViewById(R.id.menuBt);
            RelativeLayout.LayoutParams menuBtLL = (RelativeLayout.LayoutParams) menuBtView.getLayoutParams();
            // Theme 3 result buttons keep their shape: 152 by 74 units at minScale 1.5 give 228 by
            // 111 px.
            menuBtLL.width = (int) (theme3_suc_pop_menubt_width * minScale);
            menuBtLL.height = (int) (theme3_suc_pop_menubt_height * minScale);
            menuBtLL.rightMargin = (int) (theme3_suc_pop_menubt_marginright * scaleX);
            menuBtView.setPadding((int) (theme3_suc_pop_menubt_paddingleft * minScale), (int) (theme3_suc_pop_menubt_paddingtop * minScale), 0, 0);
            menuBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_menubt_textsize * minScale);

            restartBtView = (SucItemBtView) findViewById(R.id.restarBt);
            RelativeLayout.LayoutParams restartBtViewLL = (RelativeLayout.LayoutParams) restartBtView.getLayoutParams();
            restartBtViewLL.width = (int) (theme3_suc_pop_restartbt_width * minScale);
            restartBtViewLL.height = (int) (theme3_suc_pop_restartbt_height * minScale);
            restartBtViewLL.bottomMargin = (int) (theme3_suc_pop_restartbt_marginbottom * scaleY);
            restartBtView.setPadding((int) (theme3_suc_pop_restartbt_paddingleft * minScale), (int) (theme3_suc_pop_restartbt_paddingtop * minScale), 0, 0);
            restartBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_restartbt_textsize * minScale);

            nextBtView = (SucItemBtView) findViewById(R.id.nextBt);
            RelativeLayout.LayoutParams nextBtViewLL = (RelativeLayout.LayoutParams) nextBtView.getLayoutParams();
            nextBtViewLL.width = (int) (theme3_suc_pop_nextbt_width * minScale);
            nextBtViewLL.height = (int) (theme3_suc_pop_nextbt_height * minScale);
            nextBtViewLL.leftMargin = (int) (theme3_suc_pop_nextbt_marginleft * scaleX);
            nextBtView.setPadding((int) (theme3_suc_pop_nextbt_paddingleft * minScale), (int) (theme3_suc_pop_nextbt_paddingtop * minScale), 0, 0);
            nextBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme3_suc_pop_nextbt_textsize * minScale);

        } else if (themeId == 4) {

            // Theme 4 follows theme 3's pattern for the pause rows but places its result buttons
            // by its own margins.
            RelativeLayout.LayoutParams titleViewLL = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLL.width = (int) (theme4_game_run_title_width * scaleX);
            titleViewLL.height = (int) (theme4_game_run_title_height * scaleY);

            RelativeLayout.LayoutParams movesViewLL = (RelativeLayout.LayoutParams) movesView.getLayoutParams();
            movesViewLL.width = (int) (theme4_game_run_moves_width * scaleX);
            movesViewLL.height = (int) (theme4_game_run_moves_height * scaleY);
            movesViewLL.leftMargin = (int) (theme4_game_run_moves_marginleft * scaleX);
            movesViewLL.topMargin = (int) (theme4_game_run_moves_margintop * scaleY);
            movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_game_run_moves_textsize * minScale);

            RelativeLayout.LayoutParams timeViewLL = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
            timeViewLL.width = (int) (theme4_game_run_time_width * scaleX);
            timeViewLL.height = (int) (theme4_game_run_time_height * scaleY);
            timeViewLL.leftMargin = (int) (theme4_game_run_time_marginleft * scaleX);
            timeViewLL.topMargin = (int) (theme4_game_run_time_margintop * scaleY);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_game_run_time_textsize * minScale);

            RelativeLayout.LayoutParams stageViewLL = (RelativeLayout.LayoutParams) stageView.getLayoutParams();
            stageViewLL.width = (int) (theme4_game_run_stage_width * scaleX);
            stageViewLL.height = (int) (theme4_game_run_stage_height * scaleY);
            stageViewLL.rightMargin = (int) (theme4_game_run_stage_marginright * scaleX);
            stageViewLL.topMargin = (int) (theme4_game_run_stage_margintop * scaleY);
            stageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_game_run_stage_textsize * minScale);


            RelativeLayout.LayoutParams stageReduceLL = (RelativeLayout.LayoutParams) stageReduce.getLayoutParams();
            stageReduceLL.width = (int) (theme4_game_run_stagereduce_width * scaleX);
            stageReduceLL.height = (int) (theme4_game_run_stagereduce_height * scaleY);
            stageReduceLL.leftMargin = (int) (theme4_game_run_stagereduce_marginleft * scaleX);
            stageReduceLL.topMargin = (int) (theme4_game_run_stagereduce_margintop * scaleY);

            RelativeLayout.LayoutParams stageAddLL = (RelativeLayout.LayoutParams) stageAdd.getLayoutParams();
            stageAddLL.width = (int) (theme4_game_run_stageadd_width * scaleX);
            stageAddLL.height = (int) (theme4_game_run_stageadd_height * scaleY);
            stageAddLL.rightMargin = (int) (theme4_game_run_stageadd_marginright * scaleX);
            stageAddLL.topMargin = (int) (theme4_game_run_stageadd_margintop * scaleY);

            bottomRL = (RelativeLayout) findViewById(R.id.gameRunBottom);
            RelativeLayout.LayoutParams bottomRLLL = (RelativeLayout.LayoutParams) bottomRL.getLayoutParams();
            bottomRLLL.width = (int) (theme4_game_run_gamerunbottom_width * scaleX);
            bottomRLLL.height = (int) (theme4_game_run_gamerunbottom_height * scaleY);


            RelativeLayout.LayoutParams parseBtBgLL = (RelativeLayout.LayoutParams) parseBtBg.getLayoutParams();
            parseBtBgLL.width = (int) (theme4_game_run_parsebtbg_width * scaleX);
            parseBtBgLL.height = (int) (theme4_game_run_parsebtbg_height * scaleY);
            parseBtBgLL.bottomMargin = (int) (theme4_game_run_parsebtbg_marginBottom * scaleY);
            parseBtBgLL.leftMargin = (int) (theme4_game_run_parsebtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams restartBgLL = (RelativeLayout.LayoutParams) restartBtBg.getLayoutParams();
            restartBgLL.width = (int) (theme4_game_run_restartbtbg_width * scaleX);
            restartBgLL.height = (int) (theme4_game_run_restartbtbg_height * scaleY);
            restartBgLL.bottomMargin = (int) (theme4_game_run_restartbtbg_marginBottom * scaleY);
            restartBgLL.leftMargin = (int) (theme4_game_run_restartbtbg_marginleft * scaleX);

            RelativeLayout.LayoutParams helpBgLL = (RelativeLayout.LayoutParams) helpBtBg.getLayoutParams();
            helpBgLL.width = (int) (theme4_game_run_helpbtbg_width * scaleX);
            helpBgLL.height = (int) (theme4_game_run_helpbtbg_height * scaleY);
            helpBgLL.bottomMargin = (int) (theme4_game_run_helpbtbg_marginBottom * scaleY);
            helpBgLL.rightMargin = (int) (theme4_game_run_helpbtbg_marginright * scaleX);

            RelativeLayout.LayoutParams backBgLL = (RelativeLayout.LayoutParams) backBtBg.getLayoutParams();
            backBgLL.width = (int) (theme4_game_run_backbtbg_width * scaleX);
            backBgLL.height = (int) (theme4_game_run_backbtbg_height * scaleY);
            backBgLL.bottomMargin = (int) (theme4_game_run_backbtbg_marginBottom * scaleY);
            backBgLL.rightMargin = (int) (theme4_game_run_backbtbg_marginright * scaleX);

            parseBt = findViewById(R.id.parseBt);
            RelativeLayout.LayoutParams parseBtLL = (RelativeLayout.LayoutParams) parseBt.getLayoutParams();
            parseBtLL.width = (int) (theme4_game_run_parsebt_width * scaleX);
            parseBtLL.height = (int) (theme4_game_run_parsebt_height * scaleY);
            parseBtLL.bottomMargin = (int) (theme4_game_run_parsebt_marginBottom * scaleY);
            parseBtLL.leftMargin = (int) (theme4_game_run_parsebt_marginleft * scaleX);

            restartBt = findViewById(R.id.restartBt);
            RelativeLayout.LayoutParams restartBtLL = (RelativeLayout.LayoutParams) restartBt.getLayoutParams();
            restartBtLL.width = (int) (theme4_game_run_restartbt_width * scaleX);
            restartBtLL.height = (int) (theme4_game_run_restartbt_height * scaleY);
            restartBtLL.bottomMargin = (int) (theme4_game_run_restartbt_marginBottom * scaleY);
            restartBtLL.leftMargin = (int) (theme4_game_run_restartbt_marginleft * scaleX);

            helpBt = findViewById(R.id.helpBt);
            RelativeLayout.LayoutParams helpBtLL = (RelativeLayout.LayoutParams) helpBt.getLayoutParams();
            helpBtLL.width = (int) (theme4_game_run_helpbt_width * scaleX);
            helpBtLL.height = (int) (theme4_game_run_helpbt_height * scaleY);
            helpBtLL.bottomMargin = (int) (theme4_game_run_helpbt_marginBottom * scaleY);
            helpBtLL.leftMargin = (int) (theme4_game_run_helpbt_marginleft * scaleX);


            backBt = findViewById(R.id.backBt);
            RelativeLayout.LayoutParams backBtLL = (RelativeLayout.LayoutParams) backBt.getLayoutParams();
            backBtLL.width = (int) (theme4_game_run_backbt_width * scaleX);
            backBtLL.height = (int) (theme4_game_run_backbt_height * scaleY);
            backBtLL.bottomMargin = (int) (theme4_game_run_backbt_marginBottom * scaleY);
            backBtLL.leftMargin = (int) (theme4_game_run_backbt_marginleft * scaleX);

            RelativeLayout.LayoutParams hintNumViewLL = (RelativeLayout.LayoutParams) hintNumView.getLayoutParams();
            hintNumViewLL.width = (int) (theme4_game_run_helpbtbg_width * scaleX);
            hintNumViewLL.height = (int) (theme4_game_run_helpbtbg_height * scaleY);

            carArearl = (RelativeLayout) findViewById(R.id.carArearl);
            RelativeLayout.LayoutParams carArearlLL = (RelativeLayout.LayoutParams) carArearl.getLayoutParams();
            carArearlLL.width = (int) (theme4_game_run_cararea_width * minScale);
            carArearlLL.height = (int) (theme4_game_run_cararea_height * minScale);
            carArearlLL.topMargin = (int) (theme4_game_run_cararea_margintop * scaleY);


            RelativeLayout.LayoutParams progressBarLPs = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            progressBarLPs.topMargin = (int) (theme4_game_run_progressbar_margintop * scaleY);

            RelativeLayout.LayoutParams resumeViewLL = (RelativeLayout.LayoutParams) resumeView.getLayoutParams();
            resumeViewLL.width = (int) (theme4_parse_pop_resume_width * minScale);
            resumeViewLL.height = (int) (theme4_parse_pop_resume_height * minScale);
            resumeViewLL.leftMargin = (int) (theme4_parse_pop_resume_marginleft * scaleX);
            resumeViewLL.topMargin = (int) (theme4_parse_pop_resume_margintop * scaleY);
            resumeView.setPadding((int) (theme4_parse_pop_resume_paddingleft * minScale), 0, 0, 0);
            resumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_parse_pop_resume_textsize * minScale);


            RelativeLayout.LayoutParams stageSelectViewLL = (RelativeLayout.LayoutParams) stageSelectView.getLayoutParams();
            stageSelectViewLL.width = (int) (theme4_parse_pop_stageselect_width * minScale);
            stageSelectViewLL.height = (int) (theme4_parse_pop_stageselect_height * minScale);
            stageSelectViewLL.topMargin = (int) (theme4_parse_pop_stageselect_margintop * scaleY);
            // At scaleX 1.5 the stage-select, options and exit rows move -55, -112 and -168 px.
            stageSelectViewLL.leftMargin = (int) (theme4_parse_pop_stageselect_marginleft * scaleX);
            stageSelectView.setPadding((int) (theme4_parse_pop_stageselect_paddingleft * minScale), 0, 0, 0);
            stageSelectView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_parse_pop_stageselect_textsize * minScale);

            RelativeLayout.LayoutParams optionsViewLL = (RelativeLayout.LayoutParams) optionsView.getLayoutParams();
            optionsViewLL.width = (int) (theme4_parse_pop_options_width * minScale);
            optionsViewLL.height = (int) (theme4_parse_pop_options_height * minScale);
            optionsViewLL.leftMargin = (int) (theme4_parse_pop_options_marginleft * scaleX);
            optionsViewLL.topMargin = (int) (theme4_parse_pop_options_margintop * scaleY);
            optionsView.setPadding((int) (theme4_parse_pop_options_paddingleft * minScale), 0, 0, 0);
            optionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_parse_pop_options_textsize * minScale);

            RelativeLayout.LayoutParams exitViewLL = (RelativeLayout.LayoutParams) exitView.getLayoutParams();
            exitViewLL.width = (int) (theme4_parse_pop_exit_width * minScale);
            exitViewLL.height = (int) (theme4_parse_pop_exit_height * minScale);
            exitViewLL.topMargin = (int) (theme4_parse_pop_exit_margintop * scaleY);
            exitViewLL.leftMargin = (int) (theme4_parse_pop_exit_marginleft * scaleX);
            exitView.setPadding((int) (theme4_parse_pop_exit_paddingleft * minScale), 0, 0, 0);
            exitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_parse_pop_exit_textsize * minScale);

            sucView = (SucItemView)findViewById(R.id.success);


            RelativeLayout.LayoutParams successLL = (RelativeLayout.LayoutParams) sucView.getLayoutParams();
            successLL.width = (int) (theme4_suc_pop_success_width * scaleX);
            successLL.height = (int) (theme4_suc_pop_success_height * scaleY);
            successLL.topMargin = (int) (theme4_suc_pop_success_margintop * scaleY);

            movetext = (TextView)findViewById(R.id.sucMoves);
            RelativeLayout.LayoutParams sucMovesLL = (RelativeLayout.LayoutParams) movetext.getLayoutParams();
            sucMovesLL.width = (int) (theme4_suc_pop_sucmoves_width * scaleX);
            sucMovesLL.height = (int) (theme4_suc_pop_sucmoves_height * scaleY);
            sucMovesLL.leftMargin = (int) (theme4_suc_pop_sucmoves_marginleft * scaleX);
            sucMovesLL.topMargin = (int) (theme4_suc_pop_sucmoves_margintop * scaleY);
            movetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_sucmoves_textsize * minScale);

            moves = (TextView)findViewById(R.id.sucMovesNum);
            RelativeLayout.LayoutParams sucMovesNumLL = (RelativeLayout.LayoutParams) moves.getLayoutParams();
            sucMovesNumLL.width = (int) (theme4_suc_pop_sucmovesnum_width * scaleX);
            sucMovesNumLL.height = (int) (theme4_suc_pop_sucmovesnum_height * scaleY);
            sucMovesNumLL.rightMargin = (int) (theme4_suc_pop_sucmovesnum_marginright * scaleX);
            moves.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_sucmovesnum_textsize * minScale);

            timetext = (TextView)findViewById(R.id.sucTime);
            RelativeLayout.LayoutParams sucTimeLL = (RelativeLayout.LayoutParams) timetext.getLayoutParams();
            sucTimeLL.width = (int) (theme4_suc_pop_suctime_width * scaleX);
            sucTimeLL.height = (int) (theme4_suc_pop_suctime_height * scaleY);
            sucTimeLL.topMargin = (int) (theme4_suc_pop_suctime_margintop * scaleY);
            timetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_suctime_textsize * minScale);

            time = (TextView)findViewById(R.id.sucTimeStr);
            RelativeLayout.LayoutParams sucTimeStrLL = (RelativeLayout.LayoutParams) time.getLayoutParams();
            sucTimeStrLL.width = (int) (theme4_suc_pop_suctimestr_width * scaleX);
            sucTimeStrLL.height = (int) (theme4_suc_pop_suctimestr_height * scaleY);
            sucTimeStrLL.topMargin = (int) (theme4_suc_pop_suctimestr_margintop * scaleY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_suctimestr_textsize *minScale);

            withdrawtext = (TextView)findViewById(R.id.sucWithdraw);
            RelativeLayout.LayoutParams sucWithdrawLL = (RelativeLayout.LayoutParams) withdrawtext.getLayoutParams();
            sucWithdrawLL.width = (int) (theme4_suc_pop_sucwithdraw_width * scaleX);
            sucWithdrawLL.height = (int) (theme4_suc_pop_sucwithdraw_height * scaleY);
            sucWithdrawLL.topMargin = (int) (theme4_suc_pop_sucwithdraw_margintop * scaleY);
            withdrawtext.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_sucwithdraw_textsize * minScale);

            withdraw = (TextView)findViewById(R.id.sucWithdrawNum);
            RelativeLayout.LayoutParams sucWithdrawNumLL = (RelativeLayout.LayoutParams) withdraw.getLayoutParams();
            sucWithdrawNumLL.width = (int) (theme4_suc_pop_sucwithdrawnum_width * scaleX);
            sucWithdrawNumLL.height = (int) (theme4_suc_pop_sucwithdrawnum_height * scaleY);
            sucWithdrawNumLL.topMargin = (int) (theme4_suc_pop_sucwithdrawnum_margintop * scaleY);
            withdraw.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_sucwithdrawnum_textsize * minScale);

            hint = (TextView)findViewById(R.id.sucHintNum);
            RelativeLayout.LayoutParams sucHintNumLL = (RelativeLayout.LayoutParams) hint.getLayoutParams();
            sucHintNumLL.width = (int) (theme4_suc_pop_suchintnum_width * scaleX);
            sucHintNumLL.height = (int) (theme4_suc_pop_suchintnum_height * scaleY);
            sucHintNumLL.topMargin = (int) (theme4_suc_pop_suchintnum_margintop * scaleY);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_suchintnum_textsize * minScale);

            starrl = (RelativeLayout)findViewById(R.id.starrl);
            RelativeLayout.LayoutParams starrlLL = (RelativeLayout.LayoutParams) starrl.getLayoutParams();
            starrlLL.width = (int) (theme4_suc_pop_starrl_width * scaleX);
            starrlLL.height = (int) (theme4_suc_pop_starrl_height * scaleY);
            starrlLL.topMargin = (int) (theme4_suc_pop_starrl_margintop * scaleY);


            starShine1 = (SucItemView)findViewById(R.id.star1);
            RelativeLayout.LayoutParams star1LL = (RelativeLayout.LayoutParams) starShine1.getLayoutParams();
            star1LL.width = (int) (theme4_suc_pop_star_width * scaleX);
            star1LL.height = (int) (theme4_suc_pop_star_height * scaleY);

            starShine2 = (SucItemView)findViewById(R.id.star2);
            RelativeLayout.LayoutParams star2LL = (RelativeLayout.LayoutParams) starShine2.getLayoutParams();
            star2LL.width = (int) (theme4_suc_pop_star_width * scaleX);
            star2LL.height = (int) (theme4_suc_pop_star_height * scaleY);

            starShine3 = (SucItemView)findViewById(R.id.star3);
            RelativeLayout.LayoutParams star3LL = (RelativeLayout.LayoutParams) starShine3.getLayoutParams();
            star3LL.width = (int) (theme4_suc_pop_star_width * scaleX);
            star3LL.height = (int) (theme4_suc_pop_star_height * scaleY);

            star1 = (SucItemView)findViewById(R.id.star11);
            RelativeLayout.LayoutParams star11LL = (RelativeLayout.LayoutParams) star1.getLayoutParams();
            star11LL.width = (int) (theme4_suc_pop_star_width * scaleX);
            star11LL.height = (int) (theme4_suc_pop_star_height * scaleY);

            star2 = (SucItemView)findViewById(R.id.star21);
            RelativeLayout.LayoutParams star21LL = (RelativeLayout.LayoutParams) star2.getLayoutParams();
            star21LL.width = (int) (theme4_suc_pop_star_width * scaleX);
            star21LL.height = (int) (theme4_suc_pop_star_height * scaleY);

            star3 = (SucItemView)findViewById(R.id.star31);
            RelativeLayout.LayoutParams star31LL = (RelativeLayout.LayoutParams) star3.getLayoutParams();
            star31LL.width = (int) (theme4_suc_pop_star_width * scaleX);
            star31LL.height = (int) (theme4_suc_pop_star_height * scaleY);

            menuBtView = (SucItemBtView) findViewById(R.id.menuBt);
            RelativeLayout.LayoutParams menuBtLL = (RelativeLayout.LayoutParams) menuBtView.getLayoutParams();
            menuBtLL.width = (int) (theme4_suc_pop_menubt_width * scaleX);
            menuBtLL.height = (int) (theme4_suc_pop_menubt_height * scaleY);
            // Menu is placed from the left and bottom, restart 154 units from the left, and next 4
            // units from the right.
            menuBtLL.leftMargin = (int) (theme4_suc_pop_menubt_marginleft * scaleX);
            menuBtLL.bottomMargin = (int) (theme4_suc_pop_menubt_marginbottom * scaleY);
            menuBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_menubt_textsize * minScale);

            restartBtView = (SucItemBtView) findViewById(R.id.restarBt);
            RelativeLayout.LayoutParams restartBtViewLL = (RelativeLayout.LayoutParams) restartBtView.getLayoutParams();
            restartBtViewLL.width = (int) (theme4_suc_pop_restartbt_width * scaleX);
            restartBtViewLL.height = (int) (theme4_suc_pop_restartbt_height * scaleY);
            restartBtViewLL.leftMargin = (int) (theme4_suc_pop_restartbt_marginleft * scaleX);
            restartBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_restartbt_textsize * minScale);

            nextBtView = (SucItemBtView) findViewById(R.id.nextBt);
            RelativeLayout.LayoutParams nextBtViewLL = (RelativeLayout.LayoutParams) nextBtView.getLayoutParams();
            nextBtViewLL.width = (int) (theme4_suc_pop_nextbt_width * scaleX);
            nextBtViewLL.height = (int) (theme4_suc_pop_nextbt_height * scaleY);
            nextBtViewLL.rightMargin = (int) (theme4_suc_pop_nextbt_marginright * scaleX);
            nextBtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme4_suc_pop_nextbt_textsize * minScale);
        }

        // Read back after the theme branch set it, so this is the scaled design size. For an id
        // outside 1 to 4 it is the size the layout declared.
        moveTextSize = movesView.getTextSize();


        // The pay-view icon position is the same for every theme.
        RelativeLayout.LayoutParams rewardInPay = (RelativeLayout.LayoutParams) rewardInPayView.getLayoutParams();
        rewardInPay.width = (int) (reward_view_width * scaleX);
        rewardInPay.height = (int) (reward_view_height * scaleY);
        rewardInPay.leftMargin = (int) (reward_in_pay_view_left * scaleX);
        rewardInPay.topMargin = (int) (reward_in_pay_view_top * scaleY);


        // The main-screen icon position follows the theme, and any other id falls back to theme
        // 1's position.
        if(themeId == 1){
            RelativeLayout.LayoutParams rewardInMain = (RelativeLayout.LayoutParams) rewardInMainView.getLayoutParams();
            rewardInMain.width = (int) (reward_view_width * scaleX);
            rewardInMain.height = (int) (reward_view_height * scaleY);
            rewardInMain.leftMargin = (int) (reward_theme1_in_main_left * scaleX);
            rewardInMain.topMargin = (int) (reward_theme1_in_main_top * scaleY);
        } else if(themeId == 2){
            RelativeLayout.LayoutParams rewardInMain = (RelativeLayout.LayoutParams) rewardInMainView.getLayoutParams();
            rewardInMain.width = (int) (reward_view_width * scaleX);
            rewardInMain.height = (int) (reward_view_height * scaleY);
            rewardInMain.leftMargin = (int) (reward_theme2_in_main_left * scaleX);
            rewardInMain.topMargin = (int) (reward_theme2_in_main_top * scaleY);
        }  else if(themeId == 3){
            RelativeLayout.LayoutParams rewardInMain = (RelativeLayout.LayoutParams) rewardInMainView.getLayoutParams();
            rewardInMain.width = (int) (reward_view_width * scaleX);
            rewardInMain.height = (int) (reward_view_height * scaleY);
            rewardInMain.leftMargin = (int) (reward_theme3_in_main_left * scaleX);
            rewardInMain.topMargin = (int) (reward_theme3_in_main_top * scaleY);
        }  else if(themeId == 4){
            RelativeLayout.LayoutParams rewardInMain = (RelativeLayout.LayoutParams) rewardInMainView.getLayoutParams();
            rewardInMain.width = (int) (reward_view_width * scaleX);
            rewardInMain.height = (int) (reward_view_height * scaleY);
            rewardInMain.leftMargin = (int) (reward_theme4_in_main_left * scaleX);
            rewardInMain.topMargin = (int) (reward_theme4_in_main_top * scaleY);
        } else{
            RelativeLayout.LayoutParams rewardInMain = (RelativeLayout.LayoutParams) rewardInMainView.getLayoutParams();
            rewardInMain.width = (int) (reward_view_width * scaleX);
            rewardInMain.height = (int) (reward_view_height * scaleY);
            rewardInMain.leftMargin = (int) (reward_theme1_in_main_left * scaleX);
            rewardInMain.topMargin = (int) (reward_theme1_in_main_top * scaleY);
        }
    }

	private RelativeLayout pausePopView;// 游戏暂停弹出框
	private RelativeLayout sucAnimView;// 游戏成功动画界面
	/**
	 * Created once in onResume and moved in and out of layout by the overlays. onDestroy clears
	 * its world field.
	 */
	public CarPositionView carPositionView;// 车辆位置视图

	/**
	 * When focus comes back, play redraws the board (except on the very first focus), options
	 * restarts its music and pay redraws the hint count. Pause and result leave things as they
	 * are.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (state == GAME_RUN && !activityCreate) {
				carPositionView.onDraw();
			} else if (state == GAME_PAUSE || state == GAME_SUC) {
				// 暂停菜单或成功界面显示时不做处理
			} else if (state == GAME_OPTIONS) {
				MusicPlayer.startMedia(themeId);
			} else if (state == GAME_PAY) {
				hintNumView.invalidate();
			}

			if (activityCreate) {
				activityCreate = false;
			}
		} else {
			// Music is paused on focus loss only in GAME_OPTIONS, matching the restart in the branch
			// above, so other states leave playback alone.
			if (state == GAME_OPTIONS) {
				MusicPlayer.pauseMedia(themeId);
			}
		}
	}

	/** 显示暂停菜单 */
	public void showPausePop() {
		// Input and the timer are stopped before the menu loads. GAME_PAUSE also tells
		// onWindowFocusChanged to leave the screen alone while the menu is up.
		clickable = false;
		tt.isParse = true;
		state = GAME_PAUSE;
		FancyTextView.touchAble = true;

		// Row bitmaps per theme. Theme 1 gives resume and options the hrd1 pair and gives stage
		// select and exit the menu-button pair. Theme 2 swaps which rows get which pair, and
		// themes 3 and 4 use one pair for all rows.
		if (themeId == 1) {
			bg = BitmapFactory.decodeResource(res,
					R.drawable.theme1_game_menu_bt);
			bgShine = BitmapFactory.decodeResource(res,
					R.drawable.theme1_game_menu_bt_shine);
			hrd1_a1 = BitmapFactory.decodeResource(res, R.drawable.hrd1_a1);
			hrd1_a2 = BitmapFactory.decodeResource(res, R.drawable.hrd1_a2);
			// initPausePop finds the four rows again and gives them their message codes before
			// their bitmaps are set.
			initPausePop();

			// Theme 1 rows slide in from alternating sides with no start offsets, so all four move
			// at once.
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
			// Theme 2 delays the lower two rows by 200 ms, on the way in and on the way out.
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
			// Theme 3 staggers the rows 100 ms apart, all from the left. The help animation gets
			// the same 300 ms offset as the last row.
			stageSelectInAnim.setStartOffset(100);
			optionsInAnim.setStartOffset(200);
			exitInAnim.setStartOffset(300);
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
		// setFillAfter keeps each row at its animation's end position, so rows stay on screen
		// after sliding in and off screen after sliding out.
		resumeInAnim.setFillAfter(true);
		stageSelectInAnim.setFillAfter(true);
		optionsInAnim.setFillAfter(true);
		exitInAnim.setFillAfter(true);

		resumeOutAnim.setFillAfter(true);
		stageSelectOutAnim.setFillAfter(true);
		optionsOutAnim.setFillAfter(true);
		exitOutAnim.setFillAfter(true);

		// The board view leaves the layout while the menu is up; the resume branch in
		// pausePopOutAnimation adds it back.
		layout.removeView(carPositionView);
		pausePopView.setVisibility(View.VISIBLE);

		resumeView.startAnimation(resumeInAnim);
		stageSelectView.startAnimation(stageSelectInAnim);
		optionsView.startAnimation(optionsInAnim);
		exitView.startAnimation(exitInAnim);
	}

	/**
	 * Finds the four pause rows in the current layout and gives each one the handler and its
	 * MSG_*_VIEW code.
	 */
	public void initPausePop() {
		resumeView = (FancyTextView) findViewById(R.id.resume);
		stageSelectView = (FancyTextView) findViewById(R.id.stageSelect);
		optionsView = (FancyTextView) findViewById(R.id.options);
		exitView = (FancyTextView) findViewById(R.id.exit);
		// Each menu button sends its MSG_*_VIEW code to handler when touched.
		resumeView.setHandler(handler, MSG_RESUME_VIEW);
		stageSelectView.setHandler(handler, MSG_STAGE_VIEW);
		optionsView.setHandler(handler, MSG_OPTIONS_VIEW);
		exitView.setHandler(handler, MSG_MENU_VIEW);
	}

	/** 注销暂停菜单 */
	public void disposePausePop() {
		// Hides the menu unless on the restore path, then recycles whichever pause bitmaps were
		// decoded. The null checks let it run with no menu shown, doing nothing but the gc
		// request.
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
		// Starts all four slide-outs plus the help animation, and only the exit row gets the end
		// handler. In every theme the exit row starts no earlier than the others, so its end
		// follows theirs when their durations match.
		resumeView.startAnimation(resumeOutAnim);
		stageSelectView.startAnimation(stageSelectOutAnim);
		optionsView.startAnimation(optionsOutAnim);
		exitView.startAnimation(exitOutAnim);
		animhelp.startAnimation(anim);
		exitOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The button sound plays as the exit row starts moving.
				MusicPlayer.playSoundId(R.raw.button);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The menu's bitmaps are freed first, whichever choice was made.
				disposePausePop();

				// Choice 1 resumes play and adds the board back. Choices 2 and 4 finish back to
				// the menu screen, which reads the display value stored when the choice was made.
				// Choice 3 opens options, and the board stays out of the layout until back closes
				// them.
				if (pauseMenuClickId == 1) {
					tt.isParse = false;
					state = GAME_RUN;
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
	 * Shows the level-complete panel: pauses the timer, locks the board (GAME_SUC) and leaves only
	 * the result buttons clickable. The panel slides in with downAnim; the chosen result button
	 * later drives upAnim, whose end handler decides what follows.
	 */
	public void showSucPop() {
		tt.isParse = true;
		clickable = false;
		state = GAME_SUC;
		sucBtClickable = true;
		// 加载入屏动画
		downAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
		// 加载出屏动画
		upAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_up);
		// The result bitmaps are decoded for each showing; disposeSuc recycles them when upAnim
		// ends.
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
				// On exit the bitmaps are freed and sucPop is cleared, so the next win can open
				// the panel. Button 1 goes to the menu screen. Buttons 2 and 3 reload whatever
				// GamePreferences.stage holds and return to play. Any other id leaves state at
				// GAME_SUC with input locked.
				disposeSuc();
				sucPop = false;

				if (sucBtId == 1) {
					GameMenuActivity.display = 1;
					GamePreferences.setDisplay(1);
					finish();
				} else if (sucBtId == 2 || sucBtId == 3) {
					state = GAME_RUN;// 设置游戏状态进入走棋状态
					setStage();
					hintNumView.invalidate();
					clickable = true;// 设置界面可点击
					tt.isParse = false;// 恢复计时
					layout.addView(carPositionView);
					handler.sendEmptyMessageDelayed(20, 300L);
				}
			}
		});

		// The dim layer shows behind the panel until disposeSuc hides it.
		halfTrans = findViewById(R.id.halfTrans);
		halfTrans.setVisibility(View.VISIBLE);
		sucAnimView = (RelativeLayout) findViewById(R.id.sucAnimView);
		sucView = (SucItemView) findViewById(R.id.success);
		// sucView gets the decoded panel bitmap. The three buttons share one bitmap pair and post
		// to the main handler.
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
		// showStar runs before the texts are filled, because it may change hintNum and writes the
		// hint label itself.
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

		// Shows the moves, the clock string and the undo count for this attempt.
		moves.setText(GamePreferences.moves + "");
		time.setText(TimeThread.timeStr);
		withdraw.setText(GamePreferences.backstep + "");
		// The board leaves the layout; the replay branch of upAnim's end handler adds it back.
		layout.removeView(carPositionView);
		sucAnimView.setVisibility(View.VISIBLE);
		// Saved after showStar has updated hintNum and the three-star mark.
		GamePreferences.save();
		MusicPlayer.playSoundId(R.raw.suc1);
		sucAnimView.startAnimation(downAnim);
	}

	/**
	 * Stars from moves against LevelFactory's minimum, one star less if a hint was used. With a
	 * minimum of 10 and no hint, 10 moves give 3 stars, 15 give 2 and 16 give 1. With a hint, 10
	 * moves give 2 and 15 give 1.
	 */
	public void showStar() {
		int minStep = LevelFactory.getMinStep(GamePreferences.stage);
		if (GamePreferences.moves == minStep) {
			if (GamePreferences.hint == 0) {
				starShine1.setVisibility(View.VISIBLE);
				starShine2.setVisibility(View.VISIBLE);
				starShine3.setVisibility(View.VISIBLE);
				if (GamePreferences.getThreeStar(GamePreferences.stage)) {
					hint.setText("");
				} else {
					// Only the first three-star finish of a stage grants a hint; setThreeStar
					// records it so later runs show an empty label.
					GamePreferences.hintNum += 1;
					hint.setText("HINT + 1");
					GamePreferences.setThreeStar(GamePreferences.stage, true);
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

	/**
	 * Hides the panel and the dim layer unless on the restore path, then recycles the result
	 * bitmaps. The null and isRecycled checks let it run again with nothing left to free.
	 */
	public void disposeSuc() {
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


	// 成功页面
	private Bitmap suc;
	// 按钮
	private Bitmap sucBtBmp;
	// 按钮反光效果
	private Bitmap sucBtShineBmp;

	// 选择菜单开始

	// 圆
	private Bitmap circle;
	// 主题图片
	private Bitmap theme1Bmp;
	private Bitmap theme2Bmp;
	private Bitmap theme3Bmp;
	private Bitmap theme4Bmp;

	private Bitmap themeBoderBmp;

	private Bitmap alarmBmp;
	private Bitmap musicBmp;
	private Bitmap lineBmp;

	private OptionItemView theme1Icon;
	private OptionItemView theme2Icon;
	private OptionItemView theme3Icon;
	private OptionItemView theme4Icon;

	private OptionItemView theme1Boder;
	private OptionItemView theme2Boder;
	private OptionItemView theme3Boder;
	private OptionItemView theme4Boder;

	private OptionItemView musicIcon;
	private OptionItemView alarmIcon;
	private OptionItemView musicLine;
	private OptionItemView alarmLine;
	private OptionItemView themeText;

	private CircleView musicCircle;
	private CircleView alarmCircle;
	
	private RelativeLayout options;

	private GestureDetector musicGestureDetector;
	private GestureDetector alarmGestureDetector;

	private Bitmap themeTextBmp;
	
	/*
	 * 付费请求界面
	 */
	
	private HintPayView hintPayView;

	/**
	 * The star bitmaps are the same for all themes. The panel and button bitmaps follow themeId,
	 * with theme 4's set used for any id other than 1 to 3. The panel bitmap is decoded without
	 * opt and keeps its alpha.
	 */
	public  void initSucBmp() {

		starShine = BitmapFactory.decodeResource(res, R.drawable.star, opt);
		star = BitmapFactory.decodeResource(res, R.drawable.star1, opt);

		if (themeId == 1) {
			// 成功页面图片
			suc = BitmapFactory.decodeResource(res,
					R.drawable.theme1_success);
			// 按钮图片
			sucBtBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme1_game_run_bt, opt);
			// 按钮反光效果图
			sucBtShineBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme1_game_run_bt_shine, opt);

		} else if (themeId == 2) {
			suc = BitmapFactory.decodeResource(res,
					R.drawable.theme2_success);
			sucBtBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme2_game_run_bt, opt);
			sucBtShineBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme2_game_run_bt_shine, opt);
		} else if (themeId == 3) {
			suc = BitmapFactory.decodeResource(res,
					R.drawable.theme3_success);
			sucBtBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme3_game_run_bt, opt);
			sucBtShineBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme3_game_run_bt_shine, opt);
		} else {
			suc = BitmapFactory.decodeResource(res,
					R.drawable.theme4_success);

			sucBtBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme4_game_run_bt, opt);

			sucBtShineBmp = BitmapFactory.decodeResource(res,
					R.drawable.theme4_game_run_bt_shine, opt);
		}
	}

	/**
	 * Opens the options overlay: pauses the timer thread, blocks clicks, sets GAME_OPTIONS, decodes the
	 * option bitmaps and wires up the theme pickers and the volume sliders. initOptionBmp must run
	 * before the setTexture calls, or the views get null textures.
	 */
	public  void showOption() {

		clickable = false;
		tt.isParse = true;

		state = GAME_OPTIONS;

		initOptionBmp();

		theme1Icon = (OptionItemView) this.findViewById(R.id.theme1icon);
		theme2Icon = (OptionItemView) this.findViewById(R.id.theme2icon);
		theme3Icon = (OptionItemView) this.findViewById(R.id.theme3icon);
		theme4Icon = (OptionItemView) this.findViewById(R.id.theme4icon);

		theme1Boder = (OptionItemView) this.findViewById(R.id.theme1boder);
		theme2Boder = (OptionItemView) this.findViewById(R.id.theme2boder);
		theme3Boder = (OptionItemView) this.findViewById(R.id.theme3boder);
		theme4Boder = (OptionItemView) this.findViewById(R.id.theme4boder);

		musicIcon = (OptionItemView) this.findViewById(R.id.musicIcon);
		alarmIcon = (OptionItemView) this.findViewById(R.id.alarmIcon);
		musicLine = (OptionItemView) this.findViewById(R.id.musicLine);
		alarmLine = (OptionItemView) this.findViewById(R.id.alarmLine);
		themeText = (OptionItemView) this.findViewById(R.id.themeText);

		musicIcon.setTexture(musicBmp);
		alarmIcon.setTexture(alarmBmp);
		musicLine.setTexture(lineBmp);
		alarmLine.setTexture(lineBmp);
		themeText.setTexture(themeTextBmp);

		theme1Icon.setTexture(theme1Bmp);
		theme2Icon.setTexture(theme2Bmp);
		theme3Icon.setTexture(theme3Bmp);
		theme4Icon.setTexture(theme4Bmp);

		theme1Boder.setTexture(themeBoderBmp);
		theme2Boder.setTexture(themeBoderBmp);
		theme3Boder.setTexture(themeBoderBmp);
		theme4Boder.setTexture(themeBoderBmp);

		// Theme icons only move the frame and record the choice in GamePreferences.themeId. The
		// screen switches when back closes options and onBackPressed sees that the id changed.
		theme1Icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
			public void onClick(View v) {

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
			public void onClick(View v) {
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
			public void onClick(View v) {
				theme1Boder.setVisibility(View.INVISIBLE);
				theme2Boder.setVisibility(View.INVISIBLE);
				theme3Boder.setVisibility(View.INVISIBLE);
				theme4Boder.setVisibility(View.VISIBLE);
				GamePreferences.themeId = 4;
				MusicPlayer.playSoundId(R.raw.button);
			}
		});

		// The frame starts on the saved theme; for an id outside 1 to 4 no frame is shown.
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

		musicCircle = (CircleView) this.findViewById(R.id.musicCircle);
		alarmCircle = (CircleView) this.findViewById(R.id.alarmCircle);

		musicCircle.setCircle(circle);
		alarmCircle.setCircle(circle);

		// Music knob drag. distanceX is the last position minus the new one, so it is negated. The
		// knob's x stays between 0 and width minus height, and musicX is x divided by width. With
		// width 300 and height 30, x runs from 0 to 270, so musicX tops out at 0.9.
		musicGestureDetector = new GestureDetector(
				new GestureDetector.OnGestureListener() {

					@Override
					public boolean onDown(MotionEvent event) {

						return false;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						return false;
					}

					@Override
					public void onLongPress(MotionEvent event) {

					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {

						float scrollX = -distanceX;

						if (musicCircle.x + scrollX >= 0
								&& (musicCircle.x + musicCircle.height + scrollX) <= musicCircle.width) {
							musicCircle.x += scrollX;

							GamePreferences.musicX = musicCircle.x
									/ musicCircle.width;

							musicCircle.scaleX = GamePreferences.musicX;

							// The new fraction reaches the player right away through
							// setMediaVolume.
							MusicPlayer.setMediaVolume();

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
			public boolean onTouch(View view, MotionEvent event) {

				return musicGestureDetector.onTouchEvent(event);
			}
		});

		// Being long-clickable makes the view's own onTouchEvent take the down event when the
		// listener returns false, so later move events still reach the detector.
		musicCircle.setLongClickable(true);

		// Same bounds and fraction for the alarm knob, stored as alarmX. No volume call is made
		// here; disposeOption later calls saveOptions.
		alarmGestureDetector = new GestureDetector(
				new GestureDetector.OnGestureListener() {

					@Override
					public boolean onDown(MotionEvent event) {

						return false;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						return true;
					}

					@Override
					public void onLongPress(MotionEvent event) {

					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {

						float scrollX = -distanceX;

						if (alarmCircle.x + scrollX >= 0
								&& (alarmCircle.x + alarmCircle.height + scrollX) <= alarmCircle.width) {
							alarmCircle.x += scrollX;

							GamePreferences.alarmX = alarmCircle.x
									/ alarmCircle.width;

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
			public boolean onTouch(View view, MotionEvent event) {

				return alarmGestureDetector.onTouchEvent(event);

			}
		});

		alarmCircle.setLongClickable(true);

		// The overlay becomes visible only after every texture and listener is in place.
		options = (RelativeLayout) this
				.findViewById(R.id.optionSet);

		options.setVisibility(View.VISIBLE);
		
		// Music plays while options are open; onBackPressed and loss of focus pause it.
		MusicPlayer.startMedia(themeId);

	}

	/**
	 * Decodes every option bitmap each time options open. The four theme previews and the theme
	 * label are decoded without opt.
	 */
	public  void initOptionBmp() {

		circle = BitmapFactory.decodeResource(res, R.drawable.circle, opt);
		theme1Bmp = BitmapFactory.decodeResource(res, R.drawable.theme1);
		theme2Bmp = BitmapFactory.decodeResource(res, R.drawable.theme2);
		theme3Bmp = BitmapFactory.decodeResource(res, R.drawable.theme3);
		theme4Bmp = BitmapFactory.decodeResource(res, R.drawable.theme4);

		themeBoderBmp = BitmapFactory.decodeResource(res,
				R.drawable.theme_boder, opt);

		alarmBmp = BitmapFactory.decodeResource(res, R.drawable.alarm, opt);
		musicBmp = BitmapFactory.decodeResource(res, R.drawable.music, opt);

		lineBmp = BitmapFactory.decodeResource(res, R.drawable.line, opt);

		themeTextBmp = BitmapFactory.decodeResource(res, R.drawable.theme);

	}

	/**
	 * Saves options and hides the overlay unless on the restore path, then recycles every option
	 * bitmap. onDestroy calls it too, so it also runs when options never opened and finds only
	 * nulls.
	 */
	public  void disposeOption() {
		if(!activityRecycle){
			
			GamePreferences.saveOptions();

			if (options != null) {
				options.setVisibility(View.GONE);
			}
		}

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

		if (alarmBmp != null && !alarmBmp.isRecycled()) {
			alarmBmp.recycle();
			alarmBmp = null;
		}

		if (musicBmp != null && !musicBmp.isRecycled()) {
			musicBmp.recycle();
			musicBmp = null;
		}
		
		if(lineBmp != null && !lineBmp.isRecycled()){
			lineBmp.recycle();
			lineBmp = null;
		}

		if (themeTextBmp != null && !themeTextBmp.isRecycled()) {
			themeTextBmp.recycle();
			themeTextBmp = null;
		}

		System.gc();
	}

	/**
	 * Acts only off the restore path. It hides the pay view, frees its textures and shows the
	 * main-screen reward icon in place of the pay one. It does not touch state, clickable, the
	 * clock or the board; onBackPressed handles those.
	 */
	public  void disposePay(){
		if(!activityRecycle){
			if(hintPayView != null){
				hintPayView.setVisibility(View.GONE);
				hintPayView.disposeTexture();				
			}	
			
			if(rewardInPayView != null){
				rewardInPayView.setVisibility(View.GONE);
			}
			
			if(rewardInMainView != null){
				rewardInMainView.setVisibility(View.VISIBLE);
			}
			

		}
	}
	
	
	/**
	 * Opens the pay hint: pauses the timer thread, blocks clicks and sets GAME_PAY. The hint view
	 * is set up and its textures loaded before it is made visible. carPositionView is taken out of
	 * the layout here and is not put back by disposePay.
	 */
	public  void showPay() {
		clickable = false;
		tt.isParse = true;

		state = GAME_PAY;
		
		hintPayView = (HintPayView) findViewById(R.id.hintPayView);
		hintPayView.init();
		hintPayView.setActivity(this);
		hintPayView.setDstRect(sWidth, sHeight);
		hintPayView.loadTexture();
		
		layout.removeView(carPositionView);
		
		hintPayView.setVisibility(View.VISIBLE);
		// The reward icon moves from the main screen to the pay view while it is open.
		rewardInPayView.setVisibility(View.VISIBLE);
		rewardInMainView.setVisibility(View.GONE);

	}

	private  void parseIntent(Intent intent) {
	}
	
	/**
	 * Runs store work from messages. MSG_CALL_BILLING buys the goods whose sku matches msg.obj, and
	 * does nothing if none match; MSG_BILLING_CREATE creates the store; MSG_ADD_PURCHASE_HINT adds
	 * hints by a purchased count. Any exception, such as a null store or goodsArray, is printed and
	 * dropped.
	 */
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			try {
				switch (msg.what) {
				case MSG_CALL_BILLING:
					
					// msg.obj carries the sku from internalBilling, and the first goods with an
					// equal sku is bought.
					String sku = (String)(msg.obj);
					
					for (int i = 0; i < goodsArray.length; i++) {
						if (goodsArray[i].getSku().equals(sku)) {

							store.buy(goodsArray[i]);
							break;
						}
					}

					break;
				case MSG_BILLING_CREATE:
					
					// The store gets every goods entry built in internalCreateBilling, and
					// onCreate binds it to this activity.
					store = new DoodleStore(
							"YOUR_BASE64_LICENSE_KEY",goodsArray);	
					store.onCreate(GameRunActivity.this);
					
					break;
					
				case MSG_ADD_PURCHASE_HINT:
					
					// Unboxes the Integer set in send_AddHintByPurchase_msg; a missing obj would
					// throw and be printed below.
					int num = (Integer)msg.obj;
					
					AddHintByPurchase(num);

					break;
					
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The ads helper gets the host activity from here.
	 */
	@Override
	public Activity getActivity() {

		return this;
	}

	@Override
	public void onVideoAdLoadError(AdsType type, int errorCode) {

	}

	@Override
	public void onInterstitialAdLoadError(AdsType type, int errorCode) {

	}

	/**
	 * Returning false keeps the options menu from being shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) { 
		return false; 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * An empty array, so no banner units are configured.
	 */
	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		return new BannerConfig[0];
	}

	/**
	 * Reports an adaptive banner height of 0.
	 */
	@Override
	public int onAdaptiveBannerHeight(int screenHeight) {
		return 0;
	}

	@Override
	public void onVideoAdShowFailed(AdsType type) {
	}

	@Override
	public void onInterstitialAdClosed() {		
	}

	@Override
	public void onInterstitialAdLoaded() {
	}
}
