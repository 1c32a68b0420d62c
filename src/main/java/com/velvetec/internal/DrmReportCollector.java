/*
 * Produces an XML element from a value fetched through a static method resolved by reflection,
 * plus an optional DrmPropertyReader. load() calls collect(), which invokes a cached no-argument
 * method and, when includeDrm is set, calls DrmPropertyReader.getInstance(drmOption); the two
 * values come back as a Pair. toElement() expects that same Pair and passes it to a second
 * reflectively resolved static method, together with a new Document and both flags, which returns
 * the Element. getTag() returns an interned string decoded from a fixed char sequence. Failures
 * from the reflective calls propagate as their original throwables through rethrow().
 */
package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.core.DrmPropertyReader;
import com.velvetec.workmanager.datatypes.Pair;

import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class DrmReportCollector extends XmlCollector {
    private static int decodeState;
    private static int decodeIndex = 1;
    // Opaque control-flow counters
    private static int flowIndex = 1;
    private static long cipherKey = -3728514539278160095L;
    private static int flowState;
    /**
     * includeDrm controls whether a DrmPropertyReader is created. drmOption is passed both to
     * DrmPropertyReader.getInstance and to the element builder.
     */
    private final boolean includeDrm;
    private final boolean drmOption;

    public DrmReportCollector(CollectorContext context, boolean includeDrm, boolean drmOption) {
        super(context);
        this.includeDrm = includeDrm;
        this.drmOption = drmOption;
    }

    @Override
    final Object load(Context context) {
        int i1 = flowState + 93;
        flowIndex = i1 % 128;
        int i2 = i1 % 2;
        Pair<String, DrmPropertyReader> pair = collect();
        if (i2 == 0) {
            int i3 = 25 / 0;
        }
        return pair;
    }

    @Override
    protected final Element toElement(Object obj) {
        int i1 = flowState + 25;
        flowIndex = i1 % 128;
        int i2 = i1 % 2;
        Pair<String, DrmPropertyReader> pair = (Pair) obj;
        if (i2 == 0) {
            buildElement(pair);
            ((Object) null).hashCode();
            throw null;
        }
        Element element = buildElement(pair);
        int i3 = flowState + 99;
        flowIndex = i3 % 128;
        return element;
    }

    /**
     * The slots in objArr follow the parameter order of the resolved method (Document, String,
     * DrmPropertyReader, boolean, boolean), so the document goes at index 0 and drmOption at index
     * 4. Keep them aligned if either side changes.
     */
    private Element buildElement(Pair<String, DrmPropertyReader> pair) {
        try {
            int i1 = flowState + 35;
            flowIndex = i1 % 128;
            // A new Document is created on each call, so every returned Element is owned by its
            // own document.
            Document newDocument = DocumentFactory.newDocument();
            String str = pair.first;
            DrmPropertyReader drmPropertyReader = pair.second;
            boolean includeDrm = this.includeDrm;
            boolean drmOption = this.drmOption;
            Element element;
            try {
                Object[] objArr = new Object[5];
                objArr[4] = drmOption;
                objArr[3] = includeDrm;
                objArr[2] = drmPropertyReader;
                objArr[1] = str;
                objArr[0] = newDocument;
                // The Method is cached under a fixed int key, so the class load and getMethod
                // lookup run only when the cache has no entry.
                Object method = reflection.methodCache.get(-1405478250);
                if (method == null) {
                    method = ((Class) reflection.loadClass(15005 - Color.red(0), (char) Color.green(0),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30))
                            .getMethod("ResultCallback", Document.class, String.class, DrmPropertyReader.class,
                            boolean.class, boolean.class);
                    reflection.methodCache.put(-1405478250, method);
                }
                element = (Element) ((Method) method).invoke(null, objArr);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i3 = flowIndex + 101;
            flowState = i3 % 128;
            return element;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected final String getTag() {
        int i1 = flowIndex + 5;
        flowState = i1 % 128;
        int length = ExpandableListView.getPackedPositionType(0L) + 1;
        Object[] out = new Object[1];
        decode("\u9ea7\u8e79\u4ece\u9ed2\ufa7a\u083b\u42c9\u68bb", length, out);
        String tag = ((String) out[0]).intern();
        int i4 = flowState + 103;
        flowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return tag;
    }

    /**
     * Builds the Pair read by buildElement. Its first value is the return of a static no-argument
     * method, cached under its own key. Its second value is a DrmPropertyReader only when
     * includeDrm is true.
     */
    private Pair<String, DrmPropertyReader> collect() {
        try {
            int i1 = flowIndex + 89;
            flowState = i1 % 128;
            DrmPropertyReader reader;
            Object invoke;
            try {
                Object method = reflection.methodCache.get(-800000504);
                // Setting reader to null here leaves the Pair's second value null when includeDrm
                // is false.
                reader = null;
                if (method == null) {
                    method = ((Class) reflection.loadClass(KeyEvent.normalizeMetaState(0) + 14968,
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 15529), 36 - TextUtils.indexOf("", '0')))
                            .getMethod("clearChannelUtilization", null);
                    reflection.methodCache.put(-800000504, method);
                }
                invoke = ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (this.includeDrm) {
                int i3 = flowState + 53;
                flowIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    DrmPropertyReader.getInstance(this.drmOption);
                    throw null;
                }
                reader = DrmPropertyReader.getInstance(this.drmOption);
            }
            // The raw Pair does not check invoke's runtime type, but buildElement reads first as a
            // String.
            Pair pair = new Pair<>(invoke, reader);
            int i3 = flowState + 3;
            flowIndex = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 56 / 0;
            }
            return pair;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes the obfuscated string and stores the result in out[0].
    private static void decode(String name, int length, Object[] out) {
        Object source = name;
        int i2 = decodeState;
        int i3 = i2 + 75;
        decodeIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (name != null) {
            i2 += 45;
            decodeIndex = i2 % 128;
            if (i2 % 2 == 0) {
                source = name.toCharArray();
                int i4 = 49 / 0;
            } else {
                source = name.toCharArray();
            }
        }
        char[] cArr = (char[]) source;
        MaskedDecoderState state = new MaskedDecoderState();
        char[] copy = MaskedDecoderState.decrypt(cipherKey
                ^ 0xe8bc8df1cf03a916L, cArr, length);
        // The first four decrypted chars act as a repeating mask and are left out of the result.
        state.position = 4;
        while (state.position < copy.length) {
            state.offset = state.position - 4;
            // Each later char is XORed with mask char position % 4 and with offset times the
            // derived key, then truncated to 16 bits. For example, position 5 gives offset 1 and
            // uses copy[1].
            copy[state.position] = (char) (int) (copy[state.position] ^ copy[state.position % 4]
                    ^ state.offset * (cipherKey ^ 0xe8bc8df1cf03a916L));
            state.position++;
        }
        // Skips the four mask chars, so a 10-char array gives a 6-char string.
        out[0] = new String(copy, 4, copy.length - 4);
    }

    /**
     * The cast to T is erased, so the throwable, checked or not, propagates unchanged without
     * being declared. The RuntimeException return type only lets callers write "throw
     * rethrow(...)", and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
