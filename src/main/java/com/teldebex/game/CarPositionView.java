/*
 * Renders the pieces of a board of six-by-six cells on a transparent surface and lets the player
 * drag one piece at a time along its own axis. Piece positions live in the shared World, as grid
 * cells in each Item and as piece indexes in world.a. The view turns cells into pixels using
 * margins and cell sizes from onLayout, so layout must run before touches or drawing give
 * meaningful positions. A press picks a piece and pushes an undo copy. Each move event calls
 * World.canmove and World.move whenever the dragged edge passes half a cell, and the release
 * counts the move, reports to the Handler and checks for the winning position.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CarPositionView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder sfh;
    /**
     * When false, every touch is consumed and ignored, so the board can be frozen without giving
     * up the gesture.
     */
    public boolean touchable = true;
    /**
     * The piece under the finger during a drag, null otherwise; drawCar draws it at
     * chooseItemX/chooseItemY instead of at its grid cell.
     */
    Item chooseItem = null;
    /**
     * Copy of the piece taken at press time and pushed onto world.back as the undo record;
     * compared with the piece at release to decide whether anything moved.
     */
    Item backItem = null;

    //记录按下时，物块起始坐标
    float chooseItemX;
    float chooseItemY;

    /**
     * Finger travel since the previous handled move event, not since the press, because
     * downX/downY are advanced after each one.
     */
    float disX;
    float disY;

    /**
     * Base position for the next delta; set at the press and again at the end of every move event
     * that passes the 1-pixel threshold.
     */
    float downX;
    float downY;

    /**
     * Pixel size of one board cell, not of the whole view; onLayout sets these from the theme.
     */
    public int width;
    public int height;
    private int topMargin, leftMargin;
    // 宽度 高度 顶部边距 左边边距

    int row;
    /**
     * Scratch cell indexes, each used only right after onTouchEvent or getItemFromTouch sets it.
     */
    int col;

    /**
     * Shared game state taken from GamePreferences at construction: piece list mItems, occupancy
     * grid a and undo stack back.
     */
    public World world;

    private Paint paint = new Paint();
    private Handler mHandler;
    private float boderX; //超出边界的宽度
    private float boderY;

    public CarPositionView(Context context, AttributeSet attrs) {

        super(context, attrs);
        paint.setAntiAlias(true);
        world = GamePreferences.world;
        sfh = this.getHolder();
        sfh.addCallback(this);
        // Puts the surface above the window; together with the translucent format and the CLEAR
        // fill in drawCar, every pixel not covered by a piece shows what lies beneath.
        this.setZOrderOnTop(true);
    }

    public CarPositionView(Context context) {
        super(context);

        paint.setAntiAlias(true);
        world = GamePreferences.world;

        sfh = this.getHolder();
        sfh.addCallback(this);
        this.setZOrderOnTop(true);
    }

    public void setHandler(Handler h) {
        mHandler = h;
    }


    /**
     * Draws one frame on demand; this is not the View.onDraw(Canvas) callback and the surface
     * callbacks below are empty, so the surface changes only when this method is called.
     */
    public void onDraw() {
        sfh.setFormat(PixelFormat.TRANSLUCENT);
        Canvas canvas = null;
        try {
            // lockCanvas gives null while the surface is not ready; the frame is then skipped, and
            // unlockCanvasAndPost runs only for a canvas that was actually locked.
            canvas = sfh.lockCanvas();
            if (canvas != null) {
                drawCar(canvas);
            }
        } finally {
            if (canvas != null)
                sfh.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Draws every piece in mItems order, taking the pixel origin from the drag position for the
     * chosen piece and from its grid cell for all others.
     */
    public void drawCar(Canvas canvas) {

        // Clears the previous frame to fully transparent pixels so pieces at old positions do not
        // remain.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Item item;
        Rect src;
        int offsetX;
        int offsetY;

        //绘制物块
        int size = world.mItems.size();
        for (int i = 0; i < size; i++) {
            item = world.mItems.get(i);
            offsetX = getOffsetX(item.x1);
            offsetY = getOffsetY(item.y1);
            // Pieces whose bitmap is missing or recycled are skipped, leaving their cells empty on
            // screen.
            if (item.bitmap != null && !item.bitmap.isRecycled()) {
                src = new Rect(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());


                // direction 1 is a horizontal piece spanning len columns, direction 0 a vertical
                // piece spanning len rows.
                if (item.direction == 1) {

                    if (chooseItem != null && chooseItem == item) {

                        // Horizontal two-cell pieces other than the player are drawn rotated: a
                        // rectangle height wide and len*width tall, centred on the piece, is
                        // turned 90 degrees about that centre to cover the piece's footprint. With
                        // 100-pixel cells and origin (50,60), the centre is (150,110), the
                        // rectangle spans x 100..200 and y 10..210, and after rotation it covers x
                        // 50..250 and y 60..160.
                        if (item.len == 2 && item.isPlayer == 0) {

                            float dx = chooseItemX + (item.len * width) / 2; // 旋转点坐标
                            // height / 2 is integer division, so an odd cell height puts the
                            // centre half a pixel higher.
                            float dy = chooseItemY + height / 2;

                            // save/restore keep the rotation from affecting the pieces drawn after
                            // this one.
                            canvas.save();
                            canvas.rotate(90, dx, dy);

                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/dx - (height / 2) - boderX,
                                            /*y1*/dy - (item.len * width) / 2 - boderY,
                                            /*x2*/dx + (height / 2) + boderX,
                                            /*y2*/dy + (item.len * width) / 2 + boderY),
                                    paint);

                            canvas.restore();

                        } else {
                            // Unrotated pieces fill their footprint directly, widened by
                            // boderX/boderY on every side, which is non-zero only for theme 4.
                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/chooseItemX - boderX,
                                            /*y1*/chooseItemY - boderY,
                                            /*x2*/chooseItemX + item.len * width + boderX,
                                            /*y2*/chooseItemY + height + boderY),
                                    paint);
                        }
                    } else {

                        // Same rotated drawing as above, anchored at the grid cell instead of the
                        // drag position.
                        if (item.len == 2 && item.isPlayer == 0) {

                            float dx = offsetX + (item.len * width) / 2;
                            float dy = offsetY + height / 2;

                            canvas.save();
                            canvas.rotate(90, dx, dy);

                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/dx - (height / 2) - boderX,
                                            /*y1*/dy - (item.len * width) / 2 - boderY,
                                            /*x2*/dx + (height / 2) + boderX,
                                            /*y2*/dy + (item.len * width) / 2 + boderY),
                                    paint);

                            canvas.restore();

                        } else {
                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/offsetX - boderX,
                                            /*y1*/offsetY - boderY,
                                            /*x2*/offsetX + item.len * width + boderX,
                                            /*y2*/offsetY + height + boderY),
                                    paint);
                        }
                    }

                } else if (item.direction == 0) {

                    if (chooseItem != null && chooseItem == item) {

                        // Vertical three-cell pieces are rotated the same way: a rectangle
                        // len*height wide and width tall is turned 90 degrees about the piece
                        // centre to stand over its three rows.
                        if (item.len == 3) {
                            float dx = chooseItemX + width / 2; // 旋转点坐标
                            float dy = chooseItemY + (item.len * height) / 2;

                            canvas.save();
                            canvas.rotate(90, dx, dy);

                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/dx - (item.len * height) / 2 - boderX,
                                            /*y1*/dy - width / 2 - boderY,
                                            /*x2*/dx + (item.len * height) / 2 + boderX,
                                            /*y2*/dy + width / 2 + boderY),
                                    paint);
                            canvas.restore();
                        } else {
                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/chooseItemX - boderX,
                                            /*y1*/chooseItemY - boderY,
                                            /*x2*/chooseItemX + width + boderX,
                                            /*y2*/chooseItemY + item.len * height + boderY),
                                    paint);
                        }
                    } else {
                        if (item.len == 3) {

                            float dx = offsetX + width / 2;
                            float dy = offsetY + (item.len * height) / 2;

                            canvas.save();
                            canvas.rotate(90, dx, dy);

                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/dx - (item.len * height) / 2 - boderX,
                                            /*y1*/dy - width / 2 - boderY,
                                            /*x2*/dx + (item.len * height) / 2 + boderX,
                                            /*y2*/dy + width / 2 + boderY),
                                    paint);
                            canvas.restore();

                        } else {
                            canvas.drawBitmap(item.bitmap,
                                    src,
                                    new RectF(/*x1*/offsetX - boderX,
                                            /*y1*/offsetY - boderY,
                                            /*x2*/offsetX + width + boderX,
                                            /*y2*/offsetY + (item.len * height) + boderY),
                                    paint);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Derives the board margins and cell size from the view size using fractions that differ per
     * theme; adding 0.5 before truncating rounds each value to the nearest pixel. For theme 1 and
     * a 600-pixel-wide view, leftMargin = (int)(29.16+0.5) = 29 and width = (int)(92.4+0.5) = 92.
     * A themeId outside 1..4 leaves all four values as they were.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int theme_id = GamePreferences.themeId;
        if (theme_id == 1) {
            leftMargin = (int) (0.0486 * (right - left) + 0.5);
            topMargin = (int) (0.048 * (bottom - top) + 0.5);
            width = (int) ((0.924 * (right - left) / 6) + 0.5);
            height = (int) ((0.92 * (bottom - top) / 6) + 0.5);
        } else if (theme_id == 2) {
            leftMargin = (int) (0.057 * (right - left) + 0.5);
            topMargin = (int) (0.04 * (bottom - top) + 0.5);
            width = (int) ((0.92 * (right - left) / 6) + 0.5);
            height = (int) ((0.92 * (bottom - top) / 6) + 0.5);
        } else if (theme_id == 3) {
            leftMargin = (int) (0.057 * (right - left) + 0.5);
            topMargin = (int) (0.04 * (bottom - top) + 0.5);
            width = (int) ((0.94 * (right - left) / 6) + 0.5);
            height = (int) ((0.92 * (bottom - top) / 6) + 0.5);
        } else if(theme_id == 4){
            leftMargin = (int) (0.0486 * (right - left) + 0.5);
            topMargin = (int) (0.036 * (bottom - top) + 0.5);
            width = (int) ((0.91 * (right - left) / 6) + 0.5);
            height = (int) ((0.91 * (bottom - top) / 6) + 0.5);
        }

        // Theme 4 draws pieces larger by a fourteenth of a cell on each side, about 6.57 pixels
        // for 92-pixel cells; other themes draw them exactly cell-sized.
        if(GamePreferences.themeId == 4){
            boderX = width / 14f;
            boderY = height / 14f;
        } else {
            boderX = 0;
            boderY = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A press picks a piece, each move shifts its drawn position and commits one-cell moves to
     * World, and a release or cancel records the result. True is returned except for a press on no
     * piece.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (!touchable) {
            return true;
        }

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            chooseItem = getItemFromTouch(e.getX(), e.getY());

            downX = e.getX();
            downY = e.getY();

            // Returning false on ACTION_DOWN tells Android this view does not want the rest of the
            // gesture.
            if (chooseItem == null) {
                return false;
            }

            chooseItemX = getOffsetX(chooseItem.x1);
            chooseItemY = getOffsetY(chooseItem.y1);

            // The undo record is pushed at every press on a piece and removed again at release if
            // the piece ends where it started.
            backItem = new Item(chooseItem);
            world.back.add(backItem);

        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {

            if (chooseItem == null) {
                return true;
            }

            float touchX = e.getX();
            float touchY = e.getY();

            disX = touchX - downX;
            disY = touchY - downY;

            if (chooseItem.direction == 1) { //水平移动

                // Sub-pixel steps are ignored without advancing downX, so small movements add up
                // until they reach a full pixel.
                if (Math.abs(disX) < 1) {
                    return true;
                }
                if (disX > 0) {
                    // Right drag: col is the cell under the right edge moved back half a cell, so
                    // it reaches x2+1 once the edge passes the middle of the next column. With
                    // width 100, leftMargin 0, a two-cell piece at x1=1 (chooseItemX 100) and disX
                    // 60: (100+200+60-50)/100 = 3 = x2+1, so the piece moves one cell.
                    col = (int) ((chooseItemX + chooseItem.len * width + disX - leftMargin - (width / 2)) / width);
                    if (col >= chooseItem.x2 + 1) {
                        if (world.canmove(chooseItem, 3)) {
                            world.move(chooseItem, 3);
                            // After World moves the piece, the drawn position follows the finger
                            // but is clamped so it never lies right of the origin for the piece's
                            // updated x1.
                            if (chooseItemX + disX > getOffsetX(chooseItem.x1)) {
                                chooseItemX = getOffsetX(chooseItem.x1);
                            } else {
                                chooseItemX += disX;
                            }
                        } else {
                            // Blocked: snap back to the current cell.
                            chooseItemX = getOffsetX(chooseItem.x1);
                        }
                    } else {// 不满足进入下一格
                        // Not yet half a cell further: follow the finger freely if the next cell
                        // is open; if blocked, allow only positions left of the current cell
                        // origin, so a blocked piece cannot be dragged into its neighbour.
                        if (world.canmove(chooseItem, 3)) {
                            chooseItemX += disX;
                        } else if (chooseItemX + disX < getOffsetX(chooseItem.x1)) {
                            chooseItemX += disX;
                        } else {
                            chooseItemX = getOffsetX(chooseItem.x1);
                        }
                    }
                } else {
                    // Left drag: adding half a cell rounds the left edge to the nearest column, so
                    // col drops to x1-1 once the edge passes the middle of the column to the left.
                    col = (int) ((chooseItemX + disX - leftMargin + width / 2) / width);
                    if (col <= chooseItem.x1 - 1) { // 进入下一格
                        if (world.canmove(chooseItem, 4)) {
                            world.move(chooseItem, 4);
                            if (chooseItemX + disX < getOffsetX(chooseItem.x1)) {//当拖动距离大于偏移位置时，重置
                                chooseItemX = getOffsetX(chooseItem.x1);
                            } else {
                                chooseItemX += disX;
                            }
                        } else {
                            chooseItemX = getOffsetX(chooseItem.x1);
                        }
                    } else {//不满足进入下一格
                        // Mirror of the right-drag rule: when blocked, only positions right of the
                        // cell origin are allowed.
                        if (world.canmove(chooseItem, 4)) {
                            chooseItemX += disX;
                        } else if (chooseItemX + disX > getOffsetX(chooseItem.x1)) {
                            chooseItemX += disX;
                        } else {
                            chooseItemX = getOffsetX(chooseItem.x1);
                        }
                    }
                }
            } else {//垂直移动
                if (Math.abs(disY) < 1) {
                    return true;
                }
                // Repeats the horizontal logic on the y axis, with direction 2 for down and 1 for
                // up in World.canmove/move, where 3 and 4 are right and left.
                if (disY > 0) {
                    row = (int) ((chooseItemY + disY + chooseItem.len * height - topMargin - (height / 2)) / height);
                    if (row >= chooseItem.y2 + 1) {
                        if (world.canmove(chooseItem, 2)) {
                            world.move(chooseItem, 2);
                            if (chooseItemY + disY > getOffsetY(chooseItem.y1)) {//当拖动距离大于偏移位置时，重置
                                chooseItemY = getOffsetY(chooseItem.y1);
                            } else {
                                chooseItemY += disY;
                            }
                        } else {
                            chooseItemY = getOffsetY(chooseItem.y1);
                        }
                    } else {
                        if (world.canmove(chooseItem, 2)) {
                            chooseItemY += disY;
                        } else if (chooseItemY + disY < getOffsetY(chooseItem.y1)) {
                            chooseItemY += disY;
                        } else {
                            chooseItemY = getOffsetY(chooseItem.y1);
                        }
                    }
                } else {
                    row = (int) ((chooseItemY + disY - topMargin + (height / 2)) / height);
                    if (row <= chooseItem.y1 - 1) {
                        if (world.canmove(chooseItem, 1)) {
                            world.move(chooseItem, 1);
                            if (chooseItemY + disY < getOffsetY(chooseItem.y1)) {//当拖动距离大于偏移位置时，重置
                                chooseItemY = getOffsetY(chooseItem.y1);
                            } else {
                                chooseItemY += disY;
                            }
                        } else {
                            chooseItemY = getOffsetY(chooseItem.y1);
                        }
                    } else {
                        if (world.canmove(chooseItem, 1)) {
                            chooseItemY += disY;
                        } else if (chooseItemY + disY > getOffsetY(chooseItem.y1)) {
                            chooseItemY += disY;
                        } else {
                            chooseItemY = getOffsetY(chooseItem.y1);
                        }
                    }
                }
            }

            // Redraws after every handled move, then makes this event the base for the next delta.
            onDraw();

            downX = touchX;
            downY = touchY;

        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {

            if (chooseItem == null) {
                return true;
            }

            if (backItem.x1 == chooseItem.x1
                    && backItem.x2 == chooseItem.x2
                    && backItem.y1 == chooseItem.y1
                    && backItem.y2 == chooseItem.y2) { //未移动，撤销记录作废
                if (world.back.size() > 0) {
                    world.back.remove(world.back.size() - 1);
                }
            } else {

                //移动统计数加1
                if (GamePreferences.themeId == 3) {
                    // Only a piece whose cells changed plays a sound, bumps GamePreferences.moves
                    // and sends message 4; a press and release in place sends nothing.
                    MusicPlayer.playSoundId(R.raw.move_stone);
                } else {
                    MusicPlayer.playSoundId(R.raw.button1);
                }
                GamePreferences.moves++;
                mHandler.sendEmptyMessage(4);
            }

            // 通关后不能撤销 清空
            if (world.mItems.get(GameRunActivity.playerIndex).x1 == 0
                    && world.mItems.get(GameRunActivity.playerIndex).y1 == 2) {
                // The player piece at x1 0 and y1 2 counts as solved; this check runs on every
                // release of a chosen piece, and message 5 follows the emptied undo stack.
                world.back.clear();
                mHandler.sendEmptyMessage(5);
            }

            // Clearing chooseItem before the redraw makes the released piece snap from its drag
            // position to its grid cell.
            chooseItem = null;
            onDraw();
        }
        return true;
    }

    /**
     * Maps a touch point to the piece in that cell, or null for points off the board, empty cells,
     * or an index past the end of mItems; also overwrites the row and col fields.
     */
    public Item getItemFromTouch(float x, float y) {
        int bx = (int) x;
        int by = (int) y;
        // floorDiv rounds down, so a touch 10 pixels left of the board gives column -1 rather than
        // 0 and is rejected by World.validate instead of hitting the first column.
        col = Math.floorDiv(bx - leftMargin, width);
        row = Math.floorDiv(by - topMargin, height);
        if (!World.validate(row, col)) { //点击空白处
            return null;
        }
        if (world.a[row][col] == -1) {
            return null;
        }
        if (world.mItems.size() <= world.a[row][col]) {
            return null;
        }
        return world.mItems.get(world.a[row][col]);
    }

    /**
     * Pixel left edge of a column: with 92-pixel cells and a 29-pixel margin, column 2 starts at
     * 213.
     */
    public int getOffsetX(int x) {
        return x * width + leftMargin;
    }

    public int getOffsetY(int y) {
        return y * height + topMargin;
    }
}
