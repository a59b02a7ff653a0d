package com.calldorado.android.ui.wic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A filled triangle with its point at the top centre and its base along the bottom edge: the
 * pointer of a tooltip. Rotate the view to point it elsewhere.
 */
public class TriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int colorCode = Color.BLACK;

    public TriangleView(Context context) {
        super(context);
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so the triangle always follows the view's current
        // width and height.
        path.reset();
        path.moveTo(getWidth() / 2f, 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
        // The colour is applied at draw time, which is why setColorCode only has to call
        // invalidate.
        paint.setColor(colorCode);
        canvas.drawPath(path, paint);
    }
}
