/*
 * A callback taking one int through setValue and returning nothing.
 */
package internal;

public interface IntSetter {
    void setValue(int value);
}
