/*
 * Menu button that paints one of two bitmaps behind its text and turns a completed tap into a
 * handler message chosen by its view id. The four level ids form one group gated by
 * GameMenuActivity.scene2BtAble; every other id uses scene1BtAble. After a release the group's
 * flag is set false, so that group ignores touches until something sets the flag true again.
 * texture and setHandler need to be called before the button is drawn with its image or touched.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

class MenuBtView extends TextView {
	private Handler mHandler;
	private Bitmap menuBt , menuBtShine,bmp;
	private Paint paint = new Paint();
	public MenuBtView(Context context,
				AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}

	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}
	public void texture(Bitmap menuBt, Bitmap menuBtShine){
		this.menuBt=menuBt;
		this.menuBtShine=menuBtShine;
		bmp = this.menuBt;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// The text is drawn only on top of a live bitmap; with no bitmap set, nothing is drawn at
		// all.
		if(bmp!=null&&!bmp.isRecycled()){
			canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, getWidth(), getHeight()), paint);
			super.onDraw(canvas);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int id=getId();
		// Returning false while the group is disabled leaves the event unconsumed, so the view
		// receives no further events from that gesture.
		if((!((id==R.id.lowLevel)||(id==R.id.lowMiddleLevel)||(id==R.id.middleLevel)||(id==R.id.highLevel)))){
			if(!GameMenuActivity.scene1BtAble) return false;
		}else{
			if(!GameMenuActivity.scene2BtAble) return false;
		}
		// The press shows the shine bitmap and plays the button sound. The release restores the
		// normal bitmap and fires processTouch wherever the finger is lifted.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			bmp = menuBtShine;
			invalidate();
			MusicPlayer.playSoundId(R.raw.button);
		}else if (event.getAction() == MotionEvent.ACTION_UP){
			bmp = menuBt;
			invalidate();
			processTouch();
			if((!((id==R.id.lowLevel)||(id==R.id.lowMiddleLevel)||(id==R.id.middleLevel)||(id==R.id.highLevel)))){
				GameMenuActivity.scene1BtAble=false;
			}else{
				GameMenuActivity.scene2BtAble=false;
			}
		}
		return true;
	}
	/**
	 * An id with no matching branch sends nothing.
	 */
	public void processTouch() {
			if(getId()==R.id.playBtBg){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_PLAY);
			 }else if(getId()==R.id.optionsBtBg){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_OPTIONS);
			 }else if(getId()==R.id.rateBtBg){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_RATE);
			 }else if(getId()==R.id.lowLevel){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_LOW);
			 }else if(getId()==R.id.lowMiddleLevel){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_LOWMIDDLE);
			 }else if(getId()==R.id.middleLevel){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_MIDDLE);
			 }else if(getId()==R.id.highLevel){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_HIGH);
			 }else if(getId()==R.id.helpBtBg){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_HELP);
			 }else if(getId()==R.id.moregameBtBg){
				 mHandler.sendEmptyMessage(GameMenuActivity.CLICK_MOREGAME);
			 }
	}
}
