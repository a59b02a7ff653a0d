/*
 * Holds one call-log entry: its name, its number and a call-state value. equals and hashCode use
 * only the exact number string, so two entries with the same number count as duplicates in sets
 * and maps. nameComparator sorts by upper-cased name in ascending order.
 */
package com.calldorado.android.blocking;

import java.util.Comparator;

public class CallLogObject {

    private String name;
    private String number;
    private int callState;

    private boolean flagged = false;

    public CallLogObject(String name, int callState, String number) {
        this.name  = name;
        this.callState = callState;
        this.number = number;


    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Calls toUpperCase on both names, so every entry being sorted needs a non-null name.
     */
    public static Comparator<CallLogObject> nameComparator
            = new Comparator<CallLogObject>() {

        public int compare(CallLogObject object1, CallLogObject object2) {

            String object1Name = object1.getName().toUpperCase();
            String object2Name = object2.getName().toUpperCase();

            //ascending order
            return object1Name.compareTo(object2Name);
        }
    };

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CallLogObject) {
            CallLogObject other1 = (CallLogObject) obj;

            if (number.equals(other1.number)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
       return number.hashCode();
    }
}
