// Stand-in for the ad service's unit configuration (no ad service can be had here): it keeps the
// network, which the DoodleAds stand-in reports back in its video callbacks; the ids are not used
// and nothing is sent anywhere.
package com.doodlemobile.helper;

public class DAdsConfig {
	final AdsType type;

	public DAdsConfig(AdsType type, String id) {
		this.type = type;
	}

	public DAdsConfig(AdsType type, String id, String placement) {
		this.type = type;
	}
}
