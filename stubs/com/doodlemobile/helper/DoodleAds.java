// Stand-in for the ad service (no ad service can be had here). It answers: no reward video is
// ready until a test calls setVideoReadyForTest(true); showing a ready video reports
// onVideoShowStart and then onVideoAdsClosed to the listener given in onCreate and uses the video
// up; showInterstitial shows nothing and only counts the call in interstitialsShown.
package com.doodlemobile.helper;

import android.app.Activity;

public class DoodleAds {
	public enum VideoShowStrategy {
		FirstFirst
	}

	public static int interstitialsShown = 0;
	private static DoodleAdsListener listener;
	private static boolean videoReady = false;

	public static void setVideoShowStrategy(VideoShowStrategy strategy) {
	}

	public static void onCreate(Activity activity, DoodleAdsListener adsListener) {
		listener = adsListener;
		videoReady = false;
	}

	public static boolean isVideoAdsReady() {
		return videoReady;
	}

	public static void showVideoAds() {
		if (!videoReady || listener == null)
			return;
		videoReady = false;
		AdsType type = listener.getVideoAdsConfigs()[0].type;
		listener.onVideoShowStart(type);
		listener.onVideoAdsClosed(type);
	}

	public static void showInterstitial() {
		interstitialsShown++;
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onDestroy() {
	}

	/** A test's own call: a reward video has loaded (or, with false, is gone). */
	public static void setVideoReadyForTest(boolean ready) {
		videoReady = ready;
		if (ready && listener != null)
			listener.onVideoAdsReady(listener.getVideoAdsConfigs()[0].type);
	}
}
