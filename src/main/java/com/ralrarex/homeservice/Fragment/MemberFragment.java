/*
 * Shows the member home page: a title bar, a flipping banner of images and a list of members,
 * filled from one HTTP request. createView inflates the layout, binds its views, sets up the title
 * and sends the request, handing this fragment to a MemberCallback. updateBanner and
 * updateMemberList build their views from memberData, so that field must be set before either
 * runs. A touch listener turns swipes on the banner into page changes, using the touchDownX field
 * shared between down and up events.
 */
package com.ralrarex.homeservice.Fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.adapter.MemberListAdapter;
import com.ralrarex.homeservice.bean.MemberBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.framework.base.LoadingPager;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.view.NoScrollListView;

public class MemberFragment extends BaseFragment
{
  @Bind(R.id.iv_left_title_button)
  ImageView mIvLeftTitleButton;
  @Bind(R.id.tv_activity_title)
  TextView mTvActivityTitle;
  @Bind(R.id.iv_right_title_button)
  ImageView mIvRightTitleButton;
  @Bind(R.id.tv_right_title_button)
  TextView mTvRightTitleButton;
  @Bind(R.id.buttom_line)
  TextView mButtomLine;
  @Bind(R.id.rl_title)
  RelativeLayout mRlTitle;
  @Bind(R.id.error_btn_retry)
  Button mErrorBtnRetry;
  @Bind(R.id.ll_load_error)
  LinearLayout mLlLoadError;
  @Bind(R.id.vf_member_banner)
  ViewFlipper mVfMemberBanner;
  @Bind(R.id.lv_member_list)
  NoScrollListView mLvMemberList;
  MemberBean.DataBean memberData;//会员主页数据

  @Override
  public View createView()
  {
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_member, null);
    // Binding must happen before initTitleBar, which writes to the bound title views.
    ButterKnife.bind(this, v);
    initTitleBar();
    requestMemberData();
    return v;
  }

  /**
   * 初始化title栏
   */
  private void initTitleBar()
  {
    mTvActivityTitle.setText("会员");
    // INVISIBLE keeps the button's space in the layout, unlike GONE.
    mIvLeftTitleButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Description:加载数据
   */
  @Override
  public LoadingPager.LoadedResult loadData()
  {
    // Returns SUCCESS as soon as the request is sent, without waiting for the response.
    requestMemberData();
    return LoadingPager.LoadedResult.SUCCESS;
  }

  /**
   * 请求会员主页数据
   */
  private void requestMemberData()
  {
    sendShowLoading();
    // The GET is asynchronous, and the callback is given this fragment so that it can update it.
    HttpClient.get("http://app.service.example/api/v2/member/main_page.php", new MemberCallback(this));
  }

  /**
   * Description:更新banner
   */
  final void updateBanner()
  {
    // Old banners are removed first, so calling this again replaces the children rather than
    // adding to them.
    mVfMemberBanner.removeAllViews();
    Log.i("MemberFragment", "获取到的banner数量" + memberData.getBanner().size());
    if (memberData != null && memberData.getBanner().size() > 0)
    {
      for (MemberBean.DataBean.BannerBean bean : memberData.getBanner())
      {
        // 每个banner使用独立的子view
        View banner = LayoutInflater.from(ContextHelper.getContext())
            .inflate(R.layout.item_viewflipper_banner, null);
        ImageView bannerImage =
            (ImageView) banner.findViewById(R.id.iv_banner_item);
        ImageLoader.loadImageAsync(getActivity(), bean.getImage(), bannerImage,
            R.drawable.ic_launcher,
            0, 2);
        mVfMemberBanner.addView(banner);
      }
    }
    Log.i("MemberFragment", "viewflipper子view数量" + mVfMemberBanner.getChildCount());
    // Auto-flipping every 5000 ms and the swipe listener are set up only with two or more banners;
    // with one or none the flipper is stopped.
    if (memberData.getBanner().size() > 1)
    {
      mVfMemberBanner.setInAnimation(getContext(), R.anim.viewflipper_left_in);
      mVfMemberBanner.setOutAnimation(getContext(), R.anim.viewflipper_right_out);
      mVfMemberBanner.setFlipInterval(5000);
      mVfMemberBanner.setOnTouchListener(new BannerTouchListener());
      mVfMemberBanner.startFlipping();
    } else
    {
      mVfMemberBanner.stopFlipping();
    }
    // The click listener is set only when the banner shown at this moment has a non-empty url.
    if (memberData.getBanner().size() > 0 && !TextUtils.isEmpty(memberData.getBanner().get
        (mVfMemberBanner.getDisplayedChild()).getUrl()))
    {
      mVfMemberBanner.setOnClickListener(new BannerClickListener(MemberFragment.this));
    }
  }

  /**
   * Set on ACTION_DOWN and read on the following ACTION_UP to measure how far the touch moved
   * horizontally.
   */
  private float touchDownX;

  /**
   * Description:banner触摸手势监听器
   */
  private class BannerTouchListener implements View.OnTouchListener
  {

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
      if (v.getId() == R.id.vf_member_banner)
      {
        switch (event.getAction())
        {
         /*主动点击事件由VIEW派发到onTutch方法，
         如果onTouch方法的返回值为false，则执行onTouchEvent方法，
         如果onTouch方法的返回值为true，则不执行onTouchEvent方法。
         如果view注册了onClick事件，则执行onTouchEvent方法的up时间里的performClick方法，
         performClick方法执行view注册的onClick事件。*/
          case MotionEvent.ACTION_DOWN:
            touchDownX = event.getX();
            mVfMemberBanner.stopFlipping();
            Log.i("MemberFragment", "按下坐标：" + touchDownX);
            break;
          case MotionEvent.ACTION_UP:
            Log.i("MemberFragment", "松开坐标：" + event.getX());
            // A move of at most 100 px counts as a tap and fires the click by hand, because
            // returning true below stops onTouchEvent from doing it. For example, a press at 300
            // and a release at 450 give a distance of 150, so there is no click, and the next test
            // shows the next banner.
            if (Math.abs(touchDownX - event.getX()) <= 100)
            {
              v.performClick();
            }

            if (-(touchDownX - event.getX()) > 100 && mVfMemberBanner.getChildCount() > 1)
            {
              Log.i("MemberFragment", "向右边滑动");
              mVfMemberBanner.setInAnimation(getContext(), R.anim.viewflipper_touch_left_in);
              mVfMemberBanner.setOutAnimation(getContext(), R.anim.viewflipper_touch_right_out);
              mVfMemberBanner.showNext();
            }
            if ((touchDownX - event.getX()) > 100 && mVfMemberBanner.getChildCount() > 1)
            {
              Log.i("MemberFragment", "向左边滑动");
              mVfMemberBanner.setInAnimation(getContext(), R.anim.viewflipper_touch_right_in);
              mVfMemberBanner.setOutAnimation(getContext(), R.anim.viewflipper_touch_left_out);
              mVfMemberBanner.showPrevious();
            }
            // After any gesture the auto animations are restored and flipping resumes, since
            // ACTION_DOWN stopped it.
            mVfMemberBanner.setInAnimation(getContext(), R.anim.viewflipper_left_in);
            mVfMemberBanner.setOutAnimation(getContext(), R.anim.viewflipper_right_out);
            mVfMemberBanner.startFlipping();
            break;
        }
        return true;
      } else
      {
        return false;
      }
    }
  }

  /**
   * Description:更新会员列表
   */
  final void updateMemberList()
  {
    // Builds a new adapter over memberData's list on each call, replacing any earlier adapter.
    MemberListAdapter adapter = new MemberListAdapter(getContext(), memberData.getLists());
    mLvMemberList.setAdapter(adapter);
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }
}
