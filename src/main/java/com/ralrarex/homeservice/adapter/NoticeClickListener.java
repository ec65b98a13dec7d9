/*
 * Click handler for one notice row. It looks up the notice at its fixed position in the owning
 * adapter and passes that notice's fields, with the adapter's context, to the push router.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

import com.ralrarex.homeservice.bean.NoticeData;
import com.ralrarex.homeservice.helper.PushRouter;

class NoticeClickListener implements View.OnClickListener {

	final NoticeAdapter owner;
	final int position;

	NoticeClickListener(NoticeAdapter owner, int positon) {
		this.owner = owner;
		this.position = positon;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the owner has no notice list or the entry at this position is null.
		if (owner.notices == null || owner.notices.get(position) == null) {
			return;
		}
		NoticeData.DataEntity dataEntity = owner.notices.get(position);
		PushRouter.getInstance().routeByType(owner.context,dataEntity.getName(), dataEntity.getShowType(), dataEntity.getType(),
				dataEntity.getUrl(),dataEntity.getSub_url(), dataEntity.getId(),dataEntity.getIsPackage(),false);
	}
}
