/*
 * A full-screen translucent dialog that shows one service's description image and closes when its
 * root is clicked.
 */
package com.ralrarex.homeservice.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralrarex.homeservice.R;

/**
 * 服务说明：显示所选服务（1 保养、2 维修、4 回收、5 换新）的说明图片，点击关闭
 */
public class PhotoChoiceDialog extends Dialog implements View.OnClickListener {
    private ImageView photoView;

    public PhotoChoiceDialog(Context context) {
        // The translucent, no-title theme lets the page behind show through around the image.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_choice);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        // A click anywhere on the root layout closes the dialog.
        findViewById(R.id.fl_root).setOnClickListener(this);
    }

    /**
     * Must be called after the dialog is created, because photoView is only found in onCreate. Id
     * 1 picks maintenance, 2 repair and 4 recovery, and any other id, 5 included, picks the
     * replacement image.
     */
    public void setServiceId(int serviceId) {
        switch (serviceId) {
            case 1:
                photoView.setImageResource(R.drawable.img_info_maintain);
                break;
            case 2:
                photoView.setImageResource(R.drawable.img_info_repair);
                break;
            case 4:
                photoView.setImageResource(R.drawable.img_info_recovery);
                break;
            default:
                photoView.setImageResource(R.drawable.img_info_replacement);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
