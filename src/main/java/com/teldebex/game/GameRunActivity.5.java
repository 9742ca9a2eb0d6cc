package com.teldebex.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.dm.doodlestorelibrary.DoodleStore;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import java.util.Random;

/**
 * Game screen for one stage: picks a themed layout, wires its views to a shared handler, runs the
 * clock and reward-refresh threads, and drives the hint playback and the success popup.
 */
public class GameRunActivity extends Activity implements DoodleAdsListener {
    private int themeId = 0;
    public int step = 0;
    public Handler handler;
    private World world;
    public CarPositionView carPositionView;
    private TimeThread tt;
    public static int sWidth, sHeight;
    public Bitmap theme1Bg, theme2Bg, theme3Bg, theme4Bg;
    public Bitmap theme1Title, theme2Title, theme3Title, theme4Title;
    public Bitmap theme1Car2, theme1Car3, theme1Car4, theme1Car5, theme1Car6;
    public Bitmap theme2Car2, theme2Car3, theme3Car2, theme3Car3, theme4Car2, theme4Car3, theme4Car4, theme4Car5;
    public Bitmap theme1CarPlay, theme2CarPlay, theme3CarPlay, theme4CarPlay;
    public Bitmap theme1CarArea, theme2CarArea, theme3CarArea, theme4CarArea;
    public Bitmap theme1Bottom, theme2Bottom, theme3Bottom, theme4Bottom;
    public Bitmap theme1Pause, theme2Pause, theme3Pause, theme4Pause;
    public Bitmap theme1Stage, theme2Stage, theme3Stage, theme4Stage;
    public Bitmap theme1PauseShine, theme2PauseShine, theme3PauseShine, theme4PauseShine;
    public Bitmap theme1StageShine, theme2StageShine, theme3StageShine, theme4StageShine;
    public Bitmap theme2Restart, theme2Help, theme2Back;
    public Bitmap theme2RestartShine, theme2HelpShine, theme2BackShine;
    private Bitmap rewardVideoGreenBmp;
    private Bitmap rewardVideoGreyBmp;
    public static volatile boolean clickable = true;
    private RefreshRewardThread refreshTh;
    private DoodleStore store;
    public TextView movesView, stageView, timeView;
    private ThemeView bgView, titleView;
    private ThemeView carAreaView, bottomView;
    private StageTextureView stageAdd, stageReduce;
    private TipView tipView;
    private ThemeClickView parseBtBg, restartBtBg;
    private ThemeClickView helpBtBg, backBtBg;
    private RewardsVideoIconView rewardInPayView;
    private RewardsVideoIconView rewardInMainView;
    public static int state = 1;
    public static boolean helpOpen = false;
    public Animation shine;
    private Animation anim;
    public static int playerIndex;
    private float scaleX, scaleY;
    private float minScale;
    public boolean sucPop = false;
    private float moveTextSize;

    private RelativeLayout layout;
    private View hintNumView;
    private View black;
    private View progressBar;
    private View animhelp;
    private static int amount = 0;
    private Thread searchTh;
    private boolean activityRecycle = false;

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Saves options and the stage on every pause. When the activity is being recycled it skips the
     * rest, because onResume will finish it anyway.
     */
    protected void onPause() {
        super.onPause();
        GamePreferences.saveOptions();
        GamePreferences.setStage();
        if (activityRecycle)
            return;
        DoodleAds.onPause();
        if (helpOpen) {
            helpOpen = false;
            closeHelp();
        }
        // Pauses the clock and the reward refresh thread. onResume restarts the clock only when
        // state is 1.
        tt.isParse = true;
        refreshTh.pause = true;
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Bitmaps and popups are released before super.onDestroy. Setting searchEnd stops a solver
     * thread that may still be running, and the world reference held by the board view is dropped
     * along with this one.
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
     * A recycled activity is torn down here instead of being resumed.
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

        // The board view is created lazily on the first resume, after init has set up layout and
        // handler. Message 20 is posted 300 ms later.
        if (carPositionView == null) {
            carPositionView = new CarPositionView(this);
            carPositionView.setHandler(handler);
            layout.addView(carPositionView);
            handler.sendEmptyMessageDelayed(20, 300);
        }

        if (state == 1 && tt != null) {
            tt.isParse = false;
        }
        if (refreshTh != null) {
            refreshTh.pause = false;
        }
    }

    /**
     * Any themeId other than 1, 2 or 3 falls back to the theme 4 layout. Textures, however, are
     * assigned only for ids 1 to 4.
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

        movesView.setText("" + GamePreferences.moves);
        stageView.setText("" + GamePreferences.stage);

        // timeStr is static, so the previous run's time is shown until the clock is reset.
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
        parseBtBg.setHandler(handler);
        restartBtBg.setHandler(handler);
        helpBtBg.setHandler(handler);
        backBtBg.setHandler(handler);
        tipView.setHandler(handler);
        stageAdd.setHandler(handler);
        stageReduce.setHandler(handler);

        hintNumView = this.findViewById(R.id.hintNumView);

        initResolution();
    }

    /**
     * Loads the current stage and resets the undo history, clock, moves, hints used and back-step
     * count. Cars get new random bitmaps each time.
     */
    public void setStage() {
        world.setWord(GamePreferences.stage);
        world.back.clear();
        tt.reset();
        GamePreferences.moves = 0;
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
     * The player car gets the theme's player bitmap and its index is recorded in playerIndex.
     * Other cars of length 2 and all remaining lengths pick a random themed bitmap, so the same
     * stage can look different on each load.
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
     * Uses up one hint and starts the solver on a background thread. A new thread is started only
     * when none is running, so repeated taps never run two searches at once. Board touches stay
     * off until closeHelp.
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
                    // Input is blocked for the whole search. Message 9 on the handler reports that
                    // the search has finished.
                    clickable = false;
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
     * Setting searchEnd asks any running search to stop. The solver queues are cleared only when
     * the thread is no longer alive, so a search still running is not cleared under it.
     */
    public void closeHelp() {
        Util.searchEnd = true;
        carPositionView.touchable = true;
        tipView.clearAnimation();
        // A zero-size layout hides the tip without removing it from the layout.
        tipView.layout(0, 0, 0, 0);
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

    public void display() {
        handler.sendEmptyMessage(3);
    }

    /**
     * Plays back one step of the hint solution. Util.move is read from its end, so step 0
     * highlights the last element and step k applies the element at size - k. Each call first
     * places the tip on the next move, then applies the previous one, and once step equals the
     * move count it closes help.
     */
    public void shine(int step) {
        short c1, c2, c3;
        int width = carPositionView.width;
        int height = carPositionView.height;
        Short move = 0;
        if (step >= Util.move.size()) {
            tipView.layout(0, 0, 0, 0);
        }
        // each solution move packs the item index (hundreds) and two move arguments (tens, units)
        if (step < Util.move.size()) {
            // Picks the move to highlight, counting from the end of the list. For example, with 5
            // moves, step 0 reads index 4 and step 4 reads index 0.
            move = Util.move.get(Util.move.size() - 1 - step);
            if (move == null)
                return;
            int index;
            // For example, 312 gives item 3 with arguments 1 and 2. This decoding only works while
            // there are fewer than 10 argument values and the item index fits in the hundreds.
            c1 = (short) (move / 100);
            c2 = (short) (move % 100 / 10);
            c3 = (short) (move % 10);
            index = (int) c1;
            Item item = world.mItems.get(index);
            tipView.init(item.direction, item.len);
            int x = carPositionView.getOffsetX(item.x1);
            int y = carPositionView.getOffsetY(item.y1);
            if (item.direction == 1) {
                // A horizontal item (direction 1) spans len cells across, and any other direction
                // spans len cells down. Width and height are the size of one cell.
                tipView.layout(x, y, x + item.len * width, y + height);
            } else {
                tipView.layout(x, y, x + width, y + item.len * height);
            }
        }
        // Applies the move that was highlighted on the previous call. A copy of the item is pushed
        // to world.back first so that the move can be undone.
        if (step > 0 && step <= Util.move.size()) {
            move = Util.move.get(Util.move.size() - step);
            int index;
            c1 = (short) (move / 100);
            c2 = (short) (move % 100 / 10);
            c3 = (short) (move % 10);
            index = (int) c1;
            Item t = new Item(world.mItems.get(index));
            world.back.add(t);
            world.move(world.mItems.get(index), (int) c2, (int) c3);
            GamePreferences.moves++;
            carPositionView.onDraw();

            // Past 999 moves the counter has four digits, so the text shrinks to 75% to fit.
            // setStage restores the full size.
            if (GamePreferences.moves > 999){
                movesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moveTextSize * 0.75f);
            }

            movesView.setText("" + GamePreferences.moves);
        }
        // After the last move has been applied, the hint ends. Toggling helpOpen returns it to
        // closed, and the clock is paused before message 1 is sent.
        if (step == Util.move.size()) {
            helpOpen = !helpOpen;
            closeHelp();
            tt.isParse = true;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The sucPop flag makes this run once per success. The rate prompt appears only once ever,
     * because isRate is saved.
     */
    public void popSuc() {
        if (sucPop)
            return;
        sucPop = true;

        if (!GamePreferences.isRate) {
            showDialog(1);
            GamePreferences.isRate = true;
            GamePreferences.setRate(true);
        }
        showSucPop();
        amount++;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 1 is the rate prompt. "Yes" opens the store page for this package.
        if (id == 1) {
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
                            dismissDialog(1);
                        }
                    });
            AlertDialog alert = builder.create();
            return alert;
        }
        return super.onCreateDialog(id);
    }

    /**
     * call the market activity.
     */
    public void platformRate() {
        try {
            // The market: scheme needs a store app to handle it. When none is present,
            // startActivity throws and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Toast.makeText(this, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Scales are taken against a 480x800 reference screen. minScale is the smaller of the two, so
     * content fits both ways. For example, 720x1280 gives scaleX 1.5 and scaleY 1.6, so minScale
     * is 1.5.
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
}
