package com.velvetec.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Utilities to read/copy data to string
 */
public final class StreamUtils {

  public static void closeQuietly(final Closeable closeable) {
    try {
      if (null != closeable) {
        closeable.close();
      }
    } catch (final IOException ignored) {
    }
  }

  /**
   * Reads the whole InputStream with the platform default charset and returns it as String
   */
  public static String readToString(final InputStream in) throws IOException {
    final Writer writer = new StringWriter();
    copyStream(in, writer);
    return writer.toString();
  }

  public static LineIterator openReader(final InputStream in, final String chatSet) throws IOException {
    final InputStreamReader streamReader;
    if (chatSet == null) streamReader = new InputStreamReader(in);
    else
    streamReader = new InputStreamReader(in, chatSet);
    return new LineIterator(streamReader);
  }

  /**
   * Read an InputStream with the platform default charset and copy it into a writer
   */
  private static void copyStream(InputStream inputStream, Writer out) throws IOException {

    copyToInt(new InputStreamReader(inputStream), out);
  }

  private static int copyToInt(Reader input, Writer output) throws IOException {
    long count = copyChars(input, output);
    if (count > Integer.MAX_VALUE) {
      return -1;
    }
    return (int) count;
  }

  private static long copyChars(Reader input, Writer output) throws IOException {
    final char[] buffer = new char[4 * 1024];
    long count = 0;
    int n;
    while (-1 != (n = input.read(buffer))) {
      output.write(buffer, 0, n);
      count += n;
    }
    return count;
  }
}
