/*
 * A click listener that dismisses the PopupWindow it was constructed with; ShareHelper.showPopupAt
 * attaches it to the close icon.
 */
package com.ralrarex.homeservice.helper;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCancelListener implements View.OnClickListener
{
	final PopupWindow window;

	PopupCancelListener( PopupWindow window )
	{
		this.window = window;
	}

	@Override
	public void onClick( View v )
	{
		this.window.dismiss();
	}
}
