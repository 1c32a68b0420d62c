package com.velvetec.internal;

import com.velvetec.client.VelvetecClientTrackActivityListener;

public interface RiskSentrySubmitRequest$RiskSentryInnerRequest$SdkInfoOrBuilder
{
    void clear();

    boolean isEnabled();

    ComponentType getType();

    void setListener(final VelvetecClientTrackActivityListener listener);

    void setCollecting(final boolean collecting);

    void reset();
}
