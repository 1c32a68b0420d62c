/*
 * Holds the settings for a PVS check: endpoint URL, timeout, cloud project number, enabled flag,
 * retry and recheck counts, waiting durations, response validity time, logging mode, key, and a
 * list of error codes that must not be retried. Instances come from the full constructor or from
 * fromJson, which starts from the no-argument defaults and overwrites only the keys present.
 * toJson writes the same keys back, joining the error codes into one string that
 * parseErrorsNotRetry later splits again; both the joining and the splitting take their separator
 * strings from decryptString. Every getter and setter also updates the static branchCounter and
 * branchState fields, which all instances share.
 */
package com.velvetec.internal;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Every setter is private, so code outside this class can change a PvsConfig only through fromJson
 * or a constructor. isEnabled and isRecordPlayIntegrityError are private too, so outside code sees
 * those two flags only in the output of toJson.
 */
public final class PvsConfig {
    // State of the opaque branch checks inside decryptString.
    private static int decodeState;
    /**
     * decodeCounter and decodeState are used only by decryptString, apart from the branchCounter
     * and branchState pair that the getters and setters update.
     */
    private static int decodeCounter = 1;
    // Encoded string tables and the keys used to read them.
    private static short[] encodedShorts;
    /**
     * Each of these three keys is XORed with the 64-bit constant in decryptString and cast back to
     * int before use, so the stored value never serves directly as a length, index or character.
     */
    private static int charOffsetKey = 1853636424;
    private static int lengthKey = -1790949147;
    private static int indexOffsetKey = 1425115535;
    // State of the opaque branch checks in the other members.
    private static int branchCounter = 1;
    private static int branchState;
    /**
     * decryptString reads entries of this table both through an XOR-decoded copy and straight from
     * the array, XORing each entry itself; the array itself is never written.
     */
    private static byte[] encodedBytes = {-42, -42};
    private String url;
    private int timeout;
    private long cloudProjectNumber;
    private boolean enabled;
    private String pvsKey;
    private boolean recordPlayIntegrityError;
    /**
     * Set to -1 by the no-argument constructor, while the other int fields left out there keep
     * Java's default of 0.
     */
    private int pvsMaximumRecheckAttempts;
    private int retryAttempts;
    private int recheckInterval;
    private int maximumWaitingDuration;
    private int longMaximumWaitingDuration;
    private int responseClientValidTime;
    private boolean writeLogAsynchronously;
    /**
     * Both constructors fill this through parseErrorsNotRetry, which returns a new list that is
     * empty for null or empty input. shouldRetry and formatErrorsNotRetry therefore never see a
     * null list from either constructor.
     */
    private List<Integer> errorsNotRetry;

    /**
     * Gives the defaults that fromJson keeps for every key missing from its input. retryAttempts,
     * recheckInterval, both waiting durations, responseClientValidTime and writeLogAsynchronously
     * are not assigned here, so they stay 0 or false.
     */
    public PvsConfig() {
        this.url = "";
        this.timeout = 0;
        this.cloudProjectNumber = 0L;
        this.enabled = false;
        this.pvsKey = "";
        this.recordPlayIntegrityError = false;
        this.pvsMaximumRecheckAttempts = -1;
        // An empty string yields an empty list, so shouldRetry returns true for every code until
        // fromJson replaces the list.
        this.setErrorsNotRetry("");
    }

    public PvsConfig(final String url, final int timeout, final long cloudProjectNumber, final boolean enabled, final int retryAttempts, final int recheckInterval, final int maximumWaitingDuration, final int longMaximumWaitingDuration, final int responseClientValidTime, final boolean writeLogAsynchronously, final String pvsKey, final boolean recordPlayIntegrityError, final String errorsNotRetry, final int pvsMaximumRecheckAttempts) {
        this.url = url;
        this.timeout = timeout;
        this.cloudProjectNumber = cloudProjectNumber;
        this.enabled = enabled;
        this.retryAttempts = retryAttempts;
        this.recheckInterval = recheckInterval;
        this.maximumWaitingDuration = maximumWaitingDuration;
        this.longMaximumWaitingDuration = longMaximumWaitingDuration;
        this.responseClientValidTime = responseClientValidTime;
        this.writeLogAsynchronously = writeLogAsynchronously;
        this.pvsKey = pvsKey;
        this.recordPlayIntegrityError = recordPlayIntegrityError;
        // The error codes arrive as a single string and are stored parsed; unparseable parts are
        // reported and dropped, not kept.
        this.errorsNotRetry = parseErrorsNotRetry(errorsNotRetry);
        this.pvsMaximumRecheckAttempts = pvsMaximumRecheckAttempts;
        // The JSONObject built here is thrown away. Its only effect is that an exception raised
        // while building it stops construction, wrapped in a RuntimeException so the constructor
        // need not declare the checked exception.
        try {
            this.toJson();
        }
        catch (Exception ex) {
            throw new RuntimeException((Throwable)ex);
        }
    }

    /**
     * Each private setter follows the same pattern: store the value, then set branchState (or
     * branchCounter) from the other counter plus a constant, reduced modulo 128. Both counters
     * start at 1 and 0 and are always stored modulo 128, so they stay within 0 to 127. For
     * example, with branchCounter at 1, branchState becomes (1 + 5) % 128 = 6.
     */
    private void setUrl(final String url) {
        final int n = 2 % 2;
        final int counter = branchCounter;
        final int n2 = counter + 5;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        // setUrl is called only from fromJson, after the input has been checked to contain pvsUrl.
        this.url = url;
        final int n4 = counter + 69;
        branchState = n4 % 128;
        if (n4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void setTimeout(final int timeout) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 51;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        this.timeout = timeout;
        if (n3 != 0) {
            throw null;
        }
    }

    private void setCloudProjectNumber(final long cloudProjectNumber) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 97;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        this.cloudProjectNumber = cloudProjectNumber;
        if (n3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void setEnabled(final boolean enabled) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 33;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        this.enabled = enabled;
        if (n3 != 0) {
            throw null;
        }
    }

    private void setRetryAttempts(final int retryAttempts) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 85;
        // Unlike most setters, this one writes both counters: branchState from branchCounter + 85,
        // then branchCounter from the new branchState + 25.
        final int n3 = branchState = n2 % 128;
        final int n4 = n2 % 2;
        this.retryAttempts = retryAttempts;
        final int n5 = n3 + 25;
        branchCounter = n5 % 128;
        if (n5 % 2 == 0) {
            final int n6 = 51 / 0;
        }
    }

    private void setRecheckInterval(final int recheckInterval) {
        final int n = 2 % 2;
        final int counter = branchCounter;
        final int n2 = counter + 7;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        this.recheckInterval = recheckInterval;
        final int n4 = counter + 21;
        branchState = n4 % 128;
        if (n4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void setMaximumWaitingDuration(final int maximumWaitingDuration) {
        final int n = 2 % 2;
        final int counter = branchCounter;
        final int n2 = counter + 9;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        this.maximumWaitingDuration = maximumWaitingDuration;
        final int n4 = counter + 81;
        branchState = n4 % 128;
        final int n5 = n4 % 2;
    }

    private void setLongMaximumWaitingDuration(final int longMaximumWaitingDuration) {
        final int n = 2 % 2;
        int counter = branchCounter;
        final int n2 = counter + 23;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        // The stored value is not checked against maximumWaitingDuration; the two durations are
        // set independently.
        this.longMaximumWaitingDuration = longMaximumWaitingDuration;
        if (n3 != 0) {
            final int n4 = 52 / 0;
        }
        counter += 125;
        branchState = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void setResponseClientValidTime(final int responseClientValidTime) {
        final int n = 2 % 2;
        // This setter reads branchState and writes branchCounter, the reverse direction of most
        // other setters.
        final int state = branchState;
        final int n2 = state + 11;
        branchCounter = n2 % 128;
        final int n3 = n2 % 2;
        this.responseClientValidTime = responseClientValidTime;
        final int n4 = state + 59;
        branchCounter = n4 % 128;
        if (n4 % 2 == 0) {
            final int n5 = 88 / 0;
        }
    }

    private void setWriteLogAsynchronously(final boolean writeLogAsynchronously) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 75;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        this.writeLogAsynchronously = writeLogAsynchronously;
        if (n3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Each getter returns the field unchanged and updates the shared counters the same way the
     * setters do; toJson and isValid read fields only through these getters, so they share the
     * same counter updates.
     */
    public final String getUrl() {
        final int n = 2 % 2;
        final int n2 = branchState + 49;
        final int n3 = branchCounter = n2 % 128;
        final int n4 = n2 % 2;
        final String url = this.url;
        final int n5 = n3 + 97;
        branchState = n5 % 128;
        if (n5 % 2 != 0) {
            throw null;
        }
        return url;
    }

    public final int getTimeout() {
        final int n = 2 % 2;
        final int n2 = branchState + 1;
        branchCounter = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
        return this.timeout;
    }

    public final long getCloudProjectNumber() {
        final int n = 2 % 2;
        final int n2 = branchState + 43;
        final int n3 = branchCounter = n2 % 128;
        final int n4 = n2 % 2;
        // The value is a long, so toJson writes it with JSONObject.put(String, long) and fromJson
        // reads it back with getLong.
        final long cloudProjectNumber = this.cloudProjectNumber;
        final int n5 = n3 + 117;
        branchState = n5 % 128;
        final int n6 = n5 % 2;
        return cloudProjectNumber;
    }

    private boolean isEnabled() {
        final int n = 2 % 2;
        final int state = branchState;
        final int n2 = state + 57;
        branchCounter = n2 % 128;
        final int n3 = n2 % 2;
        // Private, so the enabled flag is read only by toJson and isValid.
        final boolean enabled = this.enabled;
        final int n4 = state + 23;
        branchCounter = n4 % 128;
        final int n5 = n4 % 2;
        return enabled;
    }

    public final int getRetryAttempts() {
        final int n = 2 % 2;
        final int counter = branchCounter;
        final int n2 = counter + 1;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        final int retryAttempts = this.retryAttempts;
        final int n4 = counter + 77;
        branchState = n4 % 128;
        final int n5 = n4 % 2;
        return retryAttempts;
    }

    public final int getRecheckInterval() {
        final int n = 2 % 2;
        final int n2 = branchCounter + 29;
        int n3 = n2 % 128;
        branchState = n3;
        if (n2 % 2 != 0) {
            throw null;
        }
        final int recheckInterval = this.recheckInterval;
        n3 += 59;
        branchCounter = n3 % 128;
        if (n3 % 2 == 0) {
            throw null;
        }
        return recheckInterval;
    }

    public final int getMaximumWaitingDuration() {
        final int n = 2 % 2;
        final int n2 = branchCounter + 87;
        branchState = n2 % 128;
        if (n2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.maximumWaitingDuration;
    }

    public final int getLongMaximumWaitingDuration() {
        final int n = 2 % 2;
        final int n2 = branchState + 61;
        int n3 = n2 % 128;
        branchCounter = n3;
        if (n2 % 2 == 0) {
            throw null;
        }
        final int longMaximumWaitingDuration = this.longMaximumWaitingDuration;
        n3 += 87;
        branchState = n3 % 128;
        final int n4 = n3 % 2;
        return longMaximumWaitingDuration;
    }

    public final int getResponseClientValidTime() {
        final int n = 2 % 2;
        final int n2 = branchCounter + 11;
        int n3 = n2 % 128;
        branchState = n3;
        if (n2 % 2 != 0) {
            throw null;
        }
        final int responseClientValidTime = this.responseClientValidTime;
        n3 += 29;
        branchCounter = n3 % 128;
        if (n3 % 2 == 0) {
            final int n4 = 83 / 0;
        }
        return responseClientValidTime;
    }

    public final boolean isWriteLogAsynchronously() {
        final int n = 2 % 2;
        final int n2 = branchCounter + 91;
        int n3 = n2 % 128;
        branchState = n3;
        final boolean writeLogAsynchronously;
        if (n2 % 2 != 0) {
            writeLogAsynchronously = this.writeLogAsynchronously;
            final int n4 = 61 / 0;
        }
        else {
            writeLogAsynchronously = this.writeLogAsynchronously;
        }
        n3 += 31;
        branchCounter = n3 % 128;
        if (n3 % 2 == 0) {
            throw null;
        }
        return writeLogAsynchronously;
    }

    public final String getPvsKey() {
        final int n = 2 % 2;
        int counter = branchCounter;
        final int n2 = counter + 47;
        branchState = n2 % 128;
        if (n2 % 2 != 0) {
            throw null;
        }
        // Returned as stored; the no-argument constructor sets it to "", and fromJson replaces it
        // only when pvsKey is present.
        final String pvsKey = this.pvsKey;
        counter += 11;
        branchState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return pvsKey;
    }

    private void setPvsKey(final String pvsKey) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 25;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        // No check on the value, so an empty or null key passes through to toJson unchanged.
        this.pvsKey = pvsKey;
        if (n3 != 0) {
            final int n4 = 40 / 0;
        }
    }

    private boolean isRecordPlayIntegrityError() {
        final int n = 2 % 2;
        final int n2 = branchCounter + 103;
        final int n3 = branchState = n2 % 128;
        final int n4 = n2 % 2;
        // Read only by toJson, since this accessor is private.
        final boolean recordPlayIntegrityError = this.recordPlayIntegrityError;
        final int n5 = n3 + 47;
        branchCounter = n5 % 128;
        final int n6 = n5 % 2;
        return recordPlayIntegrityError;
    }

    private void setRecordPlayIntegrityError(final boolean recordPlayIntegrityError) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 41;
        final int n3 = branchState = n2 % 128;
        final int n4 = n2 % 2;
        this.recordPlayIntegrityError = recordPlayIntegrityError;
        final int n5 = n3 + 53;
        branchCounter = n5 % 128;
        final int n6 = n5 % 2;
    }

    private void setErrorsNotRetry(final String s) {
        final int n = 2 % 2;
        final int n2 = branchCounter + 51;
        branchState = n2 % 128;
        final int n3 = n2 % 2;
        // Replaces the whole list, not merging with the earlier one, so codes from an earlier
        // string do not survive a later call.
        this.errorsNotRetry = parseErrorsNotRetry(s);
        if (n3 != 0) {
            final int n4 = 23 / 0;
        }
    }

    /**
     * Writes fourteen keys. Two spellings differ from the rest: writeLogAsynchronously has no pvs
     * prefix and PvsMaximumRecheckAttempts starts with an upper-case P. fromJson reads the same
     * spellings, so any rename has to change both methods together or the value is lost on a round
     * trip.
     */
    public final JSONObject toJson() throws Exception {
        final int n = 2 % 2;
        final JSONObject jsonObject = new JSONObject();
        try {
            // The Object cast selects the JSONObject.put(String, Object) overload for the String
            // value.
            jsonObject.put("pvsUrl", (Object)this.getUrl());
            jsonObject.put("pvsTimeout", this.getTimeout());
            jsonObject.put("pvsCloudProjectNumber", this.getCloudProjectNumber());
            jsonObject.put("pvsEnabled", this.isEnabled());
            jsonObject.put("pvsRetryAttempts", this.getRetryAttempts());
            jsonObject.put("pvsRecheckInterval", this.getRecheckInterval());
            jsonObject.put("pvsMaximumWaitingDuration", this.getMaximumWaitingDuration());
            jsonObject.put("pvsLongMaximumWaitingDuration", this.getLongMaximumWaitingDuration());
            jsonObject.put("pvsResponseClientValidTime", this.getResponseClientValidTime());
            jsonObject.put("writeLogAsynchronously", this.isWriteLogAsynchronously());
            jsonObject.put("pvsKey", (Object)this.getPvsKey());
            jsonObject.put("pvsRecordPlayIntegrityError", this.isRecordPlayIntegrityError());
            // The list is written as one joined string, not a JSON array; fromJson turns it back
            // into a list through setErrorsNotRetry and parseErrorsNotRetry.
            jsonObject.put("pvsErrorsNotRetry", (Object)formatErrorsNotRetry(this.errorsNotRetry));
            jsonObject.put("PvsMaximumRecheckAttempts", this.getPvsMaximumRecheckAttempts());
        }
        catch (Exception ex) {
            // The failure is reported first and then rethrown, so callers of toJson still receive
            // the original exception.
            final Object[] args = { ex.getMessage() };
            // Reports the error through a method looked up by reflection.
            try {
                // The parameters match the reflected method's signature of Throwable, String and
                // Object[]; the message's {0} placeholder sits alongside args, whose single
                // element is the exception message.
                final Object[] params = new Object[3];
                params[2] = args;
                params[1] = "Error while converting PVS config to JSON: {0}.";
                params[0] = ex;
                // The Method is looked up once and then cached under this key; parseErrorsNotRetry
                // uses the same key and method name, so whichever fails first fills the cache for
                // the other.
                Object method = ReflectionCache.methods.get(163182530);
                if (method == null) {
                    // The class-loader arguments are computed from platform calls, and the method
                    // is looked up with the exact parameter types Throwable, String and Object[],
                    // so a changed signature makes getMethod fail.
                    method = ((Class<?>) ReflectionCache.loadClass(14374 - Drawable.resolveOpacity(0, 0),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            34 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    ReflectionCache.methods.put(163182530, method);
                }
                ((Method) method).invoke(null, params);
            }
            catch (Throwable t) {
                // Method.invoke wraps an exception thrown by the target in an
                // InvocationTargetException, so its cause, when present, is rethrown instead of
                // the wrapper.
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
            // Reached only when reporting succeeds; it rethrows the exception from JSONObject.put.
            throw ex;
        }
        final int n2 = branchState + 117;
        final int n3 = branchCounter = n2 % 128;
        final int n4 = n2 % 2;
        final int n5 = n3 + 53;
        final int n6 = branchState = n5 % 128;
        final int n7 = n5 % 2;
        final int n8 = n6 + 21;
        branchCounter = n8 % 128;
        final int n9 = n8 % 2;
        return jsonObject;
    }

    /**
     * Every key is optional: a missing key leaves the no-argument default in place. For example,
     * input holding only pvsUrl "x" and pvsEnabled true yields url "x", enabled true,
     * pvsMaximumRecheckAttempts -1, an empty error list and zero or false elsewhere. The result is
     * not validated here; callers use isValid for that.
     */
    public static PvsConfig fromJson(final JSONObject jsonObject) throws Exception {
        final int n = 2 % 2;
        final PvsConfig config = new PvsConfig();
        try {
            if (jsonObject.has("pvsUrl")) {
                // getString, getInt, getLong and getBoolean throw JSONException when a present
                // value cannot be converted, which lands in the catch below, so no config is
                // returned.
                config.setUrl(jsonObject.getString("pvsUrl"));
            }
            if (jsonObject.has("pvsTimeout")) {
                final int n2 = branchState + 97;
                branchCounter = n2 % 128;
                config.setTimeout(jsonObject.getInt("pvsTimeout"));
                if (n2 % 2 == 0) {
                    throw null;
                }
            }
            if (jsonObject.has("pvsCloudProjectNumber")) {
                config.setCloudProjectNumber(jsonObject.getLong("pvsCloudProjectNumber"));
                final int n3 = branchState + 21;
                branchCounter = n3 % 128;
                final int n4 = n3 % 2;
            }
            if (jsonObject.has("pvsEnabled")) {
                config.setEnabled(jsonObject.getBoolean("pvsEnabled"));
            }
            if (jsonObject.has("pvsRetryAttempts")) {
                config.setRetryAttempts(jsonObject.getInt("pvsRetryAttempts"));
            }
            if (jsonObject.has("pvsRecheckInterval")) {
                config.setRecheckInterval(jsonObject.getInt("pvsRecheckInterval"));
            }
            if (jsonObject.has("pvsMaximumWaitingDuration")) {
                final int n5 = branchCounter + 59;
                branchState = n5 % 128;
                config.setMaximumWaitingDuration(jsonObject.getInt("pvsMaximumWaitingDuration"));
                if (n5 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            if (jsonObject.has("pvsLongMaximumWaitingDuration")) {
                final int n6 = branchCounter + 123;
                branchState = n6 % 128;
                config.setLongMaximumWaitingDuration(jsonObject.getInt("pvsLongMaximumWaitingDuration"));
                if (n6 % 2 != 0) {
                    final int n7 = 43 / 0;
                }
            }
            if (jsonObject.has("pvsResponseClientValidTime")) {
                config.setResponseClientValidTime(jsonObject.getInt("pvsResponseClientValidTime"));
            }
            if (jsonObject.has("writeLogAsynchronously")) {
                config.setWriteLogAsynchronously(jsonObject.getBoolean("writeLogAsynchronously"));
            }
            if (jsonObject.has("pvsKey")) {
                config.setPvsKey(jsonObject.getString("pvsKey"));
            }
            if (jsonObject.has("pvsRecordPlayIntegrityError")) {
                config.setRecordPlayIntegrityError(jsonObject.getBoolean("pvsRecordPlayIntegrityError"));
            }
            if (jsonObject.has("pvsErrorsNotRetry")) {
                // The string is parsed into the error-code list; bad parts are reported and
                // skipped, not failing the whole conversion.
                config.setErrorsNotRetry(jsonObject.getString("pvsErrorsNotRetry"));
            }
            if (jsonObject.has("PvsMaximumRecheckAttempts")) {
                // Read with the upper-case key written by toJson, so input spelled
                // pvsMaximumRecheckAttempts is ignored and the default -1 stays.
                config.setPvsMaximumRecheckAttempts(jsonObject.getInt("PvsMaximumRecheckAttempts"));
            }
        }
        catch (Exception ex) {
            // Handled the same way as in toJson, with its own message text and a separate cache
            // key and reflected method.
            final Object[] args = { ex.getMessage() };
            // Reports the error through a method looked up by reflection.
            try {
                final Object[] params = new Object[3];
                params[2] = args;
                params[1] = "Error while converting JSON to PVS config: {0}.";
                params[0] = ex;
                Object method = ReflectionCache.methods.get(-1453662241);
                if (method == null) {
                    final float length = PointF.length(0.0F, 0.0F);
                    method = ((Class<?>) ReflectionCache.loadClass(14691 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (4523 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                            36 - View.getDefaultSize(0, 0)))
                            .getMethod("access$35500", Throwable.class, String.class, Object[].class);
                    ReflectionCache.methods.put(-1453662241, method);
                }
                ((Method) method).invoke(null, params);
            }
            catch (Throwable t) {
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
            // Rethrown after reporting, so a partially filled config is never returned to the
            // caller.
            throw ex;
        }
        final int n8 = branchState + 103;
        branchCounter = n8 % 128;
        if (n8 % 2 == 0) {
            final int n9 = 20 / 0;
        }
        return config;
    }

    /**
     * Needs all three conditions: a URL that is neither null nor empty (TextUtils.isEmpty treats
     * null as empty), a cloud project number above zero, and the enabled flag set. For example, a
     * URL "a" with project number 0 gives false even when enabled. Timeouts, durations and the key
     * are not checked.
     */
    public final boolean isValid() {
        final int n = 2 % 2;
        if (!TextUtils.isEmpty((CharSequence)this.getUrl())) {
            final int n2 = branchState + 107;
            branchCounter = n2 % 128;
            final int n3 = n2 % 2;
            // The conditions are tested in order, so isEnabled is read only when the project
            // number is already positive.
            if (this.getCloudProjectNumber() > 0L && this.isEnabled()) {
                final int n4 = branchState + 11;
                final int n5 = branchCounter = n4 % 128;
                final int n6 = n4 % 2;
                final int n7 = n5 + 65;
                branchState = n7 % 128;
                final int n8 = n7 % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true unless errorCode is in the no-retry list. The int is autoboxed and contains
     * compares by equals, so the check is by value; with an empty list every code is retried.
     */
    public final boolean shouldRetry(final int errorCode) {
        final int n = 2 % 2;
        if (!this.errorsNotRetry.contains(errorCode)) {
            final int n2 = branchState + 63;
            final int n3 = branchCounter = n2 % 128;
            final int n4 = n2 % 2;
            final int n5 = n3 + 91;
            branchState = n5 % 128;
            final int n6 = n5 % 2;
            return true;
        }
        return false;
    }

    /**
     * Null or empty input gives an empty list. Otherwise one decoded string is first removed from
     * the input, then the remainder is split on a second decoded string, and each part is parsed
     * as an int. Duplicates are kept and order is preserved.
     */
    private static List<Integer> parseErrorsNotRetry(final String s) {
        final int n = 2 % 2;
        final List<Integer> list = new ArrayList<>();
        if (s != null && !s.isEmpty()) {
            final int n2 = branchState + 95;
            branchCounter = n2 % 128;
            final int n3 = n2 % 2;
            // These values are only the arguments for decryptString; they come from platform calls
            // on empty or zero inputs and are not used anywhere else.
            final short addend = (short) (-76 - TextUtils.lastIndexOf("", '0'));
            final int index = 1045315239 - View.MeasureSpec.getSize(0);
            final byte xorMask = (byte) (-69 - View.MeasureSpec.getMode(0));
            final int lengthSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 49;
            final int firstChar = 79923329 - TextUtils.indexOf("", '0');
            final Object[] result = new Object[1];
            decryptString(addend, index, xorMask, lengthSeed, firstChar, result);
            // String.replace matches literally and removes every occurrence, not only the first.
            final String cleaned = s.replace(((String) result[0]).intern(), "");
            final short separatorAddend = (short) (ExpandableListView.getPackedPositionGroup(0L) - 102);
            final int separatorIndex = View.resolveSize(0, 0) + 1045315239;
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            final byte separatorMask = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 98);
            final int separatorLengthSeed = TextUtils.getOffsetBefore("", 0) - 50;
            final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            final int separatorFirstChar = 79923343 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            final Object[] separator = new Object[1];
            decryptString(separatorAddend, separatorIndex, separatorMask, separatorLengthSeed, separatorFirstChar, separator);
            // String.split treats its argument as a regular expression and drops trailing empty
            // parts. A leading empty part still reaches parseInt, fails and is skipped.
            for (final String part : cleaned.split(((String) separator[0]).intern())) {
                try {
                    // parseInt does not trim, so a part with spaces around the digits fails and is
                    // skipped. With separator sep, the input "12" + sep + "x" + sep + "7" yields
                    // [12, 7] and reports the "x" part.
                    list.add(Integer.valueOf(Integer.parseInt(part)));
                }
                catch (Exception ex) {
                    final Object[] args = { ex.getMessage() };
                    // Reports the error through a method looked up by reflection.
                    try {
                        final Object[] params = new Object[3];
                        params[2] = args;
                        params[1] = "An error occurred while parsePvsErrorsNotRetry216. Details: {0}.";
                        params[0] = ex;
                        Object method = ReflectionCache.methods.get(163182530);
                        if (method == null) {
                            final int classIndex = KeyEvent.getDeadChar(0, 0) + 14374;
                            final char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                            final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class<?>) ReflectionCache.loadClass(classIndex, classKey,
                                    35 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                    .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                            ReflectionCache.methods.put(163182530, method);
                        }
                        ((Method) method).invoke(null, params);
                    }
                    catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(t);
                    }
                    // After reporting, parsing goes on with the next part, so one bad entry does
                    // not discard the valid ones.
                    continue;
                }
                final int n4 = branchState + 81;
                branchCounter = n4 % 128;
                if (n4 % 2 == 0) {
                    final int n5 = 2 % 3;
                }
            }
        }
        final int n6 = branchState + 65;
        branchCounter = n6 % 128;
        if (n6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    /**
     * Joins the values in list order: the first value is appended alone and each later one is
     * preceded by a decoded separator; an empty list gives "". fromJson reads the result back
     * through parseErrorsNotRetry, so this separator and the one split on there have to stay in
     * step.
     */
    private static String formatErrorsNotRetry(final List<Integer> list) {
        final int n = 2 % 2;
        final StringBuilder sb = new StringBuilder();
        final Iterator<Integer> iterator = list.iterator();
        while (iterator.hasNext()) {
            final int n2 = branchCounter + 55;
            branchState = n2 % 128;
            final int n3 = n2 % 2;
            final Integer value = iterator.next();
            // An empty builder marks the first element; any Integer appends at least one
            // character, so every later element goes through the separator path.
            if (sb.length() == 0) {
                final int n4 = branchState + 1;
                branchCounter = n4 % 128;
                final int n5 = n4 % 2;
                sb.append(value);
                final int n6 = branchState + 105;
                branchCounter = n6 % 128;
                final int n7 = n6 % 2;
                continue;
            }
            // Arguments for decryptString, derived from platform calls as in parseErrorsNotRetry;
            // the separator is decoded again on every element after the first.
            final short addend = (short) (-102 - View.getDefaultSize(0, 0));
            final int index = 1045315239 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            final byte xorMask = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 99);
            final int lengthSeed = KeyEvent.getDeadChar(0, 0) - 50;
            final int firstChar = 79923342 + TextUtils.getTrimmedLength("");
            final Object[] result = new Object[1];
            decryptString(addend, index, xorMask, lengthSeed, firstChar, result);
            sb.append(((String) result[0]).intern()).append(value);
        }
        return sb.toString();
    }

    /**
     * Returns -1 when built by the no-argument constructor and the input to fromJson lacks
     * PvsMaximumRecheckAttempts.
     */
    public final int getPvsMaximumRecheckAttempts() {
        final int n = 2 % 2;
        final int state = branchState;
        final int n2 = state + 3;
        branchCounter = n2 % 128;
        final int n3 = n2 % 2;
        final int pvsMaximumRecheckAttempts = this.pvsMaximumRecheckAttempts;
        final int n4 = state + 91;
        branchCounter = n4 % 128;
        if (n4 % 2 == 0) {
            final int n5 = 7 / 0;
        }
        return pvsMaximumRecheckAttempts;
    }

    private void setPvsMaximumRecheckAttempts(final int pvsMaximumRecheckAttempts) {
        final int n = 2 % 2;
        int state = branchState;
        final int n2 = state + 101;
        branchCounter = n2 % 128;
        final int n3 = n2 % 2;
        // Stored without a range check, so negative values such as the -1 default pass through.
        this.pvsMaximumRecheckAttempts = pvsMaximumRecheckAttempts;
        if (n3 == 0) {
            throw null;
        }
        state += 99;
        branchCounter = state % 128;
        if (state % 2 == 0) {
            final int n4 = 79 / 0;
        }
    }

    // Decodes a string from the encoded tables and stores it in out[0].
    private static void decryptString(final short addend, final int index, final byte xorMask, final int lengthSeed, final int firstChar, final Object[] out) {
        // Builds the result one char at a time: the first char comes from firstChar and the char
        // key, and each later char adds a delta read from an encoded table to the previous char.
        // The number of chars comes from lengthSeed and lengthKey, or from the table when that sum
        // is -1. A length of zero or less stores an empty string.
        final int n = 2 % 2;
        final CharCursor cursor = new CharCursor();
        final StringBuilder sb = new StringBuilder();
        // The long XOR result is narrowed to its low 32 bits before the add.
        int length = lengthSeed + (int) (lengthKey ^ 0x750a883d954048d6L);
        final int fromTable;
        // The sum -1 acts as a marker meaning the real length is stored in the table at index plus
        // the index key.
        if (length == -1) {
            fromTable = 1;
        }
        else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                final int count = bytes.length;
                // Decodes into a separate array, so encodedBytes keeps its original contents for
                // later calls.
                final byte[] decoded = new byte[count];
                int i = 0;
                while (i < count) {
                    final int n2 = decodeCounter + 119;
                    decodeState = n2 % 128;
                    if (n2 % 2 != 0) {
                        decoded[i] = (byte) (int) (bytes[i] & 0x750a883d954048d6L);
                        i %= 0;
                        continue;
                    }
                    decoded[i] = (byte) (int) (bytes[i] ^ 0x750a883d954048d6L);
                    i++;
                }
                bytes = decoded;
            }
            if (bytes != null) {
                final int n3 = decodeCounter + 27;
                decodeState = n3 % 128;
                final int n4 = n3 % 2;
                // The entry is read from encodedBytes itself and XORed here, then the length key
                // is added and the sum narrowed to a byte, so a length taken from the byte table
                // lies between -128 and 127.
                length = (byte) ((byte) (int) (encodedBytes[(int) (indexOffsetKey ^ 0x750a883d954048d6L) + index]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            }
            else {
                // Used only when no byte table is present; the result is narrowed to a short.
                length = (short) ((short) (int) (encodedShorts[(int) (indexOffsetKey ^ 0x750a883d954048d6L) + index]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            }
        }
        if (length > 0) {
            // The table is read backwards from this start position, one entry per char after the
            // first.
            final int start = index + length - 2 + (int) (indexOffsetKey ^ 0x750a883d954048d6L);
            final int extra;
            // When the length came from the table, reading starts one entry further along.
            if (fromTable != 0) {
                final int n5 = decodeCounter + 53;
                decodeState = n5 % 128;
                final int n6 = n5 % 2;
                extra = 1;
            }
            else {
                extra = 0;
            }
            cursor.index = start + extra;
            // The first char is not read from any table, so a length of 1 yields just this char.
            cursor.current = (char) (firstChar + (int) (charOffsetKey ^ 0x750a883d954048d6L));
            sb.append(cursor.current);
            cursor.previous = cursor.current;
            // The decoded copy built here only decides useBytes below; the loop reads encodedBytes
            // directly and XORs each entry itself.
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                final int n7 = decodeState + 9;
                decodeCounter = n7 % 128;
                final int count;
                final byte[] decoded;
                int i;
                if (n7 % 2 == 0) {
                    count = bytes.length;
                    decoded = new byte[count];
                    i = 1;
                }
                else {
                    count = bytes.length;
                    decoded = new byte[count];
                    i = 0;
                }
                for (; i < count; i++) {
                    decoded[i] = (byte) (int) (bytes[i] ^ 0x750a883d954048d6L);
                }
                bytes = decoded;
            }
            final int useBytes = bytes != null ? 1 : 0;
            // Starts at 1 because the first char is already appended; for length 3 the loop runs
            // with count 1 and 2 and adds two chars.
            cursor.count = 1;
            while (cursor.count < length) {
                if (useBytes != 0) {
                    final int n8 = decodeState + 7;
                    decodeCounter = n8 % 128;
                    final char c;
                    if (n8 % 2 == 0) {
                        final byte[] table = encodedBytes;
                        final int position = cursor.index;
                        cursor.index = position >> 1;
                        final byte value = (byte) (int) (table[position] - 8433703050283075798L);
                        c = (char) (cursor.previous >>> ((byte) (value * addend) ^ xorMask));
                    }
                    else {
                        // The post-decrement moves the cursor one entry back for the next char.
                        final byte value = (byte) (int) (encodedBytes[cursor.index--] ^ 0x750a883d954048d6L);
                        // The sum is cast to char, so it wraps modulo 65536 instead of
                        // overflowing.
                        c = (char) (cursor.previous + ((byte) (value + addend) ^ xorMask));
                    }
                    cursor.current = c;
                }
                else {
                    final short value = (short) (int) (encodedShorts[cursor.index--] ^ 0x750a883d954048d6L);
                    // Same step as the byte path, but the delta comes from the short table and is
                    // narrowed to a short before the XOR.
                    cursor.current = (char) (cursor.previous + ((short) (value + addend) ^ xorMask));
                }
                sb.append(cursor.current);
                cursor.previous = cursor.current;
                cursor.count++;
            }
        }
        // Output goes through a one-element array; every caller passes a new Object[1] and casts
        // out[0] to String.
        out[0] = sb.toString();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions pass without a throws clause. The method
        // never returns normally; its RuntimeException return type only lets callers write throw
        // sneakyThrow(x) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
