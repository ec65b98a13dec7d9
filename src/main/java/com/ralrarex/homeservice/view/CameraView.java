/*
 * A horizontal row built in code: a sample image, a button that starts the system camera from the
 * host activity, and a three-column photo grid. Taps do nothing until setSampleId and setActivity
 * have been called. Tapping the sample opens a magnified view, and tapping the button sends the
 * capture intent with request code 1. Photos come back through setBackBitmap into the adapter, and
 * grid deletions are forwarded by position to the OnChangeListener.
 */
package com.ralrarex.homeservice.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.ImageMagnifyActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.PhotoGridAdapter;
import com.ralrarex.homeservice.bean.CaremaInfoBean;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

/**
 * 家电拍照: 示例图(点开看大图)、拍照按钮、已拍的照片(可删除)
 */
public class CameraView extends LinearLayout implements View.OnClickListener, PhotoGridAdapter.OnPhotoDeleteListener {

    /** 拍照的请求码, 与 OrderRepairActivity 的 REQUEST_TAKE_PHOTO 一致 */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private final ImageView mSampleView;
    private final TextView mCameraButton;
    /**
     * Holds the taken photos. This view only adds to it and listens for deletions.
     */
    private final PhotoGridAdapter mPhotoAdapter;
    /**
     * Camera results return to this activity's onActivityResult under REQUEST_TAKE_PHOTO. While it
     * is null, the button does nothing.
     */
    private Activity mActivity;
    private RepairInfoBean.DataEntity mSample;
    private OnChangeListener mListener;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = DisplayUtils.dipToPx(60);
        int margin = DisplayUtils.dipToPx(10);

        mSampleView = new ImageView(context);
        mSampleView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSampleView.setOnClickListener(this);
        addView(mSampleView, new LayoutParams(size, size));

        mCameraButton = new TextView(context);
        mCameraButton.setText("拍照");
        mCameraButton.setGravity(Gravity.CENTER);
        mCameraButton.setBackgroundColor(0xfff2f2f2);
        mCameraButton.setOnClickListener(this);
        LayoutParams buttonParams = new LayoutParams(size, size);
        buttonParams.leftMargin = margin;
        addView(mCameraButton, buttonParams);

        NoScrollGridView photoGrid = new NoScrollGridView(context);
        photoGrid.setNumColumns(3);
        mPhotoAdapter = new PhotoGridAdapter(context, photoGrid);
        mPhotoAdapter.setOnPhotoDeleteListener(this);
        photoGrid.setAdapter(mPhotoAdapter);
        // Width 0 with weight 1 gives the grid all the width left after the two 60 dp squares and
        // their 10 dp margins.
        LayoutParams gridParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        gridParams.leftMargin = margin;
        addView(photoGrid, gridParams);
    }

    /** 设置要拍的家电, 显示它的示例图 */
    public void setSampleId(RepairInfoBean.DataEntity sample) {
        mSample = sample;
        // sample must not be null, since getImg_url is called on it directly.
        ImageLoader.loadImageWithPlaceholder(sample.getImg_url(), mSampleView, R.drawable.icon_default);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOnDeleteListener(OnChangeListener listener) {
        mListener = listener;
    }

    /** 显示拍好的照片 */
    public void setBackBitmap(Bitmap bitmap) {
        CaremaInfoBean photo = new CaremaInfoBean();
        photo.setBitmap(bitmap);
        // Each call appends a new entry to the adapter.
        mPhotoAdapter.addPhoto(photo);
    }

    @Override
    public void onClick(View v) {
        if (v == mSampleView) {
            if (mSample != null) {
                // Passes the sample's name, not its image url, to the magnify screen.
                ImageMagnifyActivity.start(getContext(), mSample.getName());
            }
        } else if (mActivity != null) {
            // No EXTRA_OUTPUT is set, so the camera app returns only a small bitmap in the result
            // data, which fits setBackBitmap.
            mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void onPhotoDeleted(int position) {
        if (mListener != null) {
            // Only the position is passed on to the listener.
            mListener.onChange(position);
        }
    }

    public interface OnChangeListener {
        void onChange(int position);
    }
}
