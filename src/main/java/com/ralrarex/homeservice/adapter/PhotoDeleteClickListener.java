/*
 * Removes a photo from the grid when its delete button is tapped, notifies the adapter's listener
 * with the removed index, and redraws.
 */
package com.ralrarex.homeservice.adapter;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;

    PhotoDeleteClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The position is the index captured at bind time. The redraw rebinds the remaining rows,
        // so their listeners get the shifted indexes.
        adapter.photos.remove(position);
        adapter.listener.onPhotoDeleted(position);
        adapter.notifyDataSetChanged();

    }
}
