/*
 * Full-screen translucent chooser for a picture source, whose bottom panel (container) slides in
 * and out by animating translationY over its own measured height. show() hides the panel and posts
 * a delayed task. Take photo and select photo report 0 or 1 to the listener, and each close path
 * here goes through animateOut.
 */
package com.ralrarex.homeservice.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;

public class ChooseWayForPictureDialog extends Dialog
    implements View.OnClickListener {

  private View mediaTip;
  LinearLayout container;

  private ObjectAnimator showAnimator;
  private ObjectAnimator hideAnimator;

  private DialogInterface.OnClickListener listener;
  /**
   * Read once in initViews to show the media tip; while true it also stops root taps from closing
   * the dialog.
   */
  private boolean mediaTipVisible;

  public void setOnPictureChoiceListener(DialogInterface.OnClickListener listener) {
    this.listener = listener;
  }

  public ChooseWayForPictureDialog(Context context) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_choose_way_for_picture);

    initViews();
  }

  private void initViews() {
    final View takePhotoView = findViewById(R.id.fl_take_photo);
    final View selectPhotoView = findViewById(R.id.fl_select_photo);
    final View cancelView = findViewById(R.id.fl_cancel);
    TextView repairTip = (TextView) findViewById(R.id.tv_repair_cause_tip);
    View repairRoot = findViewById(R.id.ll_root);
    mediaTip = findViewById(R.id.ll_media_tip);
    container = (LinearLayout) findViewById(R.id.ll_main);
    container.setVisibility(View.INVISIBLE);

    if (mediaTipVisible) {
      mediaTip.setVisibility(View.VISIBLE);
    } else {
      mediaTip.setVisibility(View.INVISIBLE);
    }

    repairTip.setText(Html.fromHtml("对准<font color='#ff9e05'>故障位置</font>拍照"));



      repairRoot.setOnClickListener(this);
      // The panel has no case in onClick, so taps on it are consumed with no action.
      container.setOnClickListener(this);
      takePhotoView.setOnClickListener(this);
      selectPhotoView.setOnClickListener(this);
      cancelView.setOnClickListener(this);
  }

  @Override public void show() {
    super.show();
    container.setVisibility(View.INVISIBLE);
    // The task runs 100 ms after show; animateIn reads the panel's measured height, which stays 0
    // until the view has been measured.
    container.postDelayed(new PictureDialogTask(this), 100L);
  }

  @Override public void onBackPressed() {
    // Super is not called, so back never dismisses directly; it only starts the hide animation.
    animateOut();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_root:
        if (!mediaTipVisible) {
          animateOut();
        }
        break;

      case R.id.fl_take_photo:
        if (listener != null) {
          // Take photo reports which=0 and select photo reports 1; cancel reports nothing.
          listener.onClick(this, 0);
        }
        animateOut();
        break;

      case R.id.fl_select_photo:
        if (listener != null) {
          listener.onClick(this, 1);
        }
        animateOut();
        break;

      case R.id.fl_cancel:
        animateOut();
        break;
    }
  }

  final void animateIn() {
    if (showAnimator == null) {
      // Built once, so the slide distance is the panel height measured at the first call; later
      // size changes are not picked up.
      showAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, container.getMeasuredHeight(), 0);
      showAnimator.addListener(new PictureDialogShowListener(this));
    }

    showAnimator.start();
  }

  private void animateOut() {
    if (hideAnimator == null) {
      hideAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 0, container.getMeasuredHeight());
      hideAnimator.addListener(new PictureDialogAnimListener(this));
    }

    // Repeated close requests are ignored while hiding; a running show animation is ended first,
    // so it jumps to its end value instead of competing on translationY.
    if (!hideAnimator.isRunning()) {
        if (showAnimator != null && showAnimator.isRunning()) {
        showAnimator.end();
      }
      hideAnimator.start();
    }
  }
}
