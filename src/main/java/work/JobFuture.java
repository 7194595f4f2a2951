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

/**
 * A future backed by a SettableFuture and tied to a Job. Every Future call delegates to the
 * underlying future.
 */
public final class JobFuture<R> implements ListenableFuture<R> {
    public final Job job;
    public final SettableFuture<R> underlying;

    public JobFuture(Job job, SettableFuture settableFuture, int i) {
        SettableFuture<R> settableFuture2;
        // A fresh underlying future is created here only when bit 2 of i is set; otherwise the
        // given one is kept.
        if ((i & 2) != 0) {
            settableFuture2 = new SettableFuture<>();
        } else {
            settableFuture2 = settableFuture;
        }
        Intrinsics.checkNotNullParameter(settableFuture2, "underlying");
        this.job = job;
        this.underlying = settableFuture2;
        // The callback's registration ties the job's completion, failure or cancellation to the
        // underlying future.
        JobCancellationCallback jobCancellationCallback = new JobCancellationCallback((JobFuture<Object>) this);
        ((JobImpl) job).invokeOnCompletion(false, true, jobCancellationCallback);
    }

    @Override // com.google.common.util.concurrent.ListenableFuture
    public void addListener(Runnable runnable, Executor executor) {
        this.underlying.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean z) {
        return this.underlying.cancel(z);
    }

    @Override // java.util.concurrent.Future
    public R get() throws InterruptedException, ExecutionException {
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
    public R get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.underlying.get(j, timeUnit);
    }
}
