/*
 * Builds the home screen of the service app from a module list the server returns for the stored
 * city. createView binds the fixed views and sets up the title bar. loadData, and initView when a
 * loading pager exists, call requestHomeInfo, which hands this fragment to its callback; once
 * homeEntities is set, renderModules clears the module area and appends one inflated layout per
 * enabled entity, in list order, chosen by its view string. City changes go through
 * AppPreferences, and requestHomeInfo always reads the stored code. The message badge lives in
 * static fields, with its count mirrored in AppPreferences, and the callback and listener classes
 * are used without imports, so they sit in this package and can reach its package-visible fields.
 */
package com.ralrarex.homeservice.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralrarex.homeservice.FirstRegisterActivity;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.MessageActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.SelectCityActivity;
import com.ralrarex.homeservice.SplashActivity;
import com.ralrarex.homeservice.adapter.DotsTabPagerAdapter;
import com.ralrarex.homeservice.adapter.HomeTabAdapter;
import com.ralrarex.homeservice.adapter.TopPagerAdapter;
import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.task.ThreadPoolHolder;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushHelper;
import com.ralrarex.homeservice.helper.ShareHelper;
import com.ralrarex.homeservice.location.LocationHelper;
import com.ralrarex.homeservice.view.BadgeView;
import com.ralrarex.homeservice.view.NoScrollGridView;
import com.ralrarex.homeservice.view.PullableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks itself only for the feed area and, once modules are rendered, the city selector;
 * every tap inside a module goes to a dedicated listener object built with this fragment.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout modulesLayout;
    private TextView cityText;
    private ViewPager topPager;
    private TopPagerAdapter topAdapter;
    private LinearLayout topLayout;
    LinearLayout topDotLayout;
    private PullableScrollView scrollView;
    ViewPager classifyPager;
    LinearLayout tabDotLayout;
    /**
     * Shared by every instance and by the static badge methods; initView and reloadBadge overwrite
     * it from AppPreferences, while increaseBadge and setBadgeCount write it back there.
     */
    public static int badgeCount = 0;
    LocationHelper cityLocator;
    /**
     * Defaults to 1 until applyCity or restoreCity replaces it; it is sent to the city picker as
     * the current selection, while requestHomeInfo reads the stored code instead.
     */
    private int cityCode = 1;
    private LinearLayout cityLayout;
    private TextView activityTitle;
    /**
     * renderModules does nothing while this is null; an entity's getUse() of 1 enables it and
     * getView() picks its layout.
     */
    List<HomeInfoBean.DataEntity> homeEntities;
    /**
     * Turns true when onStop runs; nothing in this class sets it back.
     */
    boolean stopped;
    private ImageView leftButton;
    /**
     * 首页状态改变的刷新标志
     */
    public static boolean shouldRefresh;
    private ImageView cityArrow;
    private TextView bottomLine;
    ImageView feedIcon;
    TextView titleText;

    RelativeLayout titleBar;
    /**
     * Static so refreshBadge can reach them without an instance; feedLayout is assigned only in
     * createView, so badge changes made before any view exists are kept in badgeCount, and by
     * increaseBadge and setBadgeCount in preferences, but are not drawn.
     */
    static BadgeView badgeView;
    static LinearLayout feedLayout;

    /**
     * Shown by restoreCity when no name is stored and sent to the city picker; replaced by
     * applyCity and restoreCity.
     */
    String cityName = "深圳";
    /**
     * Inflates the home layout and binds the fixed views, then puts the title bar in its
     * transparent state, hooks the scroll listener, draws the badge and may open the
     * first-register screen. The order matters: applyTransparentTitle uses six of the views bound
     * above, and reloadBadge needs feedLayout set first, because refreshBadge returns early while
     * it is null.
     */
    @Override
    public View createView() {

        // A null root means the inflated root takes no layout params from a parent; the caller
        // decides where the returned view is attached.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);

        topPager = (ViewPager) view.findViewById(R.id.top_viewpager);

        cityText = (TextView) view.findViewById(R.id.tv_selected_city);

        modulesLayout = (LinearLayout) view.findViewById(R.id.ll_home_modular_container);
        topLayout = (LinearLayout) view.findViewById(R.id.fm_home_top_ll);
        topDotLayout = (LinearLayout) view.findViewById(R.id.top_pic_dot_ll);
        cityLayout = (LinearLayout) view.findViewById(R.id.ll_selected_city);

        leftButton = (ImageView) view.findViewById(R.id.iv_left_title_button);
        activityTitle = (TextView) view.findViewById(R.id.tv_activity_title);
        // 左边的返回按钮显示与否
        leftButton.setVisibility(View.GONE);
        feedLayout = (LinearLayout) view.findViewById(R.id.ll_home_feed);
        feedIcon = (ImageView) view.findViewById(R.id.iv_home_feed);
        scrollView = (PullableScrollView) view.findViewById(R.id.pull_scrollView);


        // Only the feed area gets this fragment as its listener here; the city selector is wired
        // in renderModules, so it stays unclickable until modules have been rendered once.
        feedLayout.setOnClickListener(this);
        titleBar = (RelativeLayout) view.findViewById(R.id.rl_home_title);
        titleText = (TextView) view.findViewById(R.id.tv_home_title);
        cityArrow = (ImageView) view.findViewById(R.id.iv_selected_city);
        bottomLine = (TextView) view.findViewById(R.id.tv_buttom_line);
        classifyPager = (ViewPager) view.findViewById(R.id.vp_top_tab_classify);
        tabDotLayout = (LinearLayout) view.findViewById(R.id.top_tab_dot_ll);



        this.applyTransparentTitle();
        // ScrollAlphaListener is handed this fragment; applyTransparentTitle and applyBlueTitle
        // are package-visible, so it can reach both title styles.
        scrollView.setOnScrollChangedListener(new ScrollAlphaListener(this));
        // Passing true forces a new BadgeView on the feedLayout just inflated, because the static
        // badgeView may still be attached to the layout of an earlier view.
        reloadBadge(true);
        checkFirstRegister();

        return view;
    }

    /**
     * Makes the title bar fully transparent: background alpha 0, invisible title text, white city
     * text and icons, no bottom line and no clicks on the bar. mutate() gives this background its
     * own drawable state, so the alpha change does not reach other views that use the same
     * drawable resource.
     */
    final void applyTransparentTitle() {

        titleBar.getBackground().mutate().setAlpha(0);
        // Color.argb(0, 0, 175, 236) keeps the RGB value but with alpha 0, so the title text is
        // drawn fully transparent.
        titleText.setTextColor(Color.argb(0, 0, 175, 236));
        cityText.setTextColor(getResources().getColor(R.color.white));
        cityArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_select_pre_white));
        feedIcon.setImageDrawable(getResources().getDrawable(R.drawable.selector_btn_message_white));

        bottomLine.setVisibility(View.INVISIBLE);
        titleBar.setClickable(false);
    }

    /**
     * Reverses applyTransparentTitle for the city text, arrow, feed icon, bottom line and
     * clickability only; it leaves the background alpha and the title text colour untouched.
     */
    final void applyBlueTitle() {

        cityText.setTextColor(getResources().getColor(R.color.new_blue));
        cityArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_select_pre));
        feedIcon.setImageDrawable(getResources().getDrawable(R.drawable.selector_btn_message));

        bottomLine.setVisibility(View.VISIBLE);
        titleBar.setClickable(true);
    }


    /**
     * Splits the tab items into pages of at most 8, each a NoScrollGridView whose HomeTabAdapter
     * gets the full list with a start index and a count, then sizes the pager for one or two rows.
     * Example: 11 items give 11 / 8 = 1.375, ceil 2 pages; page 0 covers indexes 0 to 7 with count
     * 8, page 1 starts at 8 with count 11 - 8 = 3. Exactly 8 items give one page with count 8; an
     * empty list gives no pages.
     */
    private void addTabGrids(List<HomeInfoBean.DataEntity.DataInnerEntity> dataInnerEntities) {
        // 每页最多8
        float pages = (float) dataInnerEntities.size() / 8;
        // The float cast keeps the fraction so ceil rounds up; integer division would drop a
        // partial last page.
        int pageCount = (int) Math.ceil(pages);
        // Every page but the last shows 8; the last page's count is recomputed in the loop from
        // what is left.
        int counts = 8;
        // 1.创建gridviews
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            View view = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_top_tab_gridview, null);
            NoScrollGridView gridView = (NoScrollGridView) view;
            if (i == pageCount - 1) {
                counts = (int) (dataInnerEntities.size() - i * 8);
            }
            gridView.setAdapter(new HomeTabAdapter(getActivity(), dataInnerEntities, i * 8, counts));
            views.add(gridView);
        }

        // 2.设置adapter
        DotsTabPagerAdapter adapter = new DotsTabPagerAdapter(classifyPager, views, tabDotLayout);
        classifyPager.setAdapter(adapter);

        // Rows come from the total count, not from each page, so with more than 4 items every
        // page, including a short last one, gets the two-row height.
        int row = dataInnerEntities.size() <= 4 ? 1 : 2;

        // 3.手动设置viewpager的高度
        ViewGroup.LayoutParams params = classifyPager.getLayoutParams();
        // Each row is 85 dp, plus 8 dp once; for 6 items that is 2 * 85 + 8 = 178 dp, converted to
        // pixels. ViewPager does not measure its pages for wrap_content, so the height is set by
        // hand.
        params.height = row * DisplayUtils.dipToPx(85.0F) + DisplayUtils.dipToPx(8.0F);

        classifyPager.setLayoutParams(params);

    }

    /**
     * Starts the home request and returns SUCCESS straight away, so the returned state never
     * reflects how the request ends.
     */
    @Override
    public LoadingPager.LoadedResult loadData() {
        requestHomeInfo();
        return LoadingPager.LoadedResult.SUCCESS;
    }

    /**
     * Restores the badge count from preferences and asks for orders awaiting comment. With a
     * loading pager the home modules are requested at once; without one only the city locator is
     * set up, and no home request is made here.
     */
    @Override
    protected void initView() {
        // 初始化消息中心的数量
        badgeCount = AppPreferences.getInstance().getMessageListCount();
        requestCommentOrders();
        if (this.loadingPager != null) {
            requestHomeInfo();
        } else {
            startCityLocation();
        }
        super.initView();
    }

    /**
     * Posts the stored city id and hands this fragment to HomeInfoCallback. Because the code comes
     * from AppPreferences, not the cityCode field, a city change reaches this request only after
     * applyCity has stored it.
     */
    final void requestHomeInfo() {
        this.sendShowLoading();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("city_id", "" + AppPreferences.getInstance().getCityCode());
        HttpClient.setRequestMode(1);
        HttpClient.post("https://api.service.example/api/v2/get_app_function.php", new HomeInfoCallback(this), paramsMap);
    }

    /**
     * Rebuilds the dynamic part of the page from homeEntities. It first empties the module
     * container, both pagers and the banner dots, and hides the banner and tab areas, so each call
     * starts from scratch and a module missing from the new list leaves nothing behind. Modules
     * are then added in list order, so the list decides the top-to-bottom layout.
     */
    final void renderModules() {
        if (homeEntities != null) {
            modulesLayout.removeAllViews();
            topPager.removeAllViews();
            topDotLayout.removeAllViews();
            topLayout.setVisibility(View.GONE);
            topPager.setVisibility(View.GONE);
            classifyPager.removeAllViews();
            classifyPager.setVisibility(View.GONE);
            tabDotLayout.setVisibility(View.GONE);
            for (HomeInfoBean.DataEntity entity : homeEntities) {

                // Only entities with use 1 are drawn; any other value skips the entity entirely.
                if (entity.getUse() == 1) {
                    // A switch on a String needs getView() to be non-null; a null value throws
                    // NullPointerException. Unknown view names fall to default and are skipped.
                    switch (entity.getView()) {
                        case "banner":
                            // The banner and tab cases only fill the fixed pagers at the top;
                            // every later case appends a new child to modulesLayout.
                            if (entity.getData() == null || entity.getData().size() <= 0) {
                                topPager.setVisibility(View.GONE);
                                topLayout.setVisibility(View.GONE);
                                // An old adapter is told to stop auto-scrolling before it is
                                // released, whether the banner is now empty or being replaced.
                                if (topAdapter != null) {
                                    topAdapter.stopAutoScroll();
                                    topAdapter = null;
                                }
                                break;
                            } else {
                                if (topAdapter != null) {
                                    topAdapter.stopAutoScroll();
                                    topAdapter = null;
                                }
                                topPager.setVisibility(View.VISIBLE);
                                topLayout.setVisibility(View.VISIBLE);
                                topAdapter = new TopPagerAdapter(topPager, entity.getData(), topDotLayout);
                                topPager.setAdapter(topAdapter);
                                if (entity.getData().size() > 1) {
                                    // Starts at the largest multiple of the list size not above
                                    // 5000; for 3 images 5000 % 3 = 2, so the start is 4998 = 3 *
                                    // 1666.
                                    topPager.setCurrentItem(5000 - 5000 % entity.getData().size());
                                } else {
                                    topPager.setCurrentItem(0);
                                }

                                break;
                            }

                        case "main":
                            if (entity.getData() == null || entity.getData().size() <= 0) {
                                classifyPager.setVisibility(View.GONE);
                                tabDotLayout.setVisibility(View.GONE);
                                break;
                            } else {
                                // The dot row is not made visible here; addTabGrids passes it to
                                // DotsTabPagerAdapter.
                                classifyPager.setVisibility(View.VISIBLE);
                                addTabGrids(entity.getData());
                                break;
                            }

                        case "scrollup":
                            if (entity.getData() == null || entity.getData().size() <= 0) {
                                break;
                            } else {
                                addInfoFlipper(entity);
                                break;
                            }

                        // For this and the other guarded cases a null or empty data list adds
                        // nothing, while horizontal_one, title and line are added even without
                        // data.
                        case "horizontal_three_middle":
                            if (entity.getData() == null || entity.getData().size() <= 0) {
                            } else {
                                addModule111(entity);
                            }
                            break;
                        case "horizontal_one":
                            addActivityEntry(entity);
                            break;
                        case "title":
                            addTitleModule(entity);
                            break;
                        case "grid_three_middle":
                            if (entity.getData() == null || entity.getData().size() <= 0) {

                            } else {
                                addGrid12Module(entity);
                            }
                            break;
                        case "horizontal_two_middle":
                            if (entity.getData() == null || entity.getData().size() <= 0) {

                            } else {
                                addModule11(entity);
                            }
                            break;
                        // The divider ignores its data and is always one fixed line.
                        case "line":
                            addLineDivider(entity.getData());
                            break;

                        case "grid_five":
                            if (entity.getData() == null || entity.getData().size() <= 0) {

                            } else {
                                addGrid5Module(entity);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // The city selector becomes clickable only here, after a non-null module list has been
            // rendered.
            cityLayout.setOnClickListener(this);
        }
    }


    /**
     * 加消息栏
     *
     * @param entity
     */
    private void addInfoFlipper(HomeInfoBean.DataEntity entity) {

        // Builds a ticker: one text line per entry inside a ViewFlipper, with a tap on the whole
        // row handed to HomeFlipperClickListener along with the entity and the flipper.
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_information, null);
        ViewFlipper vf = (ViewFlipper) wholeContentView.findViewById(R.id.vf_info);
        // Drops any children the layout declared, so the flipper holds exactly one child per
        // entry.
        vf.removeAllViews();
        for (HomeInfoBean.DataEntity.DataInnerEntity dataInnerEntity : entity.getData()) {
            View content = createInfoItem(dataInnerEntity);
            vf.addView(content);
        }
        wholeContentView.setOnClickListener(new HomeFlipperClickListener(this, entity, vf));
        modulesLayout.addView(wholeContentView);
        // With animateFirstView false the first line appears without the in-animation.
        vf.setAnimateFirstView(false);
        // Flips every 3000 ms only when there is more than one line; a single line stays still.
        if (entity.getData().size() > 1) {
            vf.setInAnimation(ContextHelper.getContext(), R.anim.info_down_in);
            vf.setOutAnimation(ContextHelper.getContext(), R.anim.info_up_out);
            vf.setFlipInterval(3000);
            vf.startFlipping();
        } else {
            vf.stopFlipping();
        }
    }

    /**
     * 创建消息
     *
     * @param dataInnerEntity
     */
    private View createInfoItem(HomeInfoBean.DataEntity.DataInnerEntity dataInnerEntity) {

        // Only the entry's name is shown.
        View innerView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.information_content, null);

        TextView contentLabel = (TextView) innerView.findViewById(R.id.tv_info_content);
        contentLabel.setText(dataInnerEntity.getName());
        return innerView;
    }

    /**
     * 创建分割线
     */
    private void addLineDivider(List<HomeInfoBean.DataEntity.DataInnerEntity> list) {

        // The list parameter is not read; each call adds the same divider.
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.no_bridge_wide_line, null);
        modulesLayout.addView(wholeContentView);

    }

    /**
     * 创建一个入口
     *
     * @param dataInnerEntities
     */
    private void addActivityEntry(HomeInfoBean.DataEntity dataInnerEntities) {
        // The tap area gets the whole entity, not one of its items.
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_activity_classify, null);
        RelativeLayout rlActivity = (RelativeLayout) wholeContentView.findViewById(R.id.rl_activity_bg);
        ImageView iView = (ImageView) wholeContentView.findViewById(R.id.iv_activity_pic);
        // The fallback here is the launcher icon, where the other modules fall back to the loading
        // image.
        ImageLoader.loadImageWithFallback(dataInnerEntities.getIcon(), iView, R.drawable.ic_launcher, 2);
        rlActivity.setOnClickListener(new HomeEntryClickListener(this, dataInnerEntities));
        modulesLayout.addView(wholeContentView);
    }

    /**
     * 添加title布局
     *
     * @param dataInnerEntities
     */
    private void addTitleModule(HomeInfoBean.DataEntity dataInnerEntities) {
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.home_modular_title, null);
        TextView modularImg = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_title_img);
        TextView modularTitle = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_title_content);
        LinearLayout moreLayout = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_title_more);
        // Color.parseColor throws IllegalArgumentException for an unparsable title colour, and
        // getTitle_more() must be non-null for the equals check below. Only "1" shows the "more"
        // area; anything else makes it INVISIBLE, which keeps its space so the title does not
        // shift.
        modularImg.setBackgroundColor(Color.parseColor(dataInnerEntities.getTitle_color()));
        modularTitle.setText(dataInnerEntities.getName());
        // 显示更多标记
        if (dataInnerEntities.getTitle_more().equals("1")) {
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.INVISIBLE);
        }
        moreLayout.setOnClickListener(new HomeEntryTypeClickListener(this, dataInnerEntities));
        modulesLayout.addView(wholeContentView);
    }

    /**
     * 加12分类
     */
    private void addGrid12Module(HomeInfoBean.DataEntity dataInnerEntities) {
        // Fills up to three slots from the first three items; later items are ignored. A slot
        // without an item keeps the layout's own content and gets no click listener.
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.home_modular_content_12, null);

        TextView modularTitle1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_1_content);
        TextView modularDesc1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_1_desc);
        TextView modularPrice1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_1_price);
        TextView modularOldPrice1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_1_old_price);
        ImageView modularImg1 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_12_1_img);
        LinearLayout moularLayout1 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_12_1);

        TextView modularTitle2 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_2_content);
        TextView modularDesc2 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_2_desc);
        ImageView modularImg2 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_12_2_img);
        LinearLayout moularLayout2 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_12_2);

        TextView modularTitle3 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_3_content);
        TextView modularDesc3 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_12_3_desc);
        ImageView modularImg3 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_12_3_img);
        LinearLayout moularLayout3 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_12_3);

        for (int i = 0; i < dataInnerEntities.getData().size(); i++) {

            if (i == 0) {
                modularTitle1.setText(dataInnerEntities.getData().get(0).getName());
                modularDesc1.setText(dataInnerEntities.getData().get(0).getDesc());
                // Only the first slot can show prices, and only when is_package is 1; otherwise
                // both price views are GONE.
                if (dataInnerEntities.getData().get(0).getIs_package() == 1) {
                    modularPrice1.setVisibility(View.VISIBLE);
                    modularOldPrice1.setVisibility(View.VISIBLE);
                    // Each price is the resource prefix followed directly by the raw value, with
                    // no separator added.
                    modularPrice1.setText(ContextHelper.getString(R.string.text_package_price) + dataInnerEntities.getData().get(0).getPrice());
                    modularOldPrice1.setText(ContextHelper.getString(R.string.text_old_price) + dataInnerEntities.getData().get(0).getOld_price());
                } else {
                    modularPrice1.setVisibility(View.GONE);
                    modularOldPrice1.setVisibility(View.GONE);
                }
                ImageLoader.loadImageWithFallback(dataInnerEntities.getData().get(0).getImage(), modularImg1, R.drawable.icon_loading, 1);
                // Each slot has its own listener class, but all of them receive the whole entity,
                // so the slot is told apart by the class, not by an item.
                moularLayout1.setOnClickListener(new HomeBusinessFirstClickListener(this, dataInnerEntities));

            }
            if (i == 1) {
                modularTitle2.setText(dataInnerEntities.getData().get(1).getName());
                modularDesc2.setText(dataInnerEntities.getData().get(1).getDesc());
                ImageLoader.loadImageWithFallback(dataInnerEntities.getData().get(1).getImage(), modularImg2, R.drawable.icon_loading, 1);
                moularLayout2.setOnClickListener(new HomeBusinessSecondClickListener(this, dataInnerEntities));
            }
            if (i == 2) {
                modularTitle3.setText(dataInnerEntities.getData().get(2).getName());
                modularDesc3.setText(dataInnerEntities.getData().get(2).getDesc());
                ImageLoader.loadImageWithFallback(dataInnerEntities.getData().get(2).getImage(), modularImg3, R.drawable.icon_loading, 1);
                moularLayout3.setOnClickListener(new HomeBusinessThirdClickListener(this, dataInnerEntities));
            }

        }

        // renderModules already skips empty lists, so this check only matters if the method is
        // called with one.
        if (dataInnerEntities.getData().size() > 0)
            modulesLayout.addView(wholeContentView);
    }

    /**
     * 加横向一拖二
     */
    private void addModule111(HomeInfoBean.DataEntity dataInnerEntity) {

        // Same three-slot pattern as addGrid12Module, without prices; a slot's description is
        // hidden when empty.
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.home_modular_content_111, null);
        LinearLayout moularLayout1 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_111_1);
        ImageView modularImg1 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_111_1_img);
        TextView modularTitle1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_111_1_content);
        TextView modularDesc1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_111_1_desc);

        LinearLayout moularLayout2 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_111_2);
        ImageView modularImg2 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_111_2_img);
        TextView modularTitle2 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_111_2_content);
        TextView modularDesc2 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_111_2_desc);

        LinearLayout moularLayout3 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_111_3);
        ImageView modularImg3 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_111_3_img);
        TextView modularTitle3 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_111_3_content);
        TextView modularDesc3 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_111_3_desc);

        for (int i = 0; i < dataInnerEntity.getData().size(); i++) {

            if (i == 0) {
                moularLayout1.setOnClickListener(new BannerClickListener0(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(0).getImage(), modularImg1, R.drawable.icon_loading, 1);
                modularTitle1.setText(dataInnerEntity.getData().get(0).getName());
                // TextUtils.isEmpty is true for null and "", so either hides the description line
                // instead of leaving a blank gap.
                if (TextUtils.isEmpty(dataInnerEntity.getData().get(0).getDesc())) {
                    modularDesc1.setVisibility(View.GONE);
                } else {
                    modularDesc1.setVisibility(View.VISIBLE);
                    modularDesc1.setText(dataInnerEntity.getData().get(0).getDesc());
                }
            }
            if (i == 1) {
                moularLayout2.setOnClickListener(new BannerClickListener1(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(1).getImage(), modularImg2, R.drawable.icon_loading, 1);
                modularTitle2.setText(dataInnerEntity.getData().get(1).getName());
                if (TextUtils.isEmpty(dataInnerEntity.getData().get(1).getDesc())) {
                    modularDesc2.setVisibility(View.GONE);
                } else {
                    modularDesc2.setVisibility(View.VISIBLE);
                    modularDesc2.setText(dataInnerEntity.getData().get(1).getDesc());
                }
            }
            if (i == 2) {
                moularLayout3.setOnClickListener(new BannerClickListener2(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(2).getImage(), modularImg3, R.drawable.icon_loading, 1);
                modularTitle3.setText(dataInnerEntity.getData().get(2).getName());
                if (TextUtils.isEmpty(dataInnerEntity.getData().get(2).getDesc())) {
                    modularDesc3.setVisibility(View.GONE);
                } else {
                    modularDesc3.setVisibility(View.VISIBLE);
                    modularDesc3.setText(dataInnerEntity.getData().get(2).getDesc());
                }
            }

        }

        if (dataInnerEntity.getData().size() > 0)
            modulesLayout.addView(wholeContentView);
    }

    /**
     * 加横向二拖三布局
     */
    private void addGrid5Module(HomeInfoBean.DataEntity dataInnerEntity) {

        // Five-slot version: one large slot and two rows of two, filled from items 0 to 4; items
        // past 4 are ignored and unfilled slots get no listener.
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.home_modular_content_122, null);

        TextView modularTitle1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_122_1_content);
        ImageView modularImg1 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_122_1_img);
        LinearLayout moularLayout1 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_122_1);

        TextView modularTitle2 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_122_2_1_content);
        ImageView modularImg2 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_122_2_1_img);
        LinearLayout moularLayout2 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_122_2_1);

        TextView modularTitle3 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_122_2_2_content);
        ImageView modularImg3 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_122_2_2_img);
        LinearLayout moularLayout3 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_122_2_2);

        TextView modularTitle4 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_122_3_1_content);
        ImageView modularImg4 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_122_3_1_img);
        LinearLayout moularLayout4 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_122_3_1);

        TextView modularTitle5 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_122_3_3_content);
        ImageView modularImg5 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_122_3_2_img);
        LinearLayout moularLayout5 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_122_3_2);

        for (int i = 0; i < dataInnerEntity.getData().size(); i++) {

            if (i == 0) {
                moularLayout1.setOnClickListener(new BannerClickListener3(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(0).getImage(), modularImg1, R.drawable.icon_loading, 1);
                modularTitle1.setText(dataInnerEntity.getData().get(0).getName());

            }
            if (i == 1) {
                moularLayout2.setOnClickListener(new BannerClickListener4(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(1).getImage(), modularImg2, R.drawable.icon_loading, 1);
                modularTitle2.setText(dataInnerEntity.getData().get(1).getName());

            }
            if (i == 2) {
                moularLayout3.setOnClickListener(new BannerClickListener5(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(2).getImage(), modularImg3, R.drawable.icon_loading, 1);
                modularTitle3.setText(dataInnerEntity.getData().get(2).getName());

            }
            if (i == 3) {
                moularLayout4.setOnClickListener(new BannerClickListener6(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(3).getImage(), modularImg4, R.drawable.icon_loading, 1);
                modularTitle4.setText(dataInnerEntity.getData().get(3).getName());

            }
            if (i == 4) {
                moularLayout5.setOnClickListener(new BannerClickListener7(this, dataInnerEntity));
                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(4).getImage(), modularImg5, R.drawable.icon_loading, 1);
                modularTitle5.setText(dataInnerEntity.getData().get(4).getName());

            }


        }

        // Unlike the other slot builders this adds the view without checking the list size;
        // renderModules only calls it with a non-empty list.
        modulesLayout.addView(wholeContentView);

    }

    /**
     * 加一拖二布局
     */
    private void addModule11(HomeInfoBean.DataEntity dataInnerEntity) {
        // Two-slot version of the same pattern, with descriptions hidden when empty.
        View wholeContentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.home_modular_content_11, null);

        LinearLayout moularLayout1 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_11_1);

        ImageView modularImg1 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_11_1_img);
        TextView modularTitle1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_11_1_content);
        TextView modularDesc1 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_11_1_desc);
        LinearLayout moularLayout2 = (LinearLayout) wholeContentView.findViewById(R.id.ll_home_modular_11_2);


        ImageView modularImg2 = (ImageView) wholeContentView.findViewById(R.id.iv_home_modular_11_2_img);
        TextView modularTitle2 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_11_2_content);
        TextView modularDesc2 = (TextView) wholeContentView.findViewById(R.id.tv_home_modular_11_2_desc);
        for (int i = 0; i < dataInnerEntity.getData().size(); i++) {
            if (i == 0) {

                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(0).getImage(), modularImg1, R.drawable.icon_loading, 1);
                modularTitle1.setText(dataInnerEntity.getData().get(0).getName());
                if (TextUtils.isEmpty(dataInnerEntity.getData().get(0).getDesc())) {
                    modularDesc1.setVisibility(View.GONE);
                } else {
                    modularDesc1.setVisibility(View.VISIBLE);
                    modularDesc1.setText(dataInnerEntity.getData().get(0).getDesc());
                }
                moularLayout1.setOnClickListener(new BannerClickListener8(this, dataInnerEntity));
            }
            if (i == 1) {

                ImageLoader.loadImageWithFallback(dataInnerEntity.getData().get(1).getImage(), modularImg2, R.drawable.icon_loading, 1);
                modularTitle2.setText(dataInnerEntity.getData().get(1).getName());
                if (TextUtils.isEmpty(dataInnerEntity.getData().get(1).getDesc())) {
                    modularDesc2.setVisibility(View.GONE);
                } else {
                    modularDesc2.setVisibility(View.VISIBLE);
                    modularDesc2.setText(dataInnerEntity.getData().get(1).getDesc());
                }
                moularLayout2.setOnClickListener(new BannerClickListener9(this, dataInnerEntity));
            }
        }

        if (dataInnerEntity.getData().size() > 0) {
            modulesLayout.addView(wholeContentView);
        }
    }

    /**
     * 检查是否登陆
     *
     * @param serviceType
     * @return
     */
    public boolean checkLoginFor(String serviceType) {
        // Returns true when the caller may go on, and false only after it has opened the login
        // screen. Only "qszx", "service" and "sqmd" need a token; any other type returns true.
        // serviceType must be non-null. The token counts as missing only when null, so an empty
        // string passes here, unlike checkFirstRegister, which tests for empty.
        boolean needLogin = true;
        String accessToken = AppPreferences.getInstance().getToHomeAccessToken();
        if (serviceType.equals("qszx") || serviceType.equals("service") || serviceType.equals("sqmd")) {
            if (accessToken == null) {
                LoginActivity.launch(getActivity(), 1);
                // Makes onResume reload the modules once the user comes back from the login
                // screen.
                shouldRefresh = true;
                needLogin = false;
            }
        }

        return needLogin;
    }

    private void startCityLocation() {
        initCityLocator();
    }

    /**
     * Built with the context from ContextHelper; the helper is released and dropped in onStop.
     */
    private void initCityLocator() {
        cityLocator = new LocationHelper(ContextHelper.getContext());
        cityLocator.setCallback(new LocationCallback(this));
    }

    /**
     * 请求可用城市列表
     */
    void requestCityList(final String currentCody) {
        HttpClient.get("https://api.service.example/api/v2/get_all_citys.php", new CityRequestCallback(this, currentCody));
    }

    /**
     * Makes a city current in one step: fields, AppPreferences, the label and the push tag. It
     * does not reload the modules itself; the next requestHomeInfo picks up the stored code.
     */
    void applyCity(int cityCode, String cityName, String tag) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        AppPreferences.getInstance().setCityCode(this.cityCode);
        AppPreferences.getInstance().setCityName(this.cityName);
        cityText.setText(this.cityName);
        // 更改推送城市tag
        PushHelper.updateTag(getContext(), tag);
    }

    /**
     * 城市发生变化后的处理
     *
     * @param cityCode
     * @param cityName
     */
    final void confirmCitySwitch(final int cityCode, final String cityName, final String tag) {
        // Nothing is applied here; the new code, name and tag travel with CityDialogClickListener.
        showConfirmDialog("提示", "你所在城市与选择城市不符，是否切换？", new CityDialogClickListener(this, cityCode, cityName, tag));
    }

    /**
     * 恢复之前的城市
     */
    final void restoreCity() {
        // Falls back to the current fields when the stored code is 0 or the name is null; the
        // label is updated in both cases.
        int preCode = AppPreferences.getInstance().getCityCode();
        String preName = AppPreferences.getInstance().getCityName();
        if (preCode != 0 && preName != null) {

            cityCode = preCode;
            cityName = preName;
        }
        cityText.setText(cityName);
    }

    /**
     * Releases the locator on every stop and nulls it, so a later stop does not release it twice
     * and initCityLocator has to run again before the fragment has a locator.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        if (cityLocator != null) {
            cityLocator.release();
            cityLocator = null;
        }
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance().getToHomeAccessToken();
        switch (v.getId()) {
            case R.id.ll_selected_city:
                Intent intent = new Intent(getActivity(), SelectCityActivity.class);
                intent.putExtra("BUNDLE_KEY_CITY_CODE", this.cityCode);
                intent.putExtra("BUNDLE_KEY_CITY_NAME", this.cityName);
                // Request code 1 comes back through onActivityResult, which re-reads the stored
                // city whatever the code.
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case R.id.ll_home_feed:
            case R.id.iv_home_feed:
                // No break here: the feed case falls through to default, so opening messages also
                // applies the right-in transition.
                MessageActivity.start(getContext());
            default:
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Reloads modules once when shouldRefresh is set, clearing it so later resumes do not reload,
     * and re-reads the badge count from preferences while keeping the existing badge view.
     */
    @Override
    public void onResume() {
        if (HomeFragment.shouldRefresh) {
            requestHomeInfo();
            shouldRefresh = false;
        }
        reloadBadge(false);
        super.onResume();
    }


    /**
     * Every returning activity causes restoreCity and a module reload, whatever its request and
     * result codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        restoreCity();
        requestHomeInfo();// 刷新首页的模块内容

        // For request 12222 with result 1, data must be non-null; its Serializable "share_data"
        // extra holds the share content.
        if (requestCode == 12222 && resultCode == 1) {
            ShareDataBean shareData = (ShareDataBean) data.getSerializableExtra("share_data");
            // Without share data the method returns here, so super.onActivityResult is skipped for
            // this case.
            if (shareData == null) {
                return;
            }
            String orderId = data.getStringExtra("order_id");
            String shareTip = data.getStringExtra("share_tip");
            // The image load starts on a pool thread before the popup is shown.
            preloadShareImage(shareData.getImage_url());
            // The popup is anchored on the title view and kept in sharePopup;
            // CommentShareClickListener gets the share data and the order id.
            sharePopup = ShareHelper.showPopupAt(getActivity(), activityTitle, shareTip, new CommentShareClickListener(this, shareData, orderId));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Package-visible share image; ShareImageLoader is handed this fragment and sits in the same
     * package, so it can reach this field.
     */
    Bitmap bitmap = null;

    /**
     * Ignores a null or empty URL; otherwise runs ShareImageLoader on the shared ThreadPoolHolder
     * pool, so the load does not block the caller.
     */
    public void preloadShareImage(final String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl))
            ThreadPoolHolder.getInstance().execute(new ShareImageLoader(this, shareUrl));
    }

    /**
     * Holds the popup returned by ShareHelper.showPopupAt in onActivityResult, package-visible
     * like the share image.
     */
    PopupWindow sharePopup = null;
    boolean shareShown = false;

    /**
     * Opens the first-register screen only if the stored first-register switch is non-zero, the
     * first-register flag is still set and no token is stored, with StringUtils.isEmpty deciding
     * emptiness.
     */
    private void checkFirstRegister() {
        if (AppPreferences.getInstance().getFirstRegisterOpen() != 0 && AppPreferences.getInstance().isFirstRegister()
                && StringUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
            // The flag is cleared before the screen starts, so it opens at most once per set flag.
            AppPreferences.getInstance().setFirstRegister(false);
            FirstRegisterActivity.start(getContext(), SplashActivity.sPendingMessage);
            getActivity().overridePendingTransition(R.anim.enter_up_to_down, 0);
        }
    }

    /**
     * Asks for orders to comment on only when the stored order-comment setting is non-zero;
     * OrderCommentCallback receives this fragment.
     */
    private void requestCommentOrders() {
        if (AppPreferences.getInstance().getOrderComment() != 0) {
            HttpClient.get("https://api.service.example/api/v2/order/index_comment_order.php", new OrderCommentCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Draws the badge on the static feedLayout and does nothing before any view exists. A new
     * BadgeView is made when none exists or newBadge is true; otherwise the old one is reused.
     * Counts below 1 hide it: 0 hides the badge, 3 shows "3".
     */
    private static void refreshBadge(boolean newBadge) {
        if (feedLayout == null) {
            return;
        }
        if (badgeView == null || newBadge) {
            badgeView = new BadgeView(ContextHelper.getContext(), feedLayout);
            badgeView.setTextColor(Color.WHITE);
            badgeView.setTextSize(12);
            badgeView.setBadgePosition(2);
        }
        badgeView.setText(String.valueOf(badgeCount));
        if (badgeCount < 1) {
            badgeView.hide();
        } else {
            badgeView.show();
        }
    }

    /**
     * Increments, draws, then persists, so a message arriving while no view exists still counts up
     * in preferences.
     */
    public static void increaseBadge() {
        badgeCount += 1;
        refreshBadge(false);
        AppPreferences.getInstance().setMessageListCount(badgeCount);
    }

    /**
     * Takes the count from preferences, replacing any in-memory value.
     */
    public static void reloadBadge(boolean newBadge) {
        badgeCount = AppPreferences.getInstance().getMessageListCount();
        refreshBadge(newBadge);
    }

    /**
     * Persists before drawing, unlike increaseBadge; a negative count is stored as given and hides
     * the badge.
     */
    public static void setBadgeCount(int count) {
        badgeCount = count;
        AppPreferences.getInstance().setMessageListCount(badgeCount);
        refreshBadge(false);
    }
}
