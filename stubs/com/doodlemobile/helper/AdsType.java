// Stand-in for the ad service's network names (no ad service can be had here): the two networks
// GameRunActivity configures.
package com.doodlemobile.helper;

public enum AdsType {
	Admob, UnityAds
}
