/*
 * Supplies ready-made animation properties for View position, scroll, pivot, rotation, scale and
 * transparency. Every property reads and writes through the AnimationCompat wrapper of its target
 * rather than calling the View directly, so the wrapper's getters and setters decide what a value
 * means. Float properties extend FloatSetting and override setFloatValue, while the two scroll
 * properties extend IntegerSetting and override setIntValue; all of them override get and return a
 * boxed Number. Part of the fields are assigned inline and the rest in the static block, and Java
 * runs both in text order during class initialization, so every field is set before any code
 * outside the class can read it.
 */
package app.callerid;

import android.view.View;

final class ViewAnimProperties
{
    /**
     * Each property casts the target to View, so passing any other object fails with
     * ClassCastException on the first get or set.
     */
    static Property<View, Float> ALPHA = new FloatSetting("alpha")
    {
        @Override
        public Number get(Object target)
        {
            // The wrapper's float result is boxed on return, which satisfies the Number return
            // type.
            return AnimationCompat.wrap((View)target).getAlpha();
        }

        // Overriding the float setter lets animators pass a primitive float without boxing it.
        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setAlpha(value);
        }
    };
    /**
     * PIVOT_X, PIVOT_Y, SCROLL_X, SCROLL_Y and X are declared without a value here and filled in
     * by the static block below, so code that reads them must not run before class initialization
     * completes.
     */
    static Property<View, Float> PIVOT_X;
    static Property<View, Float> PIVOT_Y;
    /**
     * Scroll offsets are whole pixels, so these two use the integer variant.
     */
    static Property<View, Integer> SCROLL_X;
    static Property<View, Integer> SCROLL_Y;
    static Property<View, Float> ROTATION = new FloatSetting("rotation")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getRotation();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setRotation(value);
        }
    };
    static Property<View, Float> ROTATION_X = new FloatSetting("rotationX")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getRotationX();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setRotationX(value);
        }
    };
    static Property<View, Float> ROTATION_Y = new FloatSetting("rotationY")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getRotationY();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setRotationY(value);
        }
    };
    static Property<View, Float> SCALE_X = new FloatSetting("scaleX")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getScaleX();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setScaleX(value);
        }
    };
    static Property<View, Float> SCALE_Y = new FloatSetting("scaleY")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getScaleY();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setScaleY(value);
        }
    };
    static Property<View, Float> TRANSLATION_X = new FloatSetting("translationX")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getTranslationX();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setTranslationX(value);
        }
    };
    static Property<View, Float> TRANSLATION_Y = new FloatSetting("translationY")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getTranslationY();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setTranslationY(value);
        }
    };
    static Property<View, Float> X;
    /**
     * Y is assigned inline while X is assigned in the static block; both read and write the
     * wrapper's x and y in the same way.
     */
    static Property<View, Float> Y = new FloatSetting("y")
    {
        @Override
        public Number get(Object target)
        {
            return AnimationCompat.wrap((View)target).getY();
        }

        @Override
        public void setFloatValue(Object target, float value)
        {
            AnimationCompat.wrap((View)target).setY(value);
        }
    };

    /**
     * Runs after the inline initializers above, assigning the five fields that were declared
     * without a value.
     */
    static
    {
        PIVOT_X = new FloatSetting("pivotX")
        {
            @Override
            public Number get(Object target)
            {
                return AnimationCompat.wrap((View)target).getPivotX();
            }

            @Override
            public void setFloatValue(Object target, float value)
            {
                AnimationCompat.wrap((View)target).setPivotX(value);
            }
        };
        PIVOT_Y = new FloatSetting("pivotY")
        {
            @Override
            public Number get(Object target)
            {
                return AnimationCompat.wrap((View)target).getPivotY();
            }

            @Override
            public void setFloatValue(Object target, float value)
            {
                AnimationCompat.wrap((View)target).setPivotY(value);
            }
        };
        X = new FloatSetting("x")
        {
            @Override
            public Number get(Object target)
            {
                return AnimationCompat.wrap((View)target).getX();
            }

            @Override
            public void setFloatValue(Object target, float value)
            {
                AnimationCompat.wrap((View)target).setX(value);
            }
        };
        // Uses IntegerSetting, so animated values arrive through setIntValue as plain ints.
        SCROLL_X = new IntegerSetting("scrollX")
        {
            @Override
            public Number get(Object target)
            {
                return AnimationCompat.wrap((View)target).getScrollX();
            }

            @Override
            public void setIntValue(Object target, int value)
            {
                AnimationCompat.wrap((View)target).setScrollX(value);
            }
        };
        SCROLL_Y = new IntegerSetting("scrollY")
        {
            @Override
            public Number get(Object target)
            {
                return AnimationCompat.wrap((View)target).getScrollY();
            }

            @Override
            public void setIntValue(Object target, int value)
            {
                AnimationCompat.wrap((View)target).setScrollY(value);
            }
        };
    }
}
