/*
 * A red oval text view laid over a corner of another view. The target constructor swaps the target
 * for a FrameLayout that holds both the target and the badge, and starts hidden. show then applies
 * the chosen corner as FrameLayout gravity and makes the badge visible. The XML constructor only
 * styles the view, so corner placement works only when its layout params are FrameLayout ones.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.framework.utils.DisplayUtils;

/**
 * 角标: 显示在目标 view 角上的数字(购物车数量、消息数)
 */
public class BadgeView extends TextView {

    /**
     * The default of 2 places the badge at top right.
     */
    private int mBadgePosition = 2;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 把角标挂到 target 上: 用一个 FrameLayout 替换 target 在父布局中的位置, 里面放 target 和角标
     */
    public BadgeView(Context context, View target) {
        super(context);
        init();
        ViewGroup parent = (ViewGroup) target.getParent();
        // Index and layout params are captured before removal, so the container takes the target's
        // exact slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        // The container takes the target's id, so a lookup by that id from above now reaches the
        // container first.
        container.setId(target.getId());
        parent.addView(container, index, params);
        // The target fills the container, so the container keeps the size the target was given.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge draws on top of it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    private void init() {
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(Color.RED);
        setBackgroundDrawable(background);
        setGravity(Gravity.CENTER);
        // At least 16 dp in each direction, so a short count gives a circle while longer text,
        // with 3 dp side padding, stretches it into an oval.
        int size = DisplayUtils.dipToPx(16);
        setMinWidth(size);
        setMinHeight(size);
        setPadding(DisplayUtils.dipToPx(3), 0, DisplayUtils.dipToPx(3), 0);
    }

    /**
     * @param position 1 左上, 2 右上, 3 左下, 4 右下
     */
    public void setBadgePosition(int position) {
        mBadgePosition = position;
    }

    public void show() {
        // Badges inflated into other kinds of layout skip the gravity step and simply become
        // visible.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int gravity;
            switch (mBadgePosition) {
                case 1:
                    gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                case 3:
                    gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                case 4:
                    gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                // Any value other than 1, 3 or 4, including 2, ends up top right.
                default:
                    gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
            }
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            // Needed because the gravity was changed in place on the existing params object.
            requestLayout();
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
