/*
 * Plain mutable flags, both false unless set, shared by reference between copied WorkSpecs.
 */
package work;

/**
 * What the device must offer before the work runs.
 */
public final class Constraints {
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
}
