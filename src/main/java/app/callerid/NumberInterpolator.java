package app.callerid;

/**
 * This evaluator can be used to perform type interpolation between numeric values.
 */
public final class NumberInterpolator implements ValueEvaluator
{
	 /**
     * This function returns the result of linearly interpolating the start and end values, with
     * <code>fraction</code> representing the proportion between the start and end values. The
     * calculation is a simple parametric calculation: <code>result = x0 + t * (x1 - x0)</code>,
     * where <code>x0</code> is <code>startValue</code>, <code>x1</code> is <code>endValue</code>,
     * and <code>t</code> is <code>fraction</code>.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return A linear interpolation between the start and end values, given the
     *         <code>fraction</code> parameter.
     */
    @Override
    public Number evaluate(final float fraction, final Object startValue, final Object endValue) {
        // Both values must be Number instances. Any other type throws ClassCastException, and null
        // throws NullPointerException.
        final float startFloat = ((Number) startValue).floatValue();
        // Computed in float and boxed as a Float, so long or double inputs lose precision. With
        // fraction 0.25, start 10 and end 30, the result is 10 + 0.25 * 20 = 15.0. A fraction of
        // 1.5 extrapolates to 40.0.
        return startFloat + (fraction * (((Number) endValue).floatValue() - startFloat));
    }
}
