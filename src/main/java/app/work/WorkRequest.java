/*
 * Holds a request's id, spec and tags, and provides a builder that assembles them. The builder
 * starts with a random UUID, a spec built from that id and the worker class name, and that class
 * name as a tag. build creates the request and rejects invalid combinations when the spec's q flag
 * is set. It then gives the builder a fresh id and a copied spec for any later build.
 */
package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;

import app.work.l_2;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest{

    public UUID id;
    public o2.p_2 workSpec;
    public Set<String> tags;

    public WorkRequest(UUID id, o2.p_2 workSpec, HashSet tags){
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public abstract static class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {

        public HashSet<String> tags;
        public UUID id;
        public o2.p_2 workSpec;

        /**
         * Starts the tag set with the worker class name as its only entry.
         */
        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            this.tags = new HashSet();
            this.id = UUID.randomUUID();
            this.workSpec = new o2.p_2(id.toString(), workerClass.getName());
            String name = workerClass.getName();
            this.tags.add(name);
        }

        public final l_2 build (){
            // Assumes this builder is an l_2.a_2; any other subclass makes build fail with
            // ClassCastException.
            l_2.a_2 builder = (l_2.a_2)this;
            l_2 request = new l_2(builder);
            WorkSpec constraints = this.workSpec.j;
            final int sdkInt = Build.VERSION.SDK_INT;
            // Constraints other than network and storage
            boolean hasConstraints = true;
            // On API 22 with only requiresCharging set, both SDK checks pass and hasConstraints
            // stays false. Charging therefore counts only from API 23 and content triggers only
            // from API 24.
            if ((sdkInt < 24 || constraints.contentTriggers.triggers.size() <= 0)
                    && !constraints.requiresDeviceIdle
                    && !constraints.requiresBatteryNotLow
                    && (sdkInt < 23 || !constraints.requiresCharging)) {
                hasConstraints = false;
            }
            o2.p_2 spec = this.workSpec;
            if (spec.q) {
                if (hasConstraints) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                if (spec.g > 0L) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // Replaced after the request is created, so a later build on the same builder gets a
            // new id and a copy of the spec instead of reusing the ones just used.
            this.id = UUID.randomUUID();
            this.workSpec = new o2.p_2(this.workSpec);
            this.workSpec.a_5 = this.id.toString();
            return request;
        }
    }
}
