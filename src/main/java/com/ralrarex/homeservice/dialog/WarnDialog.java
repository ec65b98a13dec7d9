/*
 * Confirm dialog whose cancel button is hidden and which cannot be cancelled by the back key.
 */
package com.ralrarex.homeservice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class WarnDialog extends ConfirmDialog {
	public WarnDialog(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 // 不显示[取消]按钮
		setCancelButtonVisibility(View.GONE);
		
		setCancelable(false);
	}
}
