/*
 * fillCallLog has an empty body, so calling it leaves the adapter untouched.
 */
package me.lannolix.client.ui.fragments;

import me.lannolix.client.ui.adapters.EndlessCallLogAdapter;

class CallLogFiller {

    static void fillCallLog(EndlessCallLogAdapter adapter) {
    }
}
