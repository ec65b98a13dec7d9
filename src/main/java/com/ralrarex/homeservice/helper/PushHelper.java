/*
 * Registers the device with the XG push service and keeps one city tag bound to it.
 * registerByMobile chooses anonymous registration or binding to an account, depending on whether a
 * login mobile is stored. updateTag replaces the previously stored tag with the new one and
 * records it in AppPreferences, so the next call knows what to delete.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;
import com.ralrarex.homeservice.framework.utils.StringUtils;

public class PushHelper {
	
	public static void registerByMobile(Context context){
		String mobile = AppPreferences.getInstance().getLoginMobile();
		if(StringUtils.isEmpty(mobile))
			registerPush(context);
		else
			registerWithAccount(context, mobile);
	}
	
	public static void updateTag(Context context, String cityTag){
		// An empty tag does nothing, and a tag equal to the stored one returns before any push
		// call. Otherwise the old tag is removed and the new one is set and saved. For example,
		// stored "a" with new "b" deletes "a", sets "b" and stores "b".
		if (!StringUtils.isEmpty(cityTag)) {
			String oldTag = AppPreferences.getInstance().getCityTag();
			if (!StringUtils.isEmpty(oldTag)) {
				if (!oldTag.equals(cityTag)) {
					XGPushManager.deleteTag(context, oldTag);
				}else {
					return;
				}
			}
			XGPushManager.setTag(context, cityTag);
			AppPreferences.getInstance().setCityTag(cityTag);
		}
	}
	
	public static void registerPush(Context context){
		XGPushManager.registerPush(context, new PushRegisterCallback(context));
	}
	
	public static void unregisterPush(Context context){
		// Registering with the account "*" is the request this helper uses for unbinding; its
		// result goes to PushUnbindCallback.
		XGPushManager.registerPush(context, "*", new PushUnbindCallback());
	}
	
	public static void registerWithAccount(Context context, String account){
		XGPushManager.registerPush(context, account, new PushCallback(context));
	}
	
}
