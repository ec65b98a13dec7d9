/*
 * Looping image banner. With two or more entries the adapter reports 10000 pages and maps each
 * page to an entry by taking the position modulo the list size. In that case setup builds one dot
 * per entry and makes the adapter the pager's page-change and touch listener. It also starts an
 * auto-scroll task on a Handler that moves the pager forward one page every 5000 ms. A touch down
 * cancels the pending step; a touch up, a touch cancel or the pager settling idle schedules it
 * again. stopAutoScroll cancels it on request.
 */
package com.ralrarex.homeservice.adapter;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HomeInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.util.List;

public class TopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    List<HomeInfoBean.DataEntity.DataInnerEntity> dataList;
    /**
     * Created once in setupViews together with the first AutoScrollTask; it posts to the looper of
     * the thread that ran the constructor.
     */
    Handler handler;
    private ViewPager viewPager;
    private AutoScrollTask autoScroller;
    private LinearLayout dotsContainer;
    /**
     * Raw pager index, not entry index, set by the auto-scroll task just before it advances the
     * pager.
     */
    private int currentPosition = 0;
    public TopPagerAdapter(ViewPager viewPager, List<HomeInfoBean.DataEntity.DataInnerEntity> dataList, LinearLayout dotsContainer) {
        this.viewPager = viewPager;
        this.dataList = dataList;
        this.dotsContainer = dotsContainer;
        setupViews();
    }

    private void setupViews() {
        dotsContainer.removeAllViews();
        // A null list or fewer than two entries skips the dots and auto-scroll and detaches both
        // listeners.
        if (dataList != null && dataList.size() >= 2) {
            //Add on page change listener
            viewPager.setOnPageChangeListener(this);
            viewPager.setOnTouchListener(this);
            //fill dots with view
            for (int i = 0; i < dataList.size(); i++) {
                ImageView dotView = new ImageView(ContextHelper.getContext());
                dotView.setImageResource(R.drawable.img_dot_gray);
                if (i == 0) {
                    dotView.setImageResource(R.drawable.img_dot_blue);
                }
                // Rounds 6 dp to whole pixels; at density 1.5 that is 9 px, plus 0.5 gives 9.5,
                // which the cast truncates to 9.
                int px6 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        ContextHelper.getContext().getResources().getDisplayMetrics()) + 0.5f);
                int px3 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        ContextHelper.getContext().getResources().getDisplayMetrics()) + 0.5f);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px6, px3);
                params.rightMargin = px3;
                params.gravity = Gravity.CENTER;
                dotsContainer.addView(dotView, params);
            }

            // Only the first setup creates the handler and task, so no second task is scheduled.
            if (autoScroller == null) {
                handler = new Handler();
                autoScroller = new AutoScrollTask();

                if (dataList.size() > 1) {
                    autoScroller.schedule();
                }
            }
        } else {
            //移除所有公共监听对象
            viewPager.setOnPageChangeListener(null);
            viewPager.setOnTouchListener(null);
            currentPosition = 0;
            // Puts the pager back on its first page when there is nothing to cycle.
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public int getCount() {
        // Two or more entries report 10000 pages so swiping keeps cycling through the entries; one
        // entry reports 1, and an empty or null list reports 0.
        return dataList != null ? (dataList.size() > 1 ? 10000 : dataList.size()) : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the raw page to an entry; with 3 entries, page 7 becomes entry 1.
        position = position % dataList.size();
        ImageView img = new ImageView(ContextHelper.getContext());
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadImageWithFallback(dataList.get(position).getImage(), img, R.drawable.img_splash, 3);
        // 设置图片点击事件
        img.setOnClickListener(new HomeBannerClickListener(this,position));
        // Each page gets a freshly built ImageView, which destroyItem removes again.
        container.addView(img);
        return img;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The same modulo picks the dot; with 4 entries, page 9 lights dot 1.
        position = position % dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            ImageView dotView = (ImageView) dotsContainer.getChildAt(i);
            if (dotView == null) {
                break;
            }

            dotView.setImageResource(R.drawable.img_dot_gray);

            if (i == position) {
                dotView.setImageResource(R.drawable.img_dot_blue);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Each time the pager settles idle, including after an automatic step, the next step is
        // queued 5000 ms later.
        if (state == ViewPager.SCROLL_STATE_IDLE && dataList.size() > 1) {
            autoScroller.schedule();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (autoScroller != null) {
                    autoScroller.cancel();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (autoScroller != null) {
                    autoScroller.schedule();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (autoScroller != null) {
                    autoScroller.schedule();
                }
                break;
        }
        // Returning false leaves the event to the pager, so swipes still work while these cases
        // only pause and resume the timer.
        return false;
    }

    public void stopAutoScroll() {
        if (autoScroller != null) {
            autoScroller.cancel();
        }
    }

    class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            // Reads the pager's current item instead of relying on the field, so a manual swipe is
            // taken into account; at page 12 the next step goes to 13.
            currentPosition = viewPager.getCurrentItem();
            currentPosition++;
            viewPager.setCurrentItem(currentPosition);
            // Reschedules itself so the steps continue; the idle callback may schedule too, but
            // schedule's removeCallbacks keeps a single pending post.
            if (dataList.size() > 1) {
                schedule();
            }
        }

        public void schedule() {
            if (autoScroller != null) {
                // Removing first guarantees at most one pending run of this task.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 5000);
            }
        }

        public void cancel() {
            if (autoScroller != null) {
                // Drops any pending step; nothing moves again until schedule is called.
                handler.removeCallbacks(this);
            }
        }
    }
}
