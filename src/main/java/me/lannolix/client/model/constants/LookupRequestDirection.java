package me.lannolix.client.model.constants;

/**
 * Direction codes carried as plain ints in LookupRequest; UNDEFINED is 0, the default for an unset
 * int field.
 */
public interface LookupRequestDirection {

    public static final int IN = 1;
    public static final int OUT = 2;
    public static final int UNDEFINED = 0;

}
