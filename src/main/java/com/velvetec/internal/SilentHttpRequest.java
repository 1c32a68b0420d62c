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
     * body is passed on as the body argument to doPublish.
     */
    @Override
    public final void sendRequest(String url, Map<String, String> headers, String body, String method,
                              ObservableHttpRequest.RequestOptions options, ResponseConverter converter, ILogger logger) {
        int i1 = flowIndex + 9;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        doPublish(url, headers, body, method, options, converter, logger);
        if (i2 != 0) {
            int i3 = 35 / 0;
        }
    }

    /**
     * converter is replaced with null here, so the converter passed on is always null on this path
     * whatever the caller passes.
     */
    public final void publishWithExtras(String url, Map<String, String> headers, Map<String, String> extras,
                                        String method, ObservableHttpRequest.RequestOptions options,
                                        ResponseConverter converter, ILogger logger) {
        int i1 = flowState + 29;
        flowIndex = i1 % 128;
        doPublish(url, headers, extras, method, options, null, logger);
        int i3 = flowIndex + 11;
        flowState = i3 % 128;
    }

    // Builds the result and notifies observers with it, or with null on failure.
    private void doPublish(String url, Map<String, String> headers, Object body, String method, ObservableHttpRequest.RequestOptions options, ResponseConverter converter, ILogger logger) {
        int i1 = flowIndex + 109;
        flowState = i1 % 128;
        Locale locale = Defaults.locale;
        TextUtils.indexOf("", '0', 0, 0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getFadingEdgeLength();
        Object[] objArr = {url, String.valueOf(headers), body, method, options, String.valueOf(converter)};
        onFailure: {
            Object result;
            try {
                try {
                    // The result is built first, then the converter is applied to it. An Exception
                    // from either call skips the success notification.
                    result = ResultCallback(ResultCallback(url, headers, body, method, options, logger), converter, logger);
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
