package com.teldebex.game;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.doodlemobile.helper.DoodleAdsListener;

/**
 * Holds the decoded bitmaps for the four game-run themes; only the set matching themeId is decoded
 * or recycled at a time, so a theme's fields are null until initThemeBmp runs for that theme.
 */
public class GameRunActivity extends Activity implements DoodleAdsListener {
	/**
	 * Decode options shared by many decodeResource calls below; res and opt must be set before
	 * initThemeBmp runs.
	 */
	private BitmapFactory.Options opt;
	private Resources res;

	public Bitmap theme1CarPlay;
	public Bitmap theme1Stage;
	public Bitmap theme1StageShine;
	public Bitmap theme1Title;
	public Bitmap theme1CarArea;
	public Bitmap theme1Bottom;
	public Bitmap theme1Pause;
	public Bitmap theme1PauseShine;
	public Bitmap theme1Bg;

	public Bitmap theme1Car2;

	public Bitmap theme1Car3;

	public Bitmap theme1Car4;

	public Bitmap theme1Car5;

	public Bitmap theme1Car6;

	public Bitmap theme2CarPlay;
	public Bitmap theme2Pause;
	public Bitmap theme2PauseShine;
	public Bitmap theme2Bottom;
	public Bitmap theme2Stage;
	public Bitmap theme2StageShine;
	public Bitmap theme2CarArea;
	public Bitmap theme2Bg;
	public Bitmap theme2Title;

	public Bitmap theme2Car2;
	public Bitmap theme2Car3;
	public Bitmap theme2Restart;
	public Bitmap theme2RestartShine;
	public Bitmap theme2Help;
	public Bitmap theme2HelpShine;
	public Bitmap theme2Back;
	public Bitmap theme2BackShine;

	public Bitmap theme3CarPlay;
	public Bitmap theme3Pause;
	public Bitmap theme3PauseShine;
	public Bitmap theme3Bottom;
	public Bitmap theme3Stage;
	public Bitmap theme3StageShine;
	public Bitmap theme3CarArea;
	public Bitmap theme3Bg;
	public Bitmap theme3Title;
	public Bitmap theme3Car2;
	public Bitmap theme3Car3;

	public Bitmap theme4CarPlay;
	public Bitmap theme4Pause;
	public Bitmap theme4PauseShine;
	public Bitmap theme4Bottom;
	public Bitmap theme4Stage;
	public Bitmap theme4StageShine;
	public Bitmap theme4CarArea;
	public Bitmap theme4Bg;
	public Bitmap theme4Title;
	public Bitmap theme4Car2;
	public Bitmap theme4Car3;
	public Bitmap theme4Car4;
	public Bitmap theme4Car5;
	/**
	 * Reward-video icons shared by all themes, in a green and a grey version.
	 */
	private Bitmap rewardVideoGreenBmp;
	private Bitmap rewardVideoGreyBmp;

	/**
	 * Selects which theme's bitmaps initThemeBmp loads and disposeThemeBmp frees; valid themes are
	 * 1 to 4.
	 */
	private int themeId = 0;

	/**
	 * Decodes the bitmaps for the current themeId only; with themeId 0, the initial value, or any
	 * value outside 1 to 4, just the reward-video icons are loaded. Calling it twice for the same
	 * theme decodes the theme set again and overwrites the fields without recycling the earlier
	 * bitmaps, so disposeThemeBmp should run between calls.
	 */
	public void initThemeBmp()
	{
		// theme1
		if (themeId == 1) {
			// Theme 1 has six car images, from the play car to car6; theme 4 has five and themes 2
			// and 3 have three, so code that picks a car image must stay within the count for the
			// active theme.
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
			// Only some images are decoded with opt; the rest use default options, so any scaling
			// or pixel format set in opt applies just to those passed it.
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
			// The pause images for theme 2 come from resources named parse rather than
			// game_run_bt, unlike the other themes.
			theme2Pause = BitmapFactory.decodeResource(res, R.drawable.theme2_parse, opt);
			theme2PauseShine = BitmapFactory.decodeResource(res, R.drawable.theme2_parse_shine, opt);

			// Restart, help and back buttons with their highlighted versions exist only for theme
			// 2 and are freed only in the theme 2 branch of disposeThemeBmp.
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
			// Theme 3 decodes its bottom image without opt, while the other themes pass opt for
			// their bottom images.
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
			// Theme 4 is the only theme that decodes its title with opt.
			theme4Title = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_title, opt);
			theme4CarArea = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_car_area);
			theme4Bottom = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bottom, opt);
			theme4Pause = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bt, opt);
			theme4PauseShine = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bt_shine, opt);
			theme4Bg = BitmapFactory.decodeResource(res, R.drawable.theme4_game_run_bg, opt);
		}
		// Unlike the theme bitmaps, the reward-video icons are decoded only when missing or
		// recycled, so repeated calls to initThemeBmp do not decode them twice.
		if (rewardVideoGreenBmp == null || rewardVideoGreenBmp.isRecycled()) {
			rewardVideoGreenBmp = BitmapFactory.decodeResource(res, R.drawable.reward_video_icon_green, opt);
		}
		if (rewardVideoGreyBmp == null || rewardVideoGreyBmp.isRecycled()) {
			rewardVideoGreyBmp = BitmapFactory.decodeResource(res, R.drawable.reward_video_icon_grey, opt);
		}
	}

	/**
	 * Frees only the bitmaps of the current themeId, so themeId must still hold the value used by
	 * the matching initThemeBmp call; changing it first leaves the old theme's bitmaps alive. Each
	 * field is set to null after recycle so drawing code can test for null rather than touch a
	 * recycled bitmap.
	 */
	public void disposeThemeBmp()
	{
		// With themeId 0 or any value outside 1 to 4, no theme bitmap is freed and only the
		// reward-video icons below are released.
		if (themeId == 1) {
			// The null and isRecycled checks make a second call harmless: a field already freed is
			// skipped instead of being recycled again.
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
		// The reward-video icons are recycled here whatever the theme, so they stay in step with
		// initThemeBmp, which reloads them on every call.
		if (rewardVideoGreenBmp != null && rewardVideoGreenBmp.isRecycled() == false) {
			rewardVideoGreenBmp.recycle();
			rewardVideoGreenBmp = null;
		}
		if (rewardVideoGreyBmp != null && rewardVideoGreyBmp.isRecycled() == false) {
			rewardVideoGreyBmp.recycle();
			rewardVideoGreyBmp = null;
		}
		// Asks the runtime to collect now so the just-recycled bitmaps can be reclaimed before
		// another theme's set is decoded; it is only a request and may do nothing.
		System.gc();
	}
}
