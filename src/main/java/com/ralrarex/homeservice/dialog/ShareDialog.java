/*
 * Bottom share panel offering WeChat friends, WeChat Moments, QQ and QZone. setShareData stores
 * the content, picks which targets show and queues BitmapLoadTask on the shared pool. That task
 * fills bitmap and then posts ShowShareAnimTask, so the panel, which is invisible after onCreate,
 * slides in only once the image load has finished or failed. Tapping a target shares through
 * ShareHelper with a tag chosen by shareScene, then dismisses the dialog, and dismiss recycles the
 * bitmap. The visibility flags are read only in initViews, so they must be set before the dialog
 * is first created.
 */
package com.ralrarex.homeservice.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.task.ThreadPoolHolder;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.ShareHelper;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener{
	/**
	 * Target visibility flags: 1 shows a target, and any other value hides it with GONE.
	 */
	public int  wechatVisible = 1;
	public int  wechatCircleVisible = 1;
	public int  qqVisible = 1;
	public int  qqZoneVisible = 1;
	private int layoutId = R.layout.dialog_share;
	private boolean animateShow = true;
	private boolean animateHide = true;

	private LinearLayout wechatLayout;
	private LinearLayout wechatCircleLayout;
	LinearLayout shareLayout;
	private LinearLayout qqLayout;
	private LinearLayout qqZoneLayout;

	private ObjectAnimator showAnimator;
	private ObjectAnimator hideAnimator;
	Activity activity;
	/**
	 * Written by BitmapLoadTask on a pool thread, passed to WeChat sharing, then recycled and
	 * cleared in dismiss.
	 */
	Bitmap bitmap;
	private ShareDataBean shareData;
	/**
	 * Chooses the tag passed to ShareHelper; only 1 to 4 are handled, and other values send an
	 * empty tag.
	 */
	private int shareScene;
	private String shareSource;

	public ShareDialog(Activity activity) {
		super(activity,
				android.R.style.Theme_Translucent_NoTitleBar); // 设置dialog默认样式
		this.activity = activity;
	}

	public ShareDialog(Activity activity, int layoutId,
			boolean animateShow, boolean animateHide, int shareScene, String shareSource) {
		super(activity,android.R.style.Theme_Translucent_NoTitleBar); // 设置dialog默认样式
		this.activity = activity;
		this.layoutId = layoutId;
		this.animateShow = animateShow;
		this.animateHide = animateHide;
		this.shareScene = shareScene;
		this.shareSource = shareSource;
	}
	
	public void setLayoutVisibility(int wechatVisible, int wechatCircleVisible, int qqVisible, int qqZoneVisible){
		this.wechatVisible = wechatVisible;
		this.wechatCircleVisible = wechatCircleVisible;
		this.qqVisible = qqVisible;
		this.qqZoneVisible = qqZoneVisible;
	}
	
	/**
	 * A type of 1 shows all four targets; any other value, such as 0, keeps only the two WeChat
	 * ones.
	 */
	public void setPlatformsVisible(int type){
		if (type == 1) { // 完整版
			 setLayoutVisibility(1,1,1,1);
		} else {  // 精简版，去掉qq 和 q空间
			setLayoutVisibility(1,1,0,0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(layoutId);

		initViews();
	}

	private void initViews() {
		View tipsView = findViewById(R.id.rl_tips);
		if (tipsView != null)
			tipsView.setOnClickListener(this);
		
		// The title and the panel get this listener but have no case in onClick, so tapping them
		// does nothing.
		View titleView = findViewById(R.id.tv_title);
		if (titleView != null)
			titleView.setOnClickListener(this);
		
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		shareLayout.setOnClickListener(this);

		wechatLayout = (LinearLayout) findViewById(R.id.ll_wechat);
		wechatCircleLayout = (LinearLayout) findViewById(R.id.ll_wechat_circle);
		wechatLayout.setOnClickListener(this);
		wechatCircleLayout.setOnClickListener(this);
		wechatLayout.setVisibility(View.VISIBLE);
		wechatCircleLayout.setVisibility(View.VISIBLE);
		shareLayout.setVisibility(View.INVISIBLE);//默认分享面板不可见
		
		qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
		qqZoneLayout = (LinearLayout) findViewById(R.id.ll_qq_zone);
		qqLayout.setOnClickListener(this);
		qqZoneLayout.setOnClickListener(this);
		
		if (wechatVisible == 1) {
			wechatLayout.setVisibility(View.VISIBLE);
		}else{
			wechatLayout.setVisibility(View.GONE);
		}

		if (wechatCircleVisible == 1) {
			wechatCircleLayout.setVisibility(View.VISIBLE);
		}else{
			wechatCircleLayout.setVisibility(View.GONE);
		}

		if (qqVisible == 1) {
			qqLayout.setVisibility(View.VISIBLE);
		}else{
			qqLayout.setVisibility(View.GONE);
		}
		
		if (qqZoneVisible == 1) {
			qqZoneLayout.setVisibility(View.VISIBLE);
		}else{
			qqZoneLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping rl_tips closes the panel with the slide-out. Tapping a target shares before
		// dismissing, so the bitmap is used before dismiss recycles it. Only the two WeChat cases
		// log a click_home event.
		switch (v.getId()) {
		case R.id.rl_tips:
			hideWithAnimation();
			break;
		case R.id.ll_wechat:
			// 微信好友
			shareWeChat(0);
			HashMap<String, String> weChatParam = new HashMap<>();
			weChatParam.put("home_activity","分享到微信好友");
			AnalyticsUtils.trackEvent(ContextHelper.getContext(),"click_home", weChatParam);
			dismiss();
			break;
		case R.id.ll_wechat_circle:
			// 朋友圈
			shareWeChat(1);
			HashMap<String, String> friendsParam = new HashMap<>();
			friendsParam.put("home_activity","分享到微信朋友圈");
			AnalyticsUtils.trackEvent(ContextHelper.getContext(),"click_home", friendsParam);
			dismiss();
			break;
		case R.id.ll_qq:
			shareToQq(0);
			dismiss();
			break;
		case R.id.ll_qq_zone:
			shareToQq(1);
			dismiss();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		hideWithAnimation();
	}

	/**
	 * Without animation the panel just becomes visible. Otherwise the animator is built once and
	 * slides the panel up from its measured height to 0; that height is read only on first use.
	 */
	final void showWithAnimation() {
		if (!animateShow) {
			shareLayout.setVisibility(View.VISIBLE);
			return;
		}
		if (showAnimator == null) {
			showAnimator = ObjectAnimator.ofFloat(shareLayout, View.TRANSLATION_Y, shareLayout.getMeasuredHeight(), 0);
			showAnimator.addListener(new ShareDialogShowAnimListener(this));
		}
		showAnimator.start();
	}

	private void hideWithAnimation() {
		if (!animateHide) {
			dismiss();
		}
		if (hideAnimator == null) {
			// Reverse slide, from 0 to the measured height; ShareDialogAnimListener dismisses the
			// dialog when it ends.
			hideAnimator = ObjectAnimator.ofFloat(shareLayout, View.TRANSLATION_Y, 0, shareLayout.getMeasuredHeight());
			hideAnimator.addListener(new ShareDialogAnimListener(this));
		}
		hideAnimator.start();
	}

	/**
	 * Type 0 sends to a WeChat friend and 1 to Moments. Scene 2 sends shareSource, or an empty tag
	 * when it is null; scene 3 puts share_order; in front of it.
	 */
	private void shareWeChat(final int type) {
		String paramText = "";
		if (shareScene == 1) {
			paramText = "SHARE_MY";
		} else if (shareScene == 2) {
			if (shareSource != null) {
				paramText = shareSource;
			}
		} else if (shareScene == 3) {
			paramText = "share_order;" + shareSource;
		} else if (shareScene == 4) {
			paramText = "my_center_share";
		}
		ShareHelper.shareToWeChat(activity, shareData, bitmap, paramText, type);
	}

	/**
	 * There is no scene 2 branch here, so scene 2 sends an empty tag, while shareSource goes to
	 * ShareHelper as its own argument. Type 0 is QQ and 1 is QZone.
	 */
	private void shareToQq(final int type) {
		String paramText = "";
		if (shareScene == 1) {
			paramText = "SHARE_MY";
		} else if (shareScene == 3) {
			paramText = "share_order";
		} else if (shareScene == 4) {
			paramText = "my_center_share";
		}
		ShareHelper.shareToTencent(activity, shareData, type, paramText, shareSource);
	}

	/**
	 * An empty or null URL returns early, so no load task runs and this path posts no show
	 * animation.
	 */
	public void loadShareImage(final String shareUrl) {
		if (TextUtils.isEmpty(shareUrl)) {
			return;
		}
		ThreadPoolHolder.getInstance().execute(
				new BitmapLoadTask(this, shareUrl));
	}
	
	public void setShareType(int type){
		this.shareScene = type;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The field is nulled after recycle so a later dismiss skips it.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public void setShareData(ShareDataBean shareData) {
		// A null bean is ignored and leaves earlier data, flags and image in place.
		if (shareData != null) {
			this.shareData = shareData;
			setPlatformsVisible(this.shareData.getShare_qq());
			loadShareImage(this.shareData.getImage_url());
		}
	}
}
