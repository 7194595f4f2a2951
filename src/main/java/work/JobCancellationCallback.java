/*
 * Completion handler that copies a coroutine job's outcome onto the owning JobFuture's underlying
 * future. Cancellation cancels the future. Any other failure fails the future with the unwrapped
 * cause. Normal completion requires the future to be done already.
 */
package work;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

public final class JobCancellationCallback extends Lambda implements Function1 {
    public final JobFuture<Object> owner;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A null throwable means the job finished normally, so its result must already be set on
        // the future; otherwise this throws.
        Throwable throwable = (Throwable) obj;
        if (throwable == null) {
            if (!owner.underlying.isDone()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } else {
            if (throwable instanceof CancellationException) {
                owner.underlying.cancel(true);
            } else {
                // Unwraps one level, so the future fails with the cause when there is one and with
                // the throwable itself otherwise.
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throwable = cause;
                }
                owner.underlying.setException(throwable);
            }
        }
        return Unit.INSTANCE;
    }

    public JobCancellationCallback(JobFuture<Object> jobFuture) {
        super(1);
        this.owner = jobFuture;
    }
}
