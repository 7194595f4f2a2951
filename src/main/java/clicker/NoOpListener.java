/*
 * Stateless EventListener whose onEvent ignores every event; one instance is shared through
 * INSTANCE.
 */
package clicker;

import events.Event;
import events.EventListener;

public final class NoOpListener implements EventListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // events.EventListener
    public final void onEvent(Event event) {
    }
}
