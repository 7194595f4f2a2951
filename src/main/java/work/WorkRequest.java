/*
 * Holds a work request's id, spec and tag set, and provides the base builder that creates them. A
 * builder starts with a random id, a spec naming the worker class, and that class name as a tag.
 * build checks the expedited rules and creates a OneTimeWorkRequest from the builder's current
 * state. It then gives the builder a new id and a copied spec, so later builder changes go to a
 * new spec object.
 */
package work;

import androidx.work.ListenableWorker;

import model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public static abstract class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {
        public UUID id = UUID.randomUUID();
        public WorkSpec workSpec;
        public Set<String> tags = new HashSet<>();

        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            // The spec's id is the builder's UUID in string form, so the two match from the start.
            this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
            this.tags.add(workerClass.getName());
        }

        public final W build() {
            boolean requiresChargingOrBatteryNotLow;
            // build casts this builder to OneTimeWorkRequest.Builder, so any other builder
            // subclass fails here. The request is created before validation, so a thrown exception
            // leaves the builder's id and spec unchanged.
            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest((OneTimeWorkRequest.Builder) this);
            Constraints constraints = this.workSpec.constraints;
            if (!constraints.requiresCharging && !constraints.requiresBatteryNotLow) {
                requiresChargingOrBatteryNotLow = false;
            } else {
                requiresChargingOrBatteryNotLow = true;
            }
            // An expedited request throws IllegalArgumentException if it requires charging or
            // battery-not-low, or if its initial delay is above zero.
            if (this.workSpec.expedited) {
                if (requiresChargingOrBatteryNotLow) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                if (this.workSpec.initialDelay > 0L) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // Each built request gets a fresh id and its own copy of the spec
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.workSpec);
            // Keeps the copied spec's id equal to the builder's new UUID.
            this.workSpec.id = this.id.toString();
            return (W) oneTimeWorkRequest;
        }
    }

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    /**
     * Gives the standard 36-character text form of the UUID.
     */
    public String getStringId() {
        return this.id.toString();
    }
}
