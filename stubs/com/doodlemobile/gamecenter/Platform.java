// Stand-in for the cross-promotion service (no such service can be had here). It shows no full
// screen ads, reads no server time and so calls none of the listeners set on it. Its handler, on
// the main thread, takes message 2 (open more games) and 5 / 6 (show / hide the feature view):
// it opens and shows nothing, and only records each message's what in received, in order.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.doodlemobile.gamecenter.fullscreen.Resources;

import java.util.ArrayList;
import java.util.List;

public class Platform {
	public static final List<Integer> received = new ArrayList<Integer>();

	public static void onCreate(Activity activity, boolean a, boolean b) {
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
	}

	public static void setFullScreenTaskBeginListener(Resources.FullScreenTaskBeginListener listener) {
	}

	public static void setGetFullScreenResultListener(Resources.GetFullScreenResultListener listener) {
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
	}

	public static void setFullScreenClickListener(Resources.FullScreenClickListener listener) {
	}

	public static void setAdmobFullCloseListener(Resources.AdmobFullCloseListener listener) {
	}

	public static Handler getHandler(Activity activity) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2 || msg.what == 5 || msg.what == 6)
					received.add(msg.what);
			}
		};
	}

	public static void onStart() {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}
}
