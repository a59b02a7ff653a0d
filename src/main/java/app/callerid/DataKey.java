package app.callerid;

/**
 * Preference and data key strings.
 */
public enum DataKey {

    FTO_APPS( "fto_apps"),

    GID("gid"),

    DP("6076"),

    DS(""),

    LOCAL_STORAGE("lcmsdk"),

    SEND_DATA_PERMMISION("send_data_permission");

    private final String value;

    DataKey(String value) {
        this.value = value;
    }

    /**
     * toString gives the raw key text.
     */
    @Override
    public String toString() {
        String val = "";

        try {
            val = value;
        } catch (Exception e) {
        }
        return val;
    }
}
