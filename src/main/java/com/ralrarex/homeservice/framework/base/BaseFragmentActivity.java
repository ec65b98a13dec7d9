/*
 * FragmentActivity base that sets the Transparent style and portrait orientation, registers a
 * network listener for its lifetime and offers one lazily created loading dialog. Subclasses
 * receive network changes and UI messages through onNetChange and handleUiMessage, and a weakly
 * referencing handler type is provided for that.
 */
package com.ralrarex.homeservice.framework.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.dialog.LoadingDialog;
import com.ralrarex.homeservice.framework.utils.NetWorkUtil;

import java.lang.ref.WeakReference;

public abstract class BaseFragmentActivity extends FragmentActivity {
	/** 当前 FragmentActivity 是否被切换到前台 */
	private boolean resumed;
	/** 是否有网络 */
	private boolean netAvailable = false;
	/** 网络监听接口的实现类 */
	private NetWorkUtil.NetworkChangeListener netListener;
	/** 当前 FragmentActivity 中用作更新 UI 的 Handler */
	protected Handler uiHandler;
	/** 加载对话框 */
	private LoadingDialog loadingDialog;

	public BaseFragmentActivity() {
		super();
		netListener = new FragmentActivityNetListener(this);
		// Both helpers are built in the constructor, so they exist before onCreate registers the
		// listener.
		uiHandler = new FragmentActivityUiHandler(this, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the style applies to the window.
		setTheme(R.style.Transparent);
		super.onCreate(savedInstanceState);
		// 设置屏幕方向为纵向
		setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);

		// 添加网络监听接口的实现类
		NetWorkUtil.addListener(netListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared in onStop, not onPause, so the flag stays true while the activity is paused but
		// still visible.
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		// The listener added in onCreate is removed here, after super.onDestroy has run.
		super.onDestroy();
		// 移除网络监听接口
		NetWorkUtil.removeListener(netListener);
	}
	/**
	 * 打开加载对话框
	 */
	public void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		// Skipped while finishing, since the window may already be going away; the dialog is still
		// created.
		if (!isFinishing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 关闭加载对话框
	 */
	public void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 网络状态变化调用
	 *
	 * @param connectivity
	 *            网络连接方式
	 */
	protected void onNetChange(String connectivity) {
	}

	/**
	 * 更新UI的抽象方法
	 *
	 * @param msg
	 */
	protected void handleUiMessage(Message msg) {
	}

	/**
	 * 弱引用的FragmentActivity Handler
	 *
	 */
	static class WeakFragmentActivityHandler extends Handler {
		private final WeakReference<BaseFragmentActivity> reference;

		public WeakFragmentActivityHandler(BaseFragmentActivity fragmentActivity) {
			reference = new WeakReference<BaseFragmentActivity>(fragmentActivity);
		}

		public WeakReference<BaseFragmentActivity> getReference() {
			return reference;
		}
	}
}
