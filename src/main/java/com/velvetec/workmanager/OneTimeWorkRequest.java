/*
 * Work request for a single run, built through its nested Builder, whose only extra setting is an
 * initial delay stored on the WorkSpec in milliseconds.
 */
package com.velvetec.workmanager;

import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest extends WorkRequest {

    OneTimeWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {

        public Builder(Class<? extends Worker> workerClass) {
            super(workerClass);
        }

        public final Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            long durationMillis = timeUnit.toMillis(duration);
            // Negative delays are clamped, so a delay of -5 seconds stores an initialDelay of 0.
            if (durationMillis < 0) {
                durationMillis = 0;
            }
            workSpec.initialDelay = durationMillis;
            return this;
        }

        @Override
        Builder self() {
            return this;
        }

        @Override
        OneTimeWorkRequest buildInstance() {
            return new OneTimeWorkRequest(this);
        }
    }
}
