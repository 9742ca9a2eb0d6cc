// Stand-in for the cross-promotion service's listener types (no such service can be had here):
// the six listeners GameMenuActivity sets; the Platform stand-in never calls them.
package com.doodlemobile.gamecenter.fullscreen;

public class Resources {
	public interface GetServerTimeListener {
		void onServerTimeRecived(long milliSecond);
	}

	public interface FullScreenTaskBeginListener {
		void onFullScreenTaskBegined();
	}

	public interface GetFullScreenResultListener {
		void onFullScreenResultRecived(String content, int intent);
	}

	public interface FullScreenCloseListener {
		void onFullSCreenClosed();
	}

	public interface FullScreenClickListener {
		void onFullScreenClicked();
	}

	public interface AdmobFullCloseListener {
		void onAdmobFullClosed();
	}
}
