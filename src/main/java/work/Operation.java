package work;

import futures.SettableFuture;

/**
 * What enqueue returns: it completes once the work is enqueued, or fails with the reason.
 */
public class Operation extends SettableFuture<Object> {
}
