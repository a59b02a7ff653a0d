// Stand-in for Fabric Answers' custom event (com.crashlytics.android.answers.CustomEvent).
package com.crashlytics.android.answers;

public class CustomEvent {

    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
