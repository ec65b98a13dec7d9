/*
 * Keeps app settings in one SharedPreferences file, opened in private mode, behind a lazily
 * created process-wide singleton, with a typed getter and setter per key. Every setter writes with
 * commit(), which saves to disk on the calling thread before it returns. Each getter passes a
 * fixed default, so a key that was never set reads back as false, true, 0, 1, "0", "" or null
 * depending on the method. The constructor reads the context from MyApplication, so getInstance
 * must not be called before the application context exists.
 */
package com.ralrarex.homeservice.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrarex.homeservice.config.MyApplication;

public class AppPreferences {
	
	/**
	 * Opened once in the constructor; every read and write in this class goes through this one
	 * instance.
	 */
	private SharedPreferences preferences = null;
	
	private AppPreferences() {
		// The file name is the package name plus a suffix, so a package "com.example" gives
		// "com.example_preferences". Mode 0 is Context.MODE_PRIVATE.
		String PREFERENCE_FILENAME = new String(MyApplication.getAppContext().getPackageName() + "_preferences");
		preferences = MyApplication.getAppContext().getSharedPreferences(PREFERENCE_FILENAME, 0);
	}
	
	private static AppPreferences instance_ = null;
	/**
	 * The method is synchronized so that two threads calling it for the first time cannot each
	 * build an instance. Later calls still take the lock.
	 */
	public static synchronized AppPreferences getInstance() {
		if (null == instance_) {
			instance_ = new AppPreferences();
		}
		return instance_;
	}
	
	public void setPayPrice(int price){
        preferences.edit().putInt("pay_price", price).commit();
    }

    public void setYearCard(boolean isYearcard){
        preferences.edit().putBoolean("isyearcard", isYearcard).commit();
    }
	
	public void setNewOrder(boolean isNewOrder){
		preferences.edit().putBoolean("neworder", isNewOrder).commit();
	}
	
	public boolean isNewOrder(){
		return preferences.getBoolean("neworder", false);
	}
	
	public void setRelogin(boolean isRelogin){
		preferences.edit().putBoolean("relogin", isRelogin).commit();
	}
	
	public boolean isRelogin(){
		return preferences.getBoolean("relogin", false);
	}
	
	public void setPaid(boolean paid){
		preferences.edit().putBoolean("is_pay", paid).commit();
	}
	
	public void setIndex(int index){
		preferences.edit().putInt("index", index).commit();
	}
	
	/**
	 * Coordinates are stored as strings, and an unset value reads as "0" rather than null.
	 */
	public String getLongitude(){
		return preferences.getString("longitude", "0");
	}
	
	public void setLongitude(String longitude){
		preferences.edit().putString("longitude", longitude).commit();
	}
	
	public String getLatitude(){
		return preferences.getString("latitude", "0");
	}
	
	public void setLatitude(String latitude){
		preferences.edit().putString("latitude", latitude).commit();
	}
	
	/**
	 * Returns null when no token has been saved, so callers must check for null.
	 */
	public String getAccessToken() {
		return preferences.getString("access_token", null);
	}

	public void setAccessToken(String accessToken) {
		preferences.edit().putString("access_token", accessToken).commit();
	}
	
	/**
	 * Defaults to true, so a fresh install counts as a first open until setFirstOpen(false) is
	 * stored.
	 */
	public boolean isFirstOpen(){
		return preferences.getBoolean("key_first_open", true);
	}
	
	public void setFirstOpen(boolean isFirstOpen){
		preferences.edit().putBoolean("key_first_open", isFirstOpen).commit();
	}
	
	public long getTokenExpire() {
		return preferences.getLong("token_expire", 0L);
	}
	
	public void setTokenExpire(long tokenExpireTime) {
		preferences.edit().putLong("token_expire", tokenExpireTime).commit();
	}
	
	public void setCityCode(int city_code) {
		preferences.edit().putInt("key_city_code", city_code).commit();
	}
	
	public int getCityCode(){
		// A city code that was never stored reads as 1, not 0.
		return preferences.getInt("key_city_code", 1);
	}
	
	public void setCityTag(String cityTag) {
		preferences.edit().putString("key_city_tag", cityTag).commit();
	}
	
	/**
	 * Defaults to "". PushHelper.updateTag treats an empty stored tag as having no previous tag to
	 * delete.
	 */
	public String getCityTag(){
		return preferences.getString("key_city_tag", "");
	}
	
	public void setCityName(String city_name) {
		preferences.edit().putString("key_city_name", city_name).commit();
	}
	
	public String getCityName(){
		return preferences.getString("key_city_name", null);
	}
	
	public void setToHomeAccessToken(String txhToken) {
		preferences.edit().putString("key_tohome_user_access_token", txhToken).commit();
	}
	
	public String getToHomeAccessToken() {
		return preferences.getString("key_tohome_user_access_token", null);
	}
	
	public void setPushMsgId(String msgId){
		preferences.edit().putString("key_push_msg_id", msgId).commit();
	}
	
	public void setPushMsgExpireTime(long expire_time){
		preferences.edit().putLong("key_push_msg_exp_time", expire_time).commit();
	}
	
	public void addUserMobile(String mobile){
		// Numbers are appended to one concatenated string, not kept in a list. The first number
		// gets the literal prefix "0756", and later numbers are added only if the stored string
		// does not already contain them. For example, an empty store plus "13800000000" gives
		// "075613800000000". Adding the same number again changes nothing, and "13900000000" then
		// gives "07561380000000013900000000". The contains test matches substrings, so a number
		// found anywhere in the string, even across two entries, counts as present.
		String storedMobiles = getUserMobile();
		if(TextUtils.isEmpty(storedMobiles))
			storedMobiles = "0756" + mobile;
		else if(!storedMobiles.contains(mobile))
			storedMobiles += mobile;
		preferences.edit().putString("key_user_mobile", storedMobiles).commit();
	}
	
	public void setLoginMobile(String mobile){
		preferences.edit().putString("key_user_login_mobile", mobile).commit();
	}
	
	public String getLoginMobile(){
		// Defaults to "". PushHelper.registerByMobile uses an empty value to choose registration
		// without an account.
		return preferences.getString("key_user_login_mobile", "");
	}
	
	public String getUserMobile(){
		return preferences.getString("key_user_mobile", "");
	}
	
	public void setChannelId(String code){
		preferences.edit().putString("key_user_channel_id", code).commit();
	}
	
	public String getChannelId(){
		// Defaults to null. ChannelManager.getUserChannel then falls back to its file and then to
		// the source channel.
		return preferences.getString("key_user_channel_id",null);
	}
	
	public void setSourceChannelId(String code) {
		preferences.edit().putString("key_source_package_channel_id", code).commit();
		
	}
	public String getSourceChannelId() {
		// ChannelManager.initChannel fills this key, and ChannelManager.getChannel reads it first.
		return preferences.getString("key_source_package_channel_id",null);
	}
	
	public boolean isGetuiBound(){
		return preferences.getBoolean("key_getui_clientid_bind", false);
	}
	
	public void setGetuiBound(boolean isBound){
		preferences.edit().putBoolean("key_getui_clientid_bind", isBound).commit();
	}

	public void setPromptMsg(String msg) {
		preferences.edit().putString("prompt_msg",msg).commit();
	}

	public boolean isFirstRepair(){
		// Both first-repair flags default to true until they are explicitly set to false.
		return preferences.getBoolean("key_first_order_repair", true);
	}
	public void setFirstRepair(boolean flag) {
		preferences.edit().putBoolean("key_first_order_repair",flag).commit();
	}
	
	public boolean isFirstUrgentRepair(){
		return preferences.getBoolean("key_first_order_urgent_repair", true);
	}
	public void setFirstUrgentRepair(boolean flag) {
		preferences.edit().putBoolean("key_first_order_urgent_repair",flag).commit();
	}
	
	public int getOrderComment(){
		return preferences.getInt("order_comment", 0);
	}
	
	public void setOrderComment(int count) {
		preferences.edit().putInt("order_comment",count).commit();
	}

	public int getFirstRegisterOpen() {
		// This is an int counter stored under its own key, separate from the boolean
		// "key_first_register" below.
		return preferences.getInt("open_first_register", 0);
	}

	public void setFirstRegisterOpen(int count) {
		preferences.edit().putInt("open_first_register",count).commit();
	}
	public boolean isFirstRegister() {
		return preferences.getBoolean("key_first_register", true);
	}
	public void setFirstRegister(boolean flag) {
		preferences.edit().putBoolean("key_first_register",flag).commit();
	}

	public int getMessageListCount() {
		return preferences.getInt("MESSAGE_LIST_COUNT", 0);
	}

	public void setMessageListCount(int count) {
		preferences.edit().putInt("MESSAGE_LIST_COUNT",count).commit();
	}
	
}
