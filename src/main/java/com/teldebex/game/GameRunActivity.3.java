package com.teldebex.game;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.inapp.products.DProductList;

public class GameRunActivity extends Activity implements DoodleAdsListener {
	
	private RefreshRewardThread refreshTh;

	public static volatile boolean clickable = true;
	
	private final int MSG_UpdateRewardVideoIconState = 100006;
	private final int MSG_Ad_Completes = 100007;

	public static boolean helpOpen = false;

	private RelativeLayout layout;
	private TipView tipView;
	private Resources res;

	public int step = 0;

	private Thread searchTh;
	private TimeThread tt;
	private World world;

	private Goods[] goodsArray;
	public CarPositionView carPositionView;

	// 1 = playing, 2 = paused, 3 = options, 5 = pay page, 6 = restoring
	public static int state = 1;
	public static int sucBtId = 0;

	private BitmapFactory.Options opt;

	private TextView moves;
	public TextView movesView;
	private Animation anim;
	Animation upAnim;
	private View black;
	private View progressBar;
	private View hintNumView;
	private RelativeLayout sucAnimView;
	public Animation shine;
	private RewardsVideoIconView rewardInPayView;
	private RewardsVideoIconView rewardInMainView;

	private static int amount = 0;//用与控制广告展示频率

	private int themeId = 0;
	public Handler handler;

	private boolean activityRecycle = false;

	private float moveTextSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restored by the system after the process was recycled, not a config change (which
		// returns a non-null retained instance). Only themeId is recovered; state 6 makes
		// onBackPressed ignore input and setup is skipped, so views, handler and threads stay null
		// on this path.
		if (savedInstanceState != null && getLastNonConfigurationInstance() == null) {
			themeId = savedInstanceState.getInt("themeId");
			state = 6;
			activityRecycle = true;

			return;
		}

		state = 1;
		clickable = true;

		opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		res = getResources();
		getScreenPX();

		world = GamePreferences.world;
		world.reset();

		shine = AnimationUtils.loadAnimation(this, R.anim.shine);
		tt = new TimeThread();
		refreshTh = new RefreshRewardThread();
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
					// Counts above 999 need four digits, so the text is scaled to 75% of the
					// original pixel size to fit.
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
					if (timeView != null) {
						if (TimeThread.timeStr == null)
							timeView.setText("00:00");
						else
							timeView.setText(TimeThread.timeStr);
					}
				} else if (msg.what == 69910) {
					updateRewardVideoIconState();
				} else if (msg.what == 9) {
					// Ignored once the search has finished, so a late message cannot hide the
					// overlay or re-enable clicks.
					if (Util.searchEnd == false) {
						black.setVisibility(View.INVISIBLE);
						progressBar.setVisibility(View.INVISIBLE);
						tipView.startAnimation(shine);
						shine(step);
						clickable = true;
					}
				} else if (msg.what == 16) {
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
					setStage();
				} else if (msg.what == 18) {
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
					// The move counter only drops when the world actually undid a step, and never
					// goes below zero.
					if (world.backStep() && GamePreferences.moves >= 1) {
						GamePreferences.moves--;
						// Crossing back from 1000 to 999 restores the full text size that message
						// 4 shrinks to 75% above 999 moves.
						if (GamePreferences.moves == 999) {
							movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moveTextSize);
						}
						movesView.setText("" + GamePreferences.moves);
					}
					carPositionView.onDraw();
				} else if (msg.what == 20) {
					// The car view is drawn twice after the delayed re-add following a pause,
					// option or pay screen.
					System.gc();
					if (carPositionView != null) {
						carPositionView.onDraw();
						carPositionView.onDraw();
					}
				} else if (msg.what == 273) {
					pauseMenuClickId = 1;
					pausePopOutAnimation();
				} else if (msg.what == 274) {
					pauseMenuClickId = 2;
					pausePopOutAnimation();

					GameMenuActivity.display = 3;
					GamePreferences.setDisplay(3);

					// Maps the stage to a level in blocks of 800: stage 800 is level 0, 801 is
					// level 1, 2401 and above are level 3.
					if (GamePreferences.stage <= 800) {
						GamePreferences.level = 0;
					} else if (GamePreferences.stage <= 1600) {
						GamePreferences.level = 1;
					} else if (GamePreferences.stage <= 2400) {
						GamePreferences.level = 2;
					} else {
						GamePreferences.level = 3;
					}
				} else if (msg.what == 275) {
					pauseMenuClickId = 3;
					pausePopOutAnimation();
				} else if (msg.what == 276) {
					pauseMenuClickId = 4;
					pausePopOutAnimation();

					GameMenuActivity.display = 1;
					GamePreferences.setDisplay(1);
				} else if (msg.what == 8738) {
					// amount throttles interstitials: one is shown only after at least three
					// rounds with sucBtId 3, and purchasers never see it. The counter resets even
					// when no ad is shown.
					if (sucBtId == 3 && amount >= 3) {
						amount = 0;
						if (!GamePreferences.isPurchase) {
							showGoogleAd();
						}
					}
					if (sucAnimView != null) {
						sucAnimView.startAnimation(upAnim);
					}
				}
			}
		};

		tt.setHandler(handler);
		refreshTh.setHandler(handler);
		Util.searchEnd = false;
		themeId = GamePreferences.themeId;
		initTheme();
		setStage();
		//用于设置Back键音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		amount = 0;

		DoodleAds.setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst);
		DoodleAds.onCreate(this, this);

	    internalCreateBilling();
	}

	public void internalCreateBilling() {
		// One goods entry per product id; hintStr and hintNum are read by the same index, so both
		// arrays must be the same length.
		goodsArray = new Goods[DProductList.hintStr.length];
		for (int j = 0; j < DProductList.hintStr.length; j++) {
			goodsArray[j] = new CustomGoods(this, DProductList.hintStr[j], DProductList.hintNum[j], true);
		}
		myHandler.sendEmptyMessage(MSG_BILLING_CREATE);
	}

	public void internalBilling(int index){
		// Out-of-range indexes are dropped silently rather than sending a purchase request.
		if (index < 0 || index >= DProductList.hintStr.length)
		    return;
		// 100001: purchase request for the given product id
		myHandler.sendMessage(myHandler.obtainMessage(100001, DProductList.hintStr[index]));
	}
	
	/**
	 * Purchase results are posted to myHandler so the hint count and view are updated on the main
	 * thread.
	 */
	public void send_AddHintByPurchase_msg(int amount)
	{
		Message msg = Message.obtain();
		msg.what=MSG_ADD_PURCHASE_HINT;
		msg.obj=amount;
		myHandler.sendMessage(msg);
	}
	
	public void AddHintByPurchase(int amount)
	{
		// Any purchase also sets the purchase flag, which stops interstitials from showing.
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
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID")
		};
	}

	@Override
	public DAdsConfig[] getVideoAdsConfigs()
	{
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewardedVideo")
		};
	}

	@Override
	public void onVideoAdsReady(AdsType adsType)
	{
		Log.d("DoodleAds", " onVideoAdsReady:"+adsType);
		send_updateRewardVideoIconState_msg();
	}

	/**
	 * A closed video is counted as completed and grants one hint; a skipped video grants nothing.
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
	
	@Override
	public void onVideoShowStart(AdsType adsType) {
		send_updateRewardVideoIconState_msg();
	}
	/**
	 * Ad callbacks may arrive off the main thread, so the work is posted to adHandler before
	 * touching views.
	 */
	private void send_VideoComplete_msg()
	{
		adHandler.sendEmptyMessage(MSG_Ad_Completes);
	}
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

	private class AdHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Exceptions are caught and printed so a failed icon update or reward cannot crash the
			// handler.
			try {
				switch (msg.what) {
				case MSG_UpdateRewardVideoIconState:
					updateRewardVideoIconState();
					break;
				case MSG_Ad_Completes:
					OnVideoCompleted();
					break;

				default:
					break;
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Does nothing until both reward icons exist; both always show the same ready state.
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
	
	private AdHandler adHandler = new AdHandler();
	private final int MSG_BILLING_CREATE = 100004;
	private final int MSG_ADD_PURCHASE_HINT = 100005;

	private MyHandler myHandler = new MyHandler();

	private int pauseMenuClickId;

	public TextView timeView;

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void initTheme() {
		initThemeBmp();
		init();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Any non-null value marks a configuration change, so onCreate can tell it apart from a
		// restore after recycling.
		return new Object();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("themeId", themeId);
	}

	@Override
	public void onBackPressed() {
		if (state == 6) {
			return;
		}

		// Back is ignored while a search thread is still running.
		if (searchTh != null && searchTh.isAlive()) {
			return;
		}

		// Input is blocked first; only the option and pay branches turn it back on, while pause
		// waits for its pop-out animation.
		clickable = false;
		if (helpOpen == true) {
			helpOpen = !helpOpen;
			closeHelp();
		}
		if (state == 1) {
			showPausePop();
		} else if (state == 3) {
			disposeOption();
			//交换完了背景音乐，如果主题变了，应该换k
			if(themeId != GamePreferences.themeId) {
				disposeThemeBmp();
				themeId = GamePreferences.themeId;
				initTheme();
				setCar();
			}
			MusicPlayer.pauseMedia(GamePreferences.themeId);
			state = 1;
			clickable = true;
			// Clearing isParse resumes the game timer that was paused when this screen opened.
			tt.isParse = false;
			// The car view is added back to the layout; it is assumed to have been removed when
			// the screen opened.
			layout.addView(carPositionView);
			handler.sendEmptyMessageDelayed(20, 300);
		} else if (state == 2) {
			pauseMenuClickId = 1;
			pausePopOutAnimation();
		} else if (state == 5) {
			disposePay();
			tt.isParse = false;
			state = 1;
			clickable = true;
			layout.addView(carPositionView);
			handler.sendEmptyMessageDelayed(20, 300);
		}
	}
}
