/*
 * Draws and drives a slide-to-confirm bar. The thumb's offset, plus the drag and finished flags,
 * are its only state: onTouchEvent moves offset, onDraw paints from it, and reset clears it. Once
 * the thumb is let go at maxOffset, the bar ignores all touches until reset is called, so the
 * caller must reset it to use it again. Sizes are computed from the current width and height on
 * every call, so they follow layout changes.
 */
package com.driver.youe.widgets.slidebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.driver.youe.R;

/**
 * Slide-to-confirm bar. The thumb starts at the left; dragged all the way right it stays there and
 * the listener hears slideOver. Let go before the end, it springs back and the listener hears
 * slideRestart. reset puts the thumb back and sets the text.
 */
public class SlideButton extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    /**
     * Left edge of the thumb in pixels, kept between 0 and maxOffset.
     */
    private float offset;
    /**
     * Distance from the thumb's left edge to the finger at ACTION_DOWN, so the thumb keeps its
     * grip point instead of jumping under the finger.
     */
    private float downX;
    private boolean dragging;
    /**
     * Set when the thumb is released at the end; it blocks touches until reset.
     */
    private boolean finished;
    private SlideListner listner;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = a.getString(0);
        a.recycle();
        // Falls back to the library hint when the layout gives no android:text.
        if (text == null) text = context.getString(R.string.w_slide_hint);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSlideListner(SlideListner listner) {
        this.listner = listner;
    }

    public void reset(String text) {
        this.text = text;
        offset = 0;
        finished = false;
        invalidate();
    }

    private float thumbWidth() {
        // For example, a 900 by 150 pixel view gives min(225, 300), so the thumb is 225 px wide
        // and maxOffset is 675.
        return Math.min(getHeight() * 1.5f, getWidth() / 3f);
    }

    private float maxOffset() {
        return getWidth() - thumbWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // Width follows the parent's spec; height is 50dp unless the spec limits or fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.w_slide_track));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(getResources().getColor(R.color.w_accent));
        // The accent fill runs up to the thumb's right edge, so it grows as the thumb is dragged.
        canvas.drawRect(0, 0, offset + thumbWidth(), getHeight(), paint);
        paint.setColor(getResources().getColor(R.color.w_white));
        // The text is drawn before the thumb, so the thumb covers it as it passes; subtracting
        // half of ascent plus descent centres it vertically.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        paint.setColor(getResources().getColor(R.color.w_slide_thumb));
        canvas.drawRect(new RectF(offset, 0, offset + thumbWidth(), getHeight()), paint);
        paint.setColor(getResources().getColor(R.color.w_accent));
        canvas.drawText("»", offset + thumbWidth() / 2, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finished || !isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch at or left of the thumb's right edge starts a drag. Returning false
                // otherwise means the rest of that gesture is not delivered here.
                dragging = event.getX() <= offset + thumbWidth();
                downX = event.getX() - offset;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // For example, with maxOffset 675, downX 40 and the finger at 800, the result 760
                // is clamped to 675.
                offset = Math.max(0, Math.min(event.getX() - downX, maxOffset()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // Only a thumb pushed fully to the end counts; an offset of 674 out of 675 springs
                // back.
                if (offset >= maxOffset()) {
                    offset = maxOffset();
                    finished = true;
                    invalidate();
                    if (listner != null) listner.slideOver();
                } else {
                    offset = 0;
                    invalidate();
                    if (listner != null) listner.slideRestart();
                }
                return true;
        }
        return false;
    }
}
