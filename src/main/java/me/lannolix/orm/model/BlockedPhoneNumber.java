package me.lannolix.orm.model;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A number the user blocked, with the reason given.
 */
@Table
public class BlockedPhoneNumber extends BaseModel {

    /**
     * Keyed by the number, so there is at most one row, and one reason, per number.
     */
    @Column
    @PrimaryKey
    String phone;

    @Column
    String reason;

    /**
     * DBFlow needs the no-argument constructor to create rows it loads and then fill the
     * package-private fields.
     */
    public BlockedPhoneNumber() {
    }

    public BlockedPhoneNumber(String phone, String reason) {
        this.phone = phone;
        this.reason = reason;
    }

    public String getPhone() {
        return phone;
    }

    public String getReason() {
        return reason;
    }
}
