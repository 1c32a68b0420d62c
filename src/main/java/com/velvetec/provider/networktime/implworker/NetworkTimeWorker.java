/*
 * Carries a network time request through the work queue. create stores content, originationTime
 * and uniqueId in input Data under three keys and tags the request. doWork reads those values
 * back, calls requestTime on the NetworkTimeRequester from getInstance, and returns the response
 * as output. Every key and the tag are built at runtime by decodeString from slices of keyChars,
 * so create and doWork must pass matching length, mask and offset, or doWork would look up keys
 * that were never written. initKeys runs in the static initializer, before either method can
 * decode.
 */
package com.velvetec.provider.networktime.implworker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.IndexHolder;
import com.velvetec.internal.NetworkTimeRequester;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

/**
 * Worker that runs a network time request with its input data and returns the response as output data.
 */
public class NetworkTimeWorker extends Worker {

    /**
     * These counters stay in 0..127 because each update stores a sum modulo 128.
     */
    private static int decodeCounterIn;
    private static int decodeCounterOut = 1;
    private static long keyLong;
    /**
     * Set by initKeys, and decodeString reads length chars starting at offset, so each key comes
     * from its own slice.
     */
    private static char[] keyChars;
    private static int flowCounter;
    private static int flowState;

    static {
        flowState = 1;
        initKeys();
        ViewConfiguration.getMinimumFlingVelocity();
        AndroidCharacter.getMirror('0');
        TextUtils.lastIndexOf("", '0');
        TypedValue.complexToFloat(0);
        android.os.Process.getElapsedCpuTime();
        KeyEvent.getModifierMetaStateMask();
        ExpandableListView.getPackedPositionForChild(0, 0);
        SystemClock.elapsedRealtimeNanos();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getScrollBarFadeDuration();
        android.os.Process.myPid();
        KeyEvent.getModifierMetaStateMask();
        // flowCounter is 0 at this point, so flowState becomes 59.
        int step = flowCounter + 59;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public NetworkTimeWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static OneTimeWorkRequest create(String content, int originationTime, String uniqueId) {
        Data.Builder builder = new Data.Builder();
        // On a running device these calls give a 15-char slice at offset 0 with mask 18913,
        // because the positive sign of elapsedRealtimeNanos adds 1, and these values match doWork.
        int contentKeyLength = 15 - ExpandableListView.getPackedPositionGroup(0L);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char contentKeyMask = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18912);
        int contentKeyOffset = ImageFormat.getBitsPerPixel(0) + 1;
        Object[] contentKey = new Object[1];
        decodeString(contentKeyLength, contentKeyMask, contentKeyOffset, contentKey);
        Data.Builder withContent = builder.putString(((String) contentKey[0]).intern(), content);
        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
        // Positive elapsed time and CPU time give an 18-char key at offset 15 with mask 33933, the
        // same values doWork derives.
        int timeKeyLength = 19 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1);
        long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
        char timeKeyMask = (char) (33934 - (elapsedRealtimeNanos2 < 0L ? -1 : elapsedRealtimeNanos2 == 0L ? 0 : 1));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int timeKeyOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 14;
        Object[] timeKey = new Object[1];
        decodeString(timeKeyLength, timeKeyMask, timeKeyOffset, timeKey);
        Data.Builder withTime = withContent.putInt(((String) timeKey[0]).intern(), originationTime);
        // Color.rgb(0,0,0) is 0xFF000000, so the length is 16, the offset is 32 minus
        // lastIndexOf's -1, which gives 33, and the mask is 6069.
        int idKeyLength = -16777200 - Color.rgb(0, 0, 0);
        char idKeyMask = (char) (Drawable.resolveOpacity(0, 0) + 6069);
        int idKeyOffset = 32 - TextUtils.lastIndexOf("", '0');
        Object[] idKey = new Object[1];
        decodeString(idKeyLength, idKeyMask, idKeyOffset, idKey);
        Data data = withTime.putString(((String) idKey[0]).intern(), uniqueId).build();
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> requestBuilder = new OneTimeWorkRequest.Builder(NetworkTimeWorker.class);
        // Both shifts reduce small timeouts to 0, giving a 17-char tag at offset 49 with mask 0,
        // so the four slices 0-14, 15-32, 33-48 and 49-65 sit end to end in keyChars.
        int tagLength = 17 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        char tagMask = (char) View.resolveSize(0, 0);
        int tagOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 49;
        Object[] tag = new Object[1];
        decodeString(tagLength, tagMask, tagOffset, tag);
        // The Data goes in as input, so the request carries all three values to doWork.
        OneTimeWorkRequest request = requestBuilder.addTag(((String) tag[0]).intern()).setInputData(data).build();
        // flowCounter takes flowState plus 73, modulo 128.
        int step = flowState + 73;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 77 / 0;
        }
        return request;
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        // Each key is rebuilt with the slice, mask and offset that create used, and these
        // zero-argument calls return 0, which leaves 15, 18913 and 0.
        int contentKeyLength = 15 - Color.argb(0, 0, 0, 0);
        char contentKeyMask = (char) (18913 - View.MeasureSpec.getMode(0));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int contentKeyOffset = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
        Object[] contentKey = new Object[1];
        decodeString(contentKeyLength, contentKeyMask, contentKeyOffset, contentKey);
        String content = data.getString(((String) contentKey[0]).intern());
        // A touch slop below 256 shifts down to 0, so this rebuilds the 18-char key at offset 15.
        int timeKeyLength = 18 - (ViewConfiguration.getTouchSlop() >> 8);
        char timeKeyMask = (char) (KeyEvent.getDeadChar(0, 0) + 33933);
        int timeKeyOffset = TextUtils.getOffsetAfter("", 0) + 15;
        Object[] timeKey = new Object[1];
        decodeString(timeKeyLength, timeKeyMask, timeKeyOffset, timeKey);
        // A missing time entry reads as 0 instead of failing.
        int originationTime = data.getInt(((String) timeKey[0]).intern(), 0);
        // The shifts reduce to 0 here, which rebuilds the 16-char key at offset 33 with mask 6069.
        int idKeyLength = 16 - (KeyEvent.getMaxKeyCode() >> 16);
        char idKeyMask = (char) (6069 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        int idKeyOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 33;
        Object[] idKey = new Object[1];
        decodeString(idKeyLength, idKeyMask, idKeyOffset, idKey);
        String uniqueId = data.getString(((String) idKey[0]).intern());
        NetworkTimeRequester requester = NetworkTimeRequester.getInstance();
        // requestTime must run before getResponse, which is then read twice, once for the
        // application id bytes used as the output key and once as the stored value.
        requester.requestTime(content, originationTime, uniqueId);
        Result result = Result.success(new Data.Builder()
                .put(requester.getResponse().getApplicationIdBytes(), requester.getResponse()).build());
        int step = flowCounter + 59;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    static void initKeys() {
        keyLong = 5413942730733797389L;
        keyChars = new char[]{};
    }

    // Decodes an obfuscated string from keyChars and stores it in result[0].
    private static void decodeString(int length, char mask, int offset, Object[] result) {
        // holder.index serves both loops, so it is reset to 0 between them.
        IndexHolder holder = new IndexHolder();
        long[] values = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            int step = decodeCounterOut + 107;
            decodeCounterIn = step % 128;
            // Each value depends on its position through index times a constant, so the same char
            // at two positions decodes differently, and the long is cut back to a char in the
            // second loop.
            values[holder.index] = (char) (int) (keyChars[holder.index + offset]
                    ^ 0x33f3616113b8dbb6L) ^ holder.index * (0x33f3616113b8dbb6L ^ keyLong) ^ mask;
            holder.index++;
        }
        char[] chars = new char[length];
        holder.index = 0;
        while (holder.index < length) {
            chars[holder.index] = (char) (int) values[holder.index];
            holder.index++;
        }
        String decoded = new String(chars);
        int step = decodeCounterIn + 17;
        decodeCounterOut = step % 128;
        result[0] = decoded;
    }
}
