/*
 * Supplies an integer value and its XML form to the collector framework, with the work done by
 * static methods looked up at runtime. load passes the Context to resolveValue, and toElement
 * passes the resulting Integer, with a new DOM Document, to createElement. getTag builds the tag
 * name from a slice of a static character table. Each reflective lookup uses a fixed Integer key,
 * so a method is resolved once and reused on later calls. Exceptions thrown by the invoked methods
 * are unwrapped and rethrown without being declared.
 */
package com.velvetec.internal;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Collector whose load and toElement results come from static methods resolved by reflection, and
 * whose name is decoded from a static character table. Resolved methods are cached process-wide in
 * ReflectionCache.methodCache.
 */
public final class PreLoadSafeZoneDataWorker extends XmlCollector {
    /**
     * The four int counters are static and shared by every instance. Each update stores a sum
     * modulo 128, so they stay in 0..127. For example, with the initial callCounter of 1, getTag
     * sets stepCounter to (1 + 57) % 128 = 58.
     */
    private static int callCounter;
    private static int flipState;
    private static int stepCounter;
    private static int sequenceCounter;
    /**
     * key and encoded are read only by decode and are set once in the static initializer.
     */
    private static long key;
    private static char[] encoded;

    public PreLoadSafeZoneDataWorker(CollectorContext context) {
        super(context);
    }

    @Override
    final Object load(Context context) {
        int next = stepCounter + 23;
        callCounter = next % 128;
        int parity = next % 2;
        // The value comes entirely from the reflected static method. A checked exception it throws
        // reaches the caller undeclared.
        Integer value = resolveValue(context);
        if (parity == 0) {
            int trap = 80 / 0;
        }
        int after = stepCounter + 107;
        callCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return value;
    }

    @Override
    protected final Element toElement(Object value) {
        int next = callCounter + 101;
        stepCounter = next % 128;
        int parity = next % 2;
        // The cast assumes the value came from load, which returns an Integer. Any other type
        // fails with ClassCastException.
        Element element = createElement((Integer) value);
        if (parity != 0) {
            int trap = 19 / 0;
        }
        int after = callCounter + 9;
        stepCounter = after % 128;
        return element;
    }

    @Override
    protected final String getTag() {
        int next = callCounter + 57;
        stepCounter = next % 128;
        int length = 3 - TextUtils.indexOf("", "", 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        char mask = (char) (37720 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
        int offset = -1 - TextUtils.indexOf("", '0');
        // The length, mask and offset come from platform calls on constant arguments. intern makes
        // repeated calls return the same String instance.
        String string = decode(length, mask, offset).intern();
        int after = callCounter + 1;
        stepCounter = after % 128;
        return string;
    }

    private static Integer resolveValue(Context context) {
        try {
            int next = callCounter + 3;
            stepCounter = next % 128;
            int parity = next % 2;
            // This key is separate from the one createElement uses, so the two reflected methods
            // never overwrite each other in the shared cache.
            Integer cacheKey = -495440047;
            if (parity != 0) {
                try {
                    Object[] args = {context};
                    // Look up the reflected method in the cache, resolving it on first use
                    Object method = ReflectionCache.methodCache.get(cacheKey);
                    if (method == null) {
                        // On a cache miss, the class is resolved from three computed arguments.
                        // The static method taking a single Context is then looked up and stored
                        // under the key for later calls.
                        method = ((Class) ReflectionCache.resolveClass(14968 - (android.os.Process.myTid() >> 22),
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 15528),
                                37 - View.getDefaultSize(0, 0))).getMethod("access$35500", Context.class);
                        ReflectionCache.methodCache.put(cacheKey, method);
                    }
                    // invoke is given a null receiver because the target method is static.
                    Integer value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps the target's own exception in InvocationTargetException.
                    // Rethrowing the cause lets callers see the original exception. A throwable
                    // without a cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Object) null).hashCode();
                throw null;
            }
            try {
                Object[] args = {context};
                // Both branches read and write the same key, so whichever branch resolves the
                // method first fills the cache for both.
                Object method = ReflectionCache.methodCache.get(cacheKey);
                if (method == null) {
                    int classId = 14967 - android.os.Process.getGidForName("");
                    char classMask = (char) (15528 - View.MeasureSpec.getMode(0));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class) ReflectionCache.resolveClass(classId, classMask,
                            38 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                            .getMethod("access$35500", Context.class);
                    ReflectionCache.methodCache.put(cacheKey, method);
                }
                // On a cache hit, no class resolution happens and the call goes straight to
                // invoke.
                return (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves resolveValue unchanged through sneakyThrow
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    private static Element createElement(Integer value) {
        try {
            int next = stepCounter + 109;
            callCounter = next % 128;
            int parity = next % 2;
            // This key is distinct from resolveValue's, giving this method its own slot in the
            // shared cache.
            Integer cacheKey = -1312717405;
            if (parity == 0) {
                // A fresh Document is created on every call, so each returned Element belongs to
                // its own document.
                Document document = DocumentFactory.newDocument();
                Element element;
                try {
                    Object[] args = new Object[2];
                    args[1] = value;
                    // The argument order, Document first and Integer second, must match the
                    // parameter types passed to getMethod below.
                    args[0] = document;
                    Object method = ReflectionCache.methodCache.get(cacheKey);
                    if (method == null) {
                        int classId = 15004 - MotionEvent.axisFromString("");
                        char classMask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.resolveClass(classId, classMask,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 29))
                                .getMethod("cancel", Document.class, Integer.class);
                        ReflectionCache.methodCache.put(cacheKey, method);
                    }
                    element = (Element) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int trap = 18 / 0;
                return element;
            }
            // The value is passed through unchanged. Validating it is left to the reflected
            // method.
            Document document = DocumentFactory.newDocument();
            try {
                Object[] args = new Object[2];
                args[1] = value;
                args[0] = document;
                Object method = ReflectionCache.methodCache.get(cacheKey);
                if (method == null) {
                    int classId = 15005 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) ReflectionCache.resolveClass(classId,
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            29 - TextUtils.lastIndexOf("", '0', 0))).getMethod("cancel", Document.class, Integer.class);
                    ReflectionCache.methodCache.put(cacheKey, method);
                }
                // The returned object is cast to Element, so a different return type from the
                // target fails here with ClassCastException.
                return (Element) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a slice of the encoded character table into a string
    private static String decode(int length, char mask, int offset) {
        IndexHolder holder = new IndexHolder();
        // Values are first built as longs, because the XOR terms below are long. They are narrowed
        // to char only in the second loop.
        long[] buffer = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            int next = sequenceCounter + 103;
            flipState = next % 128;
            // For index i, the table entry at i + offset is XORed with the constant and cut to 16
            // bits. It is then XORed with i times (constant XOR key) and with mask. The index term
            // is 0 for i = 0. offset + length must not exceed the table's three entries, or this
            // read throws ArrayIndexOutOfBoundsException.
            buffer[holder.index] = (char) (int) (encoded[holder.index + offset]
                    ^ 0x33f3616113b8dbb6L) ^ holder.index * (0x33f3616113b8dbb6L ^ key) ^ mask;
            holder.index++;
            int after = sequenceCounter + 25;
            flipState = after % 128;
        }
        char[] charArray = new char[length];
        holder.index = 0;
        while (holder.index < length) {
            int next = flipState + 5;
            sequenceCounter = next % 128;
            int nextIndex;
            if (next % 2 != 0) {
                // The narrowing cast to char keeps only the low 16 bits of each buffered long.
                charArray[holder.index] = (char) (int) buffer[holder.index];
                nextIndex = holder.index;
            } else {
                charArray[holder.index] = (char) (int) buffer[holder.index];
                nextIndex = holder.index + 1;
            }
            holder.index = nextIndex;
        }
        return new String(charArray);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this rethrows the original throwable without the
        // compiler requiring it to be declared. The method never returns normally. Its
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        callCounter = 1;
        flipState = 1;
        // decode reads only these three entries. Every length and offset passed to it must stay
        // within them.
        encoded = new char[]{'\u4880', '\u735f', '\u3f23'};
        key = -951639794727591839L;
        stepCounter = 0;
        sequenceCounter = 0;
    }
}
