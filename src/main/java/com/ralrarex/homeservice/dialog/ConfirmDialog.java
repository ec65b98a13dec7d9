/*
 * Confirmation dialog whose title, message, button texts and cancel-button visibility are stored
 * by setters. refreshContent copies them into the views on show and on onStart, so the setters may
 * be called before the views exist. Confirm reports 1 and cancel reports 0 to the listener; a
 * background tap closes the dialog only when it is cancelable.
 */
package com.ralrarex.homeservice.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.utils.StringUtils;

public class ConfirmDialog extends AlertDialog
    implements View.OnClickListener {

  private View rootView;
  private TextView titleView;
  private TextView textView;
  private TextView confirmButton;
  private TextView cancelButton;

  private String titleText;
  private String messageText;
  private String confirmText;
  private String cancelText;
  private int cancelButtonVisibility = View.VISIBLE;

  /**
   * Holds the last value passed to setCancelable or setCanceledOnTouchOutside, so the later call
   * overwrites the earlier; here it governs only the background tap.
   */
  private boolean cancelable = true;

  private DialogInterface.OnClickListener clickListener;

  public ConfirmDialog(Context context) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_confirm);

    initViews();
  }

  private void initViews() {
    rootView = findViewById(R.id.fl_root);
    titleView = (TextView) findViewById(R.id.tv_title);
    textView = (TextView) findViewById(R.id.tv_text);
    confirmButton = (TextView) findViewById(R.id.tv_confirm);
    cancelButton = (TextView) findViewById(R.id.tv_cancel);

    rootView.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  @Override public void show() {
    // Before the first show the views are not created yet, so this pass does nothing, and onStart
    // fills them after onCreate.
    refreshContent();
    super.show();
  }

  public void refreshContent() {
    if (rootView != null) {
      titleView.setText(titleText);

            // An empty message leaves the text view as it was.
            if (!StringUtils.isEmpty(messageText)) {
                // Each line gets a trailing newline, and split drops trailing empty strings, so
                // "a\nb" becomes "a\nb\n" and "a\n\n" becomes "a\n".
                String[] textByLine = messageText.split("\n");
                StringBuilder buffer = new StringBuilder();
                for (String aTextByLine : textByLine) {
                    String tmp = "" + aTextByLine + "\n";
                    buffer.append(tmp);
                }

                textView.setText(buffer);
            }

            confirmButton.setText(confirmText);
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(cancelButtonVisibility);
        }
    }

  @Override protected void onStart() {
    super.onStart();
    refreshContent();
  }

  @Override public void setCancelable(boolean flag) {
    super.setCancelable(flag);
    cancelable = flag;
  }

  @Override public void setCanceledOnTouchOutside(boolean cancel) {
    super.setCanceledOnTouchOutside(cancel);
    cancelable = cancel;
  }

  @Override public void setTitle(CharSequence title) {
    // Super is not called; the title is only stored, and it reaches titleView on the next refresh.
    titleText = title.toString();
  }

  @Override public void setTitle(int titleId) {
    titleText = getContext().getResources().getString(titleId);
  }

  public void setMessageText(CharSequence message) {
    messageText = message.toString();
  }

  public void setMessageRes(int messageId) {
    messageText = getContext().getResources().getString(messageId);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_confirm:
        if (clickListener != null) {
          clickListener.onClick(this, 1);
        }
        // The listener runs before cancel, so it sees the dialog still showing.
        cancel();
        break;

      case R.id.fl_root:
        if (cancelable) {
          cancel();
        }
        break;

      case R.id.tv_cancel:
        if (clickListener != null) {
          clickListener.onClick(this, 0);
        }
        cancel();
        break;
    }
  }

  public void setConfirmText(int confirmId) {
    // -1 selects the default commit string; any other value must be a valid string resource.
    int id = confirmId == -1 ? R.string.text_commit : confirmId;
    confirmText = getContext().getResources().getString(id);
  }

  public void setCancelText(int cancelTextId) {
    int id = cancelTextId == -1 ? R.string.text_cancel : cancelTextId;
    cancelText = getContext().getResources().getString(id);
  }

  public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
    clickListener = listener;
  }

  public void setCancelButtonVisibility(int visibility) {
    // Expects View.VISIBLE, INVISIBLE or GONE; it takes effect at the next refresh, not
    // immediately.
    this.cancelButtonVisibility = visibility;
  }
}
