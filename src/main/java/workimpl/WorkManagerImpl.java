/*
 * Holds the TaskExecutor given at construction and the list of WorkSpecs that EnqueueRunnable
 * appends to.
 */
package workimpl;

import model.WorkSpec;
import taskexec.TaskExecutor;
import work.WorkManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A WorkManager that enqueues on its task executor and keeps the work enqueued on it.
 */
public class WorkManagerImpl extends WorkManager {
    public final TaskExecutor workTaskExecutor;
    /**
     * A copy-on-write list, so appends from the executor's threads never break a reader iterating
     * it at the same time.
     */
    public final List<WorkSpec> workSpecs = new CopyOnWriteArrayList<>();

    public WorkManagerImpl(TaskExecutor workTaskExecutor) {
        this.workTaskExecutor = workTaskExecutor;
    }
}
