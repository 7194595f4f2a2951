/*
 * A callback taking one object of any type and returning nothing.
 */
package internal;

public interface ValueConsumer {
    void accept(Object obj);
}
