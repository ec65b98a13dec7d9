/*
 * Shows a web page in a WebView under a native title bar whose left, right and close controls can
 * be reconfigured at run time through setLeftButton, setRightButton and setCloseButton. The static
 * launchers put the url and title, and optionally a launch-time button type and url, into the
 * intent, reset the static back-handling flag and start the activity. onCreate and onNewIntent
 * both feed that intent to initViews, which loads the page and registers the JavaScript bridge and
 * clients. Taps go through onClick, which prefers page-set ButtonBeans or JavaScript callbacks and
 * otherwise falls back to history, finishing or MainActivity. Camera capture runs from takePhoto
 * through onActivityResult to an image upload, and uploadAvatar posts to the url held in the
 * stored PhotoBean.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.ralrarex.homeservice.H5Interaction.bean.ButtonBean;
import com.ralrarex.homeservice.H5Interaction.bean.PhotoBean;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.BitmapSaver;
import com.ralrarex.homeservice.framework.utils.FilePaths;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.ImageUtil;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AnalyticsUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.OssUploader;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.helper.ToastUtil;
import com.ralrarex.homeservice.share.ShareListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:h5界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class AndroidH5Activity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind fills these fields in onCreate from the matching layout ids. They are
     * package-private so the binder can assign them, and they stay null until binding has run.
     */
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @Bind(R.id.web_h5)
    WebView mWebH5;
    @Bind(R.id.pb_load)
    ProgressBar mPbLoad;
    @Bind(R.id.tv_enter_score_shangcheng)
    TextView mTvEnterScoreShangCheng;
    @Bind(R.id.iv_close_button)
    ImageView mIvCloseButton;
    @Bind(R.id.iv_left_button)
    ImageView mIvLeftButton;
    @Bind(R.id.tv_left_button)
    TextView mTvLeftButton;
    @Bind(R.id.tv_close_button)
    TextView mTvCloseButton;
    @Bind(R.id.iv_right_button)
    ImageView mIvRightButton;
    @Bind(R.id.tv_right_button)
    TextView mTvRightButton;
    @Bind(R.id.buttom_line)
    TextView mButtomLine;

    /**
     * Extra keys shared by every launcher, by initViews and by the analytics page names. Changing
     * one side alone loses the url or the title.
     */
    private static String urlKey = "url";
    private static String titleKey = "title";

    /**
     * Settings of mWebH5, fetched again on each initViews call.
     */
    WebSettings webSettings;

    /**
     * Stored by takePhoto and read by uploadAvatar after the camera returns, so uploadAvatar needs
     * it to be non-null.
     */
    private PhotoBean photoBean;

    // 按钮
    private ButtonBean leftButton;
    /**
     * These are the page-set buttons. Null means onClick uses its defaults: history back or finish
     * for the left button, launch-time url or MainActivity for the right, and finish for close.
     * The set methods keep the passed bean itself, so filling in a default type changes the
     * caller's object.
     */
    private ButtonBean rightButton;
    private ButtonBean closeButton;

    // 按钮类型
    public final String backType = "back";          // 返回：goback  回到历史记录
    public final String closeType = "close";        // 关闭：finish
    public final String homeType = "home";          // 首页
    public final String orderType = "order";        // 订单
    public final String vipType = "vip";            // 会员
    public final String mineType = "mine";          // 我的
    /**
     * An empty type matches no branch in handleButtonAction, so a button routed there with this
     * type does nothing.
     */
    public final String noneType = "";
    public final String callbackType = "callback";  // js中取出按钮对应的点击执行
    public final String urlType = "url";            // url地址

    // 启动时指定的右侧按钮类型和地址
    private String btnType = "";
    /**
     * Both come from the BTN_TYPE and BTN_URL extras and are null when a launcher did not set
     * them. The right button and the mTvEnterScoreShangCheng view use btnUrl only when both are
     * non-empty; for btnType, only its emptiness is checked.
     */
    private String btnUrl = "";

    /**
     * Static, so shared by all instances and kept between launches. goHomeOnFinish makes the next
     * finish open MainActivity, and jsBackHandled routes back presses to the page's
     * backButtonClicked function.
     */
    static boolean goHomeOnFinish = false;
    static boolean jsBackHandled = false;

    /**
     * 为 true 时在 onResume 中加载 pendingUrl，pendingUrl 为空则刷新当前页面。
     */
    public static boolean pendingLoad = false;
    /**
     * Cleared once it has been loaded so that a later resume does not load it again.
     */
    public static String pendingUrl = "";

    /**
     * True makes both the hardware back key and the left button call backButtonClicked() in the
     * page while WebView history exists. Every launcher resets it to false.
     */
    public static void setJsBackHandled(boolean handled) {
        jsBackHandled = handled;
    }

    /**
     * @param context 上下文
     * @param url     地址
     * @param title   标题
     */
    public static void launch(Context context, String url, String title) {
        // NEW_TASK lets context be any Context, since starting an activity from outside an
        // activity needs this flag.
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(urlKey, url);
        intent.putExtra(titleKey, title);
        // Resets both static flags so state left by an earlier launch does not carry into this
        // page.
        goHomeOnFinish = false;
        jsBackHandled = false;
        context.startActivity(intent);
    }

    /**
     * 带标志的跳转
     *
     * @param context
     * @param url
     * @param title
     */
    public static void launchWithFlag(Context context, String url, String title, boolean isFlag) {
        // Builds the same intent as launch and resets the same two flags.
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(urlKey, url);
        intent.putExtra(titleKey, title);
        jsBackHandled = false;
        goHomeOnFinish = false;
        context.startActivity(intent);
    }

    /**
     * 带对应按钮样式的跳转
     *
     * @param context    上下文
     * @param url        跳转url
     * @param title      标题
     * @param btnType    按钮样式
     * @param btnTypeUrl 跳转的url
     */
    public static void launchWithButtons(Context context, String url, String title, boolean goHomeOnFinish, String btnType, String btnTypeUrl) {
        // Unlike launch, this adds NEW_TASK and SINGLE_TOP only when goHomeOnFinish is true;
        // otherwise the intent carries no flags.
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.putExtra(urlKey, url);
        intent.putExtra(titleKey, title);
        intent.putExtra("BTN_TYPE", btnType);
        intent.putExtra("BTN_URL", btnTypeUrl);
        // The parameter shadows the static field, so the class name is needed to write the field.
        AndroidH5Activity.goHomeOnFinish = goHomeOnFinish;
        // With SINGLE_TOP, an instance already on top receives the intent through onNewIntent
        // instead of a new instance being created.
        if (goHomeOnFinish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        jsBackHandled = false;
        context.startActivity(intent);
    }

    /**
     * @param isWorker 是否是工人
     */
    public static void launchWithOptions(Context context, String url, String title, boolean openWithToken, boolean goHomeOnFinish, boolean isWorker) {
        // No BTN_TYPE or BTN_URL extras are set, so initViews reads them as null and the right
        // button falls back to rightButton or MainActivity.
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.putExtra(urlKey, url);
        intent.putExtra(titleKey, title);
        AndroidH5Activity.goHomeOnFinish = goHomeOnFinish;
        if (goHomeOnFinish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        jsBackHandled = false;
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must follow setContentView so the ids exist, and initViews must follow
        // binding because it uses the bound fields.
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 跳转之后注意更改资源
        setIntent(intent);
        super.onNewIntent(intent);
        // This runs after setIntent so it reads the new extras; without that order the old url,
        // title and button extras would be used again. It reloads the WebView and re-registers
        // listeners, clients and the JavaScript interface on the same views.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the title plus "(H5)", so a title "Orders" gives "Orders(H5)" and a
        // missing title gives "null(H5)". onPause builds the same string so the start and end
        // calls pair up.
        AnalyticsUtils.pageStart(getIntent().getStringExtra(titleKey) + "(H5)");
        AnalyticsUtils.resume(this);

        // 有待加载标记时，加载待加载的地址或刷新当前页面
        if (pendingLoad) {
            // The token is appended before loading. pendingUrl is cleared only on this branch
            // while pendingLoad is cleared on both, so each request is served once.
            if (!TextUtils.isEmpty(pendingUrl)) {
                mWebH5.loadUrl(PushRouter.appendToken(pendingUrl));
                pendingUrl = "";
            } else {
                mWebH5.reload();
            }
            pendingLoad = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.pageEnd(getIntent().getStringExtra(titleKey) + "(H5)");
        AnalyticsUtils.pause(this);
    }

    /**
     * Called from onCreate and again from onNewIntent, so every step runs twice on the same views
     * when a new intent arrives. Listeners and clients are replaced and the url is loaded afresh.
     */
    private void initViews() {
        // 获取到传进来的url和title
        String url = getIntent().getStringExtra(urlKey);
        String title = getIntent().getStringExtra(titleKey);
        // getStringExtra returns null for absent extras, and the later TextUtils.isEmpty checks
        // treat null and empty alike.
        btnType = getIntent().getStringExtra("BTN_TYPE");
        btnUrl = getIntent().getStringExtra("BTN_URL");

        // 标题
        mTvActivityTitle.setText(title);

        mIvLeftButton.setOnClickListener(this);
        mTvLeftButton.setOnClickListener(this);
        mIvRightButton.setOnClickListener(this);
        mTvRightButton.setOnClickListener(this);

        mIvCloseButton.setOnClickListener(this);
        mTvCloseButton.setOnClickListener(this);

        mWebH5.loadUrl(url);

        AnalyticsUtils.addJsInterface(this, mWebH5, new WebChromeClient());

        webSettings = mWebH5.getSettings();
        // JavaScript must be on for the javascript: urls used by the back key and button
        // callbacks, and for the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        //其他细节操作
        webSettings.setSavePassword(false);
        //添加WebView点击事件获取选取焦点
        mWebH5.requestFocus();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); //可以让内容自动匹配屏幕大小
        webSettings.setLoadWithOverviewMode(true);

        //设置JavaScriptinterface
        mWebH5.addJavascriptInterface(new MyJavaScriptInterface(this), "android");

        // Both clients receive this activity. The bridge added just above is exposed to page
        // scripts under the name android.
        mWebH5.setWebViewClient(new H5WebViewClient(this));
        // 定义一个浏览器客户端Client
        mWebH5.setWebChromeClient(new H5WebChromeClient(this));
    }

    /**
     * 设置右边的button显示样式
     *
     * @param type 接受的类型  0 隐藏  1 首页图标  2 商城入口  3 我的（商城）
     */
    public void setRightButtonStyle(int type) {
        // Each case changes only the views it names, so the results of earlier calls stack: after
        // 1 and then 2, both the home icon and mTvEnterScoreShangCheng are shown. Case 2 also
        // attaches the click listener for mTvEnterScoreShangCheng, and values outside 0 to 3
        // change nothing.
        ViewGroup.LayoutParams layoutParams = mIvRightButton.getLayoutParams();
        switch (type) {
            case 0:
                mIvRightButton.setVisibility(View.GONE);
                mTvEnterScoreShangCheng.setVisibility(View.GONE);
                break;
            case 1:
                mIvRightButton.setVisibility(View.VISIBLE);
                mIvRightButton.setImageDrawable(getResources().getDrawable(R.drawable.selector_btn_home));
                layoutParams.height = DisplayUtils.dipToPx(40.0F);
                layoutParams.width = DisplayUtils.dipToPx(40.0F);
                mIvRightButton.setLayoutParams(layoutParams);
                break;
            case 2:
                mTvEnterScoreShangCheng.setVisibility(View.VISIBLE);
                mTvEnterScoreShangCheng.setOnClickListener(this);
                break;
            case 3:
                mIvRightButton.setVisibility(View.VISIBLE);
                mIvRightButton.setImageDrawable(getResources().getDrawable(R.drawable.selector_mine_shangcheng));
                layoutParams.height = DisplayUtils.dipToPx(70.0F);
                layoutParams.width = DisplayUtils.dipToPx(70.0F);
                mIvRightButton.setLayoutParams(layoutParams);
                break;
        }
    }

    /**
     * 可以通过按下物理返回键，返回上一页面
     *
     * @param keyCode 按下的那个键的编码
     * @param event   按键事件
     * @return true 消费了  false 未消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断按着的是否是返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // 判断webview是否能返回,能返回就正常返回，有上级页面就退到上级页面
            // 如果不能返回，就结束掉页面！
            if (mWebH5.canGoBack()) {
                // jsBackHandled is consulted only while WebView history exists; with no history
                // the activity finishes even if the page asked to handle back.
                if (jsBackHandled) {
                    // JS处理返回
                    mWebH5.loadUrl("javascript:backButtonClicked()");
                } else {
                    // 回到上一页
                    mWebH5.goBack();
                }

                // Returning true consumes the key so the default back handling does not also run.
                return true;
            }else {
                //当页面没有导航到任何其他页面时
                finish();
            }
        }
        // Reached for keys other than back, and after finish() when history is empty; the event
        // still goes to the default handler.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {

        // The flag is cleared after use so only one finish opens MainActivity. Because it is
        // static, a value set by one launch applies to whichever instance finishes next.
        if (goHomeOnFinish) {
            MainActivity.launch(this, 0);
            goHomeOnFinish = false;
        }

        // 如果webview存在，将视图移除
        if (mWebH5 != null) {
            // Removing every view from the decor view detaches the WebView before finishing. Any
            // exception here is swallowed so super.finish still runs.
            try {
                ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            } catch (Exception ignored) {
            }
        }
        super.finish();
    }

    /**
     * 统一点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 左侧按钮
            case R.id.iv_left_button:
            case R.id.tv_left_button:
                // While history exists, the left button tries the JavaScript back handler first,
                // then the page-set leftButton, then a plain history back. Without history the
                // activity finishes, whatever leftButton says.
                if (mWebH5.canGoBack()) {
                    // 配合js做处理
                    if (jsBackHandled) {
                        mWebH5.loadUrl("javascript:backButtonClicked()");
                    } else if(leftButton != null) {
                        handleButtonAction(leftButton.getType(),
                                leftButton.getUrl(),
                                leftButton.getCallback());
                    } else {
                        mWebH5.goBack();
                    }
                } else {
                    finish();
                }
                break;

            // 关闭按钮
            case R.id.iv_close_button:
            case R.id.tv_close_button:
                // A page-set closeButton goes through handleButtonAction, with type close by
                // default; without one, the tap finishes.
                if (closeButton != null) {
                    handleButtonAction(closeButton.getType(),
                            closeButton.getUrl(),
                            closeButton.getCallback());
                } else {
                    finish();
                }

                break;

            // 右侧按钮
            case R.id.iv_right_button:
            case R.id.tv_right_button:
                // 启动时指定了按钮类型和地址
                if (!TextUtils.isEmpty(btnType) && !TextUtils.isEmpty(btnUrl)) {
                    // Launch-time BTN_TYPE and BTN_URL take priority over a page-set rightButton.
                    // Both must be non-empty, and btnUrl is loaded with the token appended.
                    mWebH5.loadUrl(PushRouter.appendToken(btnUrl));
                } else if (rightButton != null){
                    handleButtonAction(rightButton.getType(),
                            rightButton.getUrl(),
                            rightButton.getCallback());
                } else {
                    // Fallback when there is neither a launch-time url nor a rightButton: the
                    // preferences are updated, MainActivity is launched at index 0 and this
                    // activity finishes.
                    AppPreferences.getInstance().setPaid(true);
                    AppPreferences.getInstance().setIndex(0);
                    MainActivity.launch(AndroidH5Activity.this, 0);
                    finish();
                }
                break;

            // 商城
            case R.id.tv_enter_score_shangcheng:
                // A tap on mTvEnterScoreShangCheng acts only when the launch-time extras are set;
                // otherwise it does nothing.
                if (!TextUtils.isEmpty(btnType) && !TextUtils.isEmpty(btnUrl)) {
                    mWebH5.loadUrl(PushRouter.appendToken(btnUrl));
                }
                break;

            default:
                break;
        }

        // Runs after every branch, including those that call finish, and returns focus to the
        // WebView.
        mWebH5.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to Tencent.onActivityResultData first, whatever its request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener(this));
        // 11 is the request code used by takePhoto. A capture that does not return RESULT_OK is
        // ignored.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // Without an output uri, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap under
            // the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The name is the temp dir plus whole seconds, so 1234567 ms gives 1234.jpg. Two
            // captures in the same second share a name.
            String fileName = FilePaths.StoragePaths.tempDir + System.currentTimeMillis() / 1000 + ".jpg";

            if (BitmapSaver.saveBitmap(fileName, bitmap)) {
                // The compressed file's path, not fileName, is what gets uploaded and handed to
                // ImageUploadCallback.
                String picPath = ImageUtil.compressImage(fileName);
                showLoadingDialog();
                try {
                    OssUploader.uploadFile("image/jpeg", picPath, new ImageUploadCallback(this, picPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // If saving fails, the loading dialog is closed and a toast is shown.
                closeLoadingDialog();
                ToastUtil.showToast(this, "图片保存失败", 0);
            }
        }
    }

    /**
     * 设置该界面的leftButton
     *
     * @param button 接受button对象
     */
    public void setLeftButton(ButtonBean button) {
        // The bean is stored before any view change so onClick sees it at once. Null restores the
        // default back icon and re-attaches the click listener.
        this.leftButton = button;

        if (button == null) {
            // 使用默认的返回键
            mIvLeftButton.setVisibility(View.VISIBLE);
            mTvLeftButton.setVisibility(View.GONE);
            mIvLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_back_gray));
            mIvLeftButton.setOnClickListener(this);
        } else {
            // 是否显示
            int isShow = button.getIsShow();
            // isShow 0 hides both views and leaves the type unset. Any other value shows one view,
            // chosen by mode.
            if (isShow == 0) {
                // 不显示返回键
                mTvLeftButton.setVisibility(View.GONE);
                mIvLeftButton.setVisibility(View.GONE);
            } else {
                // mode must be non-null for a shown button. Only "img" and "text" change the
                // views, and any other mode keeps the current visibility. For "img", content is
                // loaded as an image with the back icon as placeholder.
                if (button.getMode().equals("img")) {
                    mTvLeftButton.setVisibility(View.GONE);
                    mIvLeftButton.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithPlaceholder(button.getContent(), mIvLeftButton,
                            R.drawable.btn_back_gray);
                } else if (button.getMode().equals("text")) {
                    mTvLeftButton.setVisibility(View.VISIBLE);
                    mIvLeftButton.setVisibility(View.GONE);
                    mTvLeftButton.setText(button.getContent());
                }

                // 未指定类型时使用默认类型
                if (StringUtils.isEmpty(leftButton.getType())) {
                    // The default is written into the stored bean, which is the caller's object,
                    // so handleButtonAction gets back for a shown button without a type.
                    leftButton.setType(backType);
                }
            }
        }
    }

    /**
     * 设置该界面的rightButton
     *
     * @param button 接受button对象
     */
    public void setRightButton(ButtonBean button) {
        // Null hides both right views, and onClick then falls back to the launch-time extras or
        // MainActivity.
        this.rightButton = button;
        if (button == null) {
            // 右侧都不显示
            mIvRightButton.setVisibility(View.GONE);
            mTvRightButton.setVisibility(View.GONE);
        } else {
            // 是否显示
            int isShow = button.getIsShow();
            if (isShow == 0) {
                // 不显示
                mTvRightButton.setVisibility(View.GONE);
                mIvRightButton.setVisibility(View.GONE);
            } else {
                // The mode rules match setLeftButton, with the home icon as placeholder and home
                // as the default type.
                if (button.getMode().equals("img")) {
                    mTvRightButton.setVisibility(View.GONE);
                    mIvRightButton.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithPlaceholder(button.getContent(), mIvRightButton,
                            R.drawable.icon_home_gray);
                } else if (button.getMode().equals("text")) {
                    mTvRightButton.setVisibility(View.VISIBLE);
                    mIvRightButton.setVisibility(View.GONE);
                    mTvRightButton.setText(button.getContent());
                }

                // 未指定类型时使用默认类型
                if (StringUtils.isEmpty(rightButton.getType())) {
                    rightButton.setType(homeType);
                }
            }
        }
    }

    /**
     * 设置该界面的closeButton
     *
     * @param button 接受button对象
     */
    public void setCloseButton(ButtonBean button) {
        // Null hides the close views, and a close tap then simply finishes the activity.
        this.closeButton = button;
        if (button == null) {
            // 都不显示
            mIvCloseButton.setVisibility(View.GONE);
            mTvCloseButton.setVisibility(View.GONE);
        } else {
            // 是否显示
            int isShow = button.getIsShow();
            if (isShow == 0) {
                // 不显示
                mTvCloseButton.setVisibility(View.GONE);
                mIvCloseButton.setVisibility(View.GONE);
            } else {
                if (button.getMode().equals("img")) {
                    mTvCloseButton.setVisibility(View.GONE);
                    mIvCloseButton.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithPlaceholder(button.getContent(), mIvCloseButton,
                            R.drawable.btn_close_gray);
                } else if (button.getMode().equals("text")) {
                    mTvCloseButton.setVisibility(View.VISIBLE);
                    mIvCloseButton.setVisibility(View.GONE);
                    mTvCloseButton.setText(button.getContent());
                }

                // 未指定类型时使用默认类型
                if (StringUtils.isEmpty(closeButton.getType())) {
                    // close is the default, so a shown close button without a type still finishes
                    // the activity.
                    closeButton.setType(closeType);
                }
            }
        }
    }

    /**
     * 按钮点击事件
     */
    public void handleButtonAction(String type, String url, String callbackFunction) {
        // 有type的设置type的，比如 callback，goback等
        if (type.equals(backType)) {
            // type is dereferenced first, so it must be non-null. back calls goBack without
            // checking history or jsBackHandled. For callback, a function name such as onShare is
            // loaded as javascript:onShare().
            mWebH5.goBack();
        } else if (type.equals(callbackType)) {
            // 留给js处理的点击事件
            mWebH5.loadUrl("javascript:" + callbackFunction + "()"); //调用点击回调函数
        } else if (type.equals(urlType)) {
            // 跳转url，带token
            mWebH5.loadUrl(PushRouter.appendToken(url));
        } else if (type.equals(homeType)) {
            // 首页
            MainActivity.launch(AndroidH5Activity.this, 0);
            // Tab types open MainActivity with an index (home 0, order 1, vip 2, mine 3) and
            // finish this page. An unknown or empty type does nothing.
            finish();
        } else if (type.equals(orderType)) {
            // 订单
            MainActivity.launch(AndroidH5Activity.this, 1);
            finish();
        } else if (type.equals(vipType)) {
            // 会员
            MainActivity.launch(AndroidH5Activity.this, 2);
            finish();
        } else if (type.equals(mineType)) {
            // 我的
            MainActivity.launch(AndroidH5Activity.this, 3);
            finish();
        } else if (type.equals(closeType)) {
            finish();
        }

    }

    /**
     * 照相头像
     *
     * @param photoBean
     */
    public void takePhoto(PhotoBean photoBean) {

        // A null bean or an empty set url aborts before the bean is stored, so any earlier
        // photoBean stays in place.
        if (photoBean == null || TextUtils.isEmpty(photoBean.getSetURL())) {
            Log.i("test", "photobean is null ！！！！！！！！！！！！");
            return;
        }
        // Stored before the camera starts because uploadAvatar reads it after the result arrives.
        this.photoBean = photoBean;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Request code 11 must match the check in onActivityResult.
        startActivityForResult(intent, 11);

    }

    // 头像返回之后，把连接拿去SetUrl
    void uploadAvatar(String avatar) {

        // The single-argument URLDecoder.decode uses the platform default charset. photoBean must
        // already have been stored by takePhoto, and avatar is the only form field posted.
        String urlString = URLDecoder.decode(photoBean.getSetURL());
        Map<String, String> params = new HashMap<>();
        params.put("avatar", avatar);
        HttpClient.post(urlString, new BaseInfoCallback(AndroidH5Activity.this), params);
    }

}
