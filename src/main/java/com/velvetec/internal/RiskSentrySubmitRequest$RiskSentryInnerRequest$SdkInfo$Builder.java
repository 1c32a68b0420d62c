package com.velvetec.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RiskSentrySubmitRequest$RiskSentryInnerRequest$SdkInfo$Builder {
    private final List<SdkFilter> filters;

    RiskSentrySubmitRequest$RiskSentryInnerRequest$SdkInfo$Builder(final List<SdkFilter> filters) {
        this.filters = new ArrayList<SdkFilter>(filters);
    }

    public boolean matches(final ProtocolInfo response) {
        if (response == null) {
            return false;
        }
        final Iterator<SdkFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().matches(response)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return this.filters.isEmpty();
    }
}
