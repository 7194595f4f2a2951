/*
 * Wraps the Executor that the work manager's background tasks are handed to.
 */
package taskexec;

import java.util.concurrent.Executor;

/**
 * Runs the work manager's background tasks.
 */
public class TaskExecutor {
    public final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }
}
