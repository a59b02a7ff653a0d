package com.calldorado.android.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that paints a filled circle in its centre behind its children, e.g. the
 * caller's disc with a business badge placed at its lower right. The radius is
 * setmDrawableRadius (pixels) when set, else setCircleRadius (dp), else half the smaller side.
 * Children may reach past the edges (negative margins), so they are not clipped.
 */
public class CircleRelativeViewgroup extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleRadius;
    private int mDrawableRadius;
    private int fillColor = Color.BLACK;

    public CircleRelativeViewgroup(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless this is cleared, and then the circle would never be
        // painted.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /** Radius in dp. */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        invalidate();
    }

    /** Radius in pixels; wins over setCircleRadius. */
    public void setmDrawableRadius(int mDrawableRadius) {
        this.mDrawableRadius = mDrawableRadius;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first, so the circle lies over it. Children are drawn after
        // onDraw, so they lie over the circle.
        super.onDraw(canvas);
        // Zero or negative values count as unset. For example, setCircleRadius(20) at density 2
        // gives 40 px.
        float radius = mDrawableRadius > 0 ? mDrawableRadius
                : circleRadius > 0 ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleRadius,
                getResources().getDisplayMetrics())
                : Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(fillColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
