package app.callerid;

import java.io.Serializable;

/**
 * Outcome of an operation: STATUS_OKAY when it succeeded, STATUS_ERROR otherwise.
 */
public enum ResultStatus implements Serializable {
    /**
     * Serializable through Enum; the declared order fixes each ordinal.
     */
    STATUS_OKAY,
    STATUS_ERROR;
}
