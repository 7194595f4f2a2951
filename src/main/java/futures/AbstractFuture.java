/*
 * Holds one outcome in the volatile value field, which complete sets under the object's lock: a
 * value, a Failure wrapping a throwable, or a Cancellation. set, setException and cancel all lead
 * into complete, where the first call wins and later ones return false. complete also wakes
 * threads blocked in get and runs the listeners queued by addListener, each of which hands its
 * Runnable to its own executor. get turns the stored outcome back into a value or the matching
 * exception.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once: with a value, a failure or a cancellation. Listeners run on their
 * executors when it completes, or at once if it already has.
 */
public abstract class AbstractFuture<V> implements ListenableFuture<V> {
    /** The value of a cancelled future. */
    public static final class Cancellation {
    }

    /**
     * Wraps the throwable from setException so it can be stored in value and rethrown by get.
     */
    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /**
     * Stands in for a null result, since a null value field means not done.
     */
    private static final Object NULL = new Object();

    /** Null until done; then the value (NULL for null), a Failure or a Cancellation. */
    public volatile Object value;

    private final List<Runnable> listeners = new ArrayList<>();

    protected boolean set(V value) {
        return complete(value == null ? NULL : value);
    }

    protected boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new Cancellation());
    }

    private boolean complete(Object result) {
        List<Runnable> toRun;
        synchronized (this) {
            if (this.value != null) {
                return false;
            }
            this.value = result;
            notifyAll();
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        Runnable listener = () -> executor.execute(runnable);
        // The check and the add share the lock with complete. So a listener is either queued
        // before completion and run by it, or sees value set and runs here; none is lost.
        synchronized (this) {
            if (this.value == null) {
                this.listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    @Override
    public boolean isDone() {
        return this.value != null;
    }

    @Override
    public boolean isCancelled() {
        return this.value instanceof Cancellation;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (this.value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (this.value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                // timedWait may return early or spuriously, so the loop recomputes what is left of
                // the deadline. For example, 5 ms requested and 3 ms slept leaves 2 ms.
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        Object result = this.value;
        if (result instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (result instanceof Failure) {
            throw new ExecutionException(((Failure) result).exception);
        }
        return result == NULL ? null : (V) result;
    }
}
