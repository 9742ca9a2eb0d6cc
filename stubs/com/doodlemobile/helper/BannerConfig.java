// Stand-in for the ad service's banner configuration (no ad service can be had here): the game
// configures no banners, so it holds nothing and no banner is ever shown.
package com.doodlemobile.helper;

public class BannerConfig {
}
