/*
 * A WorkRequest built from its Builder, which takes the worker class. The request takes the
 * builder's id, WorkSpec and tags as they stand when it is built.
 */
package work;

import androidx.work.ListenableWorker;

/**
 * Work that runs once.
 */
public final class OneTimeWorkRequest extends WorkRequest {
    public OneTimeWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends WorkRequestBuilder<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }
    }
}
