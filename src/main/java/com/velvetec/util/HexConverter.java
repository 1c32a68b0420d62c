package com.velvetec.util;

/**
 * One more utility for hex conversion
 */
public final class HexConverter {

  private static final char[] HEX_CHARS =
          {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  private static final char[] HEX_HIGH = new char[256];
  private static final char[] HEX_LOW = new char[256];

  static {
    for (int i = 0; i < 256; i++) {
      HEX_HIGH[i] = HEX_CHARS[0xf & (i >> 4)];
      HEX_LOW[i] = HEX_CHARS[0xf & i];
    }
  }

  private static final byte[] HEX_VALUES = new byte[103];

  static {
    for (int i = 0; i <= 70; i++)
      HEX_VALUES[i] = -1;
    for (byte i = 0; i < 10; i++)
      HEX_VALUES[i + 0x30] = i;
    for (byte i = 0; i < 6; i++) {
      HEX_VALUES[i + 0x41] = (byte) (i + 0xa);
      HEX_VALUES[i + 0x61] = (byte) (i + 0xa);
    }
  }

  public static String toColonHex(final byte[] input) {
    final StringBuilder sbConvert = new StringBuilder();
    for (int i = 0; i < input.length; i++) {
      int tmpInt = input[i] & 0xff;
      sbConvert.append(HEX_HIGH[tmpInt]).append(HEX_LOW[tmpInt]);
      if (i < input.length - 1) {
        sbConvert.append(':');
      }
    }
    return sbConvert.toString();
  }

  public static String toHex(final byte[] data) {
    final byte[] hexArray = {
            0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37,
            0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66};

    final byte[] hexChars = new byte[data.length << 1];
    for (int j = 0; j < data.length; j++) {
      int v = data[j] & 0xFF;
      hexChars[j << 1] = hexArray[v >>> 4];
      hexChars[(j << 1) + 1] = hexArray[v & 0x0F];
    }
    return new String(hexChars);
  }
}
