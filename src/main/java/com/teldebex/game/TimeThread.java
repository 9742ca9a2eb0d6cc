/*
 * Counts elapsed play time once a second on a background thread and formats it into the static
 * timeStr. setHandler zeroes the counters and starts the thread. On each tick, unless isParse
 * pauses it, the counters advance with carries, the string is rebuilt and message 8 is posted.
 * dispose clears flag and interrupts the sleep so the loop ends. The counters and timeStr are
 * static, so every instance shares them.
 */
package com.teldebex.game;

import android.os.Handler;

class TimeThread implements Runnable
{
	public static int day;
	public static int hour;
	public static int min;
	public static int sec;
	
	private Handler mHandler;
	
	public volatile boolean flag = true;
	public volatile boolean isParse = false;
	
	public static String timeStr;
	
	private Thread th;
	
	/**
	 * Each call starts a new thread, so calling it twice without dispose leaves two threads
	 * advancing the same static counters.
	 */
	public void setHandler(Handler mHandler)
	{
		this.mHandler = mHandler;
		
		reset();
		
		th = new Thread(this);
		th.start();
	}
	
	/**
	 * Shows only the two largest units: mm:ss under an hour, hh:mm under a day, and dd:hh after
	 * that. For example, 1 hour 5 minutes 9 seconds gives "01:05", and 12 days 3 hours gives
	 * "12:03".
	 */
	public void strProcess()
	{
		if(day == 0 && hour == 0)
		{
			if(min >= 0 && min < 10)
			{
				timeStr = "0" + String.valueOf(min) + ":";
				
				if(sec >= 0 && sec < 10)
					timeStr += "0" + String.valueOf(sec);
				else
					timeStr += String.valueOf(sec);
			}
			else
			{
				timeStr = String.valueOf(min) + ":";
				
				if(sec >= 0 && sec < 10)
					timeStr += "0" + String.valueOf(sec);
				else
					timeStr += String.valueOf(sec);
			}
		}
		else if(day == 0 && hour != 0)
		{
			if(hour >= 0 && hour < 10)
			{
				timeStr = "0" + String.valueOf(hour) + ":";
				
				if(min >= 0 && min < 10)
					timeStr += "0" + String.valueOf(min);
				else
					timeStr += String.valueOf(min);
			}
			else
			{
				timeStr = String.valueOf(hour) + ":";
				
				if(min >= 0 && min < 10)
					timeStr += "0" + String.valueOf(min);
				else
					timeStr += String.valueOf(min);
			}
		}
		
		else if(day > 0 && day < 10)
		{
			timeStr = "0" + String.valueOf(day) + ":";
			
			if(hour >= 0 && hour < 10)
				timeStr += "0" + String.valueOf(hour);
			else
				timeStr += String.valueOf(hour);
		}
		else
		{
			timeStr = String.valueOf(day) + ":";
			
			if(hour >= 0 && hour < 10)
				timeStr += "0" + String.valueOf(hour);
			else
				timeStr += String.valueOf(hour);
		}
	}
	
	public void run()
	{
		while(this.flag)
        {
			try
            {
                // An interrupt from dispose ends the sleep early; flag is then already false, so
                // nothing more is counted or posted and the loop exits.
                Thread.sleep(1000);
            }
            catch(InterruptedException e)
            {
            	e.printStackTrace();
            }
			
			if(flag && !isParse)
			{
				sec++;
				
				// The carries chain upward, so 23:59:59 plus one second becomes day 1 at 00:00:00.
				if(sec >= 60) 
				{
					min++;
					
					sec = 0;
					
					if(min >= 60)
					{
						hour++;
						
						min = 0;
						
						if(hour >= 24)
						{
							day++;
							
							hour = 0;
						}
					}
				}
				
				strProcess();
				
				if(mHandler != null) mHandler.sendEmptyMessage(8);
			}
        }
    }
	
	public void reset()
	{
		// Only the counters are cleared, and timeStr keeps its last text until the next tick.
		day = hour = min = sec = 0;
	}
	
	public void dispose()
	{
		this.flag = false;
		if(th != null && th.isAlive()) th.interrupt();
	}
}
