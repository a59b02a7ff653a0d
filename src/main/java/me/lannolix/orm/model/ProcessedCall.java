package me.lannolix.orm.model;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A call the app identified or blocked, kept until the next daily report counts it.
 */
@Table
public class ProcessedCall extends BaseModel {

    /**
     * The database assigns the id on insert, so two calls with the same flag and date still make
     * two rows.
     */
    @Column
    @PrimaryKey(autoincrement = true)
    long id;

    @Column
    boolean blocked;

    @Column
    long date;

    /**
     * DBFlow needs the no-argument constructor to create rows it loads.
     */
    public ProcessedCall() {
    }

    public ProcessedCall(boolean blocked, long date) {
        this.blocked = blocked;
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}
