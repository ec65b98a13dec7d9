/*
 * Resolves two channel ids, each through a chain of fallbacks. The source channel is looked up in
 * preferences, then in package_data.dat in the channel directory, then in the manifest's
 * UMENG_CHANNEL meta-data. initChannel copies the resolved value into that file and into
 * preferences, so later lookups stop at the first step. The user channel is looked up in
 * preferences, then in data.dat, then falls back to the source channel. setChannel writes both of
 * the user-channel stores together.
 */
package com.ralrarex.homeservice.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralrarex.homeservice.config.MyApplication;
import com.ralrarex.homeservice.framework.utils.FileUtil;
import com.ralrarex.homeservice.framework.utils.FilePaths;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.StringUtils;

public class ChannelManager {
	
	public static String getChannel(){
		try {
			String channelId = AppPreferences.getInstance().getSourceChannelId();
			if (StringUtils.isEmpty(channelId)) {
				channelId = readPackageChannel();
				
				if (StringUtils.isEmpty(channelId)) {
					ApplicationInfo appInfo = MyApplication.getInstance().getPackageManager()
						.getApplicationInfo(MyApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);

					// Bundle.getString returns null when the key is absent, so the result can be
					// null.
					channelId = appInfo.metaData.getString("UMENG_CHANNEL");
				}
			}
			return channelId;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(ChannelManager.class.getSimpleName(), e.getMessage(), e);
			return "default_channel";
		}
	}
	
	private static String readPackageChannel() {
		StringBuilder result = FileUtil.readFile(FilePaths.StoragePaths.channelDir + "package_data.dat");
		// A null read result becomes "", so callers can use a single isEmpty check.
		return result != null ? result.toString() : "";
	}

	public static void initChannel() {
		String fileName = FilePaths.StoragePaths.channelDir + "package_data.dat";
		
		// The file is written only while it does not exist, so the first channel resolved sticks
		// on later runs. At this point getChannel still consults preferences before the file.
		if (!FileUtil.isFileExists(fileName)) {
			String channelId = getChannel();
			FileUtil.writeFile(fileName, channelId, false);

			AppPreferences.getInstance().setSourceChannelId(channelId);
		}
		// This covers a file that exists while preferences were cleared: getChannel reads the file
		// again and the value is stored back into preferences.
		if (StringUtils.isEmpty(AppPreferences.getInstance().getSourceChannelId())) {
			String channelId = getChannel();
			AppPreferences.getInstance().setSourceChannelId(channelId);
		}
	}
	private static String readDataChannel() {
		StringBuilder result = FileUtil.readFile(FilePaths.StoragePaths.channelDir + "data.dat");
		return result != null ? result.toString() : "";
	}
	private static void saveDataChannel(String channelId) {
		FileUtil.writeFile(FilePaths.StoragePaths.channelDir + "data.dat", channelId, false);
	}
	
	public static String getUserChannel(){
		String channelId = AppPreferences.getInstance().getChannelId();
		if (StringUtils.isEmpty(channelId)) {
			channelId = readDataChannel();
			if (StringUtils.isEmpty(channelId)) {
				channelId = getChannel();
			}
		}
		return channelId;
	}
	
	public static void setChannel(String channelId){
		// A null id becomes "", so both stores hold a string. An empty value makes getUserChannel
		// fall through to its later sources.
		if (null == channelId) {
			channelId = "";
		}
		AppPreferences.getInstance().setChannelId(channelId);
		saveDataChannel(channelId);
	}
}
