/*
 * A callback taking one object of any type and returning nothing.
 */
package internal;

public interface EventConsumer {
    void accept(Object obj);
}
