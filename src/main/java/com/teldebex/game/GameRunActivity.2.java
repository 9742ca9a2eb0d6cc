package com.teldebex.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.billingclient.api.Purchase;
import com.doodlemobile.helper.DoodleAdsListener;

import java.util.ArrayList;

public class GameRunActivity extends Activity implements DoodleAdsListener
{
	/**
	 * Theme-2 success-popup values repeat the theme-3 and theme-4 ones except for the three bottom
	 * buttons. A shared change must be made in every theme block.
	 */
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
	/**
	 * The bottom-bar backgrounds are 108 wide. A left margin of 129 is 15 + 108 + 6, so this one
	 * sits just right of bt0's background, and the right-anchored pair mirrors the left pair.
	 */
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
	/**
	 * The icon margins are measured inside each button's background. For example, bt0's 32-wide
	 * icon at margin 42 spans 42 to 74 within its 108-wide background.
	 */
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
	 * The four pause-menu rows step down by about 129 to 130 (145, 275, 404, 533) and shift 45
	 * further left each time (0, -45, -90, -135). Their left padding differs per row to place each
	 * label. Changing one row's margins out of step breaks this diagonal staircase.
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
	 * The theme-3 result buttons are 152 wide. Each button's left padding (27, 45, 47) offsets its
	 * label within the button background.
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
	
	/**
	 * The theme-3 result-button labels use size 26 rather than the 30 used in the other themes.
	 */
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
	/**
	 * In theme 4 the backgrounds are 135 wide, while the second one starts at 113. The left pair
	 * therefore overlaps by 22, and the right pair (0 and 112) is placed the same way.
	 */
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
	 * Theme 4 follows the same staircase pattern with smaller rows. Tops step by about 107 (195,
	 * 301, 408, 515), and left margins step by about -37 (0, -37, -75, -112).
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
	 * In theme 4 the restart button is placed with a left margin (154) and the menu button with a
	 * bottom margin (15), unlike theme 3, which anchors from the bottom.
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

	
	
	
	private int options_musicicon_width=57;
	private int options_musicicon_height=48;
	private int options_musicicon_marginleft=23;
	private int options_musicicon_margintop=95;
	/**
	 * Each track line (318) is narrower than its 375-wide row, which leaves room inside the row
	 * for the line.
	 */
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
	 * The theme border is 20 larger than the icon in each dimension (240 vs 220, 162 vs 142),
	 * which leaves a 10 border on every side when the icon is centered.
	 */
	private int options_themeboder_width=240;
	private int options_themeboder_height=162;
	
	private int options_themeicon_width=220;
	private int options_themeicon_height=142;
	


	
	/**
	 * Starts empty rather than null, so code that iterates over the purchases needs no null check
	 * before the first one is added.
	 */
	private ArrayList<Purchase> purchases = new ArrayList<>();

	/**
	 * The billing codes, 100002 and 100003, sit in the same numeric range as the ad codes, 100006
	 * and 100007. A new code must not reuse any of them.
	 */
	private final int MSG_BILLING_CREATE = 100002;
	private final int  MSG_ADD_PURCHASE_HINT = 100003;
	private MyHandler myHandler = new MyHandler();

	private AdHandler adHandler;
	/**
	 * These what codes and the billing codes above are all distinct. That keeps a message sent to
	 * the wrong handler from matching a case there by accident.
	 */
	private final int MSG_UpdateRewardVideoIconState = 100006;
	private final int MSG_Ad_Completes=100007;

	/** Runs reward-video callbacks on the handler's thread. */
	private class AdHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg){
			// Any exception thrown by either callback is caught and printed here. It never
			// propagates out of handleMessage, so the handler's thread keeps processing later
			// messages.
			try {
				// Only the two reward-video codes are acted on here. Any other what value is
				// ignored, so a new message needs its own case.
				switch (msg.what)
				{
					case MSG_UpdateRewardVideoIconState:
						updateRewardVideoIconState();
						break;
					case MSG_Ad_Completes:
						// There is no break after this call, so control falls into default, which
						// only breaks; a case added between the two would run after
						// OnVideoCompleted as well.
						OnVideoCompleted();
					default: break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
