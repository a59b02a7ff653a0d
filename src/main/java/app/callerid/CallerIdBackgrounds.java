/*
 * Builds Android LayerDrawable backgrounds from rectangles filled with colors read from
 * XMLAttributes. Each upper layer is inset by a few dp, so the layer beneath shows as a border
 * around it. The two-layer form frames the dialog background in the border color, and the
 * three-layer form gives a button two border tones. Every call creates new drawables, so a color
 * filter set on one result leaves the others untouched. Insets are turned from dp into pixels with
 * TypedValue.applyDimension and rounded up with Math.ceil.
 */
package app.callerid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.calldorado.android.XMLAttributes;

import java.io.Serializable;

/**
 * Builds the layered background drawables used by the caller id dialog and its button.
 */
public final class CallerIdBackgrounds implements Serializable {

    private static final long serialVersionUID = 2951545664418856934L;

    /**
     * Stacks the dialog background color over the border color. The 2dp inset on all four sides of
     * the top layer leaves a 2dp frame of border color, for example 6 px per side at density
     * 2.625, since 5.25 rounds up to 6.
     */
    public static LayerDrawable twoLayerBackground(Context context) {
        GradientDrawable shapeDrawableOuter = new GradientDrawable();
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawableOuter.setColor(XMLAttributes.getInstance(context).getBorderColor());
        shapeDrawableOuter.setShape(GradientDrawable.RECTANGLE);
        // Each rectangle gets a 1 px stroke in the transparent color, so no stroke color shows at
        // its edges.
        shapeDrawableOuter.setStroke(1, context.getResources().getColor(android.R.color.transparent));

        shapeDrawable.setColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setStroke(1, context.getResources().getColor(android.R.color.transparent));
        shapeDrawable.setBounds(shapeDrawable.copyBounds());

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                shapeDrawableOuter,
                shapeDrawable
        });

        // The bottom layer fills the whole bounds with no inset.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        int left;
        int top;
        int right;
        int bottom;

        left = 2;
        top = 2;
        right = 2;
        bottom = 2;

        // Math.ceil keeps a fractional pixel count from dropping below the requested dp: at
        // density 0.75, 2dp is 1.5 and becomes 2 px rather than 1.
        layerDrawable.setLayerInset(1,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        left, context.getResources().getDisplayMetrics())) : 0,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        top, context.getResources().getDisplayMetrics())) : 0,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        right, context.getResources().getDisplayMetrics())) : 0,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        bottom, context.getResources().getDisplayMetrics())) : 0);

        return layerDrawable;
    }

    /**
     * Returns the same kind of two-layer drawable as twoLayerBackground, built fresh on each call.
     */
    public static LayerDrawable createBackground(Context context) {
        return twoLayerBackground(context);
    }


    /**
     * Stacks button border color, border color and button color, with the middle layer inset 1dp
     * only at left and top and the inner layer inset 1dp on every side. Tracing the edges: the
     * left and top 1dp strips are covered by neither upper layer and show the button border color.
     * The right and bottom strips are covered only by the middle layer and show the border color,
     * and the inner layer fills the rest.
     */
    public static LayerDrawable threeLayerBackground(Context context) {
        GradientDrawable shapeDrawableOuter = new GradientDrawable();
        GradientDrawable shapeDrawableMiddle = new GradientDrawable();
        GradientDrawable shapeDrawableInner = new GradientDrawable();

        shapeDrawableOuter.setColor(XMLAttributes.getInstance(context).getButtonBorderColor());
        shapeDrawableOuter.setShape(GradientDrawable.RECTANGLE);
        shapeDrawableOuter.setStroke(1, context.getResources().getColor(android.R.color.transparent));

        shapeDrawableMiddle.setColor(XMLAttributes.getInstance(context).getBorderColor());
        shapeDrawableMiddle.setShape(GradientDrawable.RECTANGLE);
        shapeDrawableMiddle.setStroke(1, context.getResources().getColor(android.R.color.transparent));

        shapeDrawableInner.setColor(XMLAttributes.getInstance(context).getButtonColor());
        shapeDrawableInner.setShape(GradientDrawable.RECTANGLE);
        shapeDrawableInner.setStroke(1, context.getResources().getColor(android.R.color.transparent));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                shapeDrawableOuter,
                shapeDrawableMiddle,
                shapeDrawableInner
        });

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);

        int left;
        int top;
        int right;
        int bottom;

        left = 1;
        top = 1;
        right = 0;
        bottom = 0;

        // Right and bottom are passed as 0 without dp conversion, which is 0 px at any density, so
        // the middle layer reaches the right and bottom edges.
        layerDrawable.setLayerInset(1,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        left, context.getResources().getDisplayMetrics())) : 0,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        top, context.getResources().getDisplayMetrics())) : 0,
                right,
                bottom);

        left = 1;
        top = 1;
        right = 1;
        bottom = 1;

        layerDrawable.setLayerInset(2,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        left, context.getResources().getDisplayMetrics())) : 0,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        top, context.getResources().getDisplayMetrics())) : 0,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        right, context.getResources().getDisplayMetrics())) : 0,
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        bottom, context.getResources().getDisplayMetrics())) : 0);

        return layerDrawable;
    }
}
