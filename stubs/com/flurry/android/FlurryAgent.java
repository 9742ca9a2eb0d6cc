// Stand-in for the analytics service (no analytics service can be had here): it takes the version
// name, the key and the session starts and ends, and sends and records nothing.
package com.flurry.android;

import android.content.Context;

/**
 * Every call here does nothing, where Flurry's agent starts sessions and sends data.
 */
public class FlurryAgent {
	public static void setVersionName(String versionName) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static class Builder {
		public Builder withLogEnabled(boolean enabled) {
			return this;
		}

		public void build(Context context, String apiKey) {
		}
	}
}
