package app.callerid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The caller's initials on a filled circle or rounded rectangle. The drawable is its own
 * builder: the screens set it up in one of several chained styles, e.g.
 * {@code newBuilder().width(w).height(h).backgroundColor(c).circle().build().drawFor("AB")} or
 * {@code builder().setWidth(w).setHeight(h).asCircle().withBorder().drawableFor("AB")}, and each
 * chain ends in this drawable. {@link Options} holds a set-up whose text and colour come last.
 * Unless a text colour is set, the text takes black or white, whichever reads on the background.
 */
public class AvatarDrawableBuilder extends Drawable {

    private static final int DEFAULT_BACKGROUND = Color.GRAY;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * -1 means no size: the intrinsic size is then -1 and draw uses the bounds.
     */
    private int width = -1;
    private int height = -1;
    private int backgroundColor = DEFAULT_BACKGROUND;
    private Integer textColor;
    private Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
    /**
     * Any value of 0 or less makes the text half the drawn height.
     */
    private int textSize = -1;
    private boolean circle;
    private boolean border;
    private boolean solid = true;
    private int cornerRadius;
    private String text = "";

    /** Sizes, colours and shape of an avatar; the text and colour are given when it is built. */
    public static class Options {
        /**
         * Read at buildAvatar time, so set-up changes affect only avatars built afterwards.
         */
        private final AvatarDrawableBuilder setup;

        private Options(AvatarDrawableBuilder setup) {
            this.setup = setup;
        }

        public Options create() {
            return this;
        }

        /** A new avatar with these options, the text on the colour, corners of the radius (px). */
        public AvatarDrawableBuilder buildAvatar(String text, int color, int radius) {
            // Each call makes its own drawable, so one Options gives many avatars with different
            // texts and colours.
            AvatarDrawableBuilder avatar = new AvatarDrawableBuilder();
            avatar.width = setup.width;
            avatar.height = setup.height;
            avatar.textColor = setup.textColor;
            avatar.typeface = setup.typeface;
            avatar.textSize = setup.textSize;
            avatar.circle = setup.circle;
            avatar.border = setup.border;
            avatar.solid = setup.solid;
            // The set-up's own background colour and corner radius are not used; the arguments
            // replace them.
            avatar.backgroundColor = color;
            avatar.cornerRadius = radius;
            return avatar.text(text);
        }
    }

    public static AvatarDrawableBuilder getInstance() {
        return new AvatarDrawableBuilder();
    }

    public static AvatarDrawableBuilder newBuilder() {
        return new AvatarDrawableBuilder();
    }

    public static AvatarDrawableBuilder create() {
        return new AvatarDrawableBuilder();
    }

    public static AvatarDrawableBuilder builder() {
        return new AvatarDrawableBuilder();
    }

    /** Back to the defaults: grey, no border, size from the bounds. */
    public AvatarDrawableBuilder withDefaults() {
        // Typeface, corner radius and text are not reset.
        width = -1;
        height = -1;
        backgroundColor = DEFAULT_BACKGROUND;
        textColor = null;
        textSize = -1;
        circle = false;
        border = false;
        solid = true;
        return this;
    }

    public AvatarDrawableBuilder width(int width) {
        this.width = width;
        return this;
    }

    public AvatarDrawableBuilder setWidth(int width) {
        return width(width);
    }

    public AvatarDrawableBuilder height(int height) {
        this.height = height;
        return this;
    }

    public AvatarDrawableBuilder setHeight(int height) {
        return height(height);
    }

    public AvatarDrawableBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AvatarDrawableBuilder setBackgroundColor(int color) {
        return backgroundColor(color);
    }

    public AvatarDrawableBuilder textColor(int color) {
        this.textColor = color;
        return this;
    }

    public AvatarDrawableBuilder typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** Text size in pixels; without one the text takes half the height. */
    public AvatarDrawableBuilder textSize(int size) {
        this.textSize = size;
        return this;
    }

    public AvatarDrawableBuilder setTextSize(int size) {
        return textSize(size);
    }

    public AvatarDrawableBuilder circle() {
        this.circle = true;
        return this;
    }

    public AvatarDrawableBuilder asCircle() {
        return circle();
    }

    /** A ring in a darker shade of the background colour. */
    public AvatarDrawableBuilder bordered() {
        this.border = true;
        return this;
    }

    public AvatarDrawableBuilder withBorder() {
        return bordered();
    }

    /** Fills the shape (the default). */
    public AvatarDrawableBuilder solid() {
        this.solid = true;
        return this;
    }

    /** The text is always centred; this ends the set-up as {@link Options}. */
    public Options centered() {
        return new Options(this);
    }

    public AvatarDrawableBuilder prepare() {
        return this;
    }

    public AvatarDrawableBuilder build() {
        return this;
    }

    /** Sets the text and returns the finished drawable. */
    public AvatarDrawableBuilder text(String text) {
        // Upper-cased in the default locale. Null draws no text.
        this.text = text != null ? text.toUpperCase() : "";
        // Redraws the avatar if it is already shown.
        invalidateSelf();
        return this;
    }

    public AvatarDrawableBuilder build(String text) {
        return text(text);
    }

    public AvatarDrawableBuilder drawFor(String text) {
        return text(text);
    }

    public AvatarDrawableBuilder drawableFor(String text) {
        return text(text);
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // Without bounds, the set width and height are used. An unset size (-1) becomes 0, which
        // draws nothing.
        if (rect.isEmpty()) {
            rect.set(0, 0, Math.max(width, 0), Math.max(height, 0));
        }
        // The border is 5% of the shorter side, at least 1 px: a 96x96 avatar gets 4.8 px, a 10x10
        // one 1 px.
        float borderWidth = border ? Math.max(1f, Math.min(rect.width(), rect.height()) * 0.05f) : 0;
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(solid ? Paint.Style.FILL : Paint.Style.STROKE);
        if (circle) {
            canvas.drawOval(rect, fillPaint);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        }
        if (border) {
            float[] hsv = new float[3];
            Color.colorToHSV(backgroundColor, hsv);
            // Brightness times 0.8: the ring is the background 20% darker, with the background's
            // alpha.
            hsv[2] *= 0.8f;
            borderPaint.setColor(Color.HSVToColor(Color.alpha(backgroundColor), hsv));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            RectF ring = new RectF(rect);
            // Inset by half the stroke so the ring's outer edge lies on the shape's edge and is
            // not cut off.
            ring.inset(borderWidth / 2, borderWidth / 2);
            if (circle) {
                canvas.drawOval(ring, borderPaint);
            } else {
                canvas.drawRoundRect(ring, cornerRadius, cornerRadius, borderPaint);
            }
        }
        // A set text colour wins. Otherwise the text is white on a dark background and black on a
        // light one.
        textPaint.setColor(textColor != null ? textColor
                : ViewUtils.isDarkColor(ViewUtils.toRgb(backgroundColor)) ? Color.WHITE : Color.BLACK);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize > 0 ? textSize : rect.height() / 2);
        // ascent is negative, so this moves the baseline down by half the glyph height: ascent -40
        // and descent 10 shift it 15 px, centring the text.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 when no width is set, which tells the view the drawable has no intrinsic size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent, since the corners outside a circle or rounded shape stay undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
