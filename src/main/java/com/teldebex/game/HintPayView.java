/*
 * Shows a store panel with six selectable slots, two rows of three, and reports the chosen slot to
 * GameRunActivity.internalBilling. loadTexture decodes the three bitmaps, and setDstRect lays out
 * the panel and slot rects by scaling fixed 480x800 coordinates to the given size; both have to
 * run before the view can draw or hit-test anything. A press on a slot stores its index in
 * payClick and draws the border and the second overlay over that slot. The release clears the
 * highlight and passes the index on. disposeTexture recycles the bitmaps and drops the activity
 * link.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HintPayView extends View{
	private GameRunActivity mActivity;
	private Bitmap storeBg;
	private Bitmap boderBg;
	private Bitmap buySucBg;
	
	private float scaleX;
	private float scaleY;
	private Rect storeBgSrcRect;
	private Rect boderBgSrcRect;
	private Rect buySucBgSrcRect;
	private RectF storeBgDstRect;
    private RectF boderBgDstRectF[];
    private RectF buySucBgDstRectF[];
	private Paint paint;
	
	/**
	 * Index 0..5 of the slot pressed in the current gesture, or -1 when none; it also indexes
	 * boderBgDstRectF and buySucBgDstRectF.
	 */
	public int payClick=-1;	
	/**
	 * True only between a press that hit a slot and the following release; onDraw draws the slot
	 * overlays only while it is set.
	 */
	public boolean isTouch=false;
	/**
	 * Shared decode options; RGB_565 stores two bytes per pixel and has no alpha channel.
	 */
	private BitmapFactory.Options opts = new BitmapFactory.Options();

	public HintPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		paint = new Paint();
		// Both arrays hold one rect per slot and are filled by setDstRect; until then their
		// entries are null, and pointInRectangle treats every touch as a miss.
		boderBgDstRectF = new RectF[6];
		buySucBgDstRectF = new RectF[6];
		init();
	}
    public void init(){
    	payClick=-1;	
    	isTouch=false;
    }
    public void setActivity(GameRunActivity Activity) {
		this.mActivity = Activity;
	}
    /**
     * Decodes the bitmaps with RGB_565 and builds full-size source rects; a bitmap that fails to
     * decode stays null and is skipped by onDraw.
     */
    public void loadTexture(){
    	storeBg = BitmapFactory.decodeResource(getResources(),
				R.drawable.store,opts);
    	boderBg= BitmapFactory.decodeResource(getResources(),
				R.drawable.bb,opts);
    	buySucBg= BitmapFactory.decodeResource(getResources(),
				R.drawable.buy,opts);
    	
    	if(storeBg!=null&&!storeBg.isRecycled()){
    		storeBgSrcRect=new Rect(0,0,storeBg.getWidth(),storeBg.getHeight());
    	}
    	if(boderBg!=null&&!boderBg.isRecycled()){
    		boderBgSrcRect=new Rect(0,0,boderBg.getWidth(),boderBg.getHeight());
    	}
    	if(buySucBg!=null&&!buySucBg.isRecycled()){
    		buySucBgSrcRect=new Rect(0,0,buySucBg.getWidth(),buySucBg.getHeight());
    	}
    }
	/**
	 * Recycles each live bitmap and nulls its field, so onDraw's null checks stop drawing it;
	 * loadTexture has to run again before the panel can be shown. Clearing mActivity also stops
	 * onTouchEvent from forwarding releases.
	 */
	public void disposeTexture(){
		if(storeBg!=null&&!storeBg.isRecycled()){
        	storeBg.recycle();
        	storeBg=null;
        }
		if(boderBg!=null&&!boderBg.isRecycled()){
        	boderBg.recycle();
        	boderBg=null;
        }
		if(buySucBg!=null&&!buySucBg.isRecycled()){
        	buySucBg.recycle();
        	buySucBg=null;
        }
		mActivity=null;
    }
    /**
     * Coordinates are written for a 480x800 space and scaled per axis; for wp=960 and hp=1600 both
     * scales are 2, so slot 0's border becomes (90,454)-(330,748). Each overlay rect sits just
     * below its border rect: slot 0's border ends at y=374 and its overlay spans 378..416, so the
     * two never overlap.
     */
    public void setDstRect(float wp, float hp) {
		scaleX = wp / 480.0F;
		scaleY = hp / 800.0F;
		// hintPay_bgRectF
		storeBgDstRect = new RectF(30 * scaleX, 170 * scaleY, 452 * scaleX, 633* scaleY);
		//boder rect
		//first row
		boderBgDstRectF[0] = new RectF(45 * scaleX, 227* scaleY, 165 * scaleX, 374 * scaleY);
		boderBgDstRectF[1] = new RectF(180 * scaleX, 227* scaleY, 300 * scaleX, 374 * scaleY);
		boderBgDstRectF[2] = new RectF(313 * scaleX, 227* scaleY, 433 * scaleX, 374 * scaleY);
		//second row
		boderBgDstRectF[3] = new RectF(45 * scaleX, 417* scaleY, 165 * scaleX, 564 * scaleY);
		boderBgDstRectF[4] = new RectF(180 * scaleX, 417* scaleY, 300 * scaleX, 564 * scaleY);
		boderBgDstRectF[5] = new RectF(313 * scaleX, 417* scaleY, 433 * scaleX, 564 * scaleY);
		//buySuc rect
		//first row
		buySucBgDstRectF[0] = new RectF(50 * scaleX, 378* scaleY, 160 * scaleX, 416 * scaleY);
		buySucBgDstRectF[1] = new RectF(186 * scaleX, 378* scaleY, 296 * scaleX, 416 * scaleY);
		buySucBgDstRectF[2] = new RectF(318 * scaleX, 378* scaleY, 428 * scaleX, 416 * scaleY);
		//second row
		buySucBgDstRectF[3] = new RectF(50 * scaleX, 568* scaleY, 160 * scaleX, 606 * scaleY);
		buySucBgDstRectF[4] = new RectF(186 * scaleX, 568* scaleY, 296 * scaleX, 606 * scaleY);
		buySucBgDstRectF[5] = new RectF(318 * scaleX, 568* scaleY, 428 * scaleX, 606 * scaleY);
	}
    /**
     * The source rects are rebuilt here if loadTexture did not create them. The panel is drawn
     * whenever its bitmap is live; the border and overlay follow only for a valid payClick while a
     * press is held.
     */
    @Override
	protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
		if(storeBg!=null&&!storeBg.isRecycled()){
			if(storeBgSrcRect==null)storeBgSrcRect=new Rect(0,0,storeBg.getWidth(),storeBg.getHeight());
			canvas.drawBitmap(storeBg, storeBgSrcRect,
					storeBgDstRect, paint);
		}
		if(isTouch){
			if(boderBg!=null&&!boderBg.isRecycled()){
				if(boderBgSrcRect==null)boderBgSrcRect=new Rect(0,0,boderBg.getWidth(),boderBg.getHeight());
				if(payClick>=0&&payClick<=5) canvas.drawBitmap(boderBg, boderBgSrcRect,
						boderBgDstRectF[payClick], paint);
			}
			if(buySucBg!=null&&!buySucBg.isRecycled()){
				if(buySucBgSrcRect==null)buySucBgSrcRect=new Rect(0,0,buySucBg.getWidth(),buySucBg.getHeight());
				if(payClick>=0&&payClick<=5) canvas.drawBitmap(buySucBg, buySucBgSrcRect,
						buySucBgDstRectF[payClick], paint);
			}
		}
	}
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	// Slots are tested in index order, the border rect before the overlay rect, and the first
    	// hit wins. A press outside every slot leaves isTouch false, so no sound plays and the
    	// later release bills nothing.
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		for(int i=0;i<6;i++){
    			if(pointInRectangle(boderBgDstRectF[i], event.getX(), event.getY())){
    				payClick=i;
    				isTouch=true;
    				invalidate();
    				break;
    			}else if(pointInRectangle(buySucBgDstRectF[i], event.getX(), event.getY())){
    				payClick=i;
    				isTouch=true;
    				invalidate();
    				break;
    			}
    		}
			if (isTouch){
				MusicPlayer.playSoundId(R.raw.button);
			}
			return true;
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			isTouch=false;
			invalidate();
			if(payClick!=-1&&mActivity!=null){
				mActivity.internalBilling(payClick);
			}
			payClick=-1;
		}
		return true;
	}
    /**
     * Inclusive on all four edges, so a point exactly on a border counts as inside; a null rect,
     * as before setDstRect runs, is a miss.
     */
    public boolean pointInRectangle(RectF rectF, float xp,
			float yp) {
    	if(rectF==null)return false;
		if (rectF.left <= xp && rectF.right >= xp
				&& rectF.top <= yp && rectF.bottom >= yp) {
			return true;
		}
		return false;
	}
}
