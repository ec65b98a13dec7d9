/*
 * Checks whether a Uri belongs to a document provider of the Storage Access Framework, which
 * exists only from API 19.
 */
package com.ralrarex.homeservice.framework.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

public class DocumentUtils {
	
	public static class DocumentUriChecker {

		public static boolean isDocumentUri(Context context, Uri uri) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// API_VERSION >= 19
				return DocumentsContract.isDocumentUri(context, uri);
			} else {
				// Older systems get an exception rather than false, so callers must check the
				// version or catch it.
				throw new IllegalArgumentException("当前系统版本低于 KITKAT(API=19)");
			}

		}

	}
}
