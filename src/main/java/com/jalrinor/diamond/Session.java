/*
 * Static access to persisted app state through Utils preference helpers, with each value stored
 * under a key from Configs. Every getter and setter uses the one static context, so setContext
 * must run before any other call. Getters supply defaults when nothing is stored: video count 5,
 * credit and high score INITIAL_COINS, bet 1, re-sign-in true, and 0, empty string or false for
 * the rest.
 */
package com.jalrinor.diamond;

import android.content.Context;

public class Session{
	
	/**
	 * This is shared by all callers, and the last setContext wins, for example the application
	 * context that NotificationService sets.
	 */
	private static Context context;

	public static void setVideoCount(int videoCount){
		
		Utils.setIntPreference (Configs.COUNT_VIDEO,videoCount,context);
	}
	
	public static int getVideoCount(){
		// It returns 5 until a count has been saved.
		return  Utils.getIntPreference(Configs.COUNT_VIDEO,5,context);
	}
	
	public static void setAddTimer(long timer){
		
		Utils.setlongPreference (Configs.ADD_TIMER,timer,context);
	}
	
	public static long getAddTimer(){
		return  Utils.getlongPreference(Configs.ADD_TIMER,0,context);
	}
	
	/**
	 * This is an int flag rather than a boolean, and it reads 0 until setCreditAdded stores
	 * another value.
	 */
	public static int isCreditAdded(){
		return  Utils.getIntPreference(Configs.ADDED,0,context);
	}
	
	public static void setCreditAdded(int isCreditAdded){
		Utils.setPreference(Configs.ADDED, isCreditAdded, context);
	}
	
	public static int getWinnings(){
		return  Utils.getIntPreference(Configs.WINNINGS,0,context);
	}
	
	public static void setWinnings(int winnings){
		Utils.setPreference(Configs.WINNINGS, winnings, context);
	}
	
	public static int getAppCount(){
		return  Utils.getIntPreference(Configs.APP_COUNT,0,context);
	}
	
	public static void setAppCount(int appCount){
		Utils.setPreference(Configs.APP_COUNT, appCount, context);
	}
	
	public static int isShowDialog(){
		return  Utils.getIntPreference(Configs.SHOW_DIALOG,0,context);
	}
	
	public static void setShowDialog(int showDialog){
		Utils.setPreference(Configs.SHOW_DIALOG, showDialog, context);
	}
	
	/**
	 * This is an instance method, but it returns the shared static context, so any Session object
	 * sees whatever setContext last stored.
	 */
	public Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		Session.context = context;
	}
	
	public static int getCurrentCredit(){
		// With no saved credit it returns 250, the same starting value getHighScore uses.
		return Utils.getIntPreference(Configs.CREDIT,Configs.INITIAL_COINS,context);
	}
	
	public static void setCurrentCredit(int currentCredit){
		Utils.setPreference(Configs.CREDIT, currentCredit, context);
	}
	
	public static int getCurrentBet(){
		return Utils.getIntPreference(Configs.CURRENT_BET,1,context);
	}
	
	public static void setCurrentBet(int currentBet){
		Utils.setPreference(Configs.CURRENT_BET, currentBet, context);
	}
	
	public static String getName(){
		return Utils.getStringPreference(Configs.NAME,"",context);
	}
	 
	public static void setName(String name){
		Utils.setPreference(Configs.NAME, name, context);
	}
	
	public static String getId(){
		return Utils.getStringPreference(Configs.ID,"",context);
	}
	 
	public static void setId(String id){
		Utils.setPreference(Configs.ID, id, context);
		
	}
	
	public static void setHighScore(int score)
	{
		Utils.setPreference(Configs.HIGHSCORE, score, context);
	}
	
	public static int getHighScore()
	{
		return Utils.getIntPreference(Configs.HIGHSCORE,Configs.INITIAL_COINS,context);
		
	}
	
	/**
	 * The parameter is named score, but the value is stored under the rank key and read back by
	 * getRank.
	 */
	public static void setRank(int score)
	{
		Utils.setPreference(Configs.RANK, score, context);
	}
	
	public static int getRank()
	{
		return Utils.getIntPreference(Configs.RANK, 0, context);
	}
	
	public static void setAgainSignIn(boolean AgainSignIn)
	{
		Utils.setbooleanPreference(Configs.AGAINSIGNIN, AgainSignIn, context);
	}
	
	public static boolean getAgainSignIn()
	{
		// This defaults to true, so a fresh install reports that sign-in should be attempted
		// again.
		return Utils.getbooleanPreference(Configs.AGAINSIGNIN, true, context);
	}
	
	public static boolean getSignedIn()
	{
		return Utils.getbooleanPreference(Configs.SIGNIN, false, context);
	}
	
	public static void setSignedIn(boolean isSignedIn)
	{
		Utils.setbooleanPreference(Configs.SIGNIN, isSignedIn, context);
	}
}
