/*
 * A callback taking one object of any type and returning nothing.
 */
package internal;

public interface TargetConsumer {
    void accept(Object obj);
}
