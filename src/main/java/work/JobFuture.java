package work;

import coroutines.Job;
import coroutines.JobImpl;
import futureapi.ListenableFuture;
import futures.AbstractFuture;
import futures.SettableFuture;
import util.Checks;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future backed by a SettableFuture and tied to a Job. Every Future call delegates to the
 * underlying future.
 */
public final class JobFuture<R> implements ListenableFuture<R> {
    public final Job job;
    public final SettableFuture<R> underlying;

    public JobFuture(Job job, SettableFuture settableFuture, int i) {
        SettableFuture<R> settableFuture2;
        // A fresh underlying future is created here only when bit 2 of i is set.
        if ((i & 2) != 0) {
            settableFuture2 = new SettableFuture<>();
        } else {
            settableFuture2 = null;
        }
        Checks.checkNotNullParameter(settableFuture2, "underlying");
        this.job = job;
        this.underlying = settableFuture2;
        // The callback's registration ties the job's completion, failure or cancellation to the
        // underlying future.
        JobCancellationCallback jobCancellationCallback = new JobCancellationCallback((JobFuture<Object>) this);
        ((JobImpl) job).invokeOnCompletion(false, true, jobCancellationCallback);
    }

    @Override // futureapi.ListenableFuture
    public void addListener(Runnable runnable, Executor executor) {
        this.underlying.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean z) {
        return this.underlying.cancel(z);
    }

    @Override // java.util.concurrent.Future
    public R get() throws InterruptedException {
        return this.underlying.get();
    }

    @Override // java.util.concurrent.Future
    public boolean isCancelled() {
        // Only a stored Cancellation value counts. Failures and normal results report false.
        return this.underlying.value instanceof AbstractFuture.Cancellation;
    }

    @Override // java.util.concurrent.Future
    public boolean isDone() {
        return this.underlying.isDone();
    }

    @Override // java.util.concurrent.Future
    public R get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.underlying.get(j, timeUnit);
    }
}
