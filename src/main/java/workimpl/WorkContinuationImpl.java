/*
 * Pairs a manager with a list of requests and records their string ids at construction. enqueued
 * is set by EnqueueRunnable once every request's WorkSpec is on the manager.
 */
package workimpl;

import work.LogManager;
import work.Operation;
import work.WorkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests to enqueue together on one manager.
 */
public class WorkContinuationImpl {
    public static final String TAG = LogManager.tagWithPrefix("WorkContinuationImpl");

    public final WorkManagerImpl workManagerImpl;
    public final List<? extends WorkRequest> work;
    public final List<String> ids = new ArrayList<>();
    public boolean enqueued;
    public Operation operation;

    public WorkContinuationImpl(WorkManagerImpl workManagerImpl, List<? extends WorkRequest> work) {
        this.workManagerImpl = workManagerImpl;
        this.work = work;
        // Ids follow the order of work; an empty list leaves ids empty.
        for (WorkRequest request : work) {
            this.ids.add(request.getStringId());
        }
    }
}
