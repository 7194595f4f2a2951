/*
 * Picks a logger by runtime: an Android logger when the VM name is Dalvik, and a JVM logger
 * otherwise. Each is tagged with the class's simple name.
 */
package work;

import internal.AndroidLogger;
import internal.JvmLogger;

public abstract class Logger {
    public Logger(int i) {
    }

    public static Logger createForClass(Class<?> cls) {
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new AndroidLogger(cls.getSimpleName());
        } else {
            return new JvmLogger(cls.getSimpleName());
        }
    }

    public abstract void log(String message);
}
