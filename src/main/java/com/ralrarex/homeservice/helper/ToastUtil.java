/*
 * Reuses a single Toast so messages do not stack. The first call creates and shows it. A text
 * different from the last remembered one replaces the content and is shown. A repeat of the same
 * text is shown again only when the time since the last recorded call is greater than the duration
 * value passed in.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	protected static Toast toast = null;
	private static long lastShowTime = 0;
	private static long currentTime = 0;
	private static String lastMessage;
	public static void showToast(Context context, String text, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			if(text.equals(lastMessage)) {
				if (currentTime - lastShowTime > duration) {
					toast.show();
				}
			}else{
				lastMessage = text;
				toast.setText(text);
				toast.show();
			}
		}
		lastShowTime = currentTime;
	}
}
