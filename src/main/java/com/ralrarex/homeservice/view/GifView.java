/*
 * Plays a gif resource decoded as a Movie, choosing the frame from elapsed uptime and redrawing
 * every frame until paused. Pausing freezes mCurrentTime, and resuming moves mMovieStart back by
 * that amount so playback continues from the same point. The frame is stretched to fill the view.
 */
package com.ralrarex.homeservice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 gif 资源的 view
 */
public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;
    private int mCurrentTime;
    private boolean mPaused;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie is drawn on a software layer, since it does not render on hardware-accelerated
        // canvases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        mMovie = Movie.decodeStream(getResources().openRawResource(resId));
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    public Movie getMovie() {
        return mMovie;
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        if (!paused) {
            // 从暂停处继续
            mMovieStart = SystemClock.uptimeMillis() - mCurrentTime;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
                    resolveSize(mMovie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        if (!mPaused) {
            long now = SystemClock.uptimeMillis();
            // A start of zero marks a newly set movie, so its first drawn frame fixes the start
            // time.
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            // A movie that reports no duration loops as if it lasted one second; 2500 ms after the
            // start, that gives frame time 500.
            int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
            mCurrentTime = (int) ((now - mMovieStart) % duration);
        }
        mMovie.setTime(mCurrentTime);
        canvas.save();
        if (mMovie.width() > 0 && mMovie.height() > 0) {
            // Each axis is scaled separately, so the view's aspect ratio wins over the movie's.
            canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        }
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (!mPaused) {
            invalidate();
        }
    }
}
