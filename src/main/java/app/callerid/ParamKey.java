package app.callerid;

/**
 * The names of the request parameters ParamBuilder hands out. ENC says the values are encrypted.
 */
public enum ParamKey {
    /**
     * ENC is the only key; an EnumMap keeps keys in declaration order.
     */
    ENC
}
