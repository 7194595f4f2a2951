/*
 * A callback taking one int through receive and returning nothing.
 */
package util;

public interface IntReceiver {
    void receive(int value);
}
