package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 圆形菜单：子项（CircleImageView）排在一个圆上。点击其他项时转动到顶部并选中，点击顶部的选中项打开它。
 */
public class CircleLayout extends ViewGroup implements View.OnClickListener,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /** 选中项所在的角度（顶部） */
    private static final float TOP_ANGLE = 270;

    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;
    private ValueAnimator animator;
    /** 第一项的角度 */
    private float angle = TOP_ANGLE;
    private int selectedPosition;
    private int targetPosition;

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            ((CircleImageView) getChildAt(i)).setPosition(i);
            getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        int childSize = 0;
        for (int i = 0; i < count; i++) {
            childSize = Math.max(childSize, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        float radius = Math.min(width, height) / 2f - childSize / 2f;
        for (int i = 0; i < count; i++) {
            CircleImageView child = (CircleImageView) getChildAt(i);
            float childAngle = (angle + 360f * i / count) % 360;
            child.setAngle(childAngle);
            int cx = (int) (width / 2f + radius * Math.cos(Math.toRadians(childAngle)));
            int cy = (int) (height / 2f + radius * Math.sin(Math.toRadians(childAngle)));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        }
    }

    @Override
    public void onClick(View v) {
        CircleImageView item = (CircleImageView) v;
        if (item.getPosition() == selectedPosition) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, item.getPosition(), item.getId(), item.getName());
            }
        } else {
            rotateTo(item.getPosition());
        }
    }

    /**
     * 沿较短方向转动，使该项到顶部
     */
    private void rotateTo(int position) {
        stopAnimation();
        targetPosition = position;
        float target = TOP_ANGLE - 360f * position / getChildCount();
        float delta = ((target - angle) % 360 + 540) % 360 - 180;
        animator = ValueAnimator.ofFloat(angle, angle + delta);
        animator.setDuration(300);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        angle = (Float) animation.getAnimatedValue();
        requestLayout();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        selectedPosition = targetPosition;
        if (onItemSelectedListener != null) {
            View item = getChildAt(selectedPosition);
            onItemSelectedListener.onItemSelected(item, selectedPosition, item.getId(),
                    ((CircleImageView) item).getName());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 停止时停在当前角度，不改变选中项
        targetPosition = selectedPosition;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id, String title);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, long id, String title);
    }
}
