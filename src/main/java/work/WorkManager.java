/*
 * Enqueues a single work request by wrapping it in a continuation and giving an enqueue task to
 * the manager's background executor. It assumes the concrete instance is a WorkManagerImpl. If the
 * continuation is already marked enqueued, it only logs the ids and returns the existing
 * operation. Otherwise it returns the new runnable's operation.
 */
package work;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import enqueue.EnqueueRunnable;
import workimpl.WorkContinuationImpl;
import workimpl.WorkManagerImpl;

import java.util.Collections;
import java.util.List;

@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkManager {
    public final Operation enqueue(WorkRequest workRequest) {
        List<WorkRequest> requests = Collections.singletonList(workRequest);
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuationImpl continuation = new WorkContinuationImpl(workManagerImpl, requests);
        if (continuation.enqueued) {
            LogManager.get().warning(WorkContinuationImpl.TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.ids)));
        } else {
            EnqueueRunnable enqueueRunnable = new EnqueueRunnable(continuation);
            workManagerImpl.workTaskExecutor.executor.execute(enqueueRunnable);
            continuation.operation = enqueueRunnable.operation;
        }
        return continuation.operation;
    }
}
