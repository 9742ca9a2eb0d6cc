/*
 * Keeps game settings and per-level records as static fields mirrored in a private
 * SharedPreferences file. init must run first: it creates a fresh World, opens the file and loads
 * the theme, volumes, first-run flag, hint count, stage and purchase and rate flags into the
 * statics. It then compares the stored version code with the built-in one. When they differ, and
 * the player is returning and the stored version is not 4, it renumbers saved level records with
 * one of the two update routines, chosen by the stored display mode. Per-level records use keys
 * "move", "time" and "ts" followed by the level number; save keeps only improvements.
 */
package com.teldebex.game;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePreferences {
	public static World world;//world类
	public static int oldVersionCode;//新旧版本号
	public static int versionCode ;
	/**
	 * Move count of the game just played; save compares it with the stored best for the current
	 * stage.
	 */
	public static int moves;//当前玩法最少步数
	/**
	 * Assigned in init; every getter and setter dereferences it, so none may run before init.
	 */
	private static SharedPreferences sharedPreferences;
	public static int level;
	public static int hint=0;
	public static float musicX, alarmX;//声音音量,音效音量
	/**
	 * setHintNum and setStage persist these fields as they stand rather than taking a parameter.
	 */
	public static int hintNum;//提示次数
	public static int stage;//主线关卡
	public static boolean isFirstPlay = true;//app是否第一次运行
	public static boolean isRate, isPurchase;
	public static int themeId;
	public static int backstep;
	private static String settingFile = "settingFile";
	
	public static void init(Context ctx) {
		world = new World();
		world.reset();
		sharedPreferences = ctx.getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		/*-----------------声音、音效设置-------------------*/
		themeId = getThemeId();
		musicX = getMusicX();
		alarmX = getAlarmX(); 
		isFirstPlay = getFirstPlay();
		hintNum = getHintNum();
		stage = getStage();
		
		isPurchase=getPurchase();
		isRate=getRate();

		// getAppVersionCode always returns 5 and a fresh install reads 0, so this branch runs
		// until setVersionCode has stored 5.
		versionCode = getAppVersionCode(ctx);
		oldVersionCode = getVersionCode();
		if (oldVersionCode != versionCode) {
			setVersionCode(versionCode);
			if (oldVersionCode != 4&&!isFirstPlay) {			
			// Display modes 1 to 4 select the two-to-four shift; any other value, including the
			// default -1, selects the one-to-four shift.
			int display=getDisplay();
				if (display == 1 || display == 2 || display == 3
						|| display == 4){
					GamePreferences.updateFromeTwoToFour();
					} else {
					GamePreferences.updateFromOneToFour();
				}
			}
		}
	}
	
	public static void updateFromOneToFour() {
		SharedPreferences.Editor e = sharedPreferences.edit();
		/************将存档中的数据转移到对应的存档中****************/
		for (int i = 1200; i >= 801; --i) {
			int move = getMoves(i);
			if (move != -1) {
				e.putInt("move" + (i + 1600), move);
				e.remove("move" + i);
			}

			String time = getTime(i);
			if (!time.equals("-1")) {
				e.putString("time" + (i + 1600), time);
				e.remove("time" + i);
			}

			boolean threeStar = getThreeStar(i);
			if (threeStar) {
				e.putBoolean("ts" + (i + 1600), threeStar);
				e.remove("ts" + i);
			}
		}

		for (int i = 800; i >= 401; --i) {
			int move = getMoves(i);
			if (move != -1) {
				e.putInt("move" + (i + 1200), move);
				e.remove("move" + i);
			}

			String time = getTime(i);
			if (!time.equals("-1")) {
				e.putString("time" + (i + 1200), time);
				e.remove("time" + i);
			}

			boolean threeStar = getThreeStar(i);
			if (threeStar) {
				e.putBoolean("ts" + (i + 1200), threeStar);
				e.remove("ts" + i);
			}
		}
		// All moves are applied in a single commit at the end.
		e.commit();
	}

	public static void updateFromeTwoToFour() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Levels 801-2200 move up by 800, so sources 1601-2200 are also targets. The descending
		// loop issues each write after any removal of the same key; e.g. key 2200 is removed when
		// i is 2200 and rewritten later from level 1400.
		for (int i = 2200; i >= 801; --i) {
			int move = getMoves(i);
			if (move != -1) {
				editor.putInt("move" + (i + 800), move);
				editor.remove("move" + i);
			}

			String time = getTime(i);
			if (!time.equals("-1")) {
				editor.putString("time" + (i + 800), time);
				editor.remove("time" + i);
			}

			boolean threeStar = getThreeStar(i);
			if (threeStar) {
				editor.putBoolean("ts" + (i + 800), threeStar);
				editor.remove("ts" + i);
			}
		}
		
		editor.commit();
	}
	
	public static int getAppVersionCode(Context context){
		// Built-in version code compared in init against the stored one; the Context is not used.
		return 5;
	}
	public static int  getVersionCode() {
		return sharedPreferences.getInt("versionCode", 0);
	}

	public static void setVersionCode(int versionCode) {
		sharedPreferences.edit().putInt("versionCode", versionCode).commit();
	}
	
	public static boolean getPurchase() {
		return sharedPreferences.getBoolean("purchase", false);
	}

	public static void setPurchase(boolean isPurchase) {
		sharedPreferences.edit().putBoolean("purchase", isPurchase).commit();
	}
	
	public static boolean getRate() {
		return sharedPreferences.getBoolean("rate", false);
	}

	public static void setRate(boolean isRate) {
		sharedPreferences.edit().putBoolean("rate", isRate).commit();
	}
	
	// getHintNum
	public static int getHintNum() {
		// A player with no stored value starts with 3 hints.
		return sharedPreferences.getInt("hintNum", 3);
	}

	// setHintNum
	public static void setHintNum() {
		sharedPreferences.edit().putInt("hintNum", hintNum).commit();
	}

	/*---------------判断是不是第一次运行本程序-----------------*/
	public static boolean getFirstPlay() {
		return sharedPreferences.getBoolean("isFirstPlay", true);
	}

	public static void setFirstPlay(Boolean isAppFirst) {
		sharedPreferences.edit().putBoolean("isFirstPlay", isAppFirst).commit();
	}

	/* -----------------主线关卡选择------------------ */
	public static int getStage() {
		return sharedPreferences.getInt("stage", 1);
	}

	public static void setStage() {
		sharedPreferences.edit().putInt("stage", stage).commit();
	}

	/* 皮肤管理 */
	public static int getThemeId() {
		return sharedPreferences.getInt("themeId", 1);
	}
	public static void setThemeId(int themeId) {
		sharedPreferences.edit().putInt("themeId", themeId).commit();
		
	}
	
	/* ---------------------等级 --------------------- */
	public static void setLevel(int level) {
		sharedPreferences.edit().putInt("level", level).commit();
	}

	public static int getLevel() {
		return sharedPreferences.getInt("level", 0);
	}

	/* --------------------音乐音量----------------- */
	public static float getMusicX() {
		return sharedPreferences.getFloat("musicX", 0.4f);
	}
	public static void setMusicX(float musicX) {
		sharedPreferences.edit().putFloat("musicX", musicX).commit();
	}
	public static void setAlarmX(float alarmX) {
		sharedPreferences.edit().putFloat("alarmX", alarmX).commit();
	}
	/* --------------------- alarm ---------------- */
	public static float getAlarmX() {
		return sharedPreferences.getFloat("alarmX", 0.4f);
	}

	
	
	/* ---------------------设置最佳时间------------------- */

	public static void setTime(int stage, String time) {
		sharedPreferences.edit().putString("time" + stage, time).commit();
	}
	// 获得最佳时间
	public static String getTime(int stage) {
		// The string "-1" marks a level with no recorded time; save and both update routines test
		// for it.
		return sharedPreferences.getString("time" + stage, "-1");
	}

	/*---------------------设置最少移动步数---------------------*/
	public static void setMoves(int i, int moves) {
		sharedPreferences.edit().putInt("move" + i, moves).commit();
	}
	
	//获得最少步数
	public static int getMoves(int i) {
		// -1 marks a level with no recorded move count.
		return sharedPreferences.getInt("move" + i, -1);
	}
	
	//设置三星
	public static void setThreeStar(int i, boolean isThreeStar) {
		sharedPreferences.edit().putBoolean("ts" + i, isThreeStar).commit();
	}
	//获得三星
	public static boolean getThreeStar(int i) {
		return sharedPreferences.getBoolean("ts" + i, false);
	}
	
	/*--------------设置显示模式------------------------*/
	public static void setDisplay(int display) {
		sharedPreferences.edit().putInt("display", display).commit();
	}
	//获得显示模式
	public static int getDisplay() {
		return sharedPreferences.getInt("display", -1);
	}
	// 保存数据

	public static void save() {
		// Builds a zero-padded day, hour, minute, second digit string, e.g. 0 d 1 h 5 min 9 s
		// gives "00010509". parseInt then orders two such strings by duration while each field
		// stays under 100.
		String sTime = "";
		// 时间
		if (TimeThread.day < 10)
			sTime += "0" + TimeThread.day;
		else
			sTime += TimeThread.day;
		if (TimeThread.hour < 10)
			sTime += "0" + TimeThread.hour;
		else
			sTime += TimeThread.hour;
		if (TimeThread.min < 10)
			sTime += "0" + TimeThread.min;
		else
			sTime += TimeThread.min;
		if (TimeThread.sec < 10)
			sTime += "0" + TimeThread.sec;
		else
			sTime += TimeThread.sec;

		// Time and move records are replaced only when none is stored or the new value is strictly
		// smaller.
		String oldPlayTime = getTime(stage);
		if (oldPlayTime.equals("-1")
				|| Integer.parseInt(sTime) < Integer.parseInt(oldPlayTime)) {
			setTime(stage, sTime);
		}
		int oldMoves = getMoves(stage);
		if (oldMoves == -1 || GamePreferences.moves < oldMoves) {
			setMoves(stage, GamePreferences.moves);
		}
	}
	
	/**
	 * Writes the four option statics in one commit; stage and the purchase and rate flags have
	 * their own setters.
	 */
	public static void saveOptions() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat("musicX", musicX);
		editor.putFloat("alarmX", alarmX);
		editor.putInt("hintNum", hintNum);
		editor.putInt("themeId", themeId);
		editor.commit();
	}
}
