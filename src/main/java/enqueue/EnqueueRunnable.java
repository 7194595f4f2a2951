/*
 * Copies the WorkSpec of each request in a continuation onto its manager's list. It then marks the
 * continuation enqueued and completes the Operation with null.
 */
package enqueue;

import work.Operation;
import work.WorkRequest;
import workimpl.WorkContinuationImpl;

/**
 * Enqueues a continuation's work on its manager, then completes the operation.
 */
public class EnqueueRunnable implements Runnable {
    public final WorkContinuationImpl continuation;
    public final Operation operation = new Operation();

    public EnqueueRunnable(WorkContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        try {
            for (WorkRequest request : this.continuation.work) {
                this.continuation.workManagerImpl.workSpecs.add(request.workSpec);
            }
            // Reached only after every spec is added. A throw midway skips it and fails the
            // Operation instead.
            this.continuation.enqueued = true;
            this.operation.set(null);
        } catch (Throwable throwable) {
            this.operation.setException(throwable);
        }
    }
}
