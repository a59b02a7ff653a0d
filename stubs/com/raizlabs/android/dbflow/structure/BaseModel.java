// Stand-in for DBFlow's model base (com.raizlabs.android.dbflow.structure.BaseModel): save() writes the
// model's @Column fields into its table (see ModelTable).
package com.raizlabs.android.dbflow.structure;

public abstract class BaseModel {

    public void save() {
        ModelTable.of(getClass()).save(this);
    }
}
