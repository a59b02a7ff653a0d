package com.calldorado.android.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * An icon given by a glyph code of the SDK's icon font (Private Use Area, e.g. "\ue91d"), drawn
 * in the text colour at the set size, optionally inside a ring. The icon font itself is not part
 * of the SDK, so each glyph is shown as a plain placeholder: one solid shape per glyph, and a
 * short word under the shape for the glyphs of buttons that show no text of their own.
 */
public class SvgFontView extends TextView {

    /**
     * These values are the cases of drawShape and the results of the code-point fallback. They
     * must stay 0 to SHAPE_COUNT - 1.
     */
    private static final int CIRCLE = 0, SQUARE = 1, DIAMOND = 2, TRIANGLE_UP = 3, TRIANGLE_DOWN = 4,
            TRIANGLE_LEFT = 5, TRIANGLE_RIGHT = 6, ROUNDED = 7, PENTAGON = 8, HEXAGON = 9,
            OCTAGON = 10, PLUS = 11, CROSS = 12, STAR = 13, BARS = 14, RING = 15, HALF_DISC = 16;
    /**
     * This is the modulus of the fallback in shapeFor. A new shape needs it raised, or the
     * fallback never picks that shape.
     */
    private static final int SHAPE_COUNT = 17;

    /** Glyph code to shape; codes not listed get a shape picked from the code point. */
    private static final Map<String, Integer> SHAPES = new HashMap<String, Integer>();
    /** Glyph code to the word shown under the shape (button glyphs only). */
    private static final Map<String, String> WORDS = new HashMap<String, String>();

    static {
        // Lookup is by the exact string, so any other glyph string falls back to a shape picked
        // from its first code point.
        SHAPES.put("\ue904", TRIANGLE_UP);    // spam caller
        SHAPES.put("\ue923", SQUARE);         // business
        SHAPES.put("\ue92c", CIRCLE);         // unknown person
        SHAPES.put("\ue918", DIAMOND);        // drag
        SHAPES.put("\ue919", TRIANGLE_LEFT);  // dismiss to the left
        SHAPES.put("\ue91a", TRIANGLE_RIGHT); // dismiss to the right
        SHAPES.put("\ue931", TRIANGLE_DOWN);  // arrow beside the in-call window
        SHAPES.put("\ue91d", ROUNDED);        // SMS
        SHAPES.put("\ue91e", OCTAGON);        // mute
        SHAPES.put("\ue920", PENTAGON);       // edit contact
        SHAPES.put("\ue921", PLUS);           // add contact
        SHAPES.put("\ue93c", HEXAGON);        // settings
        SHAPES.put("\ue935", STAR);           // block a new number
        SHAPES.put("\ue936", BARS);           // my block list
        SHAPES.put("\ue937", RING);           // international numbers
        SHAPES.put("\ue938", HALF_DISC);      // hidden numbers
        SHAPES.put("\ue939", CROSS);          // how to block
        // Only these five glyphs get a word and so grow taller than a square.
        WORDS.put("\ue91d", "SMS");
        WORDS.put("\ue91e", "Mute");
        WORDS.put("\ue920", "Edit");
        WORDS.put("\ue921", "Add");
        WORDS.put("\ue93c", "Settings");
    }

    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Rect content = new Rect();
    private final Rect box = new Rect();
    private String icon;
    private boolean drawAsCircle;

    public SvgFontView(Context context) {
        super(context);
        // The text size doubles as the icon's side. 24 dp at density 2 gives 48 px.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        // The word is drawn with its x at the shape's centre, so it has to be centre-aligned.
        wordPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SvgFontView(Context context, String icon) {
        this(context);
        setIcon(icon);
    }

    /** The glyph code of the icon, e.g. "\ue91d". */
    public void setIcon(String icon) {
        this.icon = icon;
        // The word is the view's text, so it is what the view reads out and what tests find.
        setText(icon != null && WORDS.containsKey(icon) ? WORDS.get(icon) : "");
        // A relayout is needed because the measured size depends on whether there is a word.
        requestLayout();
        invalidate();
    }

    public String getIcon() {
        return icon;
    }

    /** Icon size in dp. */
    public void setSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /** Icon colour; the same as {@link #setTextColor(int)}. */
    public void setColor(int color) {
        setTextColor(color);
    }

    /** Draws the icon inside a ring of its own colour. */
    public void setDrawAsCircle(boolean drawAsCircle) {
        this.drawAsCircle = drawAsCircle;
        invalidate();
    }

    private float wordSize() {
        // The word is 30% of the icon size, but at least 9 sp. For example, a 48 px icon gives
        // 14.4 px, while 9 sp at scale 2 gives 18 px, so 18 px wins.
        return Math.max(getTextSize() * 0.3f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shape is a square of the text size, rounded up.
        int side = (int) Math.ceil(getTextSize());
        int width = side;
        int height = side;
        CharSequence word = getText();
        if (word.length() > 0) {
            wordPaint.setTextSize(wordSize());
            width = Math.max(width, (int) Math.ceil(wordPaint.measureText(word.toString())));
            // The word adds one line of font spacing below the shape and widens the view if it is
            // wider than the shape.
            height += (int) Math.ceil(wordPaint.getFontSpacing());
        }
        // Padding is added around the icon. resolveSize lets an exact or at-most spec from the
        // parent override the wanted size.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // This happens before layout, or when the padding is larger than the view.
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        int color = getCurrentTextColor();
        String word = getText().toString();
        float wordHeight = 0;
        float wordWidth = 0;
        if (word.length() > 0) {
            float size = wordSize();
            wordPaint.setTextSize(size);
            wordWidth = wordPaint.measureText(word);
            // A word wider than the content is scaled down to fit. For example, a 90 px word in 60
            // px of content is drawn at 2/3 of its size.
            if (wordWidth > content.width()) {
                wordPaint.setTextSize(size * content.width() / wordWidth);
                wordWidth = content.width();
            }
            wordHeight = wordPaint.getFontSpacing();
        }
        // The shape shrinks to the width and to the height the word leaves. It can reach zero, and
        // then nothing is drawn.
        int side = (int) Math.min(getTextSize(), Math.min(content.width(), content.height() - wordHeight));
        if (side <= 0) {
            return;
        }
        // The shape-and-word block is capped at the content height, so gravity never places it
        // outside the content.
        int blockHeight = Math.min(side + (int) Math.ceil(wordHeight), content.height());
        // The block is as wide as the wider of shape and word. Gravity, CENTER by default, places
        // it in the content.
        Gravity.apply(getGravity(), (int) Math.max(side, wordWidth), blockHeight, content, box);
        float cx = box.exactCenterX();
        float top = box.top;
        RectF shapeBox = new RectF(cx - side / 2f, top, cx + side / 2f, top + side);

        shapePaint.setColor(color);
        shapePaint.setStyle(Paint.Style.FILL);
        if (drawAsCircle) {
            // The ring is a twelfth of the side, at least 1 px, and its outer edge touches the
            // box. The shape is then inset 22% per side: a 48 px side leaves about 27 px.
            float stroke = Math.max(1f, side / 12f);
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(stroke);
            canvas.drawCircle(shapeBox.centerX(), shapeBox.centerY(), side / 2f - stroke / 2f, shapePaint);
            // The style goes back to fill, since every shape is drawn filled.
            shapePaint.setStyle(Paint.Style.FILL);
            shapeBox.inset(side * 0.22f, side * 0.22f);
        }
        drawShape(canvas, shapeFor(icon), shapeBox);

        if (word.length() > 0) {
            wordPaint.setColor(color);
            // The ascent is negative, so subtracting it puts the word's top right under the shape.
            canvas.drawText(word, cx, top + side - wordPaint.ascent(), wordPaint);
        }
    }

    private static int shapeFor(String icon) {
        if (icon == null || icon.isEmpty()) {
            return CIRCLE;
        }
        Integer shape = SHAPES.get(icon);
        // Unknown glyphs take code point mod 17, which is never negative. For example, U+E900 is
        // 58624, and 58624 mod 17 is 8, a pentagon.
        return shape != null ? shape : icon.codePointAt(0) % SHAPE_COUNT;
    }

    private void drawShape(Canvas canvas, int shape, RectF b) {
        float w = b.width();
        float h = b.height();
        // The path is shared between draws. The early-return shapes draw straight to the canvas or
        // build their own path.
        path.reset();
        switch (shape) {
            case CIRCLE:
                canvas.drawOval(b, shapePaint);
                return;
            case SQUARE:
                canvas.drawRect(b.left + w * 0.1f, b.top + h * 0.1f, b.right - w * 0.1f, b.bottom - h * 0.1f, shapePaint);
                return;
            case ROUNDED:
                // The rounded shape loses 15% at top and bottom; its corner radii are 20% of the
                // box.
                canvas.drawRoundRect(new RectF(b.left, b.top + h * 0.15f, b.right, b.bottom - h * 0.15f),
                        w * 0.2f, h * 0.2f, shapePaint);
                return;
            case DIAMOND:
                // A square with a corner at the top.
                polygon(b, 4, 0);
                break;
            case TRIANGLE_UP:
                polygon(b, 3, 0);
                break;
            case TRIANGLE_RIGHT:
                polygon(b, 3, 90);
                break;
            case TRIANGLE_DOWN:
                polygon(b, 3, 180);
                break;
            case TRIANGLE_LEFT:
                polygon(b, 3, 270);
                break;
            case PENTAGON:
                polygon(b, 5, 0);
                break;
            case HEXAGON:
                polygon(b, 6, 0);
                break;
            case OCTAGON:
                // Half of the 45° between corners puts a flat edge on top.
                polygon(b, 8, 22.5f);
                break;
            case STAR:
                for (int i = 0; i < 10; i++) {
                    double a = Math.toRadians(i * 36 - 90);
                    // The star alternates outer points at half the smaller side with inner points
                    // at 0.2, 36° apart, starting at the top.
                    float r = (i % 2 == 0 ? 0.5f : 0.2f) * Math.min(w, h);
                    float x = b.centerX() + (float) Math.cos(a) * r;
                    float y = b.centerY() + (float) Math.sin(a) * r;
                    if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                }
                path.close();
                break;
            case PLUS:
                path.addRect(b.centerX() - w * 0.15f, b.top, b.centerX() + w * 0.15f, b.bottom, Path.Direction.CW);
                path.addRect(b.left, b.centerY() - h * 0.15f, b.right, b.centerY() + h * 0.15f, Path.Direction.CW);
                break;
            case CROSS:
                path.addRect(b.centerX() - w * 0.12f, b.top, b.centerX() + w * 0.12f, b.bottom, Path.Direction.CW);
                path.addRect(b.left, b.centerY() - h * 0.12f, b.right, b.centerY() + h * 0.12f, Path.Direction.CW);
                // The cross is a thinner plus turned 45° about the centre. The restore keeps the
                // rotation off later draws.
                canvas.save();
                canvas.rotate(45, b.centerX(), b.centerY());
                canvas.drawPath(path, shapePaint);
                canvas.restore();
                return;
            case BARS:
                for (int i = 0; i < 3; i++) {
                    // Three bars 20% high start at 10%, 40% and 70%, so the last ends at 90%.
                    float y = b.top + h * (0.1f + i * 0.3f);
                    path.addRect(b.left, y, b.right, y + h * 0.2f, Path.Direction.CW);
                }
                break;
            case RING:
                // Even-odd filling makes the inner circle a hole.
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addOval(b, Path.Direction.CW);
                path.addCircle(b.centerX(), b.centerY(), Math.min(w, h) * 0.25f, Path.Direction.CW);
                canvas.drawPath(path, shapePaint);
                // Path.reset keeps the fill type, so it is set back here for the next shape.
                path.setFillType(Path.FillType.WINDING);
                return;
            // Any value outside the named cases also lands here.
            default: // HALF_DISC
                // The oval is moved down a quarter, so its upper half spans 25% to 75% of the box.
                // The arc runs from the left edge over the top and is closed through the centre.
                canvas.drawArc(new RectF(b.left, b.top + h * 0.25f, b.right, b.bottom + h * 0.25f),
                        180, 180, true, shapePaint);
                return;
        }
        canvas.drawPath(path, shapePaint);
    }

    /** A regular polygon inside the box, its first corner at the given angle from the top. */
    private void polygon(RectF b, int corners, float startDegrees) {
        float r = Math.min(b.width(), b.height()) / 2f;
        for (int i = 0; i < corners; i++) {
            // Subtracting 90° puts angle 0 at the top, because canvas y grows downward.
            double a = Math.toRadians(startDegrees - 90 + i * 360.0 / corners);
            float x = b.centerX() + (float) Math.cos(a) * r;
            float y = b.centerY() + (float) Math.sin(a) * r;
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
    }
}
