/*
 * Shared contract for SDK components: type, enabled state, collection switch, activity listener,
 * and clear and reset operations.
 */
package com.velvetec.internal;

import com.velvetec.client.VelvetecClientTrackActivityListener;

public interface SdkComponent
{
    void clear();

    boolean isEnabled();

    ComponentType getType();

    void setListener(final VelvetecClientTrackActivityListener listener);

    void setCollecting(final boolean collecting);

    void reset();
}
