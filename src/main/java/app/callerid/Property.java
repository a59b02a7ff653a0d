package app.callerid;

/**
 * A named, typed property of a target object that the animation helpers read and write
 * (FloatSetting, IntegerSetting): android.util.Property, whose writer is called setValue here.
 */
public abstract class Property<T, V> extends android.util.Property<T, V> {

    public Property(Class<V> type, String name) {
        super(type, name);
    }

    /** Writes the value; a property that does not override this is read-only. */
    public void setValue(T object, V value) {
        // android.util.Property.set throws UnsupportedOperationException, so a property without an
        // override stays read-only.
        super.set(object, value);
    }

    /**
     * Routes the platform's set to setValue, so animators writing through set reach the override.
     */
    @Override
    public void set(T object, V value) {
        setValue(object, value);
    }
}
