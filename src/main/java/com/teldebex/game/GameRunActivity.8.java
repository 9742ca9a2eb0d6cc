package com.teldebex.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.dm.doodlestorelibrary.DoodleStore;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DoodleAdsListener;

public class GameRunActivity extends Activity implements DoodleAdsListener{

	/*
	 * 游戏状态 3 选项菜单状态 5 请求付费状态
	 */
	public static int state = 1;
	public static int sWidth;
	public static int sHeight;

	/**
	 * Shared between threads, hence volatile; cleared while the options or pay overlay is open.
	 */
	public static volatile boolean clickable = true;

	private Resources res;
	private BitmapFactory.Options opt;

	private RelativeLayout layout;
	public CarPositionView carPositionView;
	
	private DoodleStore store;
	private Goods goodsArray[];
	
	private TimeThread tt;
	private Bitmap star;
	private Bitmap starShine;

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

	// 缩放比
	private float scaleX;

	private int themeId = 0;
	
	private boolean activityRecycle = false;

	private RewardsVideoIconView rewardInPayView;
	private RewardsVideoIconView rewardInMainView;

	/**
	 * Loads the star images and the success screen images for the current themeId. Themes 1 to 3
	 * have their own images; any other value, including the default 0, falls back to theme 4. The
	 * success background is decoded without the shared options.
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
	 * Opens the options overlay: pauses the timer thread, blocks clicks, sets state 3, decodes the
	 * option bitmaps and wires up the theme pickers and the volume sliders. initOptionBmp must run
	 * before the setTexture calls, or the views get null textures.
	 */
	public  void showOption() {

		clickable = false;
		tt.isParse = true;

		state = 3;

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

		// Shows the border around the theme already saved. Any themeId other than 1 to 4 leaves
		// all four borders as they were.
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

						float scrollX = distanceX;

						// GestureDetector reports distanceX as the previous position minus the
						// current one, so it is negated to get the finger's movement; dragging
						// right gives a positive step.
						scrollX = -scrollX;

						// A scroll applies only while the knob stays inside the track: its left
						// edge must not go below 0 and its right edge (x plus height, the knob
						// being as wide as the track is tall) must not pass the width. A move that
						// would cross either end is dropped whole rather than clamped, so a fast
						// drag can stop short of the end.
						if (musicCircle.x + scrollX >= 0
								&& (musicCircle.x + musicCircle.height + scrollX) <= musicCircle.width) {
							musicCircle.x += scrollX;

							// The stored volume is the knob's left edge as a fraction of the track
							// width. Example: x = 150 on a 600 px track gives 0.25. Because the
							// knob takes up height pixels, the largest value reachable is (width -
							// height) / width, never 1.
							GamePreferences.musicX = musicCircle.x
									/ musicCircle.width;

							musicCircle.scaleX = GamePreferences.musicX;

							// Only the music slider pushes its new value to the player at once;
							// the alarm slider just stores its fraction.
							MusicPlayer.setMediaVolume();

							musicCircle.invalidate();

						}

						// Returning false here, like onDown, leaves the event unconsumed; dragging
						// still works only because the listener returns whatever the detector
						// gives back. The alarm detector returns true from the same callbacks.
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

		// Long clicks are enabled on the sliders, and the touch listener returns the detector's
		// result for every event.
		musicCircle.setLongClickable(true);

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

						float scrollX = distanceX;

						scrollX = -scrollX;

						// Same bounds rule as the music slider: a step that would push the knob
						// past either end of the track is ignored, not clamped.
						if (alarmCircle.x + scrollX >= 0
								&& (alarmCircle.x + alarmCircle.height + scrollX) <= alarmCircle.width) {
							alarmCircle.x += scrollX;

							// Stored as a fraction of the track width, e.g. x = 300 on a 600 px
							// track gives 0.5.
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

		options = (RelativeLayout) this
				.findViewById(R.id.optionSet);

		options.setVisibility(View.VISIBLE);
		
		// The player is started with this activity's themeId field, not GamePreferences.themeId,
		// so picking another theme here does not change the music until that field is set again.
		MusicPlayer.startMedia(themeId);

	}

	/**
	 * Only the circle, border, alarm, music and line images use the shared decode options; the
	 * theme tiles and the theme text are decoded with defaults.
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
	 * Closes the options overlay. Saving and hiding are skipped once activityRecycle is set, but
	 * the bitmaps are always recycled. Each field is nulled after recycling, so a second call does
	 * nothing to them.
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
	 * Hides the pay hint and its reward icon and shows the main-screen reward icon again; nothing
	 * is done once activityRecycle is set.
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
	 * Opens the pay hint: pauses the timer thread, blocks clicks and sets state 5. The hint view
	 * is set up and its textures loaded before it is made visible. carPositionView is taken out of
	 * the layout here and is not put back by disposePay.
	 */
	public  void showPay() {
		clickable = false;
		tt.isParse = true;

		state = 5;
		
		hintPayView = (HintPayView) findViewById(R.id.hintPayView);
		hintPayView.init();
		hintPayView.setActivity(this);
		hintPayView.setDstRect(sWidth, sHeight);
		hintPayView.loadTexture();
		
		layout.removeView(carPositionView);
		
		hintPayView.setVisibility(View.VISIBLE);
		rewardInPayView.setVisibility(View.VISIBLE);
		rewardInMainView.setVisibility(View.GONE);

	}

	private  void parseIntent(Intent intent) {
	}
	
	/**
	 * Runs store work from messages. 100001 buys the goods whose sku matches msg.obj, and does
	 * nothing if none match; 100004 creates the store; 100005 adds hints by a purchased count. Any
	 * exception, such as a null store or goodsArray, is printed and dropped.
	 */
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			try {
				switch (msg.what) {
				case 100001:
					
					String sku = (String)(msg.obj);
					
					// Only the first goods with a matching sku is bought.
					for (int i = 0; i < goodsArray.length; i++) {
						if (goodsArray[i].getSku().equals(sku)) {

							store.buy(goodsArray[i]);
							break;
						}
					}

					break;
				case 100004:
					
					store = new DoodleStore(
							"YOUR_BASE64_LICENSE_KEY",goodsArray);	
					store.onCreate(GameRunActivity.this);
					
					break;
					
				case 100005:
					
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

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) { 
		// Returning false keeps the options menu from ever showing.
		return false; 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * Ad messages: 100006 refreshes the reward video icon and 100007 handles a finished video.
	 * Exceptions are printed and dropped.
	 */
	private class AdHandler extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			try {
				switch (msg.what) {
				case 100006:
					updateRewardVideoIconState();
					break;
				case 100007:
					OnVideoCompleted();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		// No banners are configured, so this returns an empty array rather than null.
		return new BannerConfig[0];
	}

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
