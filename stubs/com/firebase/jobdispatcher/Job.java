// Stand-in for Firebase JobDispatcher's job (com.firebase.jobdispatcher.Job); see FirebaseJobDispatcher.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final Trigger trigger;
    final boolean replaceCurrent;
    final Bundle extras;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        recurring = b.recurring;
        trigger = b.trigger;
        replaceCurrent = b.replaceCurrent;
        extras = b.extras;
    }

    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private Trigger trigger = Trigger.executionWindow(0, 0);
        private boolean replaceCurrent;
        private Bundle extras;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** Alarms do not outlive a reboot, whatever the lifetime (see Lifetime). */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /** A job the service reports as failed is not retried by this stand-in. */
        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Builds without any check, unlike JobDispatcher, whose build rejects a job without a
         * service or tag.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
