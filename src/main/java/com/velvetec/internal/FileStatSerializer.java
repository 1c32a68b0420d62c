/*
 * Turns a file-stat result into an XML "files" element that holds one "file" child per stat entry,
 * with each field written as a string attribute. serialize casts the generic result and hands it
 * to buildElement, which creates every element through the document supplied by BaseXmlSerializer.
 * Some attribute names are literals and others are built by decodeString from a static character
 * table. The static counters are advanced on each call and are shared by every instance.
 */
package com.velvetec.internal;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.interfaces.ILogger;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FileStatSerializer extends BaseXmlSerializer {
    /**
     * These counters are moved forward modulo 128 inside serialize, buildElement and decodeString,
     * so their values depend on every earlier call in the process.
     */
    private static int stateC;
    private static int stateD = 1;
    private static int stateA = 1;
    private static int stateB;
    /**
     * Used by decodeString: it is XORed with a fixed constant and multiplied by each character's
     * index.
     */
    private static long decodeKey = -1775220874321936179L;
    /**
     * decodeString reads characters from this table, starting at a caller-given offset.
     */
    private static char[] encodedChars = {};

    /**
     * Only passes its arguments to BaseXmlSerializer, which provides the document used to create
     * elements.
     */
    public FileStatSerializer(final MetricType type, final Document document, final MetricConfig config, final ILogger logger) {
        super(type, document, config, logger);
    }

    @Override
    protected final Element serialize(final ResultData data, final long baseTime) {
        int next = stateB + 91;
        stateA = next % 128;
        int parity = next % 2;
        // Throws ClassCastException if the result passed in is not a FileStatResult.
        FileStatResult result = (FileStatResult) data;
        if (parity == 0) {
            this.buildElement(result, baseTime);
            ((Object) null).hashCode();
            throw null;
        }
        return this.buildElement(result, baseTime);
    }

    private Element buildElement(final FileStatResult result, final long baseTime) {
        int next = stateA + 61;
        stateB = next % 128;
        if (next % 2 != 0) {
            this.document.createElement("files");
            ((Object) null).hashCode();
            throw null;
        }
        // The element is created before the null check, so a null result still yields an empty
        // "files" element.
        final Element element = this.document.createElement("files");
        if (result != null) {
            int nextInner = stateA + 39;
            stateB = nextInner % 128;
            // The length, key and offset passed to decodeString are derived from platform calls,
            // and the decoded string becomes the attribute name.
            int length = 5 - TextUtils.getCapsMode("", 0, 0);
            char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
            int offset = ViewConfiguration.getLongPressTimeout() >> 16;
            Object[] decoded = new Object[1];
            decodeString(length, key, offset, decoded);
            // The timestamp is written as its decimal string.
            element.setAttribute(((String) decoded[0]).intern(), String.valueOf(result.getTimestamp()));
            float maxVolume = AudioTrack.getMaxVolume();
            // The sign of the maximum volume (-1, 0 or 1) is subtracted from 4 to give the decode
            // length.
            int length1 = 4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            char key1 = (char) (MotionEvent.axisFromString("") + 741);
            int offset1 = 4 - TextUtils.indexOf("", '0', 0, 0);
            Object[] decoded1 = new Object[1];
            decodeString(length1, key1, offset1, decoded1);
            // The end time is stored relative to baseTime, e.g. end 1500 with base 1000 gives
            // "500".
            element.setAttribute(((String) decoded1[0]).intern(), String.valueOf(result.getEndTime() - baseTime));
            final List<FileStat> files = result.getFileStats();
            // With a null or empty list, the element keeps its two attributes and has no children.
            if (files != null) {
                int nextList = stateA + 71;
                stateB = nextList % 128;
                Iterator<FileStat> iterator;
                if (nextList % 2 != 0) {
                    iterator = files.iterator();
                    int crash = 4 / 0;
                }
                else {
                    iterator = files.iterator();
                }
                while (iterator.hasNext()) {
                    // Child elements follow the list's iteration order.
                    final FileStat fileToWrite = iterator.next();
                    final Element fileElement = this.document.createElement("file");
                    int length2 = 4 - View.MeasureSpec.getMode(0);
                    char key2 = (char) (TextUtils.indexOf("", "") + 5425);
                    int offset2 = (ViewConfiguration.getScrollBarSize() >> 8) + 8;
                    Object[] decoded2 = new Object[1];
                    decodeString(length2, key2, offset2, decoded2);
                    // The path string is set as given, and the numeric fields that follow are
                    // converted with String.valueOf.
                    fileElement.setAttribute(((String) decoded2[0]).intern(), fileToWrite.path);
                    fileElement.setAttribute("atime", String.valueOf(fileToWrite.accessTime));
                    fileElement.setAttribute("blksize", String.valueOf(fileToWrite.blockSize));
                    fileElement.setAttribute("blocks", String.valueOf(fileToWrite.blocks));
                    fileElement.setAttribute("ctime", String.valueOf(fileToWrite.changeTime));
                    fileElement.setAttribute("dev", String.valueOf(fileToWrite.device));
                    fileElement.setAttribute("", String.valueOf(fileToWrite.groupId));
                    fileElement.setAttribute("", String.valueOf(fileToWrite.inode));
                    int length3 = (ViewConfiguration.getEdgeSlop() >> 16) + 4;
                    char key3 = (char) View.resolveSize(0, 0);
                    int offset3 = 12 - TextUtils.indexOf("", "");
                    Object[] decoded3 = new Object[1];
                    decodeString(length3, key3, offset3, decoded3);
                    fileElement.setAttribute(((String) decoded3[0]).intern(), String.valueOf(fileToWrite.mode));
                    fileElement.setAttribute("mtime", String.valueOf(fileToWrite.modifyTime));
                    fileElement.setAttribute("nlink", String.valueOf(fileToWrite.links));
                    fileElement.setAttribute("rdev", String.valueOf(fileToWrite.deviceType));
                    fileElement.setAttribute("size", String.valueOf(fileToWrite.size));
                    fileElement.setAttribute("uid", String.valueOf(fileToWrite.userId));
                    // Each child is appended only after all of its attributes are set.
                    element.appendChild(fileElement);
                }
            }
        }
        int nextEnd = stateB + 93;
        stateA = nextEnd % 128;
        if (nextEnd % 2 == 0) {
            int crash = 1 / 0;
        }
        return element;
    }

    /**
     * Builds a string of n characters. For each index i, it takes encodedChars[i + n2], XORs it
     * with a fixed constant, with i times (that constant XOR decodeKey) and with key c, then keeps
     * the low 16 bits. The result goes into array[0] because the method returns nothing. n2 + n
     * must stay within encodedChars, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static void decodeString(final int n, final char c, final int n2, final Object[] array) {
        final IntHolder index = new IntHolder();
        // Values are kept as longs during the XOR steps and narrowed to char only in the second
        // pass.
        final long[] array2 = new long[n];
        index.value = 0;
        while (index.value < n) {
            array2[index.value] = (char) (int) (encodedChars[index.value + n2]
                    ^ 0x33f3616113b8dbb6L) ^ index.value * (0x33f3616113b8dbb6L ^ decodeKey) ^ c;
            index.value++;
        }
        // The second pass copies each value into a char array, which then becomes the String.
        final char[] array4 = new char[n];
        index.value = 0;
        int next = stateC + 67;
        stateD = next % 128;
        while (index.value < n) {
            int nextStep = stateD + 21;
            stateC = nextStep % 128;
            int step;
            if (nextStep % 2 != 0) {
                array4[index.value] = (char) (int) array2[index.value];
                step = index.value % 1;
            }
            else {
                array4[index.value] = (char) (int) array2[index.value];
                step = index.value + 1;
            }
            index.value = step;
        }
        array[0] = new String(array4);
    }
}
