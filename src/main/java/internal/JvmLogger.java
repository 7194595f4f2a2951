/*
 * A Logger that writes each message at INFO level to the java.util.logging logger named at
 * construction.
 */
package internal;

import work.Logger;

/**
 * Logs through java.util.logging under the given name.
 */
public final class JvmLogger extends Logger {
    private final java.util.logging.Logger logger;

    public JvmLogger(String name) {
        super(0);
        this.logger = java.util.logging.Logger.getLogger(name);
    }

    @Override
    public void log(String message) {
        this.logger.info(message);
    }
}
