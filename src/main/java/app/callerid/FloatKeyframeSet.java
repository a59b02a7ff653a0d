/*
 * Computes a float animation value for a fraction from an ordered set of keyframes. With exactly
 * two keyframes, start, end and delta are cached on the first call and the set-level interpolator
 * shapes the fraction. Otherwise the fraction selects a neighbouring pair of keyframes, the later
 * keyframe's interpolator may reshape it, and it is mapped to a local 0-to-1 span between their
 * fractions. The two values are then blended linearly or through the evaluator. Copies build a new
 * set from cloneKeyframe results rather than sharing the keyframe list.
 */
package app.callerid;

import android.view.animation.Interpolator;

import app.callerid.Keyframe.FloatKeyframe;

import java.util.ArrayList;

final class FloatKeyframeSet extends KeyframeSet {
    private float delta;
    private float endValue;
    /**
     * Cleared on the first two-keyframe evaluate and never set back, so that path keeps using the
     * values cached then.
     */
    private boolean needsInit = true;
    private float startValue;

    public FloatKeyframeSet(FloatKeyframe... floatKeyframeArr) {
        super(floatKeyframeArr);
    }

    @Override
    public Object getValue(float f) {
        // Boxes the primitive result for the generic getValue contract.
        return Float.valueOf(evaluate(f));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyKeyframes();
    }

    @Override
    public KeyframeSet copy() {
        return copyKeyframes();
    }

    private FloatKeyframeSet copyKeyframes() {
        // The list is raw, so each element is cast back to FloatKeyframe after cloning.
        ArrayList arrayList = this.keyframes;
        int size = this.keyframes.size();
        FloatKeyframe[] floatKeyframeArr = new FloatKeyframe[size];
        for (int i = 0; i < size; i++) {
            floatKeyframeArr[i] = (FloatKeyframe)((Keyframe) arrayList.get(i)).cloneKeyframe();
        }
        return new FloatKeyframeSet(floatKeyframeArr);
    }

    public float evaluate(float f) {
        float f2;
        Interpolator interpolator;
        // In the two-keyframe path the set's interpolator, not a keyframe's, is applied to the
        // whole fraction.
        if (this.keyframeCount == 2) {
            if (this.needsInit) {
                this.needsInit = false;
                this.startValue = ((FloatKeyframe)this.keyframes.get(0)).getFloatValue();
                this.endValue = ((FloatKeyframe)this.keyframes.get(1)).getFloatValue();
                this.delta = this.endValue - this.startValue;
            }
            if (this.interpolator != null) {
                f = this.interpolator.getInterpolation(f);
            }
            if (this.evaluator == null) {
                // Plain linear blend; start 0, end 100 and f 0.25 give 25.
                return this.startValue + (this.delta * f);
            }
            return ((Number) this.evaluator.evaluate(f, Float.valueOf(this.startValue), Float.valueOf(this.endValue))).floatValue();
        } else if (f <= 0.0f) {
            FloatKeyframe floatKeyframe = (FloatKeyframe) this.keyframes.get(0);
            FloatKeyframe floatKeyframe2 = (FloatKeyframe) this.keyframes.get(1);
            float prevValue = floatKeyframe.getFloatValue();
            float nextValue = floatKeyframe2.getFloatValue();
            float prevFraction = floatKeyframe.getFraction();
            float nextFraction = floatKeyframe2.getFraction();
            Interpolator nextInterpolator = floatKeyframe2.getInterpolator();
            if (nextInterpolator != null) {
                f = nextInterpolator.getInterpolation(f);
            }
            f = (f - prevFraction) / (nextFraction - prevFraction);
            if (this.evaluator == null) {
                return (f * (nextValue - prevValue)) + prevValue;
            }
            return ((Number) this.evaluator.evaluate(f, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
        } else if (f >= 1.0f) {
            FloatKeyframe floatKeyframe = (FloatKeyframe) this.keyframes.get(this.keyframeCount - 2);
            FloatKeyframe floatKeyframe2 = (FloatKeyframe) this.keyframes.get(this.keyframeCount - 1);
            float prevValue = floatKeyframe.getFloatValue();
            float nextValue = floatKeyframe2.getFloatValue();
            float prevFraction = floatKeyframe.getFraction();
            float nextFraction = floatKeyframe2.getFraction();
            Interpolator nextInterpolator = floatKeyframe2.getInterpolator();
            if (nextInterpolator != null) {
                f = nextInterpolator.getInterpolation(f);
            }
            f = (f - prevFraction) / (nextFraction - prevFraction);
            if (this.evaluator == null) {
                return (f * (nextValue - prevValue)) + prevValue;
            }
            return ((Number) this.evaluator.evaluate(f, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
        } else {
            FloatKeyframe floatKeyframe3 = (FloatKeyframe) this.keyframes.get(0);
            int i = 1;
            while (i < this.keyframeCount) {
                FloatKeyframe floatKeyframe4 = (FloatKeyframe) this.keyframes.get(i);
                // Finds the first keyframe whose fraction exceeds f; with fractions 0, 0.5, 1,
                // values 0, 10, 30 and f 0.75, the pair is (0.5, 1), local 0.5, value 20.
                if (f < floatKeyframe4.getFraction()) {
                    interpolator = floatKeyframe4.getInterpolator();
                    if (interpolator != null) {
                        f = interpolator.getInterpolation(f);
                    }
                    f2 = (f - floatKeyframe3.getFraction()) / (floatKeyframe4.getFraction() - floatKeyframe3.getFraction());
                    // f is reused here to hold the earlier keyframe's value once the local
                    // fraction is in f2.
                    f = floatKeyframe3.getFloatValue();
                    float nextValue = floatKeyframe4.getFloatValue();
                    if (this.evaluator == null) {
                        return (f2 * (nextValue - f)) + f;
                    } else {
                        return ((Number) this.evaluator.evaluate(f2, Float.valueOf(f), Float.valueOf(nextValue))).floatValue();
                    }
                }
                i++;
                floatKeyframe3 = floatKeyframe4;
            }
            // Reached only when no keyframe fraction exceeds f, so the last keyframe's value is
            // returned as is.
            return ((Number) ((Keyframe) this.keyframes.get(this.keyframeCount - 1)).getValue()).floatValue();
        }
    }
}
