/*
 * Adapts a coroutine job to a ListenableFuture by pairing it with a settable future. Every Future
 * and listener call is passed straight to the underlying future. The completion handler registered
 * in the constructor pushes the job's cancellation or failure into that future. Other code must
 * set a normal result on the underlying future before the job completes, because the handler then
 * only checks that the future is done.
 */
package work;

import com.google.common.util.concurrent.ListenableFuture;

import futures.AbstractFuture;
import futures.SettableFuture;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class JobFuture<R> implements ListenableFuture<R> {
    public final Job job;
    public final SettableFuture<R> underlying;

    public JobFuture(Job job, SettableFuture underlying, int flags) {
        SettableFuture<R> future;
        // A fresh underlying future is created here only when bit 2 of flags is set; otherwise the
        // given one is kept.
        if ((flags & 2) != 0) {
            future = new SettableFuture<>();
        } else {
            future = underlying;
        }
        Intrinsics.checkNotNullParameter(future, "underlying");
        this.job = job;
        // Both fields are assigned before the handler is registered. A job that has already
        // finished can run the handler during registration, and the handler reads underlying.
        this.underlying = future;
        ((JobImpl) job).invokeOnCompletion(false, true, new JobCancellationCallback((JobFuture<Object>) this));
    }

    @Override // com.google.common.util.concurrent.ListenableFuture
    public void addListener(Runnable runnable, Executor executor) {
        this.underlying.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the underlying future is cancelled here; the job is not touched by this call.
        return this.underlying.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public R get() throws InterruptedException, ExecutionException {
        return this.underlying.get();
    }

    @Override // java.util.concurrent.Future
    public boolean isCancelled() {
        // Reads the future's stored value directly: it counts as cancelled only when it holds a
        // Cancellation marker.
        return this.underlying.value instanceof AbstractFuture.Cancellation;
    }

    @Override // java.util.concurrent.Future
    public boolean isDone() {
        return this.underlying.isDone();
    }

    @Override // java.util.concurrent.Future
    public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.underlying.get(timeout, unit);
    }
}
