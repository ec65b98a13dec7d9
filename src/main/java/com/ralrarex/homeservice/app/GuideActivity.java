/*
 * Shows a four-page introduction in a ViewPager, where each page is a GuideFragment built from a
 * drawable and only the last one is created with a true flag. Four indicator images are looked up,
 * and a page change listener receives this activity so it can reach them.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.Fragment.GuideFragment;
import com.ralrarex.homeservice.adapter.GuideViewPagerAdapter;
import com.ralrarex.homeservice.framework.base.BaseFragmentActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    /**
     * Size 4 matches the number of guide fragments added in initViews.
     */
    ImageView[] indicators = new ImageView[4];


    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initViews();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(GuideFragment.newInstance(R.drawable.img_teach_1, false));
        fragmentList.add(GuideFragment.newInstance(R.drawable.img_teach_2, false));
        fragmentList.add(GuideFragment.newInstance(R.drawable.img_teach_3, false));
        fragmentList.add(GuideFragment.newInstance(R.drawable.img_teach_4, true));

        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(getSupportFragmentManager());

        adapter.setFragments(fragmentList);
        viewPager.setAdapter(adapter);

        for (int i = 0; i != indicators.length; ++i) {
            // Adding i to the first id assumes the four indicator ids are consecutive integers;
            // otherwise findViewById may return null or the wrong view.
            indicators[i] = (ImageView) findViewById(R.id.img_guide_at_0 + i);
        }

        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

}
