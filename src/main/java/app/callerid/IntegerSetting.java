package app.callerid;

/**
 * Int setting
 * Base int setting to create for the use on objects.
 */
public abstract class IntegerSetting<T> extends Property {


    /**
     * Declares the value type as Integer to the base Property.
     */
    public IntegerSetting(String name) {
        super(Integer.class, name);
    }


    @Override
    public void setValue(Object object, Object value) {
    }

    /**
     * Subclasses apply the int to their target object here.
     */
    public abstract void setIntValue(T obj, int value);
}
