/*
 * Lists apps for the user to pick. Each start rebuilds one row per AppInfo in appList and tags the
 * row with its entry. A row tap passes the view and entry to selectListener before cancelling.
 */
package com.ralrarex.homeservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;

import java.util.List;

public class NavigateAppDialog extends Dialog
    implements View.OnClickListener {

  private View rootView;
  private LinearLayout container;
  /**
   * Must be set, and non-null, before each show: onStart iterates it and onStop clears this same
   * list object, so the caller's list ends up empty.
   */
  public List<AppInfo> appList;

  public AppSelectListener selectListener;

  /**
   * Protected, so only subclasses or this package can create it.
   */
  protected NavigateAppDialog(Context context) {
    super(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_navigate_app);

    rootView = findViewById(R.id.fl_root);
    rootView.setOnClickListener(this);
    container = (LinearLayout) findViewById(R.id.ll_container);
  }

  @Override protected void onStart() {
    // Rows from the previous showing are dropped so they are not duplicated.
    container.removeAllViews();
    for (AppInfo appInfo : appList) {
      View item = LayoutInflater.from(getContext()).inflate(
          R.layout.dialog_item_navigate_app, container, false);

      ImageView icon = (ImageView) item.findViewById(R.id.iv_app_icon);
      TextView name = (TextView) item.findViewById(R.id.tv_app_name);

      icon.setImageDrawable(appInfo.icon);
      name.setText(appInfo.name);

      item.setTag(appInfo);
      item.setOnClickListener(this);
      container.addView(item);
    }
    super.onStart();
  }

  @Override public void onStop() {
    appList.clear();
    super.onStop();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_root:
        cancel();
        break;

      default:
        // Any view other than the background lands here; the tag check skips views without an
        // AppInfo.
        if (this.selectListener != null && v.getTag() != null) {
          selectListener.onAppSelected(v, (AppInfo) v.getTag());
        }
        cancel();
        break;
    }
  }

  public static class AppInfo {
    public Drawable icon;
    public String name;
  }

  public interface AppSelectListener {
    void onAppSelected(View item, AppInfo appInfo);
  }
}
