/*
 * Renders a grid of blocks from a World and lets the player drag them one cell at a time during a
 * guided course. onLayout turns the view size into margins and cell sizes, and
 * getOffsetX/getOffsetY use them to map columns and rows to pixels for both drawing and touch. A
 * touch-down picks the block under the finger through World.a. Each move then shifts the block
 * along its own axis and calls World.move once an edge passes half a cell. Release hands over to
 * setFingerAnim, which advances the guide index and tells the activity through the Handler where
 * to point the finger, or that the course is done. setWorld and setHandler must both be called
 * before the first draw or touch.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GameCourse extends View {
	/**
	 * Board model: onDraw reads mItems and touch handling reads the grid a, so it must be set
	 * through setWorld before the view first draws.
	 */
	public World world;

	/**
	 * Pixel position for the guide finger, written by setFingerAnim just before it sends
	 * FINGER_VERTICAL or FINGER_HORIZONTAL, so the message handler can read it.
	 */
	public float offsetX, offsetY;
	private Paint paint;

	/**
	 * Set in onLayout and zero until layout has run.
	 */
	public int height, width; // 方块尺寸

	/**
	 * Pixel inset from the view's left and top edges to column 0 and row 0, computed in onLayout.
	 */
	private int topMargin, leftMargin;
	/**
	 * Position of the previous touch event; it is reset after each handled move, so disX/disY are
	 * per-event deltas rather than totals since touch-down.
	 */
	float downX, downY;
	float disX, disY;
	/**
	 * Pixel top-left at which the dragged block is drawn; it floats between cells while the finger
	 * moves and is clamped back to the block's cell when the move is blocked.
	 */
	float chooseItemX, chooseItemY;
	int col, row;

	/**
	 * Index into world.mItems of the block the guide finger points at; it starts at 3 and only
	 * counts down, in setFingerAnim.
	 */
	public int index;
	/**
	 * Block being dragged, or null when no drag is active; onDraw draws only this block at
	 * chooseItemX/Y instead of at its cell.
	 */
	Item chooseItem;
	/**
	 * Extra padding added on every side of each draw rectangle; onLayout sets both to 0.
	 */
	private float boderX, boderY;
	private Handler mHandler;


	public GameCourse(Context context, AttributeSet attrs) {
		super(context, attrs);

		index = 3;
		chooseItem = null;
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void setWorld(World world) {
		this.world = world;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < world.mItems.size(); i++) {
			Item item = world.mItems.get(i);
			// Blocks without a usable bitmap are left out of the frame instead of being drawn.
			if (item.bitmap == null || item.bitmap.isRecycled()){
				continue;
			}
			Rect src = new Rect(0, 0, item.bitmap.getWidth(),
					item.bitmap.getHeight());

			int ix = getOffsetX(item.x1);
			int iy = getOffsetY(item.y1);

			RectF dst;
			if (item.direction == 1) {// 横向方块
				if (chooseItem != null && chooseItem == item) {
					// Horizontal blocks of length 2 that are not the player are drawn rotated: an
					// upright rect, height wide and len*width tall, is centred on the block and
					// the canvas is turned 90 degrees about that centre. E.g. width 100, height
					// 90, block at (0,0): centre (100,45), rect (55,-55)-(145,145), which after
					// rotation covers 0..200 by 0..90.
					if (item.len == 2 && item.isPlayer == 0) {
						float nx = chooseItemX + item.len * width / 2;
						float ny = chooseItemY + height / 2;
						canvas.save();
						canvas.rotate(90, nx, ny);
						dst = new RectF(nx - height / 2 - boderX, ny - item.len
								* width / 2 - boderY, nx + height / 2 + boderX, ny
								+ item.len * width / 2 + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
						canvas.restore();
					} else {
						dst = new RectF(chooseItemX - boderX, chooseItemY
								- boderY, chooseItemX + item.len * width
								+ boderX, chooseItemY + height + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
					}
				} else {

					if (item.len == 2 && item.isPlayer == 0) {
						float nx = ix + item.len * width / 2;
						float ny = iy + height / 2;
						canvas.save();
						canvas.rotate(90, nx, ny);
						dst = new RectF(nx - height / 2 - boderX, ny - item.len
								* width / 2 - boderY, nx + height / 2 + boderX, ny
								+ item.len * width / 2 + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
						canvas.restore();
					} else {
						dst = new RectF(ix - boderX, iy - boderY, ix + item.len
								* width + boderX, iy + height + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
					}
				}
			} else if (item.direction == 0) {// 纵向方块
				if (chooseItem != null && chooseItem == item) {
					// Vertical blocks of length 3 use the same rotation trick: a rect len*height
					// wide and width tall, turned 90 degrees, stands across three rows.
					if (item.len == 3) {
						float nx = chooseItemX + width / 2;
						float ny = chooseItemY + item.len * height / 2;
						canvas.save();
						canvas.rotate(90, nx, ny);
						dst = new RectF(nx - item.len * height / 2 - boderX, ny
								- width / 2 - boderY, nx + item.len * height
								/ 2 + boderX, ny + width / 2 + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
						canvas.restore();
					} else {
						dst = new RectF(chooseItemX - boderX, chooseItemY
								- boderY, chooseItemX + width + boderX,
								chooseItemY + item.len * height + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
					}
				} else {
					if (item.len == 3) {
						float nx = ix + width / 2;
						float ny = iy + item.len * height / 2;
						canvas.save();
						canvas.rotate(90, nx, ny);
						dst = new RectF(nx - item.len * height / 2 - boderX, ny
								- width / 2 - boderY, nx + item.len * height
								/ 2 + boderX, ny + width / 2 + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
						canvas.restore();
					} else {
						dst = new RectF(ix - boderX, iy - boderY, ix + width
								+ boderX, iy + item.len * height + boderY);
						canvas.drawBitmap(item.bitmap, src, dst, paint);
					}
				}
			}
		}
	}

	/*
	 * 在本控件内确定方块的位置和尺寸，并在引入本控件的时候确定边界, 左边距为控件宽 * 0.0486 上边距为控件高 * 0.048
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Margins and cell sizes are fractions of the view size, rounded by adding 0.5 before
		// truncating; e.g. a 1000-pixel-wide view gives leftMargin (int)(48.6+0.5)=49 and width
		// (int)(154.0+0.5)=154.
		leftMargin = (int) (0.0486 * (right - left) + 0.5);
		topMargin = (int) (0.048 * (bottom - top) + 0.5);

		width = (int) ((right - left) * 0.924 / 6.0 + 0.5);
		height = (int) ((bottom - top) * 0.92 / 6.0 + 0.5);
		boderX = 0;
		boderY = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/*
	 * 拖动方块的逻辑函数
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event is consumed even when no block is hit, so later moves still arrive here but
		// are ignored while chooseItem is null.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {// 手指按下事件
			chooseItem = getItemFromTouch(event.getX(), event.getY());
			downX = event.getX();
			downY = event.getY();
			if (chooseItem == null) {// 未触摸到方块
				return true;
			}
			// Needs setHandler to have run; the floating draw position then starts exactly at the
			// block's cell.
			mHandler.sendEmptyMessage(TrafficCourseActivity.END_FINGER);
			chooseItemX = getOffsetX(chooseItem.x1);
			chooseItemY = getOffsetY(chooseItem.y1);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {// 手指滑动事件
			if (chooseItem == null) {// 未触摸到方块
				return true;
			}
			float moveX = event.getX();
			float moveY = event.getY();
			// Deltas are measured from the previous event, because downX/downY are updated at the
			// end of every handled move.
			disX = moveX - downX;
			disY = moveY - downY;
			// Horizontal blocks (direction 1) follow only X and all others only Y; a delta under
			// half a pixel returns before downX/downY are updated, so it is added into the next
			// event's delta.
			if (chooseItem.direction == 1) {
				if (Math.abs(disX) < 0.5) {
					return true;
				}
				if (disX > 0) {// 向右移动
					// The probe point sits half a cell inside the block's right edge after the
					// move; reaching column x2+1 means the edge is past the middle of the next
					// column, so the model moves right (direction 3). E.g. leftMargin 49, width
					// 154, len 2, x2 2, chooseItemX 203, disX 80: (203+308+80-49-77)/154 = 3, so
					// World.move runs.
					col = (int) ((chooseItemX + chooseItem.len * width + disX
							- leftMargin - width / 2) / width);// col为方块右侧边缘所在的列数
					if (col >= chooseItem.x2 + 1) {// 方块右侧边缘已越过最右行
						if (world.canmove(chooseItem, 3)) {
							world.move(chooseItem, 3);
							// After World.move, x1 already holds the new column, so the drawn
							// position is capped at that column's pixel and never runs ahead of
							// its cell.
							if (chooseItemX + disX > getOffsetX(chooseItem.x1)) {
								chooseItemX = getOffsetX(chooseItem.x1);
							} else {
								chooseItemX += disX;
							}
						} else {
							chooseItemX = getOffsetX(chooseItem.x1);
						}
					} else {// 方块右侧边缘未越过最右行
						// Not yet half-way: the block follows the finger but is never drawn left
						// of its cell; when blocked, it can only return from the left toward its
						// cell, never pass it.
						if (world.canmove(chooseItem, 3)) {
							if (chooseItemX + disX < getOffsetX(chooseItem.x1)) {
								chooseItemX = getOffsetX(chooseItem.x1);
							} else {
								chooseItemX += disX;
							}
						} else {
							if (chooseItemX + disX < getOffsetX(chooseItem.x1)) {
								chooseItemX += disX;
							} else {
								chooseItemX = getOffsetX(chooseItem.x1);
							}
						}
					}
				} else {// 向左移动
					// Leftward mirror: the probe point sits half a cell inside the new left edge,
					// and reaching column x1-1 moves the model left (direction 4).
					col = (int) ((chooseItemX + disX - leftMargin + width / 2) / width);
					if (col <= chooseItem.x1 - 1) {// 方块左侧边缘已越过最左行
						if (world.canmove(chooseItem, 4)) {
							world.move(chooseItem, 4);
							// In this branch the drawn position simply follows the finger after
							// the model move.
							chooseItemX += disX;
						} else {
							chooseItemX = getOffsetX(chooseItem.x1);
						}
					} else {// 方块左侧边缘未越过最左行
						if (world.canmove(chooseItem, 4)) {
							chooseItemX += disX;
						} else {
							// Blocked leftward: the block may only slide back from the right
							// toward its cell and stops there.
							if (chooseItemX + disX > getOffsetX(chooseItem.x1)) {
								chooseItemX += disX;
							} else {
								chooseItemX = getOffsetX(chooseItem.x1);
							}
						}
					}
				}
			} else {
				if (Math.abs(disY) < 0.5) {
					return true;
				}
				if (disY > 0) {// 向下移动
					// Downward mirror of the rightward rule with rows: the probe point sits half a
					// cell above the new bottom edge, and reaching row y2+1 moves the model down
					// (direction 2).
					row = (int) ((chooseItemY + disY + chooseItem.len * height
							- topMargin - height / 2) / height);
					if (row >= chooseItem.y2 + 1) {// 方块下侧边缘已越过最下行
						if (world.canmove(chooseItem, 2)) {
							world.move(chooseItem, 2);
							if (chooseItemY + disY > getOffsetY(chooseItem.y1)) {
								chooseItemY = getOffsetY(chooseItem.y1);
							} else {
								chooseItemY += disY;
							}
						} else {
							chooseItemY = getOffsetY(chooseItem.y1);
						}
					} else {// 方块下侧边缘未越过最下行
						if (world.canmove(chooseItem, 2)) {
							chooseItemY += disY;
						} else {
							if (chooseItemY + disY < getOffsetY(chooseItem.y1)) {
								chooseItemY += disY;
							} else {
								chooseItemY = getOffsetY(chooseItem.y1);
							}
						}
					}
				} else {// 向上移动
					// Upward mirror of the leftward rule: reaching row y1-1 moves the model up
					// (direction 1).
					row = (int) ((chooseItemY + disY - topMargin + height / 2) / height);
					if (row <= chooseItem.y1 - 1) {// 方块上侧边缘已越过最上行
						if (world.canmove(chooseItem, 1)) {
							world.move(chooseItem, 1);
							if (chooseItemY + disY < getOffsetY(chooseItem.y1)) {
								chooseItemY = getOffsetY(chooseItem.y1);
							} else {
								chooseItemY += disY;
							}
						} else {
							chooseItemY = getOffsetY(chooseItem.y1);
						}
					} else {// 方块上侧边缘未越过最上行
						if (world.canmove(chooseItem, 1)) {
							chooseItemY += disY;
						} else {
							if (chooseItemY + disY > getOffsetY(chooseItem.y1)) {
								chooseItemY += disY;
							} else {
								chooseItemY = getOffsetY(chooseItem.y1);
							}
						}
					}
				}
			}
			// Redraw after every handled move, then make this event the base for the next delta.
			invalidate();
			downX = moveX;
			downY = moveY;
			
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// The block's cell is already final because World.move ran during the drag; clearing
			// chooseItem makes onDraw draw it at its cell, and setFingerAnim runs first so the
			// guide sees the new board.
			if (chooseItem != null) {
				setFingerAnim();
				chooseItem = null;
				invalidate();
				MusicPlayer.playSoundId(R.raw.button1);
			}
		}
		return true;
	}

	/**
	 * Must be set before any touch, since touch-down and setFingerAnim send their messages through
	 * it.
	 */
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	// 设置并开启手指动画
	public void setFingerAnim() {
		// Walks index down from 3 to 0 while each guide block has reached its target position.
		// COURSE_FINISH is sent when block 0 stands at column 0, row 2, and the method returns
		// without moving the finger.
		Item item = world.mItems.get(index);
		// One release can complete several guide steps at once, so the cases cascade; e.g. with
		// index 3, block 3 at row 0, block 2 at column 0 and block 1 at row 3, index drops
		// straight to 0 and the player block is checked.
		switch (index) {
		case 3:
			if (item.y1 == 0 || item.y1 >= 4) {
				index--;
				if (world.mItems.get(index).x1 == 0) {
					index--;
					if (world.mItems.get(index).y1 >= 3) {
						index--;
						Item player = world.mItems.get(index);
						if (player.x1 == 0 && player.y1 == 2) {
							mHandler.sendEmptyMessage(TrafficCourseActivity.COURSE_FINISH);
							return;
						}
					}
				}
			}
			break;
		case 2:
			if (item.x1 == 0) {
				index--;
				if (world.mItems.get(index).y1 >= 3) {
					index--;
					Item player = world.mItems.get(index);
					if (player.x1 == 0 && player.y1 == 2) {
						mHandler.sendEmptyMessage(TrafficCourseActivity.COURSE_FINISH);
						return;
					}
				}
			}
			break;
		case 1:
			if (item.y1 >= 3) {
				index--;
				Item player = world.mItems.get(index);
				if (player.x1 == 0 && player.y1 == 2) {
					mHandler.sendEmptyMessage(TrafficCourseActivity.COURSE_FINISH);
					return;
				}
			}
			break;
		case 0:
			if (item.x1 == 0 && item.y1 == 2) {
				mHandler.sendEmptyMessage(TrafficCourseActivity.COURSE_FINISH);
				return;
			}
			break;
		default:
			break;
		}
		// Points the finger at the current guide block: FINGER_VERTICAL for vertical blocks and
		// FINGER_HORIZONTAL for horizontal ones. Only the vertical case adds the view's own left/top
		// offset.
		item = world.mItems.get(index);
		if (item.direction == 0) {
			// For a vertical block the finger sits a quarter cell in from the left and 70% down
			// the block's length.
			offsetX = getOffsetX(item.x1) + width / 4 + getLeft();
			offsetY = getOffsetY(item.y1) + item.len * height * 0.7f
					+ getTop();
			mHandler.sendEmptyMessage(TrafficCourseActivity.FINGER_VERTICAL);
		} else {
			// For a horizontal block the finger sits 40% along the block and 70% down its single
			// row.
			offsetX = getOffsetX(item.x1) + item.len * width * 0.4f;
			offsetY = getOffsetY(item.y1) + height * 0.7f;
			mHandler.sendEmptyMessage(TrafficCourseActivity.FINGER_HORIZONTAL);
		}
	}

	/**
	 * 获得触点下的方块
	 * 
	 * @param x
	 *            触摸点横坐标
	 * @param y
	 *            触摸点纵坐标
	 * @return 触点下的方块，没有则为null
	 */
	public Item getItemFromTouch(float x, float y) {
		// Floor division maps a pixel to a cell; touches in the margin give -1 or 6, which
		// World.validate is relied on to reject.
		col = Math.floorDiv((int) x - leftMargin, width);
		row = Math.floorDiv((int) y - topMargin, height);
		// The grid a stores, for each cell, the mItems index of the block covering it, or -1 when
		// the cell is empty.
		if (World.validate(row, col) && world.a[row][col] != -1) {
			return world.mItems.get(world.a[row][col]);
		} else {
			return null;
		}
	}

	/**
	 * 获得方块左上角顶点相对父布局的x坐标
	 * 
	 * @param colom
	 *            列数
	 * @return 相对父布局的横坐标
	 */
	public int getOffsetX(int colom) {
		// E.g. leftMargin 49 and width 154 put column 2 at 49+308=357.
		return leftMargin + width * colom;
	}

	/**
	 * 获得方块左上角顶点相对父布局的y坐标
	 * 
	 * @param row
	 *            行数
	 * @return 相对父布局的纵坐标
	 */
	public int getOffsetY(int row) {
		return topMargin + height * row;
	}
}
