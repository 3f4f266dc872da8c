/*
 * A FrameLayout holding one 56 dp icon that handles its own touches. On a down it records the
 * finger's raw screen position and the view's position. Moves shift the view by the finger's
 * travel once that travel passes the touch slop, keeping the view vertically inside the parent. On
 * up the view either slides to an edge or, if it never moved, reports a click. parentWidth and
 * parentHeight fall back to the screen size when the parent is not a ViewGroup.
 */
package com.driver.youe.widgets.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.driver.youe.R;

/**
 * A round-the-screen button: it follows the finger while dragged and, when let go, slides to the
 * nearer side edge. A touch that hardly moves counts as a click.
 */
public class FloatingMagnetView extends FrameLayout {
    private ImageView ivIcon;
    private MagnetViewListener mMagnetViewListener;
    /**
     * The raw values are the finger's screen position at the down, and downX and downY are the
     * view's position then. Each move is measured from these, not from the previous event.
     */
    private float downRawX, downRawY, downX, downY;
    /**
     * Set once the finger passes touchSlop on either axis, and stays true until the next down.
     */
    private boolean moved;
    private int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's distance a finger may wander and still count as a tap, scaled for
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        ivIcon = new ImageView(context);
        ivIcon.setBackgroundResource(R.drawable.w_float_bg);
        ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(ivIcon, new LayoutParams(size, size));
        setClickable(true);
    }

    public void setIconImage(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        mMagnetViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because getX and getY would be relative to this view,
                // which moves under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                moved = false;
                // Stops an edge slide that is still running, so the drag starts from where the
                // view is now.
                animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) moved = true;
                if (moved) {
                    setX(downX + dx);
                    // Only y is clamped. For example, with a 1000 px parent and a 56 px view, y
                    // stays in 0 to 944, while x may leave the parent until release slides the
                    // view back.
                    setY(clamp(downY + dy, parentHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moveToEdge();
                } else if (mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still snaps to an edge; a cancelled tap does nothing.
                if (moved) moveToEdge();
                return true;
        }
        // Other actions go to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Slides to the left edge when the centre is in the left half, else to the right edge.
     */
    public void moveToEdge() {
        float centre = getX() + getWidth() / 2f;
        // For example, with a 1080 px parent and a 56 px view at x 600, the centre 628 is past
        // 540, so the view slides to 1024.
        float target = centre < parentWidth() / 2f ? 0 : parentWidth() - getWidth();
        animate().x(target).setDuration(200).start();
    }

    private float clamp(float value, float max) {
        // The inner Math.max keeps the range from going negative when the view is taller than the
        // parent, which pins y at 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    private int parentWidth() {
        View parent = (View) getParent();
        return parent instanceof ViewGroup ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int parentHeight() {
        View parent = (View) getParent();
        return parent instanceof ViewGroup ? parent.getHeight() : getResources().getDisplayMetrics().heightPixels;
    }
}
