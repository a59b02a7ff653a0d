/*
 * Request kinds, each carrying the wire string that toString returns in place of the constant
 * name.
 */
package app.callerid;

public enum RequestType {

    GET_GUI("gui"), ERROR_LOG("error_log_report"), SET_APPS("set_apps");

    private String value;

    RequestType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
