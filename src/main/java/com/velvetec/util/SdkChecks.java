/*
 * Provides static boolean probes: several compare Build.VERSION.SDK_INT with a fixed API level,
 * several return fixed or counter-dependent results, and hasSecureSettingString reads a value from
 * Settings.Secure. Most methods also advance the shared counters stateA and stateB, and in several
 * the parity of the new counter selects which threshold is compared. Setting names are built at
 * runtime by decryptString, and an exception raised while reading a setting is passed to a handler
 * found by reflection and cached in ReflectionCache. rethrowUnchecked lets checked throwables
 * leave methods that declare none.
 */
package com.velvetec.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.XorCursor;

import java.lang.reflect.Method;

public final class SdkChecks
{
  /**
   * Counter pair used only by decryptString; each write stores a value modulo 128.
   */
  private static int rotateIndex;
  private static int rotateStep = 1;
  /**
   * XORed with a second long constant inside decryptString to form the mask applied to every
   * character.
   */
  private static long keyLong = -7216795066045087029L;
  /**
   * Shared counter pair; each write stores (constant + other) % 128, so starting from the
   * nonnegative initial values both stay within 0..127.
   */
  private static int stateA;
  private static int stateB = 1;
  
  /**
   * Returns true on every call; only the counter changes.
   */
  public static boolean isAlwaysTrueA()
  {
    int i = 43 + stateA;
    stateB = i % 128;
    return true;
  }
  
  /**
   * Returns whether 69 + stateB is even, which is true exactly when stateB is odd; with stateB at
   * its initial 1 the sum is 70 and the result is true.
   */
  public static boolean isFlagOne()
  {
    int i = 11 + stateB;
    stateA = i % 128;
    i = 69 + stateB;
    stateA = i % 128;
    return i % 2 == 0;
  }
  
  public static boolean isSdkAtLeast31()
  {
    int n = 2 % 2;
    int i = 87 + stateA;
    stateB = i % 128;
    // The parity of 87 + stateA picks the threshold: an odd sum compares with 31 and an even one
    // with 53; with stateA at 0 the sum is 87, so the API 31 check applies.
    if (i % 2 == 0 ? Build.VERSION.SDK_INT >= 53 : Build.VERSION.SDK_INT >= 31) {
      return true;
    }
    i = 117 + stateB;
    stateA = i % 128;
    n = i % 2;
    return false;
  }
  
  public static boolean isSdkAtLeast35()
  {
    int n = 2 % 2;
    int i = 19 + stateB;
    stateA = i % 128;
    // An odd 19 + stateB compares with 85 and an even one with 35; with stateB at 1 the sum is 20,
    // so the API 35 check applies.
    if (i % 2 != 0 ? Build.VERSION.SDK_INT >= 85 : Build.VERSION.SDK_INT >= 35)
    {
      i = 77 + stateB;
      stateA = i % 128;
      n = i % 2;
      return true;
    }
    return false;
  }
  
  public static boolean isSdkAtLeast33()
  {
    int i = 119 + stateB;
    stateA = i % 128;
    // An odd 119 + stateB compares with 115 and an even one with 33; with stateB at 1 the sum is
    // 120, giving the API 33 check.
    if (i % 2 != 0 ? Build.VERSION.SDK_INT >= 115 : Build.VERSION.SDK_INT >= 33) {
      return true;
    }
    i = 51 + stateB;
    stateA = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return false;
  }
  
  public static boolean isSdkAtLeast28()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
  }
  
  public static boolean isSdkAtLeast29()
  {
    int n = 2 % 2;
    int i = 45 + stateA;
    stateB = i % 128;
    i = i % 2;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    {
      i = 63 + stateA;
      stateB = i % 128;
      n = i % 2;
      return true;
    }
    return false;
  }
  
  public static boolean isSdkAtLeast30()
  {
    int n = 2 % 2;
    int i = 73 + stateA;
    stateB = i % 128;
    i = i % 2;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return true;
    }
    i = 43 + stateA;
    stateB = i % 128;
    n = i % 2;
    return false;
  }
  
  /**
   * Returns whether 121 + stateB is even, which is true exactly when stateB is odd.
   */
  public static boolean isFlagTwo()
  {
    int i = 67 + stateB;
    stateA = i % 128;
    i = i % 2;
    i = 121 + stateB;
    stateA = i % 128;
    return i % 2 == 0;
  }
  
  /**
   * Returns true on every call; only the counter changes.
   */
  public static boolean isAlwaysTrueB()
  {
    int i = 55 + stateB;
    stateA = i % 128;
    i = i % 2;
    return true;
  }
  
  public static boolean isAlwaysTrueC()
  {
    int i = 23 + stateA;
    stateB = i % 128;
    i = i % 2;
    return true;
  }
  
  /**
   * Returns false on every call; only the counters change.
   */
  public static boolean isFalseA()
  {
    int n = 2 % 2;
    int i = 35 + stateB;
    stateA = i % 128;
    i = i % 2;
    i = stateA + 123;
    stateB = i % 128;
    n = i % 2;
    return false;
  }
  
  public static boolean isSdkAtLeast43()
  {
    int j = 2 % 2;
    int i = 39 + stateA;
    stateB = i % 128;
    // Returns false only when 39 + stateA is even and the device is below API 43; with stateA at 0
    // the sum 39 is odd and the result is true whatever the SDK level.
    if (i % 2 == 0 && Build.VERSION.SDK_INT < 43) {
      return false;
    }
    j = 101 + stateB;
    stateA = j % 128;
    i = j % 2;
    return true;
  }
  
  public static boolean isAlwaysTrueD()
  {
    int i = 119 + stateA;
    stateB = i % 128;
    i = i % 2;
    return true;
  }
  
  public static boolean isSdkAtLeast116()
  {
    int b1 = 31 + stateA;
    stateB = b1 % 128;
    // As in isSdkAtLeast43, an odd 31 + stateA skips the SDK comparison entirely.
    if (b1 % 2 == 0 && Build.VERSION.SDK_INT < 116) {
      return false;
    }
    b1 = 107 + stateA;
    stateB = b1 % 128;
    if (b1 % 2 == 0) {
      throw null;
    }
    return true;
  }
  
  public static boolean isAlwaysTrueE()
  {
    int i = 89 + stateA;
    stateB = i % 128;
    i = i % 2;
    return true;
  }
  
  /**
   * The branch is chosen by isEnabledTimeFormat: on true an integer setting is read and a nonzero
   * value yields whether stateA + 97 is odd, otherwise a string setting is read and any nonempty
   * value yields true. Any throwable is rethrown unchecked.
   */
  public static boolean hasSecureSettingString(Context paramContext)
  {
    try
    {
      int i = 17 + stateB;
      stateA = i % 128;
      if (i % 2 != 0) {
        isEnabledTimeFormat();
        throw null;
      }
      if (isEnabledTimeFormat())
      {
        int settingValue;
        try
        {
          ContentResolver localContentResolver = paramContext.getContentResolver();
          int k = TextUtils.indexOf("", '0', 0, 0) + 48594;
          Object[] localObject1 = new Object[1];
          decryptString("", k, localObject1);
          // Settings.Secure.getInt without a default throws SettingNotFoundException when the
          // setting is absent, which lands in the catch below.
          settingValue = Settings.Secure.getInt(localContentResolver, ((String)localObject1[0]).intern());
        }
        catch (Exception localException)
        {
          Object[] arrayOfObject = new Object[1];
          int n = 2203 - Color.green(0);
          Object[] arrayOfObject1 = new Object[1];
          decryptString("", n, arrayOfObject1);
          String localObject4 = ((String)arrayOfObject1[0]).intern();
          arrayOfObject[0] = localException.getMessage();
          try
          {
            // Passes the failure to a reflectively resolved handler.
            Object[] arrayOfObject2 = new Object[4];
            arrayOfObject2[3] = arrayOfObject;
            arrayOfObject2[2] = localObject4;
            arrayOfObject2[1] = false;
            arrayOfObject2[0] = localException;
            // The handler Method is resolved once per key and then reused from methodCache.
            Object localMethod1 = ReflectionCache.methodCache.get(-2120539436);
            if (localMethod1 == null)
            {
              localMethod1 = ((Class) ReflectionCache.resolveClass(14373 - TextUtils.indexOf("", '0'),
                  (char)(Color.rgb(0, 0, 0) + 16777216), 33 - TextUtils.lastIndexOf("", '0')))
                  .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
              ReflectionCache.methodCache.put(-2120539436, localMethod1);
            }
            ((Method)localMethod1).invoke(null, arrayOfObject2);
            // After the handler returns normally the setting counts as 0, so the method returns
            // false.
            settingValue = 0;
          }
          catch (Throwable localThrowable)
          {
            // Method.invoke wraps the handler's own exception in InvocationTargetException;
            // rethrowing the cause passes on what the handler threw.
            Throwable cause = localThrowable.getCause();
            if (cause != null) {
              throw cause;
            }
            throw localThrowable;
          }
        }
        if (settingValue != 0)
        {
          int j = stateA + 97;
          stateB = j % 128;
          return j % 2 != 0;
        }
        return false;
      }
      ContentResolver localContentResolver = paramContext.getContentResolver();
      int n = 35460 - TextUtils.indexOf("", '0', 0, 0);
      Object[] localObject4 = new Object[1];
      decryptString("", n, localObject4);
      String localObject3 = ((String)localObject4[0]).intern();
      String str3 = Settings.Secure.getString(localContentResolver, localObject3);
      // TextUtils.isEmpty treats both null, an absent setting, and an empty string as empty, so
      // either gives false.
      boolean bool = TextUtils.isEmpty(str3);
      if (!bool)
      {
        int j = stateA + 67;
        stateB = j % 128;
        return true;
      }
      return false;
    }
    catch (Throwable thrown)
    {
      // rethrowUnchecked never returns normally; the throw statement lets the method end without a
      // return value.
      throw rethrowUnchecked(thrown);
    }
  }
  
  /**
   * Returns true on every call; only the counters change.
   */
  public static boolean isEnabledRiskSentry()
  {
    int i = 113 + stateB;
    stateA = i % 128;
    int j = i % 2;
    i = 105 + stateB;
    stateA = i % 128;
    j = i % 2;
    return true;
  }
  
  public static boolean isEnabledMldMac()
  {
    int i = 37 + stateB;
    stateA = i % 128;
    int j = i % 2;
    i = 83 + stateB;
    stateA = i % 128;
    j = i % 2;
    return true;
  }
  
  public static boolean isEnabledTimeFormat()
  {
    int i = 19 + stateB;
    stateA = i % 128;
    i = i % 2;
    i = 101 + stateB;
    stateA = i % 128;
    int j = i % 2;
    if (j != 0) {
      throw null;
    }
    return true;
  }
  
  public static boolean isSdkAtLeast34()
  {
    int n = 2 % 2;
    // Unlike most probes here, the counters advance only after the SDK comparison.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    {
      int i = 105 + stateA;
      stateB = i % 128;
      n = i % 2;
      i = stateB + 97;
      stateA = i % 128;
      if (i % 2 != 0) {
        throw null;
      }
      return true;
    }
    n = 43 + stateB;
    stateA = n % 128;
    if (n % 2 != 0) {
      int k = 63 / 0;
    }
    return false;
  }
  
  // Decodes an encoded string constant into the first slot of the output array.
  private static void decryptString(String paramString, int paramInt, Object[] paramArrayOfObject)
  {
    Object source = paramString;
    int i = rotateIndex + 49;
    rotateStep = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    char[] arrayOfChar3 = (char[]) (paramString != null ? paramString.toCharArray() : source);
    XorCursor localCursor = new XorCursor();
    localCursor.offset = paramInt;
    int length = arrayOfChar3.length;
    long[] arrayOfLong = new long[length];
    localCursor.index = 0;
    while (localCursor.index < arrayOfChar3.length)
    {
      // Each char is XORed with index times offset and with a fixed mask; the index term gives
      // each position a different value.
      arrayOfLong[localCursor.index] = arrayOfChar3[localCursor.index] ^ (long) localCursor.index * localCursor.offset
          ^ (keyLong ^ 0xF56A1A89C0F6295FL);
      localCursor.index++;
    }
    char[] arrayOfChar1 = new char[length];
    localCursor.index = 0;
    while (localCursor.index < arrayOfChar3.length)
    {
      int j = rotateStep + 31;
      rotateIndex = j % 128;
      if (j % 2 != 0)
      {
        arrayOfChar1[localCursor.index] = ((char)(int)arrayOfLong[localCursor.index]);
        j = localCursor.index;
      }
      else
      {
        // Casting through int to char keeps the low 16 bits of each long.
        arrayOfChar1[localCursor.index] = ((char)(int)arrayOfLong[localCursor.index]);
        j = localCursor.index + 1;
      }
      localCursor.index = j;
    }
    paramArrayOfObject[0] = new String(arrayOfChar1);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
    throws T
  {
    // The cast to the type parameter is unchecked, so the throwable is thrown as it is, checked or
    // not, and the method never returns.
    throw (T) thrown;
  }
}
