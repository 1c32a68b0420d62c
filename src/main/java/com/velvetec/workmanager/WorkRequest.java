/*
 * Holds a request's id, WorkSpec and tags, produced by a generic Builder that subclasses complete
 * through self and buildInstance. The Builder starts with a random id, a WorkSpec naming the
 * worker class, and that class name as a tag. build hands over the current fields, then gives the
 * Builder a new id and a new WorkSpec built from the old one, so the same Builder can build again.
 */
package com.velvetec.workmanager;

import com.velvetec.internal.WorkSpec;
import com.velvetec.workmanager.datatypes.Data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A class to hold all the information required to enqueue work.
 */
public abstract class WorkRequest {

    private final UUID id;
    private final WorkSpec workSpec;
    private final Set<String> tags;

    protected WorkRequest(UUID id, WorkSpec workSpec,
                       Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public UUID getId() {
        return id;
    }

    public String getStringId() {
        return id.toString();
    }

    public WorkSpec getWorkSpec() {
        return workSpec;
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * A Builder for {@link WorkRequest}s.
     */
    public static abstract class Builder<B extends Builder, W extends WorkRequest> {

        WorkSpec workSpec;
        Set<String> tags = new HashSet<>();
        /**
         * Generated per builder and replaced after each build, so each built request gets its own
         * id.
         */
        UUID id = UUID.randomUUID();

        Builder(Class<? extends Worker> workerClass) {
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
            addTag(workerClass.getName());
        }

        public final B setInputData(Data inputData) {
            workSpec.inputData = inputData;
            return self();
        }

        public final B addTag(String tag) {
            tags.add(tag);
            return self();
        }

        public final W build() {
            // buildInstance must run before the id and WorkSpec are replaced, because the new
            // request reads the builder's current fields.
            W returnValue = buildInstance();

            // Create a new id and a new WorkSpec so this WorkRequest.Builder can be used
            // immediately to build another WorkRequest.
            id = UUID.randomUUID();
            workSpec = new WorkSpec(workSpec);
            workSpec.id = id.toString();
            return returnValue;
        }

        abstract B self();

        abstract W buildInstance();
    }
}
