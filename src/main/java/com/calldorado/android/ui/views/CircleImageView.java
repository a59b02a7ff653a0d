package com.calldorado.android.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

/**
 * An ImageView shown as a circle: a fill colour behind the image, the image cropped to the
 * circle, and a border ring on top. The circle is centred; its radius is the smaller side
 * divided by cXY (2 by default, a circle filling the view).
 */
public class CircleImageView extends ImageView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderColor = Color.WHITE;
    private int borderWidth = 0;
    private int fillColor = Color.TRANSPARENT;
    private float cXY = 2f;

    public CircleImageView(Context context) {
        super(context);
        // CENTER_CROP fills the whole view, so the circular clip leaves no empty area inside the
        // circle.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /** Border width in pixels. */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    /** The divisor of the smaller side that gives the circle's radius. */
    public void setcXY(float cXY) {
        // A zero or negative divisor would give an infinite or negative radius, so it falls back
        // to 2. For example, a 100x60 view with 2 gives radius 30.
        this.cXY = cXY > 0 ? cXY : 2f;
        invalidate();
    }

    public boolean hasImage() {
        return getDrawable() != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / cXY;
        // A view with no size yet, before layout, draws nothing.
        if (radius <= 0) {
            return;
        }
        if (Color.alpha(fillColor) != 0) {
            fillPaint.setColor(fillColor);
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        clip.reset();
        // The image ends where the ring starts. Math.max keeps a border wider than the radius from
        // giving a negative circle.
        clip.addCircle(cx, cy, Math.max(0, radius - borderWidth), Path.Direction.CW);
        // The save and restore keep the clip off the border drawn afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so pulling the radius in by half the width puts the
            // ring's outer edge on the circle. For example, radius 30 and width 4 give a stroke at
            // 28, covering 26 to 30.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
