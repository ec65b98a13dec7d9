/*
 * Hosts the main screen: four fragments in a view pager, selected through a radio group of four
 * tab buttons. onCreate binds views, reads the requested tab from the "type" extra, checks for an
 * upgrade, builds the pager and shows that tab. After that it installs the tab listener.
 * onActivityResult turns result codes from the login screen into tab switches, and onNewIntent
 * re-reads the tab so a relaunch can change the page.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.ralrarex.homeservice.Fragment.HomeFragment;
import com.ralrarex.homeservice.Fragment.MemberFragment;
import com.ralrarex.homeservice.Fragment.MineFragment;
import com.ralrarex.homeservice.Fragment.OrderFragment;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.base.BaseFragment;
import com.ralrarex.homeservice.share.ShareListener;
import com.ralrarex.homeservice.upgrade.UpgradeManager;
import com.ralrarex.homeservice.view.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
	private int tabType;
	@Bind(R.id.main_viewpager) NoScrollViewPager mMainViewpager;
	@Bind(R.id.content_rb_home) RadioButton mContentRbHome;
	@Bind(R.id.content_rb_order) RadioButton mContentRbOrder;
	@Bind(R.id.content_rb_member) RadioButton mContentRbMember;
	@Bind(R.id.content_rb_mine) RadioButton mContentRbMine;
	@Bind(R.id.content_rg) RadioGroup mContentRg;
	private MainPagerAdapter pagerAdapter;
	private ArrayList<BaseFragment> fragments;

    /**
     * 上次按返回键的时间
     */
    private long lastBackPressTime = -1l;

	public static void launch(Context context, int type) {
		final Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

    /**
     * NEW_TASK lets callers without an activity context start this screen; the boolean parameter
     * is not read.
     */
    public static void launchWithFlag(Context context, int type, boolean clear){
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		readIntentType();
        UpgradeManager.checkUpdate(this);
		initFragments();
		// The listener is installed after initFragments, so the initial selectPage call checks a
		// button before any listener is attached.
		setupListeners();
	}

	private void setupListeners() {
		mContentRg.setOnCheckedChangeListener(new MainTabCheckListener(this));
	}

	/**
	 * Has two modes. With checkedId 0, type (0 to 3) picks the radio button to check. Otherwise
	 * checkedId is a button id mapped to a page index, and type is ignored. For example,
	 * selectTab(R.id.content_rb_member, 2) moves the pager to page 2.
	 */
	public void selectTab(int checkedId, int type) {
		int currentCheckedId;
		int forCheckType = checkedId;
		if (checkedId == 0) {
			switch (type) {
			case 0:
				currentCheckedId = R.id.content_rb_home;
				break;
			case 1:
				currentCheckedId = R.id.content_rb_order;
				break;
			case 2:
				currentCheckedId = R.id.content_rb_member;
				break;
			case 3:
				currentCheckedId = R.id.content_rb_mine;
				break;
			default:
				currentCheckedId = 0;
				break;
			}
			mContentRg.check(currentCheckedId);
		} else {
			switch (forCheckType) {
			case R.id.content_rb_home:
				forCheckType = 0;
				break;
			case R.id.content_rb_order:
				forCheckType = 1;
				break;
			case R.id.content_rb_member:
				forCheckType = 2;
				break;
			case R.id.content_rb_mine:
				forCheckType = 3;
				break;
			default:
				// An id that matches no tab button falls back to page 0.
				forCheckType = 0;
				break;
			}
			mMainViewpager.setCurrentItem(forCheckType);
		}
	}

	/**
	 * Checks the matching button and also sets the pager page directly, so the page changes even
	 * when no listener is attached yet.
	 */
	public void selectPage(int page) {
		selectTab(0, page);
		mMainViewpager.setCurrentItem(page);
	}

	private void initFragments() {
		fragments = new ArrayList<BaseFragment>();
		fragments.add(new HomeFragment());
		fragments.add(new OrderFragment());
		fragments.add(new MemberFragment());
		fragments.add(new MineFragment());

		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		mMainViewpager.setAdapter(pagerAdapter);

		// tabType is 0 unless the intent supplied a type, so the home tab is the default.
		selectPage(tabType);
	}

	private void readIntentType() {
		// The current tabType is the fallback, so an intent without the extra keeps the previous
		// tab.
		tabType = getIntent().getIntExtra("type", tabType);
	}

    /**
     * 两秒内连按两次返回键退出
     */
    @Override
    public void onBackPressed() {
        final long currentTime = System.currentTimeMillis();
        // Exits only on a second press within 2000 ms. For example, presses at 10000 and 11500
        // exit, but a second press at 12500 shows the toast again and resets the timer.
        if (lastBackPressTime == -1 || currentTime-lastBackPressTime>2000) {
            Toast.makeText(this, R.string.tip_confirm_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }else {
            super.onBackPressed();
        }
    }

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share results are passed to Tencent before the login result codes are checked.
		Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener(this));
		// Result 11 switches to the order tab whatever the request code. 12 and 13 act only for
		// request 6, which launchForResult uses, and 14 returns to the home tab.
		if (resultCode == 11) {
			selectTab(R.id.content_rb_order, 1);
		} else if (resultCode == 12 && requestCode == 6) {
			selectTab(R.id.content_rb_member, 2);
		} else if (resultCode == 13 && requestCode == 6) {
			selectTab(R.id.content_rb_mine, 3);
		} else if (resultCode == 14) {
			mContentRbHome.setChecked(true);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override protected void onResume() {
		super.onResume();

	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so readIntentType sees the new extras rather than the intent that
		// first created the activity.
		setIntent(intent);
		readIntentType();
		selectPage(tabType);
	}

	/**
	 * Serves pages from the fragments list by index and reports 0 pages while the list is still
	 * null.
	 */
	class MainPagerAdapter extends FragmentStatePagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override public int getCount() {
			return fragments != null ? fragments.size() : 0;
		}

	}

}
