package com.velvetec.internal;

/**
 * The display labels found for an AppLabelsRequest.
 */
public final class AppLabelsResult extends ResponseResult {
    private String labels;

    /** Sets the labels. */
    public void cancel(String labels) {
        this.labels = labels;
    }
}
