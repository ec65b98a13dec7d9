/*
 * Looks up every view that FurnitureRepairActivity needs from its inflated layout and stores each
 * one in the matching field of the activity, then clears the same fields again. bind pairs a
 * required-view lookup with a cast for each of the 22 fields, and unbind sets those 22 fields back
 * to null. bind can only succeed once the activity's content view holds all these ids, which is
 * why the activity calls ButterKnife.bind right after setContentView.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrarex.homeservice.view.NoScrollListView;

/**
 * The bound on T lets bind and unbind write the activity's package-private fields directly, so
 * this class has to stay in the activity's package.
 */
public class FurnitureRepairActivity$$ViewBinder<T extends com.ralrarex.homeservice.FurnitureRepairActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: if an id is missing from the layout, ButterKnife throws, and the
     * quoted field description goes into the error message, so a layout change that drops an id
     * fails here at startup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, because each view is only needed until it has been
        // cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'mTvActivityTitle'");
        // castView takes its target type from the field being assigned, so a view whose class does
        // not match the declared field type makes this call throw, with the same description in
        // the message.
        target.mTvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'mTvActivityTitle'");
        view = finder.findRequiredView(source, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
        target.mIvLeftTitleButton = finder.castView(view, R.id.iv_left_title_button, "field 'mIvLeftTitleButton'");
        view = finder.findRequiredView(source, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
        target.mIvRightTitleButton = finder.castView(view, R.id.iv_right_title_button, "field 'mIvRightTitleButton'");
        view = finder.findRequiredView(source, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
        target.mTvRightTitleButton = finder.castView(view, R.id.tv_right_title_button, "field 'mTvRightTitleButton'");
        view = finder.findRequiredView(source, R.id.buttom_line, "field 'mButtomLine'");
        // buttom_line is cast to TextView because that is the declared type of mButtomLine;
        // changing that element's widget type in the layout means changing the field too.
        target.mButtomLine = finder.castView(view, R.id.buttom_line, "field 'mButtomLine'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
        target.mErrorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'mErrorBtnRetry'");
        view = finder.findRequiredView(source, R.id.ll_load_error, "field 'mLlLoadError'");
        target.mLlLoadError = finder.castView(view, R.id.ll_load_error, "field 'mLlLoadError'");
        view = finder.findRequiredView(source, R.id.iv_subscribe_repair_1, "field 'mIvSubscribeRepair1'");
        target.mIvSubscribeRepair1 = finder.castView(view, R.id.iv_subscribe_repair_1, "field 'mIvSubscribeRepair1'");
        view = finder.findRequiredView(source, R.id.tv_subscribe_repair_1, "field 'mTvSubscribeRepair1'");
        target.mTvSubscribeRepair1 = finder.castView(view, R.id.tv_subscribe_repair_1, "field 'mTvSubscribeRepair1'");
        view = finder.findRequiredView(source, R.id.iv_subscribe_repair_2, "field 'mIvSubscribeRepair2'");
        target.mIvSubscribeRepair2 = finder.castView(view, R.id.iv_subscribe_repair_2, "field 'mIvSubscribeRepair2'");
        view = finder.findRequiredView(source, R.id.tv_subscribe_repair_2, "field 'mTvSubscribeRepair2'");
        target.mTvSubscribeRepair2 = finder.castView(view, R.id.tv_subscribe_repair_2, "field 'mTvSubscribeRepair2'");
        view = finder.findRequiredView(source, R.id.iv_subscribe_repair_3, "field 'mIvSubscribeRepair3'");
        target.mIvSubscribeRepair3 = finder.castView(view, R.id.iv_subscribe_repair_3, "field 'mIvSubscribeRepair3'");
        view = finder.findRequiredView(source, R.id.tv_subscribe_repair_3, "field 'mTvSubscribeRepair3'");
        target.mTvSubscribeRepair3 = finder.castView(view, R.id.tv_subscribe_repair_3, "field 'mTvSubscribeRepair3'");
        view = finder.findRequiredView(source, R.id.ll_service_guarantee_pics, "field 'mLlServiceGuaranteePics'");
        target.mLlServiceGuaranteePics = finder.castView(view, R.id.ll_service_guarantee_pics, "field 'mLlServiceGuaranteePics'");
        view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'");
        target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
        target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
        view = finder.findRequiredView(source, R.id.ll_confirm, "field 'mLlConfirm'");
        target.mLlConfirm = finder.castView(view, R.id.ll_confirm, "field 'mLlConfirm'");
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
        target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
        view = finder.findRequiredView(source, R.id.listview_yijilei, "field 'mListviewYijilei'");
        // Binding the lists only stores references; their adapters are set later by the activity's
        // initAdapters.
        target.mListviewYijilei = finder.castView(view, R.id.listview_yijilei, "field 'mListviewYijilei'");
        view = finder.findRequiredView(source, R.id.listview_goods, "field 'mListviewGoods'");
        // The target type here is NoScrollListView, taken from the declared type of
        // mListviewGoods, so the layout has to use that class for listview_goods.
        target.mListviewGoods = finder.castView(view, R.id.listview_goods, "field 'mListviewGoods'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
        target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
    }

    /**
     * Clearing the fields drops the activity's references to its views; listeners and adapters
     * already attached to those views are left as they are.
     */
    @Override
    public void unbind(T target) {

        target.mTvActivityTitle = null;
        target.mIvLeftTitleButton = null;
        target.mIvRightTitleButton = null;
        target.mTvRightTitleButton = null;
        target.mButtomLine = null;
        target.mRlTitle = null;
        target.mErrorBtnRetry = null;
        target.mLlLoadError = null;
        target.mIvSubscribeRepair1 = null;
        target.mTvSubscribeRepair1 = null;
        target.mIvSubscribeRepair2 = null;
        target.mTvSubscribeRepair2 = null;
        target.mIvSubscribeRepair3 = null;
        target.mTvSubscribeRepair3 = null;
        target.mLlServiceGuaranteePics = null;
        target.mTvExplain = null;
        target.mTvConfirm = null;
        target.mLlConfirm = null;
        target.mLlBg = null;
        target.mListviewYijilei = null;
        target.mListviewGoods = null;
        target.mTvNoData = null;
    }
}
