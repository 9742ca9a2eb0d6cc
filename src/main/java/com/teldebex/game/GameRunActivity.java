package com.teldebex.game;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dm.doodlestorelibrary.DoodleStore;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.helper.DoodleAdsListener;

public class GameRunActivity extends Activity implements DoodleAdsListener{
	
	private ThemeView bgView;


	public Handler handler;
	
	private TimeThread tt;
	

	/**
	 * The game-state values are GAME_RUN 1, GAME_PAUSE 2, GAME_OPTIONS 3, GAME_SUC 4, GAME_PAY 5
	 * and GAME_RECYCLE 6. They are spread across the class, so a new state needs a number that
	 * none of these uses.
	 */
	public static final int GAME_PAUSE = 2;
	

	public static final int GAME_PAY = 5;
	public static final int GAME_RECYCLE = 6;
	/**
	 * Request codes share numbers with the game states: REQUEST_CODE_PAUSE is 1, the same as
	 * GAME_RUN, and REQUEST_CODE_SUCCESS is 2, the same as GAME_PAUSE. Compare each value only
	 * with others of its own kind.
	 */
	public static final int REQUEST_CODE_PAUSE = 1;
	/**
	 * The MSG_ values are Handler message codes, 273 to 276 in sequence. They must stay distinct
	 * from MSG_CALL_BILLING and REFRESH_REWARD when they go through the same handler.
	 */
	public static final int MSG_RESUME_VIEW = 273;
	public static final int MSG_STAGE_VIEW = 274;
	public static final int MSG_OPTIONS_VIEW = 275;
	public static final int MSG_MENU_VIEW = 276;
	public static final int MSG_CALL_BILLING = 100001;
	public static final int REFRESH_REWARD = 69910;
	/**
	 * The screen size is static, so it is shared by every class that reads GameRunActivity.sWidth
	 * and sHeight. It keeps the value from the last write.
	 */
	public static int sWidth, sHeight;
	/**
	 * These are the per-axis factors that go with the sWidth and sHeight fields.
	 */
	private float scaleX, scaleY;
	
	/**
	 * The player index is static, so its value stays across instances of this activity.
	 */
	public static int playerIndex; 

	private SucItemView sucView;


	
	/**
	 * These are the per-theme car bitmaps, numbered to match themeId, with one field per theme.
	 */
	public Bitmap theme1CarPlay,									
		theme2CarPlay,
		theme3CarPlay,
		theme4CarPlay;

	private Thread searchTh;

	private Bitmap rewardVideoGreyBmp;
	private Bitmap rewardVideoGreenBmp;

	private RelativeLayout pausePopView;
	private RelativeLayout options;
	
	public boolean sucPop = false;
	public TextView stageView;

	
	public CarPositionView carPositionView;
	private View backBt, animhelp;
	private ThemeClickView backBtBg;
	private View parseBt;
	private ThemeClickView parseBtBg;
	private View helpBt;
	private ThemeClickView helpBtBg;
	private StageTextureView stageAdd, stageReduce;
	public static int sucBtId;
	/**
	 * The help flag is static and starts closed only when the class loads, not each time the
	 * activity is created.
	 */
	public static boolean helpOpen = false;
	/**
	 * This flag is volatile so that a write on one thread is seen by readers on other threads.
	 * Because it is static, one instance can block or allow success-button clicks for all
	 * instances.
	 */
	public static volatile boolean sucBtClickable = true;
	private int themeId = 0;
	/**
	 * activityCreate starts true and activityRecycle starts false. Together they tell a first
	 * creation apart from later passes.
	 */
	private boolean activityCreate = true;
	private boolean activityRecycle = false;
	public static final String unity_ad_id = "UNITY_GAME_ID";
	private RefreshRewardThread refreshTh;	
	/**
	 * This click gate is shared in the same way as sucBtClickable. Volatility makes a write
	 * visible at once, but a check followed by a set is still not atomic.
	 */
	public static volatile boolean clickable = true; 
	public final static int REQUEST_CODE_SUCCESS = 2;
	public final static int REQUEST_CODE_OPTION = 3;
	/**
	 * The result codes run from 11 to 16, but they are declared out of numeric order, with OPTIONS
	 * as 12 after GOTO_GAMEMENU as 11. A new code must avoid all six values.
	 */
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
	 * The state is static, so every instance of this activity shares it, and so does any other
	 * class that reads it. It starts as GAME_RUN, and it is set here, not by any constructor, so a
	 * new instance sees whatever value the previous one left.
	 */
	public static int state = GAME_RUN;                             
	 
	private static final int rate_dialog = 1;
	/**
	 * amount is static, so it is kept across instances.
	 */
	private static int amount;


	private BitmapFactory.Options opt;
	private Resources res;
	private FancyTextView resumeView, stageSelectView, optionsView,exitView;
	
	private Animation resumeInAnim, resumeOutAnim, stageSelectInAnim, stageSelectOutAnim, optionsInAnim, optionsOutAnim,
			exitInAnim, exitOutAnim;
	private SucItemView star1, star2, star3;
	private World world;
	private int pauseMenuClickId;
	Animation downAnim;
	private TextView moves;
	public TextView timeView;
	public TextView movesView;
	public Animation shine;
	private Bitmap bg;
	private Bitmap bgShine;
	private Bitmap starShine;
	public int step = 0;
	Animation upAnim;
	private float minScale;
	private float moveTextSize;

	private RewardsVideoIconView rewardInPayView,rewardInMainView;
	private TextView withdraw,time;
	private TextView withdrawtext;
	private RelativeLayout layout;
	/**
	 * This holds the store items used with the store field.
	 */
	private Goods[] goodsArray;

	private View restartBt;
	private ThemeClickView restartBtBg; 

	private View halfTrans,black;
	private Bitmap star;




	private TipView tipView;

	private SucItemView starShine1, starShine2, starShine3;

	private TextView timetext;
	private TextView movetext;




	private SucItemBtView restartBtView;
	private SucItemBtView nextBtView;
	private SucItemBtView menuBtView;
	
	private RelativeLayout sucAnimView;
	
	private DoodleStore store;


	private RelativeLayout theme1RL;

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
	private Bitmap hrd1_a1, hrd1_a2, hrd2_b1, hrd2_b2;
	private Bitmap alarmBmp, lineBmp, musicBmp, theme1Bmp, theme2Bmp, theme3Bmp, theme4Bmp, themeBoderBmp, themeTextBmp;
	private OptionItemView theme1Boder, theme2Boder, theme3Boder, theme4Boder,
	theme1Icon, theme2Icon, theme3Icon, theme4Icon;
	
	private OptionItemView themeText, alarmLine, alarmIcon, musicLine, musicIcon;
	private RelativeLayout theme2RL, theme3RL;
	private GestureDetector musicGestureDetector, alarmGestureDetector;

	private CircleView musicCircle, alarmCircle;					
	private Bitmap circle;
	private RelativeLayout musicRect, alarmRect;
	
	private RelativeLayout carArearl, bottomRL;
	private TextView hint;
	private HintPayView hintPayView;
	private ThemeView carAreaView, bottomView,titleView;
	private View progressBar;
	
	
	private Bitmap suc, sucBtBmp, sucBtShineBmp;

	private RelativeLayout starrl;
	
	private View hintNumView;
	
	/**
	 * The reward-video icon is 102 by 56 in these units. Its position changes per theme, while the
	 * size stays fixed.
	 */
	private int reward_view_width = 102;
	private int reward_view_height = 56;
	private int reward_in_pay_view_left = 200;
	private int reward_in_pay_view_top = 150;
	private int reward_theme1_in_main_left = 200;
	private int reward_theme1_in_main_top = 150;
	private int reward_theme2_in_main_left = 210;
	private int reward_theme2_in_main_top = 170;
	/**
	 * The theme 3 icon is the only one placed at left 50. The other themes use 200 or 210.
	 */
	private int reward_theme3_in_main_left = 50;
	private int reward_theme3_in_main_top = 170;
	private int reward_theme4_in_main_left = 200;
	private int reward_theme4_in_main_top = 175;
	
	
	

	/**
	 * The theme 1 game-run layout values are fixed integers in one unit system, grouped by widget.
	 * A widget's width, height, margins and text size are meant to be changed together.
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
	/**
	 * Theme 1 anchors the time field with a right margin. Theme 2 uses a left margin instead, so
	 * the same edit does not carry across.
	 */
	private int theme1_game_run_time_marginright = 70;
	private int theme1_game_run_time_margintop = 144;
	private int theme1_game_run_time_textsize = 24;
	private int theme1_game_run_stage_width = 100;
	private int theme1_game_run_stage_height = 45;
	private int theme1_game_run_stage_marginright = 117;
	private int theme1_game_run_stage_margintop = 75;
	private int theme1_game_run_stage_textsize = 38;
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
	 * The icon margins here repeat the theme 1 values. Each group still has its own field, so
	 * changing one does not move the others.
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
	private int theme1_game_run_cararea_width = 473;
	private int theme1_game_run_cararea_height = 463;
	private int theme1_game_run_cararea_margintop = 225;
	private int theme1_game_run_progressbar_margintop = 30;
	/**
	 * The pause-pop items are stacked by top margin: 197, 300, 404 and 507, each about 103 apart
	 * for items 96 high. Changing a height means shifting the margins below it.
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
	 * The theme 2 layout values mirror the theme 1 names, but some numbers differ, for example the
	 * title at 450 by 206 against 480 by 203.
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
	 * The theme 2 pause-pop items are 123 high, with tops at 160, 279, 398 and 516, about 119
	 * apart, so neighbouring items overlap by about 4. Each also has a top padding of 23 that
	 * theme 1 does not have.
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
	/**
	 * The options and exit items are 386 wide, while resume and stage-select are 385.
	 */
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
	 * The theme 1 success-pop values start here. The panel is 480 by 600, placed 75 from the top.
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
	/**
	 * Each star is 60 by 60 inside a row 180 wide, so three stars fill the row exactly: 3 × 60 =
	 * 180.
	 */
	private int theme1_suc_pop_star_width = 60;
	private int theme1_suc_pop_star_height = 60;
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
	 * The theme 2 success-pop values repeat the theme 1 numbers shown so far.
	 */
	private int theme2_suc_pop_success_width = 480;
	private int theme2_suc_pop_success_height = 600;
	private int theme2_suc_pop_success_margintop = 75;
	private int theme2_suc_pop_sucmoves_width = 180;
	private int theme2_suc_pop_sucmoves_height = 45;
	private int theme2_suc_pop_sucmoves_marginleft = 60;
	private int theme2_suc_pop_sucmoves_margintop = 157;
	private int theme2_suc_pop_sucmoves_textsize = 30;


}
