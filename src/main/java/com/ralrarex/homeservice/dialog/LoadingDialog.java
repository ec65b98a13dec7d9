/*
 * Non-cancelable full-screen loading overlay. The box and icon are sized from the screen width,
 * the icon spins while the dialog is started, and back presses are reported to an optional
 * listener.
 */
package com.ralrarex.homeservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ralrarex.homeservice.R;

public class LoadingDialog extends Dialog {

  private ImageView loadingIcon;
  private RotateAnimation rotateAnimation;
  private DialogInterface.OnClickListener backListener;

  public void setOnBackListener(DialogInterface.OnClickListener listener) {
    this.backListener = listener;
  }

  public LoadingDialog(Context context) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_loading);

    initViews();

    // This makes super.onBackPressed below a no-op, since Dialog cancels on back only when
    // cancelable; closing is left to the caller or to the back listener.
    setCancelable(false);
  }

  @Override public void onBackPressed() {
    if (backListener != null) {
      backListener.onClick(this, DialogInterface.BUTTON1);
    }
    super.onBackPressed();
  }

  private void initViews() {
    View root = findViewById(R.id.fl_root);
    loadingIcon = (ImageView) findViewById(R.id.iv_loading);

    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    // The box is a quarter and the icon an eighth of the screen width: 1080 px gives 270 and 135.
    int rootSize = width / 4;
    int iconSize = width / 8;

    ViewGroup.LayoutParams rootLp = root.getLayoutParams();
    rootLp.width = rootSize;
    rootLp.height = rootSize;
    root.setLayoutParams(rootLp);

    ViewGroup.LayoutParams loadingLp = loadingIcon.getLayoutParams();
    loadingLp.width = iconSize;
    loadingLp.height = iconSize;
    loadingIcon.setLayoutParams(loadingLp);
  }

  private void startSpin() {
    if (rotateAnimation == null) {
      // One full turn around the icon's centre every 1500 ms at constant speed, restarting without
      // end until cancelled.
      rotateAnimation = new RotateAnimation(0, 360,
          Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f);
      rotateAnimation.setDuration(1500);
      rotateAnimation.setInterpolator(new LinearInterpolator());
      rotateAnimation.setRepeatCount(Animation.INFINITE);
      rotateAnimation.setRepeatMode(Animation.RESTART);
    } else {
      // The animation is reused; reset rewinds it so each start begins at 0 degrees.
      rotateAnimation.reset();
    }

    loadingIcon.startAnimation(rotateAnimation);
  }

  private void stopSpin() {
    if (rotateAnimation != null) {
      rotateAnimation.cancel();
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Paired with stopSpin in onStop, so the spin runs only while the dialog is started.
    startSpin();
  }

  @Override protected void onStop() {
    super.onStop();
    stopSpin();
  }
}
