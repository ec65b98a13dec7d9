/*
 * Shows the user's account page: avatar, name, VIP badge, balance, points, entry rows to other
 * screens, and a share button the user can drag. createView inflates the layout, binds the fields
 * and registers click listeners. initView and every onResume then call loadAccounts, which shows
 * loading and requests the account data with a UserInfoCallback, and bindUserInfo fills the views
 * from a UserInfoBean.DataEntity. onClick routes each row by view id to another activity, page or
 * dialog, and several routes need userInfo. onTouch both drags the share button and turns a short
 * press into the share dialog.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.MoreSettingActivity;
import com.ralrarex.homeservice.MyFeedActivity;
import com.ralrarex.homeservice.MyWalletActivity;
import com.ralrarex.homeservice.MyYearCardActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.SelectAddressActivity;
import com.ralrarex.homeservice.UserInfoActivity;
import com.ralrarex.homeservice.bean.UserInfoBean;
import com.ralrarex.homeservice.dialog.ShareDialog;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.AppRater;
import com.ralrarex.homeservice.helper.ChannelManager;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.view.CircleImageView;
import com.ralrarex.homeservice.view.GifView;

import java.util.HashMap;

/**
 * - @desc  : "我的"
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.civ_pic)
    CircleImageView mCivPic;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.iv_vip)
    ImageView mIvVip;
    @Bind(R.id.iv_more_info)
    ImageView mIvMoreInfo;
    @Bind(R.id.iv_sign)
    ImageView mIvSign;
    @Bind(R.id.tv_accumulative_points)
    TextView mTvAccumulativePoints;
    @Bind(R.id.ll_accumulative_points)
    LinearLayout mLlAccumulativePoints;
    @Bind(R.id.tv_cur_points)
    TextView mTvCurPoints;
    @Bind(R.id.ll_cur_points)
    LinearLayout mLlCurPoints;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.gif)
    GifView mGif;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.ll_my_wallet)
    LinearLayout mLlMyWallet;
    @Bind(R.id.ll_points_mall)
    LinearLayout mLlPointsMall;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.ll_addr)
    LinearLayout mLlAddr;
    @Bind(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.ll_year_card)
    LinearLayout mLlYearCard;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.ll_phone)
    LinearLayout mLlPhone;
    @Bind(R.id.tv_praise)
    TextView mTvPraise;
    @Bind(R.id.ll_praise)
    LinearLayout mLlPraise;
    @Bind(R.id.tv_opinion)
    TextView mTvOpinion;
    @Bind(R.id.ll_opinion)
    LinearLayout mLlOpinion;
    @Bind(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    /**
     * Package-visible, so it can be set from outside this class. Nothing in this class assigns it,
     * and each use here checks it for null before reading from it.
     */
    UserInfoBean userInfo;
    final int defaultDelay;

    /**
     * defaultDelay is final with no initializer, so every constructor must assign it exactly once.
     */
    public MineFragment() {
        defaultDelay = 300;
    }

    @Override
    public View createView() {
        // With a null parent, the root's layout attributes are not resolved against any container;
        // the caller attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        // Must run before initListeners, which dereferences the bound fields and would throw
        // NullPointerException on unbound ones.
        ButterKnife.bind(this, view);

        initListeners();
        return view;
    }

    private void initListeners() {
        // All rows share this fragment as their listener, and onClick tells them apart by id.
        // mIvShare is not registered here; it gets its listeners only in bindUserInfo, and only
        // when sharing is allowed.
        mLlAddr.setOnClickListener(this);
        mLlCoupon.setOnClickListener(this);
        mLlMyWallet.setOnClickListener(this);
        mLlMoreSetting.setOnClickListener(this);
        mLlYearCard.setOnClickListener(this);
        mCivPic.setOnClickListener(this);
        mIvMoreInfo.setOnClickListener(this);
        mLlCurPoints.setOnClickListener(this);
        mLlPhone.setOnClickListener(this);
        mLlAccumulativePoints.setOnClickListener(this);
        mLlPointsMall.setOnClickListener(this);
        mIvRightTitleButton.setOnClickListener(this);
        mLlPraise.setOnClickListener(this);
        mLlOpinion.setOnClickListener(this);

        mCivPic.setBorderColor(getResources().getColor(R.color.less_blue_press));
        mCivPic.setBorderWidth(3);

        mIvSign.setOnClickListener(this);

        //没有访问令牌时隐藏年卡入口
        if(AppPreferences.getInstance().getToHomeAccessToken() == null){
            mLlYearCard.setVisibility(View.GONE);
        }
    }

    @Override
    public LoadingPager.LoadedResult loadData() {
        // Nothing is fetched here; the page always reports success and shows its content at once,
        // while account data arrives later through loadAccounts.
        return LoadingPager.LoadedResult.SUCCESS;
    }

    @Override
    protected void initView() {
        // The account request goes out first, then the relogin flag in AppPreferences is cleared.
        loadAccounts();
        AppPreferences.getInstance().setRelogin(false);
    }

    @Override
    public void onResume() {
        // Requests the account data again on every resume, so values changed in other screens such
        // as the wallet or the profile show up on return. The request starts before super.onResume
        // runs.
        loadAccounts();
        super.onResume();
    }

    private void loadAccounts() {
        sendShowLoading();

        HashMap headPairs = new HashMap();
        headPairs.put("channel_name", ChannelManager.getChannel());
        HttpClient.setConnectionTime(1);
        // The response goes to a UserInfoCallback that holds this fragment.
        HttpClient.request("https://app.example/api/v2/user/get_my_accounts.php", new UserInfoCallback(this));
    }

    private void signIn() {
        sendShowLoading();
        // Shows the same loading state as loadAccounts; the sign-in result goes to a SignCallback
        // holding this fragment.
        HttpClient.request("https://app.example/api/v2/user/sign_in.php", new SignCallback(this));
    }

    /**
     * 绑定用户的基本信息
     */
    void bindUserInfo(final UserInfoBean.DataEntity data) {
        //用户头像
        ImageLoader.loadImageWithFallback(data.getAvatar(), mCivPic, R.drawable.img_default_user, 8);
        //客服入口文字
        mTvPhone.setText("联系客服");
        //用户昵称
        if (!TextUtils.isEmpty(data.getNickname()))
            mTvUserName.setText(data.getNickname());
        else {
            // With no nickname, the name falls back to the mobile value; concatenating with an
            // empty string turns whatever getMobile returns into text.
            mTvUserName.setText("" + data.getMobile());
        }
        //用户余额
        if (data.getWallet() != null) {
            int avail = data.getWallet().getAvail();
            mTvBalance.setText("余额\u00a5" + String.valueOf(avail));
        }

        //用户积分
        if (data.getScore() != null) {
            // The raw counts are kept in fields as well as shown, so they outlive this call.
            accumulativePoints = data.getScore().getCount();
            currentPoints = data.getScore().getBalance();

            // A count of 350 becomes the text 350分, with the 分 drawn smaller by setPointsText.
            setPointsText(mTvAccumulativePoints, String.valueOf(data.getScore().getCount()));
            setPointsText(mTvCurPoints, String.valueOf(data.getScore().getBalance()));
        }

        // vip会员
        if (data.getIs_vip() > 0 && data.getMember_level() != null) {
            mIvVip.setVisibility(View.VISIBLE);

            // 0 means no drawable. Levels outside 1 to 4 leave it at 0 and hide the badge; level
            // 5, for example, falls through the switch and ends in GONE.
            int resId = 0;
            switch (data.getMember_level().getLevel()) {
                case 1:
                    resId = R.drawable.img_vip_1;
                    break;
                case 2:
                    resId = R.drawable.img_vip_2;
                    break;
                case 3:
                    resId = R.drawable.img_vip_3;
                    break;
                case 4:
                    resId = R.drawable.img_vip_4;
                    break;
            }

            if (resId != 0)
                mIvVip.setImageDrawable(ContextHelper.getResources().getDrawable(resId));
            else
                mIvVip.setVisibility(View.GONE);
        } else {
            mIvVip.setVisibility(View.GONE);
        }

        // The server's description is appended to the fixed text with no separator.
        mTvPraise.setText("给我们好评" + data.getApp_comment_desc());

        // 分享按钮
        if (data.getCan_share() == 1 && data.getShare() != null) {
            // Both listeners are needed. onTouch moves the button and, on a short press, opens the
            // share dialog, and it consumes ACTION_UP whenever userInfo is set. onClick has no
            // case for this id.
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare.setOnClickListener(this);
            mIvShare.setOnTouchListener(this);
        } else {
            mIvShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // An id with no case here, such as iv_share, does nothing.
        switch (v.getId()) {
            // Both views fall through to the same profile screen. Request code 50 is sent, but
            // onActivityResult only checks resultCode.
            case R.id.civ_pic://头像
            case R.id.iv_more_info://个人资料
                if (userInfo != null) {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_KEY_USER_INFO", userInfo);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 50);
                }
                break;
            case R.id.ll_coupon://优惠券
                CouponActivity.startCoupon(getContext());
                break;
            case R.id.iv_right_title_button://常见问题
                // Only userInfo is null-checked here; getData() is called on it directly.
                if (userInfo != null)
                    AndroidH5Activity.launch(getContext(), userInfo.getData().getHelp_link(), "常见问题");
                break;
            case R.id.ll_phone://打电话给客服
                if (userInfo != null && userInfo.getData() != null
                        && !StringUtils.isEmpty(userInfo.getData().getCustomer_service_phone())) {
                    String msg = "确定拨打客服电话" + userInfo.getData().getCustomer_service_phone();
                    // For a number 4001234567, the dialog asks 确定拨打客服电话4001234567吗?, and
                    // PhoneDialogListener handles the user's answer.
                    showConfirmDialog("提示", msg + "吗?", new PhoneDialogListener(this));
                }
                break;
            case R.id.ll_year_card://年卡
                MyYearCardActivity.start(getContext());
                break;
            case R.id.iv_sign://签到
                signIn();
                // The event is tracked as soon as the request is sent, whatever the sign-in result
                // turns out to be.
                PushRouter.getInstance().trackEvent(getActivity(), "click_mine", "mine_sign", "签到");
                break;
            case R.id.ll_accumulative_points://累计积分详情
                if (userInfo != null && userInfo.getData() != null
                        && userInfo.getData().getScore() != null
                        && !StringUtils.isEmpty(userInfo.getData().getScore().getCount_link())) {
                    // The link is only opened when the score and its count_link are present, and
                    // it passes through PushRouter.appendToken first.
                    AndroidH5Activity.launchWithFlag(getContext(),
                            PushRouter.appendToken(userInfo.getData().getScore().getCount_link()), "累计积分", true);
                }
                break;
            case R.id.ll_cur_points://当前积分详情
                if (userInfo != null && userInfo.getData() != null
                        && userInfo.getData().getScore() != null
                        && !StringUtils.isEmpty(userInfo.getData().getScore().getBalance_link()))
                    AndroidH5Activity.launchWithFlag(getContext(),
                            PushRouter.appendToken(userInfo.getData().getScore().getBalance_link()), "当前积分", true);
                break;
            case R.id.ll_my_wallet://我的钱包
                MyWalletActivity.start(getContext());
                break;
            case R.id.ll_points_mall: //积分商城
                // Opens the points mall page only when score_mall is non-empty; the link passes
                // through PushRouter.appendToken first.
                if (userInfo != null && userInfo.getData() != null && !StringUtils.isEmpty(userInfo.getData().getScore_mall()))
                    AndroidH5Activity.launchWithOptions(getContext(),
                            PushRouter.appendToken(userInfo.getData().getScore_mall()), "积分商城", true, false, true);
                break;
            case R.id.ll_addr: //管理地址
                SelectAddressActivity.startWithContext(getContext());
                break;
            case R.id.ll_praise://给我们好评
                AppRater.openMarket(getContext());
                break;
            case R.id.ll_opinion: //意见反馈
                MyFeedActivity.start(getContext());
                break;
            case R.id.ll_more_setting://更多设置
                MoreSettingActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 12 triggers a refresh; requestCode is not checked. The local userInfo
        // shadows the field, so the views are rebound while the field keeps its old value.
        if (resultCode == 12) {
            // 更新用户信息
            UserInfoBean userInfo = (UserInfoBean) data.getSerializableExtra("BUNDLE_KEY_USER_INFO");
            if (userInfo != null)
                bindUserInfo(userInfo.getData());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //积分总额和当前的积分
    int currentPoints = 0;
    int accumulativePoints = 0;

    /**
     * 显示积分，单位“分”字号缩小
     */
    final void setPointsText(TextView tv, String points) {
        // A null TextView is skipped quietly.
        if (tv != null) {
            // For the text 120, the string is 120分 (length 4): the first span covers indexes 0 to
            // 3 at normal size, and the second covers index 3 to 4, the 分, at 0.65 size. An empty
            // points string gives just 分 and an empty first span.
            SpannableString spannableString = new SpannableString(points + "分");
            spannableString.setSpan(new RelativeSizeSpan(1), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.65f), spannableString.length() - 1,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }
    }

    //金币音效播放器
    MediaPlayer coinPlayer = null;

    /**
     * 播放签到积分动画
     */
    void playCoinAnimation(final ImageView ivCurPoints) {
        // The player is created once, on first use, and reused by later sign-ins.
        if (coinPlayer == null) {
            coinPlayer = MediaPlayer.create(getContext(), R.raw.gold_coin);
        }
        // Without looping the sound plays once. Calling start on a player whose playback has
        // completed plays it again from the beginning.
        coinPlayer.setLooping(false);
        coinPlayer.start();

        // The GIF resource is loaded only the first time; later calls just unpause it and make it
        // visible.
        if (mGif.getMovie() == null) {
            mGif.setMovieResource(R.drawable.cold_coin);
        }
        mGif.setPaused(false);
        mGif.setVisibility(View.VISIBLE);
        // After 1800 ms, uiHandler runs a PointsUpdateRunnable that holds this fragment.
        uiHandler.postDelayed(new PointsUpdateRunnable(this), 1800L);
    }

    /**
     * Raw coordinates are relative to the screen. last* holds the previous event for step-by-step
     * dragging, and down* holds the press point for telling a tap from a drag.
     */
    private int lastRawX, lastRawY, downRawX, downRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //滑动边界
        int mMaxX = getResources().getDisplayMetrics().widthPixels;
        // The bottom limit is the screen height less 50 pixels; the ACTION_MOVE case lowers it by
        // a further 55dp.
        int mMaxY = getResources().getDisplayMetrics().heightPixels - 50;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = lastRawX;
                downRawY = lastRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement since the previous event: a move from x 200 to x 230 gives dx 30, which
                // shifts all four edges by 30.
                int dx = (int) event.getRawX() - lastRawX;
                int dy = (int) event.getRawY() - lastRawY;
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // Each clamp pins one edge and rebuilds the opposite edge from the view's size.
                // For example, left -10 with width 100 becomes left 0 and right 100.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (right > mMaxX) {
                    right = mMaxX;
                    left = right - v.getWidth();
                }
                // With a screen height of 1920 px and 55dp equal to 165 px, the bottom edge can go
                // no lower than 1920 - 50 - 165 = 1705.
                if (bottom > mMaxY - DisplayUtils.dipToPx(55)) { // 下边界上移55dp
                    bottom = mMaxY - DisplayUtils.dipToPx(55);
                    top = bottom - v.getHeight();
                }
                // layout moves the view directly without changing its LayoutParams, so a later
                // layout pass of the parent can put it back.
                v.layout(left, top, right, bottom);
                // Updated after each move, so the next delta is measured from this event rather
                // than from the press.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                v.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (userInfo != null) {
                    // The distance is measured from the press point, not from the last move. If
                    // 5dp converts to 10 px, a total drift of 8 px still counts as a tap. dx and
                    // dy reuse the variables declared in the ACTION_MOVE case, which share the
                    // switch's scope.
                    dx = (int) event.getRawX() - downRawX;
                    dy = (int) event.getRawY() - downRawY;
                    if (Math.abs(dx) < DisplayUtils.dipToPx(5) && Math.abs(dy) < DisplayUtils.dipToPx(5)) {//防止误触拖动，默认允许5dp内的误差
                        showShareDialog();
                    }

                    // Only ACTION_UP with userInfo set consumes the event. DOWN and MOVE return
                    // false, and so does UP while userInfo is null.
                    return true;
                }
                break;
        }

        return false;
    }

    @Bind(R.id.iv_share)
    ImageView mIvShare;

    private void showShareDialog() {
        // The guard repeats the null check from onTouch and also requires share data, since
        // setShareData is given getShare().
        if (userInfo == null || userInfo.getData().getShare() == null)
            return;

        ShareDialog sd = new ShareDialog(getActivity(), R.layout.dialog_share, true, true, 4, "");
        sd.setShareData(userInfo.getData().getShare());
        sd.show();
    }
}
