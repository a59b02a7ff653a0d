package app.callerid;

import android.view.animation.Interpolator;

/**
 * This class holds a time/value pair for an animation. Each keyframe also
 * holds an optional {@link Interpolator} object.
 *
 */
public abstract class Keyframe implements Cloneable {

    /**
     * Set directly by subclass constructors, which is why these fields are package-private.
     */
    float fraction;

    Class valueType;

    private Interpolator interpolator = null;

    /**
     * Stays false after a no-argument constructor until setValue accepts a value.
     */
    boolean hasValue = false;

    /**
     * Delegates to copy so a subclass's copy rules also apply to clone. The interpolator reference
     * is shared between copies, not duplicated.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Sets the value of this Keyframe.
     *
     * @param value The value of the Keyframe at the time specified.
     */
    public abstract void setValue(Object value);

    /**
     * Gets the value for this Keyframe.
     *
     * @return value The value for this Keyframe.
     */
    public abstract Object getValue();

    /**
     * Creates a copy of this Keyframe.
     *
     * @return A copy of the object.
     */
    public abstract Keyframe copy();

    /** The name FloatKeyframeSet copies by. */
    public Keyframe cloneKeyframe() {
        return copy();
    }

    /**
     * Indicates whether this keyframe has a valid value.
     *
     * @return boolean Whether this object has a value assigned.
     */
    public boolean hasValue() {
        return hasValue;
    }

    /**
     * Gets the position along the time interval for this Keyframe.
     *
     * @return The time of this keyframe.
     */
    public float getFraction() {
        return fraction;
    }

    /**
     * Gets the optional interpolator for this Keyframe.
     *
     * @return interpolator The interpolator for this Keyframe.
     */
    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Sets an interpolator for this Keyframe.
     *
     * @param interpolator The interpolator for this Keyframe.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Gets the type of the value contained in this Keyframe.
     *
     * @return The type of the value contained in this Keyframe.
     */
    public Class getValueType() {
        return valueType;
    }

    static final class FloatKeyframe extends Keyframe {

        float floatValue;

        @Override
        public Object clone() throws CloneNotSupportedException {
            FloatKeyframe floatKeyframe = new FloatKeyframe(getFraction(), floatValue);
            floatKeyframe.setInterpolator(getInterpolator());
            return floatKeyframe;
        }

        @Override
        public Keyframe copy() {
            FloatKeyframe floatKeyframe = new FloatKeyframe(getFraction(), floatValue);
            floatKeyframe.setInterpolator(getInterpolator());
            return floatKeyframe;
        }

        FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.floatValue = value;
            valueType = float.class;
            hasValue = true;
        }

        /**
         * Starts at fraction 0 with no value. hasValue becomes true only once setValue is given a
         * Float.
         */
        FloatKeyframe() {
            this.fraction = 0.0F;
            valueType = float.class;
        }

        public float getFloatValue() {
            return floatValue;
        }

        @Override
        public Object getValue() {
            // Autoboxed to Float.
            return floatValue;
        }

        @Override
        public void setValue(Object value) {
            // Only an exact Float is accepted. Null, Double, Integer and other types are ignored
            // silently, and hasValue is left as it was.
            if (value != null && value.getClass() == Float.class) {
                floatValue = ((Float)value).floatValue();
                hasValue = true;
            }
        }

    }

    static final class IntKeyframe extends Keyframe {

        int intValue;

        @Override
        public Object clone() throws CloneNotSupportedException {
            IntKeyframe intKeyframe = new IntKeyframe(getFraction(), intValue);
            intKeyframe.setInterpolator(getInterpolator());
            return intKeyframe;
        }

        @Override
        public Keyframe copy() {
            IntKeyframe intKeyframe = new IntKeyframe(getFraction(), intValue);
            intKeyframe.setInterpolator(getInterpolator());
            return intKeyframe;
        }

        IntKeyframe(float fraction, int value) {
            this.fraction = fraction;
            this.intValue = value;
            valueType = int.class;
            hasValue = true;
        }

        IntKeyframe() {
            this.fraction = 0.0F;
            valueType = int.class;
        }

        public int getIntValue() {
            return intValue;
        }

        @Override
        public Object getValue() {
            // Autoboxed to Integer.
            return intValue;
        }

        @Override
        public void setValue(Object value) {
            // Only an exact Integer is accepted. Null and other numeric types are ignored, and the
            // current value and hasValue are kept.
            if (value != null && value.getClass() == Integer.class) {
                intValue = (Integer)value;
                hasValue = true;
            }
        }

    }

    static final class ObjectKeyframe extends Keyframe {

        Object objectValue;

        @Override
        public Object clone() throws CloneNotSupportedException {
            ObjectKeyframe objectKeyframe = new ObjectKeyframe(getFraction(), objectValue);
            objectKeyframe.setInterpolator(getInterpolator());
            return objectKeyframe;
        }

        @Override
        public Keyframe copy() {
            // The copy shares the same objectValue reference as the original.
            ObjectKeyframe objectKeyframe = new ObjectKeyframe(getFraction(), objectValue);
            objectKeyframe.setInterpolator(getInterpolator());
            return objectKeyframe;
        }

        ObjectKeyframe(float fraction, Object value) {
            this.fraction = fraction;
            this.objectValue = value;
            hasValue = (value != null);
            // The type comes from the value's runtime class, or Object when the value is null.
            // setValue never changes valueType, so a value assigned later can have a different
            // class than getValueType reports.
            valueType = hasValue ? value.getClass() : Object.class;
        }

        @Override
        public Object getValue() {
            return objectValue;
        }

        @Override
        public void setValue(Object value) {
            // Accepts any object. Passing null clears hasValue but leaves valueType unchanged.
            this.objectValue = value;
            hasValue = (value != null);
        }
    }
}
