/*
 * A callback taking one int through onMessage and returning nothing.
 */
package internal;

public interface IntListener {
    void onMessage(int value);
}
