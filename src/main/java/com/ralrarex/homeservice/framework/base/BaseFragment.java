/*
 * Fragment base whose view is always a single LoadingPager, created once and reused, and told to
 * load on every view creation and every resume. Subclasses supply loadData and createView and can
 * feed a LoadedResult back through applyLoadedResult. It also offers a retry error page, a one-off
 * confirm dialog and a reusable loading dialog. sendShowLoading reaches that dialog through a
 * weakly referencing handler, so it can be called from any thread.
 */
package com.ralrarex.homeservice.framework.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.dialog.ConfirmDialog;
import com.ralrarex.homeservice.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

public abstract class BaseFragment<ACTIVITY_TYPE> extends Fragment {

    public LoadingPager loadingPager;
    /**
     * Created at field initialization, so it binds to the looper of the thread constructing the
     * fragment; message code 1 opens the loading dialog.
     */
    protected Handler uiHandler = new FragmentUiHandler(this, this);
    /**
     * Set in onCreateView by an unchecked cast; a wrong type parameter fails only where the field
     * is used as that type.
     */
    protected ACTIVITY_TYPE activity;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ACTIVITY_TYPE) getActivity();
        initView();
        // The pager survives view recreation, so it is built only once per fragment instance, with
        // the context from ContextHelper.
        if (loadingPager == null) {
            loadingPager = new FragmentLoadingPager(this, ContextHelper.getContext());
        }
        loadingPager.triggerLoad();
        // A reused pager may still be attached to the previous view's container, and a view can
        // have only one parent, so it is detached before being returned.
        if (loadingPager.getParent() != null) {
            ((ViewGroup) loadingPager.getParent()).removeView(loadingPager);
        }

        return loadingPager;
    }

    protected void initView() {
    }

    /**
     * Copies the result's state into the pager and redraws it; must run after onCreateView has
     * created the pager.
     */
    protected void applyLoadedResult(LoadingPager.LoadedResult loadedResult) {
        loadingPager.currentState = loadedResult.getState();

        loadingPager.refreshView();

    }

    /**
     * Replaces all pager content with the error layout and makes it visible; the retry button gets
     * a RetryClickListener bound to this fragment.
     */
    public void showErrorView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pager_error, null);
        loadingPager.removeAllViews();
        loadingPager.addView(inflate);
        loadingPager.setVisibility(View.VISIBLE);
        Button error_btn_retry = (Button) inflate.findViewById(R.id.error_btn_retry);
        error_btn_retry.setOnClickListener(new RetryClickListener(this));
    }

    public abstract LoadingPager.LoadedResult loadData();

    public abstract View createView();

    /**
     * Builds a new ConfirmDialog on each call rather than reusing one, with the default confirm
     * and cancel texts.
     */
    public void showConfirmDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener) {

        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());

        confirmDialog.setTitle(title);
        confirmDialog.setMessageText(message);
        confirmDialog.setConfirmText(R.string.text_confirm);
        confirmDialog.setCancelText(R.string.text_cancel);
        confirmDialog.setOnButtonClickListener(onClickListener);
        confirmDialog.show();

    }

    public void sendShowLoading() {
        // Posts code 1 to uiHandler, which FragmentUiHandler turns into showLoadingDialog(null) on
        // the handler's thread.
        uiHandler.obtainMessage(1).sendToTarget();
    }

    /**
     * 打开加载对话框
     *
     * @param listener
     */
    protected void showLoadingDialog(DialogInterface.OnClickListener listener) {
        // Shown without a finishing check. The dialog is created once and reused, and its back
        // listener is replaced on each call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        loadingDialog.setOnBackListener(listener);
        loadingDialog.show();
    }


    /**
     * 关闭加载对话框
     */
    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setOnBackListener(null);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // Loads again on every resume; loadingPager is set in onCreateView, which runs before
        // onResume.
        loadingPager.triggerLoad();
        super.onResume();

    }

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    public Context getContext() {
        return getActivity();
    }

    /* 弱引用的 Fragment Handler */
    static class WeakFragmentHandler extends Handler {
        private final WeakReference<BaseFragment> reference;

        public WeakFragmentHandler(BaseFragment fragment) {
            reference = new WeakReference<BaseFragment>(fragment);
        }
    }

}
