package com.teldebex.game;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.doodlemobile.helper.DoodleAdsListener;

/**
 * Activity for the running game screen. It gets ad callbacks through DoodleAdsListener. Every size
 * here is a design value that is scaled to the real screen at runtime.
 */
public class GameRunActivity extends Activity implements DoodleAdsListener {
    /**
     * Horizontal factor applied to widths, left and right margins.
     */
    private float scaleX;
    /**
     * Vertical factor applied to heights, top and bottom margins.
     */
    private float scaleY;
    /**
     * Uniform factor for text sizes, paddings and boxes that must keep their aspect ratio. A box
     * scaled by both scaleX and scaleY would stretch on screens with a different shape.
     */
    private float minScale;
    /**
     * Holds the moves text size in pixels after theme scaling. It is read back from movesView at
     * the end of initResolution.
     */
    private float moveTextSize;
    /**
     * Selects the layout branch in initResolution. Only 1 to 4 have a branch. With the default 0,
     * the per-theme views keep their inflated sizes, and the main reward view falls back to the
     * theme 1 position.
     */
    private int themeId = 0;//curr theme id

    private View parseBt;
    private View restartBt;
    private View helpBt;
    private View backBt;

    private ThemeClickView backBtBg;
    private ThemeClickView restartBtBg;
    private ThemeClickView parseBtBg;
    private ThemeClickView helpBtBg;

    private View hintNumView;

    public TextView movesView;
    public TextView timeView;
    public TextView stageView;


    private RelativeLayout carArearl;
    private View progressBar;


    private FancyTextView resumeView;
    private FancyTextView stageSelectView;
    private FancyTextView optionsView;
    private FancyTextView exitView;
    private SucItemView sucView;

    private TextView time;
    private TextView movetext;
    private TextView moves;
    private TextView withdraw;
    private TextView withdrawtext;
    private TextView hint;
    private TextView timetext;

    private SucItemView star1;
    private SucItemView star2;
    private SucItemView star3;
    private SucItemView starShine1;
    private SucItemView starShine2;
    private SucItemView starShine3;

    private RelativeLayout starrl;

    private SucItemBtView menuBtView,restartBtView,nextBtView;

    private RelativeLayout bottomRL;
    private ThemeView titleView;

    private RelativeLayout musicRect;
    private RelativeLayout alarmRect;

    private OptionItemView musicIcon;
    private OptionItemView theme1Icon;
    private OptionItemView theme2Icon;
    private OptionItemView theme3Icon;
    private OptionItemView theme4Icon;
    private OptionItemView musicLine;
    private OptionItemView alarmIcon;
    private OptionItemView alarmLine;
    private OptionItemView themeText;

    private OptionItemView theme1Boder;
    private OptionItemView theme2Boder;
    private OptionItemView theme3Boder;
    private OptionItemView theme4Boder;

    private RelativeLayout theme1RL;
    private RelativeLayout theme2RL;
    private RelativeLayout theme3RL;

    private StageTextureView stageReduce;
    private StageTextureView stageAdd;

    private RewardsVideoIconView rewardInPayView;
    private RewardsVideoIconView rewardInMainView;

    // design-size values, scaled by scaleX / scaleY / minScale at runtime
    private int reward_view_width = 102;
    /**
     * Shared by both reward views, so the in-pay and in-main reward views always have the same
     * size.
     */
    private int reward_view_height = 56;
    /**
     * The in-pay reward position does not depend on the theme.
     */
    private int reward_in_pay_view_left = 200;
    private int reward_in_pay_view_top = 150;
    /**
     * The theme 1 position is also the fallback for any themeId outside 1 to 4.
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
     * Every theme1_* value is in design units. Widths and left/right margins are multiplied by
     * scaleX, heights and top/bottom margins by scaleY, and text sizes by minScale.
     */
    private int theme1_game_run_title_width = 480;
    private int theme1_game_run_title_height = 203;
    private int theme1_game_run_moves_width = 85;
    private int theme1_game_run_moves_height = 38;
    private int theme1_game_run_moves_marginleft = 34;
    private int theme1_game_run_moves_margintop = 75;
    /**
     * Text size in design pixels. It is applied with COMPLEX_UNIT_PX after scaling, so it does not
     * pass through the system font scale.
     */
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
    /**
     * The margin is measured from the bottom edge, so it scales with scaleY.
     */
    private int theme1_game_run_helpbtbg_marginBottom = 12;
    /**
     * This margin is on the right while parse and restart use left margins, so the help background
     * is anchored to the opposite side.
     */
    private int theme1_game_run_helpbtbg_marginright = 123;


    /**
     * Sizes and positions the option panel, the game HUD, the pause pop-up, the success pop-up and
     * the reward views for the current screen and themeId. scaleX, scaleY, minScale and themeId
     * must already be set. The fields titleView, movesView, timeView, stageView, stageReduce,
     * stageAdd, the four button backgrounds, hintNumView, progressBar and both reward views must
     * already be bound, because they are dereferenced without lookup. The LayoutParams are changed
     * in place, and the new values take effect on the next layout pass. Each result is truncated
     * by the int cast. For example, 85 * 0.9 = 76.5 becomes 76.
     */
    public void initResolution() {
        // The theme icons and borders are looked up before any theme branch, because the option
        // panel is sized for every themeId.
        theme1Icon = (OptionItemView) findViewById(R.id.theme1icon);
        theme2Icon = (OptionItemView) findViewById(R.id.theme2icon);
        theme3Icon = (OptionItemView) findViewById(R.id.theme3icon);
        theme4Icon = (OptionItemView) findViewById(R.id.theme4icon);

        theme1Boder = (OptionItemView) findViewById(R.id.theme1boder);
        theme2Boder = (OptionItemView) findViewById(R.id.theme2boder);
        theme3Boder = (OptionItemView) findViewById(R.id.theme3boder);
        theme4Boder = (OptionItemView) findViewById(R.id.theme4boder);

        // The pause menu entries are looked up here, but they are only sized inside a theme
        // branch.
        resumeView = (FancyTextView) findViewById(R.id.resume);
        stageSelectView = (FancyTextView) findViewById(R.id.stageSelect);
        optionsView = (FancyTextView) findViewById(R.id.options);
        exitView = (FancyTextView) findViewById(R.id.exit);

        musicIcon = (OptionItemView) findViewById(R.id.musicIcon);
        // Every view here must sit inside a RelativeLayout. Otherwise this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams musicIconLL = (RelativeLayout.LayoutParams) musicIcon.getLayoutParams();
        // The options panel block runs for every themeId, including 0.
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

        theme1RL = (RelativeLayout) findViewById(R.id.theme1RL);
        RelativeLayout.LayoutParams theme1RLLL = (RelativeLayout.LayoutParams) theme1RL.getLayoutParams();
        theme1RLLL.leftMargin = (int) (options_theme1rl_marginleft * scaleX);
        theme1RLLL.topMargin = (int) (options_theme1rl_margintop * scaleY);

        // The border and the icon in each theme slot share the same design size in all four slots,
        // so the slots stay identical.
        RelativeLayout.LayoutParams theme1BoderLL = (RelativeLayout.LayoutParams) theme1Boder.getLayoutParams();
        theme1BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme1BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme1IconLL = (RelativeLayout.LayoutParams) theme1Icon.getLayoutParams();
        theme1IconLL.width = (int) (options_themeicon_width * scaleX);
        theme1IconLL.height = (int) (options_themeicon_height * scaleY);

        theme2RL = (RelativeLayout) findViewById(R.id.theme2RL);
        RelativeLayout.LayoutParams theme2RLLL = (RelativeLayout.LayoutParams) theme2RL.getLayoutParams();
        // Only the right margin is set here. The other offsets of this slot come from the XML.
        theme2RLLL.rightMargin = (int) (options_theme2rl_marginright * scaleX);

        RelativeLayout.LayoutParams theme2BoderLL = (RelativeLayout.LayoutParams) theme2Boder.getLayoutParams();
        theme2BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme2BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme2IconLL = (RelativeLayout.LayoutParams) theme2Icon.getLayoutParams();
        theme2IconLL.width = (int) (options_themeicon_width * scaleX);
        theme2IconLL.height = (int) (options_themeicon_height * scaleY);

        theme3RL = (RelativeLayout) findViewById(R.id.theme3RL);
        RelativeLayout.LayoutParams theme3RLLL = (RelativeLayout.LayoutParams) theme3RL.getLayoutParams();
        theme3RLLL.topMargin = (int) (options_theme3rl_margintop * scaleX);

        RelativeLayout.LayoutParams theme3BoderLL = (RelativeLayout.LayoutParams) theme3Boder.getLayoutParams();
        theme3BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme3BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme3IconLL = (RelativeLayout.LayoutParams) theme3Icon.getLayoutParams();
        theme3IconLL.width = (int) (options_themeicon_width * scaleX);
        theme3IconLL.height = (int) (options_themeicon_height * scaleY);


        // Theme 4 has no container lookup here, so only its border and icon are resized.
        RelativeLayout.LayoutParams theme4BoderLL = (RelativeLayout.LayoutParams) theme4Boder.getLayoutParams();
        theme4BoderLL.width = (int) (options_themeboder_width * scaleX);
        theme4BoderLL.height = (int) (options_themeboder_height * scaleY);

        RelativeLayout.LayoutParams theme4IconLL = (RelativeLayout.LayoutParams) theme4Icon.getLayoutParams();
        theme4IconLL.width = (int) (options_themeicon_width * scaleX);
        theme4IconLL.height = (int) (options_themeicon_height * scaleY);

        // Each branch repeats the same view set with that theme's constants. A view that is
        // resized in one branch but not in another keeps its XML size under the other theme.
        if (themeId == 1) {
            RelativeLayout.LayoutParams titleViewLL = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // Example: with scaleX 1.5 the title becomes 480 * 1.5 = 720 px wide. With scaleY 1.2
            // it becomes 203 * 1.2 = 243.6, which truncates to 243 px tall.
            titleViewLL.width = (int) (theme1_game_run_title_width * scaleX);
            titleViewLL.height = (int) (theme1_game_run_title_height * scaleY);

            RelativeLayout.LayoutParams movesViewLL = (RelativeLayout.LayoutParams) movesView.getLayoutParams();
            movesViewLL.width = (int) (theme1_game_run_moves_width * scaleX);
            movesViewLL.height = (int) (theme1_game_run_moves_height * scaleY);
            movesViewLL.leftMargin = (int) (theme1_game_run_moves_marginleft * scaleX);
            movesViewLL.topMargin = (int) (theme1_game_run_moves_margintop * scaleY);
            // The text uses minScale so glyphs keep their proportions. Example: 38 * 0.75 = 28.5
            // px.
            movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX,theme1_game_run_moves_textsize * minScale);

            RelativeLayout.LayoutParams timeViewLL = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
            timeViewLL.width = (int) (theme1_game_run_time_width * scaleX);
            timeViewLL.height = (int) (theme1_game_run_time_height * scaleY);
            // In this theme the time label hangs from the right edge. Themes 2 and 4 use a left
            // margin instead.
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

            // bottomRL is looked up again inside each branch, so it is only assigned when themeId
            // is between 1 and 4.
            bottomRL = (RelativeLayout) findViewById(R.id.gameRunBottom);
            RelativeLayout.LayoutParams bottomRLLL = (RelativeLayout.LayoutParams) bottomRL.getLayoutParams();
            bottomRLLL.width = (int) (theme1_game_run_gamerunbottom_width * scaleX);
            bottomRLLL.height = (int) (theme1_game_run_gamerunbottom_height * scaleY);


            // The four backgrounds are sized apart from the buttons they sit behind, so a
            // background can be larger than its button.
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

            // The button fields are assigned here by lookup. In branches that do not reach this
            // lookup, they keep whatever value they had before.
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

            // The hint counter uses the help background's width and height, so it covers the same
            // area as the help button background.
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
            // The car area uses minScale on both axes so the play grid stays proportional. Only
            // its top offset follows scaleY. Example: a square design area stays square on any
            // screen shape.
            carArearlLL.width = (int) (theme1_game_run_cararea_width * minScale);
            carArearlLL.height = (int) (theme1_game_run_cararea_height * minScale);
            carArearlLL.topMargin = (int) (theme1_game_run_cararea_margintop * scaleY);


            RelativeLayout.LayoutParams progressBarLPs = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            // Only the top offset of the progress bar is scaled. Its size comes from the layout.
            progressBarLPs.topMargin = (int) (theme1_game_run_progressbar_margintop * scaleY);

            RelativeLayout.LayoutParams resumeViewLL = (RelativeLayout.LayoutParams) resumeView.getLayoutParams();
            // The pause menu boxes use minScale, but their margins use scaleX and scaleY. The
            // boxes keep their shape while their position tracks the screen edges.
            resumeViewLL.width = (int) (theme1_parse_pop_resume_width * minScale);
            resumeViewLL.height = (int) (theme1_parse_pop_resume_height * minScale);
            resumeViewLL.leftMargin = (int) (theme1_parse_pop_resume_marginleft * scaleX);
            resumeViewLL.topMargin = (int) (theme1_parse_pop_resume_margintop * scaleY);
            // Only the left padding is scaled. The other three paddings are set to 0, which
            // replaces any padding from the XML.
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

            // The success pop-up views are sized per axis, unlike the pause boxes, so they stretch
            // with the screen shape.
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
            // The moves number is anchored from the right while its label uses a left margin, so
            // the two sit on opposite sides of the row.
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


            // The ids star1, star2 and star3 go to the starShine fields, and star11, star21 and
            // star31 go to the star fields. All six share the same design size, so each shine
            // overlaps its star exactly.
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

            // The id is spelled restarBt. It is a different view from the restartBt used for the
            // HUD button.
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
            // In this theme the time label is placed from the left.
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
            // This theme also scales the top padding of the pause entries, which places the text
            // lower in the box.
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
            // This theme also sets a left margin on the stage-select and exit entries.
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
            // In this theme the success buttons use minScale for their size and get scaled
            // padding, so their artwork keeps its proportions.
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
            // In this theme the menu button is placed by left and bottom margins, and the next
            // button from the right, unlike the other themes.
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

        // This line must run after the theme branch, so it captures the scaled pixel size and not
        // the XML value. When themeId is outside 1 to 4, it gets the inflated size.
        moveTextSize = movesView.getTextSize();


        // The in-pay reward view is positioned the same way in every theme.
        RelativeLayout.LayoutParams rewardInPay = (RelativeLayout.LayoutParams) rewardInPayView.getLayoutParams();
        rewardInPay.width = (int) (reward_view_width * scaleX);
        rewardInPay.height = (int) (reward_view_height * scaleY);
        rewardInPay.leftMargin = (int) (reward_in_pay_view_left * scaleX);
        rewardInPay.topMargin = (int) (reward_in_pay_view_top * scaleY);


        // The main reward view gets a position for each theme. Its size is the same in all of
        // them.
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
}
