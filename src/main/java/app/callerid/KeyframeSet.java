/*
 * Holds keyframes ordered by fraction and turns an animation fraction into a value. getValue finds
 * the two keyframes around the fraction, applies the end keyframe's interpolator, rescales the
 * fraction to 0..1 inside that interval and passes it to the evaluator. setEvaluator must be
 * called before getValue, which calls the evaluator without checking it.
 */
package app.callerid;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

class KeyframeSet
{
    /**
     * Set once in the constructor from the array length. getValue uses it instead of
     * keyframes.size().
     */
    int                       keyframeCount;
    ArrayList<Keyframe>       keyframes;
    Keyframe                  firstKeyframe;
    Keyframe                  lastKeyframe;
    /**
     * The last keyframe's interpolator, used only on the two-keyframe path of getValue.
     */
    Interpolator              interpolator;
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    /**
     * Needs at least one keyframe, because an empty array makes get(0) throw. Keyframes are
     * assumed to be in ascending fraction order.
     */
    public KeyframeSet(Keyframe... keyframes)
    {
        keyframeCount = keyframes.length;
        this.keyframes = new ArrayList();
        this.keyframes.addAll(Arrays.asList(keyframes));
        firstKeyframe = (Keyframe)this.keyframes.get(0);
        lastKeyframe = (Keyframe)this.keyframes.get(keyframeCount - 1);
        interpolator = lastKeyframe.getInterpolator();
    }
    /**
     * This field and evaluator always hold the same object through setEvaluator; getValue reads
     * this one.
     */
    ValueEvaluator ValueEvaluator;
    // the name FloatKeyframeSet reads the same evaluator by
    ValueEvaluator evaluator;
    public void setEvaluator(ValueEvaluator typeevaluator)
    {
        ValueEvaluator = typeevaluator;
        evaluator = typeevaluator;
    }
    /**
     * Each keyframe is copied, so the new set shares no Keyframe objects with this one. The
     * evaluator is not carried over, so call setEvaluator on the copy before getValue.
     */
    public KeyframeSet copy()
    {
        ArrayList arraylist = keyframes;
        int i = keyframes.size();
        Keyframe akeyframe[] = new Keyframe[i];
        for (int j = 0; j < i; j++)
            akeyframe[j] = ((Keyframe) arraylist.get(j)).copy();

        return new KeyframeSet(akeyframe);
    }
    public Object getValue(float f)
    {
        // With two keyframes the fraction is only interpolated, not rescaled. For example, 0.25 is
        // evaluated directly between the first and last values.
        if (keyframeCount == 2)
        {
            if (interpolator != null)
                f = interpolator.getInterpolation(f);
            return ValueEvaluator.evaluate(f, firstKeyframe.getValue(), lastKeyframe.getValue());
        } else
        {
            // A fraction at or below 0 is extrapolated along the first segment. With fractions 0,
            // 0.5 and 1 and no interpolator, -0.1 becomes (-0.1 - 0) / (0.5 - 0) = -0.2.
            if (f <= 0.0F)
            {
                Keyframe keyframe = (Keyframe)keyframes.get(1);
                Interpolator interpolator = keyframe.getInterpolator();
                if (interpolator != null)
                    f = interpolator.getInterpolation(f);
                float f1 = firstKeyframe.getFraction();
                float f2 = keyframe.getFraction();
                f = (f - f1) / (f2 - f1);
                return ValueEvaluator.evaluate(f, firstKeyframe.getValue(), keyframe.getValue());
            }
            // A fraction at or above 1 uses the last segment. With fractions 0.5 and 1, a fraction
            // of 1 becomes (1 - 0.5) / (1 - 0.5) = 1, so the result is the last value.
            if (f >= 1.0F)
            {
                Keyframe keyframe1 = (Keyframe)keyframes.get(keyframeCount - 2);
                Interpolator interpolator1 = lastKeyframe.getInterpolator();
                if (interpolator1 != null)
                    f = interpolator1.getInterpolation(f);
                float f3 = keyframe1.getFraction();
                float f4 = lastKeyframe.getFraction();
                f = (f - f3) / (f4 - f3);
                return ValueEvaluator.evaluate(f, keyframe1.getValue(), lastKeyframe.getValue());
            }
            // A linear scan ends the segment at the first keyframe whose fraction is above f. With
            // fractions 0, 0.3 and 1 and f = 0.6, index 1 fails (0.6 < 0.3 is false) and index 2
            // matches, giving (0.6 - 0.3) / (1 - 0.3) ≈ 0.43.
            Keyframe keyframe2 = firstKeyframe;
            int i = 1;
            while (i < keyframeCount)
            {
                Keyframe keyframe3 = (Keyframe)keyframes.get(i);
                if (f < keyframe3.getFraction())
                {
                    // The end keyframe's interpolator reshapes the raw fraction before it is
                    // rescaled to the segment.
                    Interpolator interpolator2 = keyframe3.getInterpolator();
                    if (interpolator2 != null)
                        f = interpolator2.getInterpolation(f);
                    float f5 = keyframe2.getFraction();
                    float f6 = keyframe3.getFraction();
                    f = (f - f5) / (f6 - f5);
                    return ValueEvaluator.evaluate(f, keyframe2.getValue(), keyframe3.getValue());
                }
                i++;
                keyframe2 = keyframe3;
            }
            // Reached only when no keyframe fraction is above f, for example when the last
            // fraction is below 1 and f lies between the two.
            return lastKeyframe.getValue();
        }
    }
    @Override
    public String toString()
    {
        // Each value is followed by two spaces, after a leading space.
        String s = " ";
        for (int i = 0; i < keyframeCount; i++)
            s = (new StringBuilder()).append(s).append(((Keyframe)keyframes.get(i)).getValue()).append("  ").toString();

        return s;
    }
}
