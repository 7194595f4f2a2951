/*
 * A mutable record of one work request: id, worker class name, constraints, expedited flag and
 * initial delay.
 */
package model;

import work.Constraints;

/**
 * What a work request runs and when: its id, worker class and constraints.
 */
public final class WorkSpec {
    public String id;
    public String workerClassName;
    public Constraints constraints = new Constraints();
    public boolean expedited;
    public long initialDelay;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * Copies the fields one by one. constraints is the same object in both, so changing its flags
     * on one spec changes the other.
     */
    public WorkSpec(WorkSpec other) {
        this.id = other.id;
        this.workerClassName = other.workerClassName;
        this.constraints = other.constraints;
        this.expedited = other.expedited;
        this.initialDelay = other.initialDelay;
    }
}
