/*
 * Shows captured photos in a grid of circular thumbnails, each with a delete button. addPhoto
 * appends a photo and redraws. Each bound row attaches a PhotoDeleteClickListener with its
 * position; that listener removes the photo from the shared photos list and reports the index
 * through OnPhotoDeleteListener.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.CaremaInfoBean;
import com.ralrarex.homeservice.view.CircleImageView;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * The list is package-visible so PhotoDeleteClickListener can remove entries from it directly.
     */
    List<CaremaInfoBean> photos = new ArrayList<>();
    private Context context;
    private NoScrollGridView gridView;
    /**
     * These two fields hold the views of the most recently bound row only.
     */
    private ImageButton deleteButton;
    private CircleImageView photoView;
    OnPhotoDeleteListener listener;

    public PhotoGridAdapter(Context context, NoScrollGridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, so each row gets fresh views and
        // a delete listener with its current index.
        View view = LayoutInflater.from(context).inflate(R.layout.item_carema, null);

        deleteButton = (ImageButton) view.findViewById(R.id.iv_delete_pic);
        photoView = (CircleImageView) view.findViewById(R.id.civ_sample_pic);
        CaremaInfoBean bean = photos.get(position);
        photoView.setImageBitmap(bean.getBitmap());
        deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
        return view;
    }

    /**
     * Appends to the end, so the new photo becomes the last grid cell.
     */
    public void addPhoto(CaremaInfoBean bean) {
        photos.add(bean);
        notifyDataSetChanged();
    }

    public void setOnPhotoDeleteListener(OnPhotoDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoDeleteListener {
        /**
         * Receives the index the photo had before removal.
         */
        void onPhotoDeleted(int position);
    }
}
