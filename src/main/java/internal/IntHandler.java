/*
 * A callback taking one int through handleValue and returning nothing.
 */
package internal;

public interface IntHandler {
    void handleValue(int value);
}
