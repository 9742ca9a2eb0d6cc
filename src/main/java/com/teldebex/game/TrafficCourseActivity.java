/*
 * Runs a scripted tutorial on a fixed four-car 6x6 board and then either starts the game screen or
 * returns to the menu. onCreate builds the board in a World, inflates the layout, scales every
 * view from a 480x800 design to the real screen, and gives the GameCourse view a Handler.
 * GameCourse reports progress through that Handler: it moves and restarts the finger hint, hides
 * it, or signals the end. The end signal, and a tap on the skip button, both play the skip-out
 * animation, whose end listener leaves the screen. onResume resets the board and restarts the hint
 * animations on every return.
 */
package com.teldebex.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TrafficCourseActivity extends Activity {

	public View finger;

	public View mark1;

	public View mark2;

	public RelativeLayout relative;

	public TextView hint;
	public TextView skip;

	private ThemeView bgView;

	private Bitmap bmp;

	public final static int END_FINGER = 1;

	public final static int FINGER_VERTICAL = 2;

	public final static int FINGER_HORIZONTAL = 3;

	public final static int COURSE_FINISH = 4;

	/**
	 * Set from outside before launch. A value of 0 labels the button SKIP and any other value
	 * labels it END. When the skip-out animation ends, 1 sets the menu display to 1 and any other
	 * value starts GameRunActivity.
	 */
	public static int next;

	private RelativeLayout.LayoutParams fingerParams;

	/**
	 * Snapshot of the finger's layout params taken after scaling. onResume reapplies it so the
	 * finger returns to its scaled start position after the Handler has moved it with layout().
	 */
	private RelativeLayout.LayoutParams fingerParamsCopy;

	private Handler mHandler;

	private GameCourse gameCourse;

	private RelativeLayout carArea;

	private Typeface mTypeface;

	private World world;

	private TextView title;

	private Animation fingerRight;
	private Animation fingerDown;
	private Animation fingerUp;
	private Animation markAnim;
	private Animation skipOut;
	private Animation skipIn;

	private int sWidth;
	private int sHeight;
	private float scaleX;
	private float scaleY;
	private float minScale;

	/**
	 * Sizes, margins and text sizes in pixels for a 480x800 reference screen. initResolution
	 * multiplies them by scaleX, scaleY or minScale.
	 */
	private int traffic_course_title_margintop = 30;
	private int traffic_course_title_textsize = 45;

	private int traffic_course_cararea_width = 473;
	private int traffic_course_cararea_height = 464;
	private int traffic_course_cararea_margintop = 105;

	private int traffic_course_mark1_width = 38;
	private int traffic_course_mark1_height = 52;
	private int traffic_course_mark1_marginleft = 22;
	private int traffic_course_mark1_margintop = 172;

	private int traffic_course_mark2_width = 38;
	private int traffic_course_mark2_height = 52;
	private int traffic_course_mark2_marginleft = 45;
	private int traffic_course_mark2_margintop = 172;

	private int traffic_course_finger_width = 205;
	private int traffic_course_finger_height = 230;
	private int traffic_course_finger_marginleft = 186;
	private int traffic_course_finger_margintop = 195;

	private int traffic_course_hint_width = 312;
	private int traffic_course_hint_height = 160;
	private int traffic_course_hint_margintop = 480;
	private int traffic_course_hint_paddingleft = 20;
	private int traffic_course_hint_paddingtop = 20;
	private int traffic_course_hint_textsize = 28;

	private int traffic_course_skip_width = 330;
	private int traffic_course_skip_height = 82;
	private int traffic_course_skip_margintop = 690;
	private int traffic_course_skip_paddingleft = 84;
	private int traffic_course_skip_paddingtop = 19;
	private int traffic_course_skip_textsize = 30;

	/**
	 * True when the system recreated this activity from saved state without a retained instance.
	 * In that case onCreate skips all setup and onResume finishes at once.
	 */
	private boolean activityRecycle = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onRetainNonConfigurationInstance always returns a non-null object. A restart after a
		// configuration change therefore passes this check, while a restore after process death
		// returns early with no views or world set up.
		if (savedInstanceState != null && getLastNonConfigurationInstance() == null) {
			activityRecycle = true;
			return;
		}
		// The world must exist before setWorld is called further down, so initItem runs first.
		initItem();
		setContentView(R.layout.traffic_course);
		title = (TextView) this.findViewById(R.id.title);
		carArea = (RelativeLayout) this.findViewById(R.id.carArea);
		gameCourse = (GameCourse) this.findViewById(R.id.gameCourse);
		finger = this.findViewById(R.id.finger);
		mark1 = this.findViewById(R.id.mark1);
		mark2 = this.findViewById(R.id.mark2);
		skip = (TextView) this.findViewById(R.id.skip);
		if (next == 0) {
			skip.setText("SKIP");
		} else {
			skip.setText(" END");
		}

		bgView = (ThemeView) this.findViewById(R.id.bg);
		bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.theme1_game_run_bg);
		bgView.texture(bmp);
		hint = (TextView) this.findViewById(R.id.hint);
		relative = (RelativeLayout) this.findViewById(R.id.carArea);
		fingerUp = AnimationUtils.loadAnimation(this, R.anim.finger_up);
		fingerDown = AnimationUtils.loadAnimation(this, R.anim.finger_down);
		fingerRight = AnimationUtils.loadAnimation(this, R.anim.finger_horizontal);
		markAnim = AnimationUtils.loadAnimation(this, R.anim.mark);
		skipIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		skipOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		// Keeps the button at its slid-out position after the animation, so it does not flash back
		// before the activity finishes.
		skipOut.setFillAfter(true);
		skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MusicPlayer.playSoundId(R.raw.button);
				skip.startAnimation(skipOut);

			}
		});
		skipOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Both paths end here: a tap on the skip button, and COURSE_FINISH from
				// GameCourse.
				endFinger();
				relative.setVisibility(View.INVISIBLE);
				hint.setVisibility(View.INVISIBLE);
				if (next == 1) {
					GameMenuActivity.display = 1;
					GamePreferences.setDisplay(1);
				} else {
					Intent intent = new Intent(TrafficCourseActivity.this, GameRunActivity.class);
					startActivity(intent);
				}
				TrafficCourseActivity.this.finish();

			}
		});
		try {
			// Falls back to the bold default font if the asset cannot be loaded, so the hint
			// always gets a typeface.
			mTypeface = Typeface.createFromAsset(this.getAssets(), "impact.ttf");
		} catch (Exception e) {
			mTypeface = Typeface.DEFAULT_BOLD;
		}
		hint.setTypeface(mTypeface);

		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == END_FINGER) {
					endFinger();
				} else if (msg.what == FINGER_HORIZONTAL) {
					// Places the finger so its bottom-left corner sits at GameCourse's
					// offsetX/offsetY. The carArea left and top are added because those offsets
					// are inside carArea while the finger is laid out in carArea's parent.
					// layout() is temporary and is overwritten by the next layout pass.
					int left = (int) (gameCourse.offsetX + relative.getLeft());
					int top = (int) (gameCourse.offsetY - finger.getHeight() + relative.getTop());
					int right = left + finger.getWidth();
					int bottom = top + finger.getHeight();
					finger.layout(left, top, right, bottom);
					startFinger(gameCourse.index, 1);
				} else if (msg.what == FINGER_VERTICAL) {
					int left = (int) (gameCourse.offsetX + relative.getLeft());
					int top = (int) (gameCourse.offsetY - finger.getHeight() + relative.getTop());
					int right = left + finger.getWidth();
					int bottom = top + finger.getHeight();
					finger.layout(left, top, right, bottom);
					startFinger(gameCourse.index, 0);
				} else if (msg.what == COURSE_FINISH) {
					skip.startAnimation(skipOut);
				}
			}

		};
		gameCourse.setHandler(mHandler);
		gameCourse.setWorld(world);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Clears the first-play flag both through the preferences setter and in the static field,
		// so the two do not disagree.
		GamePreferences.setFirstPlay(false);
		GamePreferences.isFirstPlay = false;

		initResolution();

		// Must come after initResolution so the copy holds the scaled size and margins rather than
		// the layout-file values.
		fingerParams = (RelativeLayout.LayoutParams) finger.getLayoutParams();
		fingerParamsCopy = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) fingerParams);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return new Object();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (activityRecycle) {
			finish();
			return;
		}
		// Restores the starting board on every resume, so the tutorial starts over after the
		// screen returns from the background.
		itemReset();
		gameCourse.invalidate();

		// Undoes any layout() repositioning done by the Handler before the opening up-swipe hint
		// plays.
		finger.setLayoutParams(fingerParamsCopy);
		finger.startAnimation(fingerUp);
		mark1.startAnimation(markAnim);
		mark2.startAnimation(markAnim);
		skip.startAnimation(skipIn);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Puts the four existing items and the grid back to the same layout as initItem without
	 * decoding the bitmaps again. world.a is indexed [row][column], so the player at y=2, x=4..5
	 * fills a[2][4] and a[2][5].
	 */
	public void itemReset() {
		for (int i = 0; i < 6; ++i) {
			for (int j = 0; j < 6; ++j) {
				world.a[i][j] = -1;
			}
		}

		Item item = world.mItems.get(0);
		item.id = 0;
		item.isPlayer = 1;
		item.len = 2;
		item.direction = 1;
		item.x1 = 4;
		item.x2 = 5;
		item.y1 = 2;
		item.y2 = 2;
		world.a[2][4] = 0;
		world.a[2][5] = 0;

		item = world.mItems.get(1);
		item.id = 1;
		item.isPlayer = 0;
		item.len = 3;
		item.direction = 0;
		item.x1 = 3;
		item.x2 = 3;
		item.y1 = 0;
		item.y2 = 2;
		world.a[0][3] = 1;
		world.a[1][3] = 1;
		world.a[2][3] = 1;
		
		item = world.mItems.get(2);
		item.id = 2;
		item.isPlayer = 0;
		item.len = 3;
		item.direction = 1;
		item.x1 = 3;
		item.x2 = 5;
		item.y1 = 3;
		item.y2 = 3;
		world.a[3][3] = 2;
		world.a[3][4] = 2;
		world.a[3][5] = 2;
		
		item = world.mItems.get(3);
		item.id = 3;
		item.isPlayer = 0;
		item.len = 2;
		item.direction = 0;
		item.x1 = 2;
		item.x2 = 2;
		item.y1 = 3;
		item.y2 = 4;
		world.a[3][2] = 3;
		world.a[4][2] = 3;
		// startFinger receives gameCourse.index, and index 3 selects the up animation when the
		// hint is vertical.
		gameCourse.index = 3;
	}

	/**
	 * Builds the tutorial board once. It holds a horizontal two-cell player car in row 2, a
	 * vertical three-cell car in column 3, a horizontal three-cell car in row 3 and a vertical
	 * two-cell car in column 2. Each car's cells in world.a hold its id, and every other cell
	 * stays at whatever world.reset() left.
	 */
	public void initItem() {
		world = new World();
		world.reset();

		Item item = new Item();
		item.id = 0;
		item.isPlayer = 1;
		item.len = 2;
		item.direction = 1;
		item.x1 = 4;
		item.x2 = 5;
		item.y1 = 2;
		item.y2 = 2;
		item.bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.theme1_car_play);
		world.mItems.add(item);
		world.a[2][4] = 0;
		world.a[2][5] = 0;

		item = new Item();
		item.id = 1;
		item.isPlayer = 0;
		item.len = 3;
		item.direction = 0;
		item.x1 = 3;
		item.x2 = 3;
		item.y1 = 0;
		item.y2 = 2;
		item.bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.theme1_car3);
		world.mItems.add(item);
		world.a[0][3] = 1;
		world.a[1][3] = 1;
		world.a[2][3] = 1;
		
		item = new Item();
		item.id = 2;
		item.isPlayer = 0;
		item.len = 3;
		item.direction = 1;
		item.x1 = 3;
		item.x2 = 5;
		item.y1 = 3;
		item.y2 = 3;
		item.bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.theme1_car3);
		world.mItems.add(item);
		world.a[3][3] = 2;
		world.a[3][4] = 2;
		world.a[3][5] = 2;
		
		item = new Item();
		item.id = 3;
		item.isPlayer = 0;
		item.len = 2;
		item.direction = 0;
		item.x1 = 2;
		item.x2 = 2;
		item.y1 = 3;
		item.y2 = 4;
		item.bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.theme1_car2);
		world.mItems.add(item);
		world.a[3][2] = 3;
		world.a[4][2] = 3;
	}

	/**
	 * The tutorial animation ends.
	 */
	public void endFinger() {
		finger.clearAnimation();
		finger.setVisibility(View.INVISIBLE);
	}

	/**
	 * The tutorial animation begins.
	 */
	public void startFinger(int id, int dir) {
		finger.setVisibility(View.VISIBLE);
		// dir 1 means a horizontal move and plays the sideways animation. Otherwise item 3 gets
		// the up animation and any other item the down animation.
		if (dir == 1) {
			finger.startAnimation(fingerRight);
		} else {
			if (id == 3) {
				finger.startAnimation(fingerUp);
			} else {
				finger.startAnimation(fingerDown);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Writes preferences on every pause, including the first-play flag cleared in onCreate.
		GamePreferences.saveOptions();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// world is null when onCreate returned early for a recycled activity, so the null checks
		// are needed here. Each car bitmap is recycled before the list is cleared.
		if (world != null && world.mItems != null) {
			for (int i = 0; i < world.mItems.size(); i++) {
				Item item = world.mItems.get(i);
				if (item.bitmap != null && !item.bitmap.isRecycled()) {
					item.bitmap.recycle();
					item.bitmap = null;
				}
			}
			world.mItems.clear();
		}
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
			bmp = null;
		}
		System.gc();
	}

	/**
	 * 获取屏幕尺寸
	 */
	public void getScreenPX() {
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		sHeight = dm.heightPixels;
		sWidth = dm.widthPixels;
		// Ratios to the 480x800 reference. On a 720x1280 screen scaleX is 1.5 and scaleY is 1.6,
		// so minScale is 1.5.
		scaleX = ((float) sWidth) / 480;
		scaleY = ((float) sHeight) / 800;
		minScale = scaleX;
		if (scaleX > scaleY) {
			minScale = scaleY;
		}

	}

	/**
	 * 适配分辨率
	 */
	public void initResolution() {

		// Scales positions and areas per axis, while text and the hint and skip boxes use minScale
		// to keep their shape. On 720x1280 the title's top margin becomes 30*1.6=48 px and its
		// text 45*1.5=67.5 px.
		this.getScreenPX();
		RelativeLayout.LayoutParams params;

		params = (RelativeLayout.LayoutParams) title.getLayoutParams();
		params.topMargin = (int) (traffic_course_title_margintop * scaleY);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, traffic_course_title_textsize * minScale);

		params = (RelativeLayout.LayoutParams) carArea.getLayoutParams();
		params.width = (int) (traffic_course_cararea_width * scaleX);
		params.height = (int) (traffic_course_cararea_height * scaleY);
		params.topMargin = (int) (traffic_course_cararea_margintop * scaleY);

		params = (RelativeLayout.LayoutParams) mark1.getLayoutParams();
		params.width = (int) (traffic_course_mark1_width * scaleX);
		params.height = (int) (traffic_course_mark1_height * scaleY);
		params.leftMargin = (int) (traffic_course_mark1_marginleft * scaleX);
		params.topMargin = (int) (traffic_course_mark1_margintop * scaleY);

		params = (RelativeLayout.LayoutParams) mark2.getLayoutParams();
		params.width = (int) (traffic_course_mark2_width * scaleX);
		params.height = (int) (traffic_course_mark2_height * scaleY);
		params.leftMargin = (int) (traffic_course_mark2_marginleft * scaleX);
		params.topMargin = (int) (traffic_course_mark2_margintop * scaleY);

		params = (RelativeLayout.LayoutParams) finger.getLayoutParams();
		params.width = (int) (traffic_course_finger_width * scaleX);
		params.height = (int) (traffic_course_finger_height * scaleY);
		params.leftMargin = (int) (traffic_course_finger_marginleft * scaleX);
		params.topMargin = (int) (traffic_course_finger_margintop * scaleY);

		params = (RelativeLayout.LayoutParams) hint.getLayoutParams();
		// minScale keeps the hint box's 312:160 proportions on any aspect ratio. Only its vertical
		// offset follows scaleY.
		params.width = (int) (traffic_course_hint_width * minScale);
		params.height = (int) (traffic_course_hint_height * minScale);
		params.topMargin = (int) (traffic_course_hint_margintop * scaleY);
		hint.setPadding((int) (traffic_course_hint_paddingleft * minScale), (int) (traffic_course_hint_paddingtop * minScale), 0, 0);
		hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, traffic_course_hint_textsize * minScale);

		params = (RelativeLayout.LayoutParams) skip.getLayoutParams();
		params.width = (int) (traffic_course_skip_width * minScale);
		params.height = (int) (traffic_course_skip_height * minScale);
		params.topMargin = (int) (traffic_course_skip_margintop * scaleY);
		skip.setPadding((int) (traffic_course_skip_paddingleft * minScale), (int) (traffic_course_skip_paddingtop * minScale), 0, 0);
		skip.setTextSize(TypedValue.COMPLEX_UNIT_PX, traffic_course_skip_textsize * minScale);

	}

}
