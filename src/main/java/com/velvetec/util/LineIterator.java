/*
 * Wraps a Reader in a BufferedReader and hands its text out one line at a time through the
 * Iterator contract. hasNext reads ahead one line into nextLine and keeps reporting true until
 * that line is consumed. takeLine, and next which delegates to it, return the buffered line and
 * clear the slot, so the reader is never more than one line ahead. End of input sets eof so later
 * hasNext calls return false without touching the reader, while an IOException closes the reader
 * and surfaces as IllegalStateException.
 */
package com.velvetec.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.velvetec.internal.BlockCursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator
  implements Iterator
{
  /**
   * rotateIndex is rewritten from rotateStep modulo 128 inside decryptString; neither field is
   * read elsewhere in this class.
   */
  private static int rotateIndex;
  private static int rotateStep = 1;
  /**
   * Keys for decryptString; each is XORed with the same long constant and truncated back to a char
   * before it enters a round.
   */
  private static char keyA = '\u7cc7';
  private static char keyB = '\u487b';
  private static char keyC = '\u54c1';
  /**
   * Counter pair shared by every instance; methods store (constant + other) % 128, so both stay
   * within 0..127, and in next and takeLine the parity of the sum selects a branch.
   */
  private static int seedA = 1;
  private static int seedB;
  private static char keyD = '\u5542';
  private final BufferedReader reader;
  /**
   * Holds the one line read ahead by hasNext; null means nothing is buffered.
   */
  private String nextLine;
  /**
   * Set once readLine returns null so hasNext stops querying the reader.
   */
  private boolean eof = false;
  
  public LineIterator(Reader paramReader)
    throws IllegalArgumentException
  {
    reader = new BufferedReader(paramReader);
  }
  
  @Override
  public final boolean hasNext()
  {
    // A line that has not been consumed yet is reported first, so repeated hasNext calls read
    // nothing extra.
    if (nextLine != null) {
      return true;
    }
    if (eof) {
      return false;
    }
    try
    {
      String str1 = reader.readLine();
      // readLine returns null only at end of stream; any other value, including an empty line,
      // counts as an element.
      if (str1 != null)
      {
        nextLine = str1;
        return true;
      }
      seedB = (seedA + 111) % 128;
      eof = true;
      int seedA1 = 111 + seedA;
      seedB = seedA1 % 128;
      return false;
    }
    catch (IOException localIOException)
    {
      // The reader is closed before the checked exception is rethrown unchecked, because hasNext
      // cannot declare IOException.
      closeReader();
      String string = localIOException.toString();
      IllegalStateException localObject = new IllegalStateException(string);
      throw localObject;
    }
  }
  
  @Override
  public final Object next()
  {
    int i = 2 % 2;
    int i1 = 35 + seedA;
    seedB = i1 % 128;
    String str = takeLine();
    i = seedB + 5;
    seedA = i % 128;
    if (i % 2 == 0) {
      int n = 37 / 0;
    }
    return str;
  }
  
  /**
   * Reads ahead through hasNext when nothing is buffered; if the stream is exhausted it throws
   * NoSuchElementException with a decoded message.
   */
  public final String takeLine()
  {
    int j = seedA + 63;
    seedB = j % 128;
    boolean hasLine;
    if (j % 2 != 0) {
      hasLine = hasNext();
      int k = 27 / 0;
    } else {
      hasLine = hasNext();
    }
    if (!hasLine)
    {
      int i1 = TextUtils.indexOf("", '0') + 14;
      Object[] objArr = new Object[1];
      decryptString("", i1, objArr);
      String str1 = ((String)objArr[0]).intern();
      NoSuchElementException noSuchElementException = new NoSuchElementException(str1);
      throw noSuchElementException;
    }
    String str2 = nextLine;
    // Clearing the slot makes the next hasNext read a fresh line instead of returning this one
    // again.
    nextLine = null;
    j = 73 + seedA;
    seedB = j % 128;
    return str2;
  }
  
  private void closeReader()
  {
    int j = 2 % 2;
    int i = seedA + 91;
    seedB = i % 128;
    eof = i % 2 == 0;
    StreamUtils.closeQuietly(reader);
    // Dropping the buffered line after closing keeps a pending line from being handed out later.
    nextLine = null;
    i = 17 + seedA;
    seedB = i % 128;
    j = i % 2;
  }
  
  /**
   * Removal is not supported; every call throws UnsupportedOperationException with a decoded
   * message.
   */
  @Override
  public final void remove()
  {
    int i1 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34;
    Object[] objArr = new Object[1];
    decryptString("", i1, objArr);
    String str = ((String)objArr[0]).intern();
    UnsupportedOperationException localUnsupportedOperationException = new UnsupportedOperationException(str);
    throw localUnsupportedOperationException;
  }
  
  public static void closeQuietly(LineIterator paramLineIterator)
  {
    int j = seedB + 43;
    seedA = j % 128;
    if (j % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    // A null iterator is skipped, so callers may pass one that was never created.
    if (paramLineIterator != null)
    {
      j = seedB + 123;
      seedA = j % 128;
      paramLineIterator.closeReader();
    }
    j = 115 + seedB;
    seedA = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
  }
  
  // Decodes an encoded string constant into the first slot of the output array.
  private static void decryptString(String str, int n, Object[] objArr)
  {
    Object source;
    if (str != null) {
      int i = rotateStep + 53;
      rotateIndex = i % 128;
      if (i % 2 != 0) {
        str.toCharArray();
        throw null;
      }
      source = str.toCharArray();
    } else {
      source = str;
    }
    // Works on two-char blocks: each block goes through 16 rounds that subtract a keyed mix from
    // the second char and then from the first, with sum lowered by 40503 after each round.
    char[] arrCh1 = (char[]) source;
    BlockCursor cursor = new BlockCursor();
    char[] arrCh3 = new char[arrCh1.length];
    cursor.index = 0;
    char[] block = new char[2];
    while (cursor.index < arrCh1.length)
    {
      int i2 = rotateStep + 25;
      rotateIndex = i2 % 128;
      block[0] = arrCh1[cursor.index];
      block[1] = arrCh1[cursor.index + 1];
      int sum = 58224;
      for (int round = 0; round < 16; round++)
      {
        int i4 = rotateStep + 101;
        rotateIndex = i4 % 128;
        char c1 = block[1];
        char c2 = block[0];
        char c3 = (char)(c1 - (c2 + sum ^ (c2 << 4) + (char)(int)(keyD ^ 0xE23145BBF9BD87BAL) ^ (c2 >>> 5) + (char)(int)(keyC ^ 0xE23145BBF9BD87BAL)));
        block[1] = c3;
        int mix = c3 + sum ^ (c3 << 4) + (char)(int)(keyB ^ 0xE23145BBF9BD87BAL);
        block[0] = (char)(c2 - ((c3 >>> 5) + (char)(int)(keyA ^ 0xE23145BBF9BD87BAL) ^ mix));
        sum -= 40503;
      }
      arrCh3[cursor.index] = block[0];
      arrCh3[cursor.index + 1] = block[1];
      cursor.index += 2;
    }
    // Only the first n decoded chars form the result, so n must not exceed the input length.
    objArr[0] = new String(arrCh3, 0, n);
  }
}
