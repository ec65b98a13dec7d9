/*
 * Pager adapter that shows a fixed list of prebuilt views and keeps a row of dot indicators in
 * step with the selected page. The constructor builds one dot per view and registers the adapter
 * as the pager's page-change listener. From then on, onPageSelected repaints the dots: blue for
 * the selected index and gray for the rest. A null list or a single view hides the dot row and
 * puts the pager back on page zero.
 */
package com.ralrarex.homeservice.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;

import java.util.List;

public class DotsTabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private List<View> views;
    private LinearLayout dotsContainer;
    /**
     * Only written in the hidden-dots branch of setupDots, where it resets the pager; the selected
     * dot is tracked by onPageSelected, not by this field.
     */
    private int currentIndex = 0;

    public DotsTabPagerAdapter(ViewPager viewPager, List<View> views, LinearLayout dotsContainer) {
        this.viewPager = viewPager;
        this.views = views;
        this.dotsContainer = dotsContainer;
        setupDots();
    }

    private void setupDots() {
        // Clears any dots already in the container before new ones are built.
        dotsContainer.removeAllViews();
        // A null list or exactly one view takes the hidden branch; an empty list passes this test
        // but adds no dots.
        if (views != null && views.size() != 1) {
            dotsContainer.setVisibility(View.VISIBLE);
            //Add on page change listener
            viewPager.setOnPageChangeListener(this);
            //fill dots with view
            for (int i = 0; i < views.size(); i++) {
                ImageView view = new ImageView(ContextHelper.getContext());
                view.setImageResource(R.drawable.img_dot_gray);
                // The first dot starts blue because the pager opens on page 0.
                if (i == 0) {
                    view.setImageResource(R.drawable.img_dot_blue);
                }
                // Converts 6 dp to pixels and rounds to nearest by adding 0.5 before the cast; at
                // density 2.75, 6 dp is 16.5 px, plus 0.5 gives 17.
                int px6 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, ContextHelper.getContext().getResources().getDisplayMetrics()) + 0.5f);
                int px3 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, ContextHelper.getContext().getResources().getDisplayMetrics()) + 0.5f);
                // The same converted value is used for width and height, and it also serves as the
                // right margin that spaces the dots apart.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px6, px3);
                params.rightMargin = px3;
                params.gravity = Gravity.CENTER;
                dotsContainer.addView(view, params);
            }
        } else {
            currentIndex = 0;
            viewPager.setCurrentItem(currentIndex);
            dotsContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null view list.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page key is the view itself, so matching a page to its key is an identity check.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the caller's own view instance rather than a new one, and returns it as the key
        // that isViewFromObject compares.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //change dot
        for (int i = 0; i < views.size(); i++) {
            ImageView view = (ImageView) dotsContainer.getChildAt(i);
            // Stops at the first missing child, which covers the single-view case where no dots
            // exist.
            if (view == null) {
                break;
            }
            // Every dot is reset to gray, then only the dot at the selected position is turned
            // blue.
            view.setImageResource(R.drawable.img_dot_gray);
            if (i == position) {
                view.setImageResource(R.drawable.img_dot_blue);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
