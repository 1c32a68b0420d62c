/*
 * Turns lines of location text into values stored on a LocationFix, choosing a handler by the
 * uppercased first field of each line. A static LinkedHashMap maps run-time decoded, interned keys
 * to five LineParser handlers. parseLine checks the line against a decoded prefix, splits it on a
 * decoded pattern, calls the matching handler and then flushes the fix. The coordinate handlers
 * share parseLatitude and parseLongitude, which return Float.MAX_VALUE on failure so a line can be
 * rejected before anything is written. The keys, prefix, split pattern and hemisphere markers all
 * come from decodeChars or decodeBytes, which read the keys and tables that initKeys sets first in
 * the static initializer.
 */
package com.velvetec.location;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ByteDecodeState;
import com.velvetec.internal.CharDecodeState;
import com.velvetec.internal.DynamicLoader;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only static state and entry points; the nested handlers are created once in the static
 * initializer and shared by every call.
 */
public final class LocationSentenceParser {
   // Counters that only drive the opaque branches of the string decoders.
   private static int decodeCounter;
   private static int decodeSeed = 1;
   /**
    * XORed with a fixed long to give the grid width that decodeChars uses for its row and column
    * arithmetic.
    */
   private static char gridWidthKey;
   /**
    * XORed with a fixed long to give the base index into byteTable or shortTable for decodeBytes.
    */
   private static int tableOffsetKey;
   /**
    * Character grid for decodeChars; each entry is XORed with a fixed long before use, and a null
    * table stays null.
    */
   private static char[] charTable;
   /**
    * Delta table for decodeBytes; when it is null, decodeBytes reads shortTable instead.
    */
   private static byte[] byteTable;
   /**
    * Added to lengthSeed after its XOR; a sum of exactly -1 makes decodeBytes read the length from
    * the table.
    */
   private static int lengthKey;
   // Counters that only drive the opaque branches of the parsing methods.
   private static int flowSeed = 1;
   /**
    * Fallback delta table for decodeBytes, read only when byteTable is null.
    */
   private static short[] shortTable;
   /**
    * Added to firstChar after its XOR to give the first character of every decodeBytes result.
    */
   private static int firstCharKey;
   /**
    * Registry from line key to handler. Lookups use the uppercased first field, so only keys
    * without lowercase letters can ever match.
    */
   private static final Map<String, LineParser> parsers;
   private static int flowCounter;

   static {
      // Must come before any decode below, because both decoders read the keys and tables this
      // call assigns.
      initKeys();
      parsers = new LinkedHashMap<>();
      // Each decode argument joins a framework call to a fixed offset; the decoded text is
      // interned and becomes one registry key.
      int fullFixLength = (ViewConfiguration.getWindowTouchSlop() >> 8) - 79;
      int fullFixOffset = -428799769 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
      byte fullFixMask = (byte) View.MeasureSpec.getSize(0);
      short fullFixShift = (short) KeyEvent.keyCodeFromString("");
      float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      int fullFixFirstChar = 419895617 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
      Object[] fullFixResult = new Object[1];
      decodeBytes(fullFixLength, fullFixOffset, fullFixMask, fullFixShift, fullFixFirstChar, fullFixResult);
      // A later key that decodes to the same text would replace this handler in the map.
      parsers.put(((String) fullFixResult[0]).intern(), new FullFixParser((byte) 0));
      float maxVolume = AudioTrack.getMaxVolume();
      byte coordinateMask = (byte) (118 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
      long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int coordinateLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 5;
      Object[] coordinateResult = new Object[1];
      decodeChars(coordinateMask, coordinateLength, "", coordinateResult);
      parsers.put(((String) coordinateResult[0]).intern(), new CoordinateParser((byte) 0));
      int speedLength = -79 - (ViewConfiguration.getJumpTapTimeout() >> 16);
      int speedOffset = -428799764 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      byte speedMask = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
      short speedShift = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
      double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      int speedFirstChar = (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 419895617;
      Object[] speedResult = new Object[1];
      decodeBytes(speedLength, speedOffset, speedMask, speedShift, speedFirstChar, speedResult);
      parsers.put(((String) speedResult[0]).intern(), new SpeedParser((byte) 0));
      int altitudeLength = View.combineMeasuredStates(0, 0) - 79;
      int altitudeOffset = (ViewConfiguration.getLongPressTimeout() >> 16) - 428799759;
      byte altitudeMask = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
      float maxVolumeAgain = AudioTrack.getMaxVolume();
      short altitudeShift = (short) (1 - (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1));
      int altitudeFirstChar = TextUtils.getOffsetBefore("", 0) + 419895617;
      Object[] altitudeResult = new Object[1];
      decodeBytes(altitudeLength, altitudeOffset, altitudeMask, altitudeShift, altitudeFirstChar, altitudeResult);
      parsers.put(((String) altitudeResult[0]).intern(), new AltitudeParser((byte) 0));
      byte speedOnlyMask = (byte) (125 - TextUtils.indexOf("", "", 0));
      float minVolume = AudioTrack.getMinVolume();
      int speedOnlyLength = 6 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
      Object[] speedOnlyResult = new Object[1];
      decodeChars(speedOnlyMask, speedOnlyLength, "", speedOnlyResult);
      // After this line the map holds five handlers, unless two keys decode to equal text.
      parsers.put(((String) speedOnlyResult[0]).intern(), new SpeedOnlyParser((byte) 0));
      int next = flowSeed + 1;
      flowCounter = next % 128;
      if (next % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   /**
    * True when the field is null or empty; the handlers use it to reject a line whose required
    * field is blank.
    */
   static boolean isFieldMissing(String field) {
      int next = flowSeed + 87;
      flowCounter = next % 128;
      boolean missing = isEmpty(field);
      int after = flowSeed + 63;
      flowCounter = after % 128;
      if (after % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return missing;
   }

   /**
    * Package-level route to the private longitude conversion for the nested handlers; its
    * Float.MAX_VALUE failure marker is passed through unchanged.
    */
   static float toLongitude(String value, String hemisphere) {
      int next = flowSeed + 47;
      flowCounter = next % 128;
      float longitude = parseLongitude(value, hemisphere);
      int after = flowCounter + 125;
      flowSeed = after % 128;
      if (after % 2 == 0) {
         throw null;
      }
      return longitude;
   }

   /**
    * Package-level route to the private latitude conversion; callers must still test the result
    * against Float.MAX_VALUE.
    */
   static float toLatitude(String value, String hemisphere) {
      int next = flowSeed + 57;
      flowCounter = next % 128;
      if (next % 2 != 0) {
         parseLatitude(value, hemisphere);
         throw null;
      }
      return parseLatitude(value, hemisphere);
   }

   /**
    * Tells whether a line's first field names a registered handler. It neither checks the prefix
    * that parseLine requires nor parses any values; null or empty input gives false.
    */
   public static boolean isSupported(String line) {
      if (TextUtils.isEmpty(line)) {
         int next = flowCounter + 17;
         flowSeed = next % 128;
         if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
         }
         return false;
      }
      byte separatorMask = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 92);
      int separatorLength = Color.green(0) + 1;
      Object[] separatorResult = new Object[1];
      decodeChars(separatorMask, separatorLength, "", separatorResult);
      // String.split treats the decoded text as a regular expression and drops trailing empty
      // fields; a line made only of separators yields an empty array, which the length test
      // covers.
      String[] fields = line.split(((String) separatorResult[0]).intern());
      // Uppercasing before lookup makes the key's case in the line irrelevant.
      if (fields.length > 0 && parsers.containsKey(fields[0].toUpperCase())) {
         int next = flowCounter + 27;
         flowSeed = next % 128;
         return true;
      }
      return false;
   }

   // Converts a two-digit-degree value with decimal minutes; Float.MAX_VALUE marks a failure.
   private static float parseLatitude(String value, String hemisphere) {
      float degrees;
      boolean negative;
      try {
         // The first two characters are whole degrees and the rest are minutes: "4807.038" gives
         // 48 + 7.038 / 60 = 48.1173. Input shorter than two characters or not numeric throws and
         // ends in Float.MAX_VALUE.
         degrees = Float.parseFloat(value.substring(2)) / 60.0F + Float.parseFloat(value.substring(0, 2));
         int length = -84 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
         long elapsedRealtime = SystemClock.elapsedRealtime();
         int offset = -428799768 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
         byte mask = (byte) (KeyEvent.getMaxKeyCode() >> 16);
         float pointLength = PointF.length(0.0F, 0.0F);
         short shift = (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
         long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
         int firstChar = 419895665 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
         Object[] result = new Object[1];
         decodeBytes(length, offset, mask, shift, firstChar, result);
         // A hemisphere that starts with the decoded marker makes the result negative; a null
         // hemisphere throws inside the try and also returns the failure marker.
         negative = hemisphere.startsWith(((String) result[0]).intern());
      } catch (Exception e) {
         // Callers test with >= Float.MAX_VALUE, so both this marker and an infinite result from
         // huge minutes such as "1e40" reject the line.
         return Float.MAX_VALUE;
      }
      if (negative) {
         int counter = flowCounter;
         int next = counter + 113;
         flowSeed = next % 128;
         int after = counter + 39;
         flowSeed = after % 128;
         return -degrees;
      }
      return degrees;
   }

   // Converts a three-digit-degree value with decimal minutes; Float.MAX_VALUE marks a failure.
   private static float parseLongitude(String value, String hemisphere) {
      int next = flowCounter + 3;
      flowSeed = next % 128;
      float degrees;
      boolean negative;
      try {
         // Three degree digits, then minutes: "01131.000" gives 11 + 31.000 / 60 = 11.5167. Short
         // or non-numeric input throws and returns Float.MAX_VALUE.
         degrees = Float.parseFloat(value.substring(3)) / 60.0F + Float.parseFloat(value.substring(0, 3));
         int length = Gravity.getAbsoluteGravity(0, 0) - 84;
         int offset = -428799769 - View.MeasureSpec.getMode(0);
         byte mask = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
         long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
         short shift = (short) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
         float pointLength = PointF.length(0.0F, 0.0F);
         int firstChar = 419895668 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
         Object[] result = new Object[1];
         decodeBytes(length, offset, mask, shift, firstChar, result);
         // Same sign rule as parseLatitude, tested against this method's own decoded marker.
         negative = hemisphere.startsWith(((String) result[0]).intern());
      } catch (Exception e) {
         return Float.MAX_VALUE;
      }
      if (negative) {
         int after = flowSeed + 35;
         flowCounter = after % 128;
         return -degrees;
      }
      int after = flowCounter + 77;
      flowSeed = after % 128;
      if (after % 2 == 0) {
         int trap = 83 / 0;
      }
      return degrees;
   }

   /**
    * Returns true only when a matching handler reports success. A line without the decoded prefix
    * is ignored and the fix is left alone. A line with the prefix reaches fix.flush() whether or
    * not a handler matched, unless the split yields no fields or something throws first.
    */
   public static boolean parseLine(String line, LocationFix fix) {
      try {
         boolean parsed = false;
         try {
            byte prefixMask = (byte) (49 - KeyEvent.normalizeMetaState(0));
            int prefixLength = -(byte) KeyEvent.getModifierMetaStateMask();
            Object[] prefixResult = new Object[1];
            decodeChars(prefixMask, prefixLength, "", prefixResult);
            if (line.startsWith(((String) prefixResult[0]).intern())) {
               int next = flowCounter + 113;
               flowSeed = next % 128;
               byte separatorMask = (byte) (MotionEvent.axisFromString("") + 93);
               int separatorLength = 1 - (KeyEvent.getMaxKeyCode() >> 16);
               Object[] separatorResult = new Object[1];
               decodeChars(separatorMask, separatorLength, "", separatorResult);
               // The split and lookup follow the same rules as isSupported, so both methods agree
               // on which lines have a handler.
               String[] fields = line.split(((String) separatorResult[0]).intern());
               if (fields.length == 0) {
                  int done = flowSeed + 9;
                  flowCounter = done % 128;
                  // Returns before flush, so the fix is not flushed for a line that splits into
                  // nothing.
                  return parsed;
               }
               String key = fields[0].toUpperCase();
               Map<String, LineParser> registered = parsers;
               if (registered.containsKey(key)) {
                  // A handler may throw after writing some values, for example
                  // NumberFormatException from Float.parseFloat; the catch below takes over and
                  // flush is skipped.
                  parsed = registered.get(key).parse(fields, fix);
                  int after = flowSeed + 17;
                  flowCounter = after % 128;
               } else {
                  parsed = false;
               }
               fix.flush();
            }
         } catch (Exception e) {
            // On failure, the exception, a decoded message and an array holding the exception's
            // own message go to a static method loaded at run time. parsed keeps its earlier
            // value, which is false when the handler threw.
            byte messageMask = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 40);
            int messageLength = TextUtils.lastIndexOf("", '0', 0, 0) + 40;
            Object[] messageResult = new Object[1];
            decodeChars(messageMask, messageLength, "", messageResult);
            String message = ((String) messageResult[0]).intern();
            Object[] messageArgs = {e.getMessage()};
            try {
               Object[] callArgs = new Object[3];
               callArgs[2] = messageArgs;
               callArgs[1] = message;
               callArgs[0] = e;
               // The Method is looked up once and cached in DynamicLoader.methodCache under a
               // fixed id, so later failures reuse it.
               Object method = DynamicLoader.methodCache.get(163182530);
               if (method == null) {
                  int classId = View.MeasureSpec.getMode(0) + 14374;
                  char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                  long threadTime = SystemClock.currentThreadTimeMillis();
                  // The class comes from DynamicLoader.loadClass. The method must be static and
                  // take Throwable, String and Object[], because it is invoked with a null
                  // receiver.
                  method = ((Class) DynamicLoader.loadClass(classId, classKey,
                        35 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                        .getMethod("", Throwable.class, String.class, Object[].class);
                  DynamicLoader.methodCache.put(163182530, method);
               }
               ((Method) method).invoke(null, callArgs);
            } catch (Throwable failure) {
               // Method.invoke wraps an error from the target in InvocationTargetException;
               // throwing the cause lets the original error reach the outer catch.
               Throwable cause = failure.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw failure;
            }
         }
         int last = flowCounter + 53;
         flowSeed = last % 128;
         return parsed;
      } catch (Throwable thrown) {
         // Passes any throwable on unchanged, including checked ones from the reflective call,
         // although this method declares none.
         throw rethrow(thrown);
      }
   }

   /**
    * TextUtils.isEmpty is true for null and for a zero-length string, so a field of only spaces
    * counts as present.
    */
   private static boolean isEmpty(String field) {
      int next = flowCounter + 67;
      flowSeed = next % 128;
      int parity = next % 2;
      boolean empty = TextUtils.isEmpty(field);
      if (parity == 0) {
         int trap = 86 / 0;
      }
      return empty;
   }

   // Decodes an obfuscated string pairwise through the character grid; the result goes to result[0].
   private static void decodeChars(byte mask, int length, String encoded, Object[] result) {
      // Works on the input in pairs over a square grid whose width comes from gridWidthKey. Two
      // equal characters are just lowered by mask. A pair in the same column moves one row up and
      // a pair in the same row moves one column left, both wrapping around. Any other pair swaps
      // columns. Every lookup reads the decoded table.
      Object source = encoded;
      if (encoded != null) {
         int next = decodeSeed + 81;
         decodeCounter = next % 128;
         if (next % 2 != 0) {
            encoded.toCharArray();
            throw null;
         }
         source = encoded.toCharArray();
      }
      char[] input = (char[]) source;
      CharDecodeState state = new CharDecodeState();
      char[] table = charTable;
      if (table != null) {
         int next = decodeSeed + 25;
         decodeCounter = next % 128;
         int tableLength = table.length;
         char[] decodedTable = new char[tableLength];
         for (int index = 0; index < tableLength; index++) {
            // Each entry is XORed with the long and narrowed to char, so only the low 16 bits of
            // the long matter.
            decodedTable[index] = (char) (int) (table[index] ^ 0xc4440df83308d706L);
         }
         table = decodedTable;
      }
      char width = (char) (int) (0xc4440df83308d706L ^ gridWidthKey);
      char[] output = new char[length];
      int pairedLength;
      // With an odd length the last character has no partner and is only lowered by mask; pairing
      // covers the first length - 1 characters.
      if (length % 2 != 0) {
         pairedLength = length - 1;
         output[pairedLength] = (char) (input[pairedLength] - mask);
      } else {
         pairedLength = length;
      }
      if (pairedLength > 1) {
         state.index = 0;
         while (state.index < pairedLength) {
            state.first = input[state.index];
            state.second = input[state.index + 1];
            if (state.first == state.second) {
               int next = decodeSeed + 99;
               decodeCounter = next % 128;
               int parity = next % 2;
               output[state.index] = (char) (state.first - mask);
               output[state.index + 1] = (char) (state.second - mask);
            } else {
               // Index to grid cell: with a width of 5, character 7 sits at row 1, column 2.
               state.firstRow = state.first / width;
               state.firstColumn = state.first % width;
               state.secondRow = state.second / width;
               state.secondColumn = state.second % width;
               if (state.firstColumn == state.secondColumn) {
                  int next = decodeCounter + 121;
                  decodeSeed = next % 128;
                  int parity = next % 2;
                  // Adding width - 1 before the modulus steps back one without going negative, so
                  // row 0 wraps to row width - 1.
                  state.firstRow = (state.firstRow + width - 1) % width;
                  state.secondRow = (state.secondRow + width - 1) % width;
                  int firstPosition = state.firstRow * width + state.firstColumn;
                  int secondPosition = state.secondRow * width + state.secondColumn;
                  output[state.index] = table[firstPosition];
                  output[state.index + 1] = table[secondPosition];
               } else if (state.firstRow == state.secondRow) {
                  state.firstColumn = (state.firstColumn + width - 1) % width;
                  state.secondColumn = (state.secondColumn + width - 1) % width;
                  int firstPosition = state.firstRow * width + state.firstColumn;
                  int secondPosition = state.secondRow * width + state.secondColumn;
                  output[state.index] = table[firstPosition];
                  output[state.index + 1] = table[secondPosition];
               } else {
                  // When row and column both differ, each character takes the other's column
                  // within its own row.
                  int firstPosition = state.firstRow * width + state.secondColumn;
                  int secondPosition = state.secondRow * width + state.firstColumn;
                  output[state.index] = table[firstPosition];
                  output[state.index + 1] = table[secondPosition];
                  int next = decodeCounter + 37;
                  decodeSeed = next % 128;
               }
            }
            state.index += 2;
         }
      }
      // This XOR runs on every character, paired or not, after the grid step.
      for (int index = 0; index < length; index++) {
         output[index] ^= 0x359a;
      }
      result[0] = new String(output);
   }

   // Decodes an obfuscated string as running character deltas taken from the byte or short table.
   private static void decodeBytes(int lengthSeed, int offset, byte mask, short shift, int firstChar, Object[] result) {
      // Builds the string one character at a time. The first character is firstChar plus a key,
      // and each later one adds a table delta, adjusted by shift and mask, to the character before
      // it.
      ByteDecodeState state = new ByteDecodeState();
      StringBuilder builder = new StringBuilder();
      // length = lengthSeed + decoded lengthKey; exactly -1 means the real length is stored in the
      // table at the decoded base plus offset.
      int length = lengthSeed + (int) (lengthKey ^ 0x750a883d954048d6L);
      int lengthFromTable;
      if (length == -1) {
         int next = decodeCounter + 21;
         decodeSeed = next % 128;
         lengthFromTable = 1;
      } else {
         lengthFromTable = 0;
      }
      if (lengthFromTable != 0) {
         byte[] bytes = byteTable;
         if (bytes != null) {
            int bytesLength = bytes.length;
            byte[] decodedBytes = new byte[bytesLength];
            for (int index = 0; index < bytesLength; index++) {
               decodedBytes[index] = (byte) (int) (bytes[index] ^ 0x750a883d954048d6L);
            }
            bytes = decodedBytes;
         }
         if (bytes != null) {
            // The stored length is taken from the entry at base + offset and adjusted by the same
            // length key.
            length = (byte) ((byte) (int) (byteTable[(int) (tableOffsetKey ^ 0x750a883d954048d6L) + offset]
                  ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            int next = decodeSeed + 13;
            decodeCounter = next % 128;
         } else {
            length = (short) ((short) (int) (shortTable[(int) (tableOffsetKey ^ 0x750a883d954048d6L) + offset]
                  ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
         }
      }
      // A zero or negative length yields an empty string.
      if (length > 0) {
         // Deltas are read backwards from start. With offset 0, base B and length 3, the entries
         // read are B+1 and then B. When the length was read from the table, the extra 1 gives B+2
         // and B+1, skipping the entry that held the length.
         int start = offset + length - 2 + (int) (tableOffsetKey ^ 0x750a883d954048d6L);
         int startAdjust;
         if (lengthFromTable != 0) {
            int next = decodeSeed + 119;
            decodeCounter = next % 128;
            startAdjust = 1;
         } else {
            startAdjust = 0;
         }
         state.offset = start + startAdjust;
         state.current = (char) (firstChar + (int) (firstCharKey ^ 0x750a883d954048d6L));
         builder.append(state.current);
         state.previous = state.current;
         byte[] bytes = byteTable;
         if (bytes != null) {
            int next = decodeCounter + 109;
            decodeSeed = next % 128;
            int bytesLength = bytes.length;
            byte[] decodedBytes = new byte[bytesLength];
            for (int index = 0; index < bytesLength; index++) {
               decodedBytes[index] = (byte) (int) (bytes[index] ^ 0x750a883d954048d6L);
            }
            bytes = decodedBytes;
         }
         int useBytes;
         if (bytes != null) {
            useBytes = 1;
         } else {
            int next = decodeCounter + 9;
            decodeSeed = next % 128;
            useBytes = 0;
         }
         state.count = 1;
         while (state.count < length) {
            if (useBytes != 0) {
               byte delta = (byte) (int) (byteTable[state.offset--] ^ 0x750a883d954048d6L);
               // The byte cast wraps delta + shift into -128..127 before the XOR, so steps can be
               // negative. With previous 'a' (97), delta 3, shift 0 and mask 0, the result is 'd'
               // (100).
               state.current = (char) (state.previous + ((byte) (delta + shift) ^ mask));
            } else {
               short delta = (short) (int) (shortTable[state.offset--] ^ 0x750a883d954048d6L);
               state.current = (char) (state.previous + ((short) (delta + shift) ^ mask));
            }
            builder.append(state.current);
            state.previous = state.current;
            state.count++;
         }
      }
      result[0] = builder.toString();
   }

   /**
    * Assigns the keys and tables both decoders read. The static initializer calls it first, and
    * calling it again reassigns the same values.
    */
   static void initKeys() {
      charTable = new char[]{};
      gridWidthKey = '\ud700';
      firstCharKey = 1941483061;
      tableOffsetKey = -1932607537;
      lengthKey = -1790949245;
      byteTable = new byte[]{};
   }

   // Throws any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast checks nothing and the original object is thrown; the
      // RuntimeException return type only lets callers write throw rethrow(x).
      throw (T) thrown;
   }

   /**
    * A handler returns true when it accepted the line and wrote values to the fix, and false when
    * a required field is absent. It may throw, and parseLine catches that.
    */
   public interface LineParser {
      boolean parse(String[] fields, LocationFix fix) throws Exception;
   }

   static final class FullFixParser implements LineParser {
      private FullFixParser() {
      }

      /**
       * Package constructor used by the registry; the byte argument is ignored.
       */
      FullFixParser(byte marker) {
         this();
      }

      @Override
      public final boolean parse(String[] fields, LocationFix fix) {
         // Requires ten fields, with 1 to 6 and 9 non-blank. Because split drops trailing empty
         // fields, an empty last field shortens the array and fails the length test.
         if (fields.length >= 10 && !LocationSentenceParser.isFieldMissing(fields[1])
               && !LocationSentenceParser.isFieldMissing(fields[2])
               && !LocationSentenceParser.isFieldMissing(fields[3])
               && !LocationSentenceParser.isFieldMissing(fields[4])
               && !LocationSentenceParser.isFieldMissing(fields[5])
               && !LocationSentenceParser.isFieldMissing(fields[6])
               && !LocationSentenceParser.isFieldMissing(fields[9])) {
            // Both coordinates are checked before any setter runs, so a bad coordinate leaves the
            // fix unchanged.
            float latitude = LocationSentenceParser.toLatitude(fields[2], fields[3]);
            if (latitude >= Float.MAX_VALUE) {
               return false;
            }
            float longitude = LocationSentenceParser.toLongitude(fields[4], fields[5]);
            if (longitude >= Float.MAX_VALUE) {
               return false;
            }
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            // These parses can throw after latitude and longitude are already stored; parseLine
            // then catches the error and skips flush.
            fix.setAccuracy(Float.parseFloat(fields[1]));
            fix.setFixQuality(Integer.parseInt(fields[6]));
            fix.setAltitude(Float.parseFloat(fields[9]));
            return true;
         }
         return false;
      }
   }

   static final class CoordinateParser implements LineParser {
      private CoordinateParser() {
      }

      CoordinateParser(byte marker) {
         this();
      }

      @Override
      public final boolean parse(String[] fields, LocationFix fix) {
         // Needs six fields: latitude and hemisphere in 1 and 2, longitude and hemisphere in 3 and
         // 4, accuracy in 5.
         if (fields.length >= 6 && !LocationSentenceParser.isFieldMissing(fields[1])
               && !LocationSentenceParser.isFieldMissing(fields[2])
               && !LocationSentenceParser.isFieldMissing(fields[3])
               && !LocationSentenceParser.isFieldMissing(fields[4])
               && !LocationSentenceParser.isFieldMissing(fields[5])) {
            float latitude = LocationSentenceParser.toLatitude(fields[1], fields[2]);
            if (latitude >= Float.MAX_VALUE) {
               return false;
            }
            float longitude = LocationSentenceParser.toLongitude(fields[3], fields[4]);
            if (longitude >= Float.MAX_VALUE) {
               return false;
            }
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(Float.parseFloat(fields[5]));
            return true;
         }
         return false;
      }
   }

   static final class SpeedParser implements LineParser {
      private SpeedParser() {
      }

      SpeedParser(byte marker) {
         this();
      }

      @Override
      public final boolean parse(String[] fields, LocationFix fix) {
         // Field 2 is neither checked nor read. Fields 3 to 6 hold the coordinates, 7 and 8 hold
         // speed and bearing, and 1 holds accuracy.
         if (fields.length >= 9 && !LocationSentenceParser.isFieldMissing(fields[1])
               && !LocationSentenceParser.isFieldMissing(fields[3])
               && !LocationSentenceParser.isFieldMissing(fields[4])
               && !LocationSentenceParser.isFieldMissing(fields[5])
               && !LocationSentenceParser.isFieldMissing(fields[6])
               && !LocationSentenceParser.isFieldMissing(fields[7])
               && !LocationSentenceParser.isFieldMissing(fields[8])) {
            float latitude = LocationSentenceParser.toLatitude(fields[3], fields[4]);
            if (latitude >= Float.MAX_VALUE) {
               return false;
            }
            float longitude = LocationSentenceParser.toLongitude(fields[5], fields[6]);
            if (longitude >= Float.MAX_VALUE) {
               return false;
            }
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(Float.parseFloat(fields[1]));
            fix.setSpeed(Float.parseFloat(fields[7]));
            fix.setBearing(Float.parseFloat(fields[8]));
            return true;
         }
         return false;
      }
   }

   static final class AltitudeParser implements LineParser {
      private AltitudeParser() {
      }

      AltitudeParser(byte marker) {
         this();
      }

      @Override
      public final boolean parse(String[] fields, LocationFix fix) {
         // Only field 1 is read and stored as altitude; all later fields are ignored.
         if (fields.length >= 2 && !LocationSentenceParser.isFieldMissing(fields[1])) {
            fix.setAltitude(Float.parseFloat(fields[1]));
            return true;
         }
         return false;
      }
   }

   static final class SpeedOnlyParser implements LineParser {
      private SpeedOnlyParser() {
      }

      SpeedOnlyParser(byte marker) {
         this();
      }

      @Override
      public final boolean parse(String[] fields, LocationFix fix) {
         // Only field 3 is read, as speed, so fields 1 and 2 may be blank.
         if (fields.length >= 4 && !LocationSentenceParser.isFieldMissing(fields[3])) {
            fix.setSpeed(Float.parseFloat(fields[3]));
            return true;
         }
         return false;
      }
   }
}
