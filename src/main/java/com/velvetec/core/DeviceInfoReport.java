package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Mutable holder of report strings. Every string field starts as "" rather than null. Only
 * setOwner, setLabel and setMode turn a null argument into "". The other setters store null as
 * given, so their getters can return null afterwards.
 */
public final class DeviceInfoReport {
    private static int keyStateIndex;
    private static int keyPhaseCounter = 1;
    private static long keyValue;
    // Rolling counters, stepped on every accessor call.
    private static int stateIndex;
    private static char[] keyChars;
    private static int phaseCounter;
    private String extra = "";
    private String host = "";
    private String title = "";
    private String path = "";
    private String tag = "";
    private String code = "";
    private String number = "";
    private String summary = "";
    private String owner = "";
    private String label = "";
    private String mode = "";
    private String port = "";
    private long startMillis = 0L;
    private long endMillis = 0L;

    static {
        phaseCounter = 1;
        initKeyData();
        // Platform calls whose results are discarded.
        AudioTrack.getMaxVolume();
        TextUtils.getOffsetBefore("", 0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getWindowTouchSlop();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Color.rgb(0, 0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.lastIndexOf("", '0', 0, 0);
        View.MeasureSpec.getMode(0);
        View.MeasureSpec.getSize(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getPressedStateDuration();
        Drawable.resolveOpacity(0, 0);
        View.resolveSizeAndState(0, 0, 0);
        View.combineMeasuredStates(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        android.os.Process.getElapsedCpuTime();
        ExpandableListView.getPackedPositionGroup(0L);
        ImageFormat.getBitsPerPixel(0);
        android.os.Process.getThreadPriority(0);
        TextUtils.getOffsetAfter("", 0);
        KeyEvent.keyCodeFromString("");
        KeyEvent.getModifierMetaStateMask();
        Color.alpha(0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getZoomControlsTimeout();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getPressedStateDuration();
        SystemClock.uptimeMillis();
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.indexOf("", '0', 0);
        Color.green(0);
        Color.alpha(0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        View.resolveSize(0, 0);
        ViewConfiguration.getScrollBarSize();
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", '0', 0);
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getTapTimeout();
        SystemClock.elapsedRealtime();
        ViewConfiguration.getMaximumFlingVelocity();
        Color.blue(0);
        // If stateIndex is still 0 at this point, next is 109 and phaseCounter becomes 109.
        int next = stateIndex + 109;
        phaseCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Getters are not pure reads, because each one also moves the shared counters. The order and
     * number of accessor calls therefore decide the counter values any later call sees.
     */
    public final String getExtra() {
        int zero = 2 % 2;
        int next = phaseCounter + 41;
        int state = stateIndex = next % 128;
        int parity = next % 2;
        String extra = this.extra;
        int after = state + 91;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return extra;
    }

    /**
     * A null argument is stored as null here, unlike setOwner, setLabel and setMode.
     */
    public final void setExtra(String extra) {
        int zero = 2 % 2;
        int next = phaseCounter + 63;
        stateIndex = next % 128;
        int parity = next % 2;
        this.extra = extra;
        if (parity != 0) {
            int fault = 66 / 0;
        }
    }

    public final String getHost() {
        int zero = 2 % 2;
        int next = phaseCounter + 27;
        int state = stateIndex = next % 128;
        int parity = next % 2;
        String host = this.host;
        int after = state + 119;
        phaseCounter = after % 128;
        int afterParity = after % 2;
        return host;
    }

    public final void setHost(String host) {
        int zero = 2 % 2;
        int next = phaseCounter + 111;
        int state = next % 128;
        stateIndex = state;
        int parity = next % 2;
        this.host = host;
        if (parity != 0) {
            throw null;
        }
        state += 49;
        phaseCounter = state % 128;
        int afterParity = state % 2;
    }

    public final String getTag() {
        int zero = 2 % 2;
        int next = stateIndex + 27;
        int phase = phaseCounter = next % 128;
        int parity = next % 2;
        String tag = this.tag;
        int after = phase + 67;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return tag;
    }

    public final void setTag(String tag) {
        int zero = 2 % 2;
        int phase = phaseCounter;
        int next = phase + 101;
        stateIndex = next % 128;
        int parity = next % 2;
        this.tag = tag;
        int after = phase + 125;
        stateIndex = after % 128;
        int afterParity = after % 2;
    }

    public final String getCode() {
        int zero = 2 % 2;
        int state = stateIndex;
        int next = state + 65;
        phaseCounter = next % 128;
        int parity = next % 2;
        String code = this.code;
        int after = state + 55;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return code;
    }

    public final void setCode(String code) {
        int zero = 2 % 2;
        int next = stateIndex + 101;
        phaseCounter = next % 128;
        int parity = next % 2;
        this.code = code;
        if (parity == 0) {
            throw null;
        }
    }

    public final String getNumber() {
        int zero = 2 % 2;
        int next = stateIndex + 27;
        phaseCounter = next % 128;
        int parity = next % 2;
        String number = this.number;
        if (parity == 0) {
            int fault = 93 / 0;
        }
        return number;
    }

    public final void setNumber(String number) {
        int zero = 2 % 2;
        int next = phaseCounter + 87;
        stateIndex = next % 128;
        int parity = next % 2;
        this.number = number;
        if (parity != 0) {
            int fault = 0 / 0;
        }
    }

    public final String getSummary() {
        int zero = 2 % 2;
        int next = phaseCounter + 83;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return summary;
    }

    public final void setSummary(String summary) {
        int zero = 2 % 2;
        int next = phaseCounter + 3;
        int state = stateIndex = next % 128;
        int parity = next % 2;
        this.summary = summary;
        int after = state + 21;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    public final String getOwner() {
        int zero = 2 % 2;
        int state = stateIndex;
        int next = state + 7;
        phaseCounter = next % 128;
        int parity = next % 2;
        String owner = this.owner;
        int after = state + 111;
        phaseCounter = after % 128;
        int afterParity = after % 2;
        return owner;
    }

    public final void setOwner(String owner) {
        int zero = 2 % 2;
        // Both branches move stateIndex, but by different amounts: 59 for a non-null owner and 57
        // for null. The counter value left behind therefore depends on whether null was passed.
        if (owner != null) {
            int next = phaseCounter + 59;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                this.owner = owner;
                ((Object) null).hashCode();
                throw null;
            }
            this.owner = owner;
            return;
        }
        // A null owner is stored as "", so getOwner returns "" rather than null after
        // setOwner(null).
        this.owner = "";
        int next = phaseCounter + 57;
        stateIndex = next % 128;
        int parity = next % 2;
    }

    public final String getLabel() {
        int zero = 2 % 2;
        int next = stateIndex + 113;
        int phase = phaseCounter = next % 128;
        int parity = next % 2;
        String label = this.label;
        int after = phase + 43;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            int fault = 54 / 0;
        }
        return label;
    }

    public final void setLabel(String label) {
        int zero = 2 % 2;
        int next = stateIndex + 55;
        int phase = next % 128;
        phaseCounter = phase;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // The counter step above runs before the null check, so it happens for every call that
        // gets this far, null or not.
        if (label != null) {
            this.label = label;
            return;
        }
        // A null label is stored as "". The further stateIndex step below runs only on this null
        // path.
        this.label = "";
        phase += 15;
        stateIndex = phase % 128;
        int parity = phase % 2;
    }

    public final String getMode() {
        int zero = 2 % 2;
        int state = stateIndex;
        int next = state + 73;
        phaseCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String mode = this.mode;
        state += 53;
        phaseCounter = state % 128;
        int parity = state % 2;
        return mode;
    }

    public final void setMode(String mode) {
        int zero = 2 % 2;
        int phase = phaseCounter;
        int next = phase + 99;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // This follows the same null-to-"" rule as setOwner and setLabel, but here the second
        // counter step runs only for a non-null mode.
        if (mode != null) {
            this.mode = mode;
            phase += 61;
            stateIndex = phase % 128;
            int parity = phase % 2;
            return;
        }
        this.mode = "";
    }

    public final String getTitle() {
        int zero = 2 % 2;
        int next = stateIndex + 19;
        phaseCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return title;
    }

    public final void setTitle(String title) {
        int zero = 2 % 2;
        int phase = phaseCounter;
        int next = phase + 91;
        stateIndex = next % 128;
        int parity = next % 2;
        this.title = title;
        int after = phase + 71;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            int fault = 69 / 0;
        }
    }

    public final String getPath() {
        int zero = 2 % 2;
        int next = phaseCounter + 69;
        int state = stateIndex = next % 128;
        int parity = next % 2;
        String path = this.path;
        int after = state + 31;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            int fault = 89 / 0;
        }
        return path;
    }
}
