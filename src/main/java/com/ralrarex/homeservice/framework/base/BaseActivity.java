/*
 * Shared base for the app's activities. At creation it fixes the theme and portrait orientation
 * and registers a network listener whose callbacks arrive in onNetChange. A weakly referencing UI
 * handler delivers its messages to handleUiMessage, and subclasses override both hooks. Each
 * onStart checks how long the app was away since the last recorded home-key time and restarts the
 * splash screen after a long absence. It also lazily creates at most one loading, one confirm and
 * one warning dialog per activity, reuses them across show calls, and dismisses all three in
 * onDestroy before the network listener is unregistered.
 */
package com.ralrarex.homeservice.framework.base;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.SplashActivity;
import com.ralrarex.homeservice.config.MyApplication;
import com.ralrarex.homeservice.dialog.ConfirmDialog;
import com.ralrarex.homeservice.dialog.LoadingDialog;
import com.ralrarex.homeservice.dialog.WarnDialog;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.framework.utils.LogUtils;
import com.ralrarex.homeservice.framework.utils.NetWorkUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    PowerManager powerManager;
    /**
     * 当前 Activity 中用作更新 UI 的 Handler
     */
    protected Handler mUiHandler;
    /**
     * 自定义加载对话框
     */
    LoadingDialog mLoadingDialog;
    /**
     * 二次确认框
     */
    ConfirmDialog mConfirmDialog;
    /**
     * 警告框
     */
    WarnDialog mWarnDialog;
    /**
     * Cached in onCreate and read by isAppOnForeground; both stay null until onCreate has run.
     */
    ActivityManager mActivityManager;
    String mPackageName;
    private boolean background = false;
    /**
     * 网络监听接口的实现类
     */
    private NetWorkUtil.NetworkChangeListener networkListener;
    private final static String CURRENT_TIME = "current_time";
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000). An absence of at least this long
     * sends analysisTime back through the splash screen.
     */
    private static final long MAX_TIME = 10 * 60 * 1000;
    /**
     * True from onStart until onStop, while the activity is visible; read through isShowing().
     */
    private boolean isShowing;

    public BaseActivity() {
        super();

        // Both helpers are built in the constructor, so the listener registered in onCreate and
        // the handler used by the send helpers exist for the whole activity lifetime.
        networkListener = new ActivityNetListener(this);
        // A Handler built without an explicit Looper binds to the constructing thread's looper,
        // which for an activity is the main thread, so handleUiMessage runs on the UI thread.
        mUiHandler = new ActivityUiHandler(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies when the window is created;
        // subclasses choose it through getActivityTheme.
        setTheme(getActivityTheme());
        super.onCreate(savedInstanceState);
        // 设置屏幕方向为纵向
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        mPackageName = getPackageName();

        // 添加网络监听接口的实现类
        NetWorkUtil.addListener(networkListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the app-wide last home-key time, where zero means no time was recorded and nothing is
     * launched. Otherwise an absence of at least MAX_TIME starts SplashActivity: a recorded
     * 1000000 and a current 1600000 give 600000, which equals MAX_TIME and triggers it. The stored
     * time is then reset to 0 in every case, so a later onStart with no new recording does not
     * trigger again.
     */
    public void analysisTime() {
        long currentTime = System.currentTimeMillis();
        if (MyApplication.getLastHomeKeyTime() != 0) {
            if (currentTime - MyApplication.getLastHomeKeyTime() >= MAX_TIME) {
                SplashActivity.start(this);
                LogUtils.debug("test123", "splash_start:" + currentTime);
            }
        }
        MyApplication.setLastHomeKeyTime(0);
        LogUtils.debug("test123", "setTime:0:" + currentTime);
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart, so the away-time check and possible splash launch happen on
        // every start, including returns from other activities of this app.
        analysisTime();

        super.onStart();

        isShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;

    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy: the three dialogs are dismissed first, each close
        // method being a no-op for a dialog never created, and then the network listener added in
        // onCreate is removed.
        closeLoadingDialog();
        closeConfirmDialog();
        closeWarnDialog();

        // 移除网络监听接口
        NetWorkUtil.removeListener(networkListener);

        super.onDestroy();
    }

    /**
     * 当前 Activity 的主题，子类可覆写
     */
    protected int getActivityTheme() {
        // Default theme applied in onCreate; override to return another style resource.
        return R.style.Transparent;
    }

    /**
     * 当前 Activity 的类名，用作请求标签
     */
    public String getActivitySimpleName() {
        // Uses the runtime subclass's simple name, so each subclass gets its own tag.
        return getClass().getSimpleName();
    }

    /**
     * 网络状态变化调用
     *
     * @param connectivity 网络连接方式
     */
    protected void onNetChange(String connectivity) {
    }

    /**
     * 更新 UI 的抽象方法
     *
     * @param msg
     */
    protected void handleUiMessage(Message msg) {
    }

    /**
     * 弱引用的 Activity Handler
     */
    static class WeakActivityHandler extends Handler {
        /**
         * Held weakly so a message still queued on the handler does not keep a finished activity
         * reachable; callers must check get() for null, as ActivityUiHandler does.
         */
        private final WeakReference<BaseActivity> reference;

        public WeakActivityHandler(BaseActivity activity) {
            reference = new WeakReference<>(activity);
        }

        public WeakReference<BaseActivity> getReference() {
            return reference;
        }
    }

    /**
     * All four send helpers post to mUiHandler, so the message reaches handleUiMessage on the
     * handler's thread even when sent from a background thread; delays are in milliseconds.
     */
    protected void sendUiMessage(Message msg) {
        mUiHandler.sendMessage(msg);
    }

    protected void sendUiMessageDelayed(Message msg, long delay) {
        mUiHandler.sendMessageDelayed(msg, delay);
    }

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delay) {
        mUiHandler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * 在 Activity 中显示 Toast 信息
     *
     * @param msg
     */
    public void showToast(final String msg) {
        // Posting through runOnUiThread lets callers on any thread show a toast; on the UI thread
        // the runnable runs at once.
        runOnUiThread(new ShowToastRunnable(this, msg));
    }

    /**
     * 在 Activity 中显示 Toast 信息
     *
     * @param resId
     */
    public void showToast(final int resId) {
        // The string resource is resolved when the runnable runs, not at call time.
        runOnUiThread(new ShowToastResRunnable(this, resId));
    }

    public void showError() {
    }


    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with no focus the call is skipped.
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断当前application中是否有处于task的栈顶
     */
    public boolean isAppOnForeground() {
        // Asking for at most one task returns only the front task, whose top activity's package is
        // compared with this app's package; an empty list yields false. Needs onCreate to have
        // run, since mActivityManager and mPackageName are set there.
        List<ActivityManager.RunningTaskInfo> appProcesses = mActivityManager.getRunningTasks(1);
        if (appProcesses.size() > 0) {
            LogUtils.info("cdss", "top Activity = " + appProcesses.get(0).topActivity.getPackageName());
            if (mPackageName.equals(appProcesses.get(0).topActivity.getPackageName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Static so callers without an activity can check the lock screen with any Context; true while
     * the keyguard restricts input.
     */
    public static final boolean isScreenLocked(Context c) {
        android.app.KeyguardManager mKeyguardManager = (KeyguardManager) c.getSystemService(KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already up
     * hides it.
     */
    protected void showSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    protected boolean isValidClick(View view) {
        return ClickUtils.isClickAllowed(view);
    }


    // ****************************
    // 加载对话框
    // ****************************

    /**
     * 打开加载对话框
     */
    public void showLoadingDialog() {
        // Shows the loading dialog with no back listener.
        showLoadingDialog(null);
    }

    /**
     * 打开加载对话框
     *
     * @param listener
     */
    protected void showLoadingDialog(DialogInterface.OnClickListener listener) {
        // One LoadingDialog is created on first use and reused. The back listener is replaced on
        // every call, so passing null clears a previous one.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        mLoadingDialog.setOnBackListener(listener);
        // Showing is skipped while the activity is finishing, since its window may already be
        // going away; the dialog is still created and configured.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载对话框
     */
    public void closeLoadingDialog() {
        // Only a showing dialog is touched, and its back listener is cleared before dismissing so
        // the reused dialog does not keep the old callback.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setOnBackListener(null);
            mLoadingDialog.dismiss();
        }
    }

    public boolean loadingDialogIsShow() {
        return mLoadingDialog != null ? mLoadingDialog.isShowing() : false;
    }

    /**
     * The three configConfirmDialog overloads copy the given texts and listener into the shared
     * dialog and do nothing if it has not been created; every show method creates it first. Only
     * the last overload sets a dismiss listener, so one set earlier stays on the reused dialog
     * when another overload runs.
     */
    private void configConfirmDialog(int titleRes, int messageRes, int confirmText, int cancelText,
                                     DialogInterface.OnClickListener l) {
        if (mConfirmDialog != null) {
            mConfirmDialog.setTitle(titleRes);
            mConfirmDialog.setMessageRes(messageRes);
            mConfirmDialog.setConfirmText(confirmText);
            mConfirmDialog.setCancelText(cancelText);
            mConfirmDialog.setOnButtonClickListener(l);
        }
    }

    private void configConfirmDialog(CharSequence title, CharSequence message, int confirmText,
                                     int cancelText,
                                     DialogInterface.OnClickListener l) {
        if (mConfirmDialog != null) {
            mConfirmDialog.setTitle(title);
            mConfirmDialog.setMessageText(message);
            mConfirmDialog.setConfirmText(confirmText);
            mConfirmDialog.setCancelText(cancelText);
            mConfirmDialog.setOnButtonClickListener(l);
        }
    }

    private void configConfirmDialog(CharSequence title, CharSequence message, int confirmText,
                                     int cancelText,
                                     DialogInterface.OnClickListener l,
                                     DialogInterface.OnDismissListener dismissListener) {
        if (mConfirmDialog != null) {
            mConfirmDialog.setTitle(title);
            mConfirmDialog.setMessageText(message);
            mConfirmDialog.setConfirmText(confirmText);
            mConfirmDialog.setCancelText(cancelText);
            mConfirmDialog.setOnButtonClickListener(l);
            mConfirmDialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Same pattern for the warning dialog, which has a single confirm button and so no cancel
     * text.
     */
    private void configWarnDialog(int titleRes, int MessageRes,
                                  int confirmText, DialogInterface.OnClickListener l) {
        if (mWarnDialog != null) {
            mWarnDialog.setTitle(titleRes);
            mWarnDialog.setMessageRes(MessageRes);
            mWarnDialog.setConfirmText(confirmText);
            mWarnDialog.setOnButtonClickListener(l);
        }
    }

    private void configWarnDialog(CharSequence title, CharSequence Message,
                                  int confirmText, DialogInterface.OnClickListener l) {
        if (mWarnDialog != null) {
            mWarnDialog.setTitle(title);
            mWarnDialog.setMessageText(Message);
            mWarnDialog.setConfirmText(confirmText);
            mWarnDialog.setOnButtonClickListener(l);
        }
    }

    private void configWarnDialog(CharSequence title, CharSequence Message,
                                  int confirmText, DialogInterface.OnClickListener l,
                                  DialogInterface.OnDismissListener dismissListener) {
        if (mWarnDialog != null) {
            mWarnDialog.setTitle(title);
            mWarnDialog.setMessageText(Message);
            mWarnDialog.setConfirmText(confirmText);
            mWarnDialog.setOnButtonClickListener(l);
            mWarnDialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * 显示二次确认对话框，自定义标题、消息、确定/取消文本和监听器
     *
     * @param title              标题
     * @param message            消息
     * @param confirmText        确认文本
     * @param cancelText         取消文本
     * @param onClickListener    监听器
     */
    protected void showConfirmDialog(CharSequence title, CharSequence message, int confirmText,
                                     int cancelText,
                                     DialogInterface.OnClickListener onClickListener) {
        // Every show overload follows one order: create the single ConfirmDialog lazily, overwrite
        // its texts and listeners, then show unless finishing.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }

        configConfirmDialog(title, message, confirmText, cancelText, onClickListener);
        if (!isFinishing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * 显示二次确认对话框，自定义标题、消息、确定/取消文本和监听器
     *
     * @param title           标题
     * @param message         消息
     * @param confirmText     确认文本
     * @param cancelText      取消文本
     * @param onClickListener 监听器
     * @param dismissListener 解雇监听器
     */
    protected void showConfirmDialog(CharSequence title, CharSequence message, int confirmText,
                                     int cancelText,
                                     DialogInterface.OnClickListener onClickListener,
                                     DialogInterface.OnDismissListener dismissListener) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }

        configConfirmDialog(title, message, confirmText, cancelText, onClickListener,
                dismissListener);
        if (!isFinishing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * 显示二次确认对话框，自定义标题、消息、确定/取消文本和监听器
     *
     * @param titleRes        标题资源
     * @param messageRes      消息资源
     * @param confirmText     确认文本
     * @param cancelText      取消文本
     * @param onClickListener 监听器
     */
    protected void showConfirmDialog(int titleRes, int messageRes, int confirmText, int cancelText,
                                     DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }
        configConfirmDialog(titleRes, messageRes, confirmText, cancelText, onClickListener);
        if (!isFinishing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * 显示二次确认对话框，自定义标题、消息和监听器
     *
     * @param title           the title
     * @param message         the message
     * @param onClickListener the on click listener
     */
    public void showConfirmDialog(CharSequence title, CharSequence message,
                                  DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }
        // This overload and the resource-id one below fill in the default confirm and cancel
        // string resources.
        configConfirmDialog(title, message, R.string.text_confirm, R.string.text_cancel,
                onClickListener);
        if (!isFinishing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * 显示二次确认对话框，自定义标题、消息和监听器
     *
     * @param titleRes        标题资源
     * @param messageRes      消息资源
     * @param onClickListener 监听器
     */
    protected void showConfirmDialog(int titleRes, int messageRes,
                                     DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }
        configConfirmDialog(titleRes, messageRes, R.string.text_confirm, R.string.text_cancel,
                onClickListener);
        if (!isFinishing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * 关闭二次确认对话框
     */
    protected void closeConfirmDialog() {
        // Unlike closeLoadingDialog, this dismisses without checking isShowing. It first restores
        // the default button texts and clears the click listener, and leaves any dismiss listener
        // in place.
        if (mConfirmDialog != null) {
            mConfirmDialog.setConfirmText(R.string.text_confirm);
            mConfirmDialog.setCancelText(R.string.text_cancel);
            mConfirmDialog.setOnButtonClickListener((DialogInterface.OnClickListener) null);
            mConfirmDialog.dismiss();
        }
    }

    protected boolean confirmDialogIsShow() {
        return mConfirmDialog != null ? mConfirmDialog.isShowing() : false;
    }

    /**
     * 显示警告对话框
     *
     * @param title           the title
     * @param message         the message
     * @param confirmText     确认文本
     * @param onClickListener 监听器
     */
    protected void showWarnDialog(CharSequence title, CharSequence message, int confirmText,
                                  DialogInterface.OnClickListener onClickListener) {
        // The warning overloads mirror the confirm ones: one lazily created WarnDialog,
        // reconfigured on each call and shown unless the activity is finishing.
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(this);
        }
        configWarnDialog(title, message, confirmText, onClickListener);
        if (!isFinishing()) {
            mWarnDialog.show();
        }
    }

    /**
     * 显示警告对话框
     *
     * @param titleRes        the title
     * @param messageRes      the message
     * @param confirmText     确认文本
     * @param onClickListener 监听器
     */
    protected void showWarnDialog(int titleRes, int messageRes, int confirmText,
                                  DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(this);
        }
        configWarnDialog(titleRes, messageRes, confirmText, onClickListener);
        if (!isFinishing()) {
            mWarnDialog.show();
        }
    }


    /**
     * 显示警告对话框
     *
     * @param title           the title
     * @param message         the message
     * @param onClickListener 监听器
     */
    public void showWarnDialog(CharSequence title, CharSequence message,
                               DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(this);
        }
        // Defaults the only button to the standard confirm text.
        configWarnDialog(title, message, R.string.text_confirm, onClickListener);
        if (!isFinishing()) {
            mWarnDialog.show();
        }
    }

    /**
     * 显示警告对话框
     *
     * @param title           the title
     * @param message         the message
     * @param onClickListener 监听器
     * @param dismissListener 解雇监听器
     */
    protected void showWarnDialog(CharSequence title, CharSequence message,
                                  DialogInterface.OnClickListener onClickListener,
                                  DialogInterface.OnDismissListener dismissListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(this);
        }
        configWarnDialog(title, message, R.string.text_confirm, onClickListener, dismissListener);
        if (!isFinishing()) {
            mWarnDialog.show();
        }
    }

    /**
     * 显示警告对话框
     *
     * @param titleRes        标题资源
     * @param messageRes      消息资源
     * @param onClickListener 监听器
     */
    protected void showWarnDialog(int titleRes, int messageRes,
                                  DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(this);
        }
        configWarnDialog(titleRes, messageRes, R.string.text_confirm, onClickListener);
        if (!isFinishing()) {
            mWarnDialog.show();
        }
    }

    /**
     * 关闭警告对话框
     */
    protected void closeWarnDialog() {
        // Dismisses without an isShowing check, after restoring the default button text and
        // clearing the click listener.
        if (mWarnDialog != null) {
            mWarnDialog.setConfirmText(R.string.text_confirm);
            mWarnDialog.setOnButtonClickListener((DialogInterface.OnClickListener) null);
            mWarnDialog.dismiss();
        }
    }

    /**
     * 警告对话框是否展示
     *
     * @return the boolean
     */
    protected boolean warnDialogIsShow() {
        return mWarnDialog != null ? mWarnDialog.isShowing() : false;
    }
}
