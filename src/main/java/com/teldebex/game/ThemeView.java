/*
 * Draws a theme background. The view with id bg tiles its bitmap across the whole view, mirroring
 * every other column, and any other id stretches the bitmap to fill the view. texture keeps the
 * first bitmap it is given while that bitmap is not recycled.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

class ThemeView extends View
{
	private Bitmap themeBmp;
	private Paint paint = new Paint();
	private int bmpWidth, bmpHeight;
	private int x, y;
	
	public ThemeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
	}
	
	public void texture(Bitmap themeBmpTmp)
	{
		if(themeBmp == null || themeBmp.isRecycled()) themeBmp = themeBmpTmp;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(themeBmp != null && !themeBmp.isRecycled())
		{
			try
			{
				if(getId() == R.id.bg)
				{
					bmpWidth = themeBmp.getWidth();
					bmpHeight = themeBmp.getHeight();
					
					// Ceiling division gives the number of tiles needed on each axis. The next
					// lines add extra tiles because each tile is drawn cnt1-1 pixels left and up
					// of its grid position, so the tiles overlap. For a 480-wide view and 100-wide
					// tiles, x is 5, and adding (5+99)/100 gives 6 columns.
					x = (getWidth()+bmpWidth-1)/bmpWidth;
					y = (getHeight()+bmpHeight-1)/bmpHeight;
					
					x += (x + bmpWidth - 1)/bmpWidth;
					y += (y + bmpHeight - 1)/bmpHeight;
					
					for(int cnt1 = 1; cnt1 <= x; cnt1++)
					{
						for(int cnt2 = 1; cnt2 <= y; cnt2++)
						{							
							// Even columns are flipped about their own centre, so neighbouring
							// columns meet as mirror images and their edges match.
							if(cnt1%2 == 0)
							{
								canvas.save();
    			        	    canvas.scale(-1, 1, (cnt1-1)*bmpWidth+bmpWidth/2-cnt1+1, 
    			        	    		(cnt2-1)*bmpHeight+bmpHeight/2-cnt1+1);
							}
							
							canvas.drawBitmap(themeBmp, (cnt1-1)*bmpWidth-cnt1+1, (cnt2-1)*bmpHeight-cnt1+1 ,paint);
							
							if(cnt1%2 == 0) canvas.restore();
						}
					}
				}
				else
				{
					canvas.drawBitmap(themeBmp, 
							new Rect(0, 0, themeBmp.getWidth(), themeBmp.getHeight()), 
							new Rect(0, 0, getWidth(), getHeight()), paint); 
				}
			}
			catch(Exception ex) {}
		}
	}
}
