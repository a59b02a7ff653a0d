package app.callerid;

/**
 * Float setting
 * Base float setting to create for the use on objects.
 */
public abstract class FloatSetting<T> extends Property {


    /**
     * Declares the value type as Float to the base Property.
     */
    public FloatSetting(String name) {
        super(Float.class, name);
    }


    @Override
    public void setValue(Object object, Object value) {
        // The value must be a Float (or null, which fails on unboxing), and the object must be a
        // T, or the cast throws.
        setFloatValue((T) object, (Float) value);
    }

    public abstract void setFloatValue(T obj, float value);
}
