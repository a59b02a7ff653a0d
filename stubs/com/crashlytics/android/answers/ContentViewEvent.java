// Stand-in for Fabric Answers' content-view event (com.crashlytics.android.answers.ContentViewEvent).
package com.crashlytics.android.answers;

public class ContentViewEvent {

    String name;
    String type;
    String id;

    public ContentViewEvent putContentName(String name) {
        this.name = name;
        return this;
    }

    public ContentViewEvent putContentType(String type) {
        this.type = type;
        return this;
    }

    public ContentViewEvent putContentId(String id) {
        this.id = id;
        return this;
    }
}
