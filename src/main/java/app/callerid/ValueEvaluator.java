package app.callerid;

import android.animation.TypeEvaluator;

/**
 * Computes the value at a fraction between a start and an end value (NumberInterpolator, the
 * keyframe sets): Android's TypeEvaluator over untyped values.
 */
public interface ValueEvaluator extends TypeEvaluator<Object> {
}
