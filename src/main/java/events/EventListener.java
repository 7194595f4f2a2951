/*
 * A callback with one method that receives an Event and returns nothing.
 */
package events;

public interface EventListener {
    void onEvent(Event event);
}
