package com.velvetec.internal;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.core.Defaults;
import com.velvetec.interfaces.ILogger;

import java.util.Locale;
import java.util.Map;
import java.util.Observer;

/**
 * Publisher that builds a result from event data and hands it to its observers.
 */
public abstract class SilentHttpRequest extends ObservableHttpRequest {
    private static int seed;
    // Opaque control-flow counters
    private static int flowIndex = 1;
    private static int flowState;

    static {
        initConstants();
        int i = flowIndex + 45;
        flowState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    static void initConstants() {
        seed = 1277852920;
    }
    public SilentHttpRequest(Observer observer) {
        super(observer);
    }

    /**
     * dimen is passed on as the extra argument to doPublish.
     */
    @Override
    public final void sendRequest(String reason, Map<String, String> attrs, String dimen, String paymentMethod,
                              ObservableHttpRequest.RequestOptions amenities, ResponseConverter generalInfo, ILogger logger) {
        int i1 = flowIndex + 9;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        doPublish(reason, attrs, dimen, paymentMethod, amenities, generalInfo, logger);
        if (i2 != 0) {
            int i3 = 35 / 0;
        }
    }

    /**
     * generalInfo is replaced with null here, so the info passed on is always null on this path
     * whatever the caller passes.
     */
    public final void publishWithExtras(String reason, Map<String, String> attrs, Map<String, String> extras,
                                        String paymentMethod, ObservableHttpRequest.RequestOptions amenities,
                                        ResponseConverter generalInfo, ILogger logger) {
        int i1 = flowState + 29;
        flowIndex = i1 % 128;
        doPublish(reason, attrs, extras, paymentMethod, amenities, null, logger);
        int i3 = flowIndex + 11;
        flowState = i3 % 128;
    }

    // Builds the result and notifies observers with it, or with null on failure.
    private void doPublish(String reason_in, Map<String, String> reason_in_dialog_in, Object obj, String paymentMethod_in, ObservableHttpRequest.RequestOptions amenities_in, ResponseConverter generalInfo_in, ILogger logger_in) {
        int i1 = flowIndex + 109;
        flowState = i1 % 128;
        Locale locale = Defaults.locale;
        TextUtils.indexOf("", '0', 0, 0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getFadingEdgeLength();
        Object[] objArr = {reason_in, String.valueOf(reason_in_dialog_in), obj, paymentMethod_in, amenities_in, String.valueOf(generalInfo_in)};
        onFailure: {
            Object result;
            try {
                try {
                    // The result is built first, then the info is applied to it. An Exception
                    // from either call skips the success notification.
                    result = ResultCallback(ResultCallback(reason_in, reason_in_dialog_in, obj, paymentMethod_in, amenities_in, logger_in), generalInfo_in, logger_in);
                } catch (Exception e) {
                    ExpandableListView.getPackedPositionForGroup(0);
                    android.os.Process.getThreadPriority(0);
                    AudioTrack.getMaxVolume();
                    // Leaving the labelled block notifies observers with null and returns
                    // normally, so callers never see an Exception from building.
                    break onFailure;
                }
            } catch (Throwable th) {
                setChanged();
                notifyObservers(null);
                throw th;
            }
            setChanged();
            notifyObservers(result);
            int i3 = flowState + 55;
            flowIndex = i3 % 128;
            return;
        }
        setChanged();
        notifyObservers(null);
    }
}
