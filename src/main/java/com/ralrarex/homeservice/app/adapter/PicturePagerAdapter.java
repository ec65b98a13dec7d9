/*
 * Pager adapter that shows one picture per page. instantiateItem builds a NetworkImageView for the
 * URL at that position and adds it to the container. destroyItem removes it again. The page object
 * returned to the pager is the view itself.
 */
package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * 商品详情的图片翻页
 */
public class PicturePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> pictures;

    public PicturePagerAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view it added, so the pager's key and page
        // view are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView = new NetworkImageView(context);
        // FIT_CENTER shows the whole picture scaled inside the page, without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setDefaultImageResId(R.drawable.icon_default);
        imageView.setImageUrl(context.getClass().getSimpleName(), pictures.get(position), new DefaultImageListener());
        // The view has to be added to the container here; the pager does not add the page itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the key, which keeps the pager's
        // child count in step with the live pages.
        container.removeView((View) object);
    }
}
