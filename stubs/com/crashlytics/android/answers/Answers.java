// Stand-in for Fabric Answers (com.crashlytics.android.answers.Answers): events go to the Android log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event: " + event.name);
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "content view: " + event.name + " / " + event.type + " / " + event.id);
    }
}
