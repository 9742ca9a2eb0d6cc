package com.teldebex.game;

import android.os.Handler;

/**
 * Posts GameRunActivity.REFRESH_REWARD to the handler about once a second until disposed;
 * setHandler also starts the thread, so calling it twice starts a second one.
 */
class RefreshRewardThread implements Runnable{
	private Thread th;
	private Handler mHandler;
	public volatile boolean flag=true;
	public volatile boolean pause=false;
	public void setHandler(Handler handler) {
		mHandler = handler;
		th=new Thread(this);
		th.start();
	}
	@Override
	public void run() {
		while(flag){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(flag&&!pause&&mHandler!=null){
				mHandler.sendEmptyMessage(GameRunActivity.REFRESH_REWARD);
			}
		}
	}
	public void dispose() {
		flag=false;
		if(th!=null&&th.isAlive()){
			// Interrupting wakes the sleep so the loop sees flag=false without waiting out the
			// full second.
			th.interrupt();
		}
	}
}
