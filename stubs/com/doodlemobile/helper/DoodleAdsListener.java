// Stand-in for the ad service's callback interface (no ad service can be had here): exactly the
// callbacks GameRunActivity implements. The DoodleAds stand-in calls onVideoAdsReady,
// onVideoShowStart and onVideoAdsClosed; the rest are never called.
package com.doodlemobile.helper;

import android.app.Activity;

public interface DoodleAdsListener {
	Activity getActivity();

	DAdsConfig[] getInterstitialConfigs();

	DAdsConfig[] getVideoAdsConfigs();

	BannerConfig[] getAdmobBannerConfigs();

	int onAdaptiveBannerHeight(int screenHeight);

	void onVideoAdsReady(AdsType adsType);

	void onVideoShowStart(AdsType adsType);

	void onVideoAdsClosed(AdsType adsType);

	void onVideoAdsSkipped(AdsType adsType);

	void onVideoAdShowFailed(AdsType type);

	void onVideoAdLoadError(AdsType type, int errorCode);

	void onInterstitialAdLoaded();

	void onInterstitialAdClosed();

	void onInterstitialAdLoadError(AdsType type, int errorCode);
}
