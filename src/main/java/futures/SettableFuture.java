/*
 * Makes set and setException public so the future's holder can complete it; all behavior is
 * AbstractFuture's.
 */
package futures;

/**
 * A future that its owner completes by hand.
 */
public class SettableFuture<V> extends AbstractFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
