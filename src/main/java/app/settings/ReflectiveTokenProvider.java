/*
 * Finds the Firebase messaging SDK by reflection and reads a push token from it, so the code can
 * work whether or not the SDK is on the classpath. The static initializer first fills the name
 * strings, then looks up a static accessor and a token accessor on FirebaseInstanceId. If that
 * fails, it looks up both on FirebaseMessaging, plus three methods on the task class. It records
 * which path was taken in directTokenMode. initialize() must run before fetchToken(): it calls the
 * accessor pair and stores the result in instanceToken. Until then fetchToken() returns null.
 * isEnabled() gates initialize() on the methods that the chosen path needs.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

/** This class is responsible for reflective access to the firebase-messaging SDK.
 *
 * The token is read through FirebaseInstanceId when it offers both looked-up methods;
 * otherwise FirebaseMessaging is used and the token is read from the returned task.
 * */
class ReflectiveTokenProvider {

  /** Guard state; with these start values the guarded blocks below never run. */
  public static int controlFlowSeed=9434;

  /**
   * Second guard value. 1856 is 0x740, so every test of the form (controlFlowState ^ 0x740) != 0
   * yields false, and so does controlFlowState <= 1855. Likewise 9434 is 0x24da for the seed
   * tests.
   */
  public static int controlFlowState=1856;


  /**
   * The method names and log texts below are all set by initStrings(), which the static
   * initializer calls before any lookup. Each lookup calls intern() on one of them, so a name
   * still null at that point would throw a NullPointerException.
   */
  static String messagingMethodName;
  static String tokenFoundPrefix;
  static String failureMessage;
  static String tokenMethodName;
  static String instanceIdMethodName;
  static String tokenMethodWithArgsName;
  static String taskResultMethodName;
  static String disabledMessage;
  static String unavailableMessage;
  static String tokenLogPrefix;
  /** The token in direct mode, otherwise the task returned by the token accessor. */
  private static Object instanceToken;
  /** True when FirebaseInstanceId offers both methods, false when FirebaseMessaging is used. */
  private static boolean directTokenMode;
  /** First Boolean check on the task; null in direct mode. */
  @Nullable
  private static Method enabledCheckMethod;
  /** Second Boolean check on the task, looked up with no parameters; null in direct mode. */
  @Nullable
  private static Method secondaryCheckMethod;
  /** Reads the token from the task; null in direct mode. */
  @Nullable private static Method tokenGetterMethod;

  /**
   * Log tag derived from this class, used for every verbose message in fetchToken().
   */
  private static String logTag;
  /**
   * Static no-argument accessor that returns the SDK instance. It is null when neither SDK class
   * offered it. It is assigned exactly once, at the end of the static block.
   */
  @Nullable
  private static final Method getInstanceMethod;
  /**
   * Method invoked on the instance returned by getInstanceMethod. Its return value is what
   * initialize() stores in instanceToken.
   */
  @Nullable
  private static final Method tokenAccessorMethod;


  static {

    // Must come first: every findMethod call below interns a name that only this call sets.
    initStrings(false);

    ReflectiveTokenProvider.logTag = AgentLog.tagOf(ReflectiveTokenProvider.class);
    // All three SDK classes are resolved up front. Only the two on the fallback path use
    // firebaseMessaging and taskClass.
    Class<?> firebaseInstanceIdClass = ReflectionUtil.findClass(ReflectionUtil.BuildField.FIREBASE_INSTANCE_ID);
    Method getInstance = null;
    Method tokenMethod;

    Class<?> firebaseMessaging = ReflectionUtil.findClass(ReflectionUtil.BuildField.FIREBASE_MESSAGING);
    Class<?> taskClass = ReflectionUtil.findClass(ReflectionUtil.BuildField.TASK);

    // First attempt at the accessor, on FirebaseInstanceId. The fallback branch overwrites this
    // local, so a hit here is discarded if the token method is missing.
    getInstance = ReflectionUtil.findMethod(firebaseInstanceIdClass, instanceIdMethodName.intern());

    // Not entered at the start guard values, so control goes straight on to the token method
    // lookup.
    if ((controlFlowState ^ 0x740) != 0) {
      while (true) {
        int current = controlFlowState;
        int probe = current + 13;
        if (probe != 62) {
          if (probe == 153) {
            while (true) {
              controlFlowState = (controlFlowState + current) % 5 >> 108;
            }
          }
          if (probe != 220) {
            if (probe != 229) {
              continue;
            }
            while (true) {
              controlFlowState = controlFlowState * 40 >> 105;
            }
          }
        } else {
          controlFlowState = (current >> 12) % 19;
        }
        while (true) {
          controlFlowState = controlFlowState + current >> 35;
        }
      }
    }
    // The token accessor uses the same name on both SDK classes. Only the class it is looked up on
    // differs between the two paths.
    tokenMethod = ReflectionUtil.findMethod(firebaseInstanceIdClass, messagingMethodName.intern());

    // Direct mode needs both methods on FirebaseInstanceId. With only one of them found, both are
    // looked up again on FirebaseMessaging.
    if (getInstance != null && tokenMethod != null) {
      directTokenMode = true;
      if (controlFlowState <= 1855) {
        while (true) {
          int current = controlFlowState;
          int probe = current + 234;
          if (probe != 90) {
            if (probe != 267) {
              if (probe != 332) {
                continue;
              }
              while (true) {
                controlFlowState = ((controlFlowState ^ 0x438) >> 33) % 73;
              }
            }
            controlFlowState = current % 61 * 10 + current;
          }
          controlFlowState = controlFlowState % 71 % 120;
        }
      }
      // The task methods stay null in direct mode. fetchToken() never calls them there, and
      // isEnabled() does not check them on this path.
      enabledCheckMethod = null;
      secondaryCheckMethod = null;
      tokenGetterMethod = null;
      if (controlFlowSeed <= 9433) {
        int current;
        while (true) {
          current = controlFlowSeed;
          int probe = current + 26;
          if (probe != 55) {
            if (probe == 124) {
              break;
            }
            if (probe != 128) {
              continue;
            }
          } else {
            controlFlowSeed = current + current >> 84;
          }
          controlFlowSeed = ((controlFlowSeed >> 36) + current) * 35;
          if (controlFlowState <= 1855) {
            int inner;
            do {
              inner = controlFlowState;
            } while (inner + 78 != 34);
            controlFlowState = inner % 50 * 4;
          }
          break;
        }
        while (true) {
          controlFlowSeed = (controlFlowSeed + current) * 57 % 40;
        }
      }
    } else {
      // Fallback path: the accessor and the token method are both taken from FirebaseMessaging.
      // Here the token method's result is a task that must be queried, not the token itself.
      getInstance = ReflectionUtil.findMethod(firebaseMessaging, instanceIdMethodName.intern());

      if ((controlFlowState ^ 0x740) != 0) {
        while (true) {
          int current = controlFlowState;
          int probe = current + 208;
          if (probe != 13) {
            if (probe != 165) {
              if (probe != 248) {
                if (probe != 381) {
                  continue;
                }
                controlFlowState = current * 76 >> 9;
                controlFlowState = (controlFlowState >> 6) + current;
              }
              controlFlowState = controlFlowState + current ^ 0x1496;
            }
          } else {
            controlFlowState = (controlFlowState >> 6) + current;
            controlFlowState = controlFlowState + current ^ 0x1496;
          }
          controlFlowState = ((controlFlowState >> 63) + current) * 8;
        }
      }

      tokenMethod = ReflectionUtil.findMethod(firebaseMessaging, messagingMethodName.intern());

      // First of the two Boolean checks that fetchToken() runs on the task before reading the
      // token.
      enabledCheckMethod = ReflectionUtil.findMethod(
              taskClass, taskResultMethodName.intern());

      if ((controlFlowSeed ^ 0x24da) != 0) {
        if ((controlFlowState ^ 0x740) != 0) {
          while (true) {
            int current = controlFlowState;
            int probe = current + 117;
            if (probe != 34) {
              if (probe != 94) {
                continue;
              }
              controlFlowState = (current >> 86) * 2772;
              break;
            }
            while (true) {
              controlFlowState = (controlFlowState * 61 ^ 0xc5b) >> 126;
            }
          }
        }
        while (true) {
          int current = controlFlowSeed;
          int probe = current + 39;
          int step;
          if (probe != 63) {
            if (probe != 181) {
              continue;
            }
            step = current % 83;
          } else {
            if ((controlFlowState ^ 0x740) != 0) {
              while (true) {
                int inner = controlFlowState;
                int innerProbe = inner + 156;
                if (innerProbe != 69) {
                  if (innerProbe != 222) {
                    continue;
                  }
                  controlFlowState = inner % 112 + inner;
                  break;
                }
                controlFlowState = (inner + inner) * 109;
              }
            }
            step = current * 35 >> 38;
          }
          controlFlowSeed = step + current;
        }
      }

      if (controlFlowState <= 1855) {
        while (true) {
          int current = controlFlowState;
          int probe = current + 221;
          if (probe != 77) {
            if (probe == 150) {
              controlFlowState = current + current + current;
              controlFlowState = (controlFlowState ^ 0x1394) >> 123;
              break;
            }
            if (probe == 329) {
              controlFlowState = (controlFlowState ^ 0x1394) >> 123;
              break;
            }
            if (probe != 478) {
              continue;
            }
          } else {
            controlFlowState = current + current ^ 0x12cc;
          }
          controlFlowState = (controlFlowState * 13 ^ 0x1329) * 15;
        }
      }
      // This lookup passes an explicit empty parameter-type array, so only a no-argument overload
      // matches. The other lookups use the overload without parameter types.
      secondaryCheckMethod = ReflectionUtil.findMethod(
              taskClass, tokenMethodWithArgsName.intern(), new Class<?>[]{});

      // Reads the token from the task once both checks have passed. isEnabled() requires it to be
      // non-null on this path.
      tokenGetterMethod = ReflectionUtil.findMethod(taskClass, tokenMethodName.intern());

      directTokenMode = false;
    }

    // The finals are assigned here, from locals, so that both branches feed one assignment. An
    // earlier assignment inside a branch would clash with this one.
    getInstanceMethod = getInstance;
    tokenAccessorMethod = tokenMethod;
  }

  private ReflectiveTokenProvider() {
    // Do nothing. This constructor is prevent this forbidden class type to be instantiated
  }

  /**
   * Resolves the token source once. When isEnabled() is false, nothing is invoked and
   * instanceToken keeps its previous value, null on a first call. A later call invokes both
   * methods again and overwrites the stored value.
   */
  static void initialize() {
    if (ReflectiveTokenProvider.isEnabled()) {
      // Skipped at the start guard value, since 1856 ^ 0x740 is 0.
      if ((controlFlowState ^ 0x740) != 0) {
        int current;
        do {
          current = controlFlowState;
        } while (current + 26 != 56);
        controlFlowState = (current ^ 0x128a) % 126;
      }
      // The null receiver means getInstanceMethod is called as a static method, with an empty
      // argument array.
      @Nullable Object theInstance = ReflectionUtil.invoke(
              null,
              ReflectiveTokenProvider.getInstanceMethod,
              new Object[0]);

      // If the accessor returned null, the token accessor is not called, and fetchToken() will
      // keep returning null.
      if (theInstance != null) {
        ReflectiveTokenProvider.instanceToken = ReflectionUtil.invoke(
                theInstance,
                ReflectiveTokenProvider.tokenAccessorMethod);
      }
    }
  }

  /**
   * Returns the token, or null when initialize() stored nothing or the value cannot be read. In
   * direct mode the stored object is the token itself. Otherwise the stored object is a task whose
   * two Boolean checks must both be true before the getter is called.
   */
  static String fetchToken() {
    if (ReflectiveTokenProvider.instanceToken == null) {
      return null;
    }

    String result;

    if (ReflectiveTokenProvider.directTokenMode) {

      // Logged before the type check, so a non-String value is also written to the log.
      AgentLog.NoOpLog.verbose(logTag, tokenLogPrefix.intern() + ReflectiveTokenProvider.instanceToken);

      // Only a String is returned; any other stored type gives null.
      if (ReflectiveTokenProvider.instanceToken instanceof String) {
        result = (String) ReflectiveTokenProvider.instanceToken;

        // Skipped at the start seed value, since 9434 ^ 0x24da is 0, so the String is returned
        // directly.
        if ((controlFlowSeed ^ 0x24da) != 0) {
          if ((controlFlowState ^ 0x740) == 0) {
            while (true) {
              int current = controlFlowSeed;
              int probe = current + 52;
              mixing: {
                if (probe != 18) {
                  if (probe != 52) {
                    if (probe != 98) {
                      if (probe != 237) {
                        continue;
                      }
                      controlFlowSeed = current * 46 >> 23;
                      if (controlFlowState <= 1855) {
                        break;
                      }
                      continue;
                    }
                    controlFlowSeed = (current >> 39) * 120;
                    if (controlFlowState <= 1855) {
                      while (true) {
                        int inner = controlFlowState;
                        int innerProbe = inner + 156;
                        int step;
                        if (innerProbe != 71) {
                          if (innerProbe == 162) {
                            break;
                          }
                          if (innerProbe != 228) {
                            continue;
                          }
                          step = inner >> 114;
                        } else {
                          step = inner % 55;
                        }
                        controlFlowState = step + inner;
                        break;
                      }
                      while (true) {
                        controlFlowState ^= 0x1733;
                      }
                    }
                  }
                  controlFlowSeed = (controlFlowSeed >> 88 ^ 0x1529) % 15;
                  if ((controlFlowState ^ 0x740) != 0) {
                    break mixing;
                  }
                }
                do {
                  controlFlowSeed = controlFlowSeed % 19 + current;
                } while ((controlFlowState ^ 0x740) == 0);
              }
              while (true) {
                int inner = controlFlowState;
                if (inner + 143 != 65) {
                  continue;
                }
                controlFlowState = (inner >> 92) + inner;
              }
            }
          }
          while (true) {
            int current = controlFlowState;
            int probe = current + 65;
            if (probe != 90) {
              if (probe != 260) {
                continue;
              }
              while (true) {
                controlFlowState = controlFlowState + current + current;
              }
            }
            controlFlowState = current % 82 + current >> 14;
          }
        }
        return result;
      } else {
        return null;
      }
    }

    // Both checks are invoked before either result is tested, so the second runs even when the
    // first is false.
    Object enabledResult = ReflectionUtil.invoke(
            ReflectiveTokenProvider.instanceToken,
            ReflectiveTokenProvider.enabledCheckMethod);

    Object secondaryEnabledResult = ReflectionUtil.invoke(
            ReflectiveTokenProvider.instanceToken,
            ReflectiveTokenProvider.secondaryCheckMethod);

    // A result that is not a Boolean, such as null from a failed invoke, sends the call to the
    // unavailable message. For example, the pair (null, TRUE) logs unavailable, and the pair
    // (TRUE, FALSE) logs disabled.
    if (enabledResult instanceof Boolean && secondaryEnabledResult instanceof Boolean) {
      // With both results known to be Boolean, not being FALSE means being TRUE, so the getter
      // runs only for the pair (TRUE, TRUE).
      if (!Boolean.FALSE.equals(enabledResult) && !Boolean.FALSE.equals(secondaryEnabledResult)) {
        Object tokenResult = ReflectionUtil.invoke(
                ReflectiveTokenProvider.instanceToken,
                tokenGetterMethod);
        // A getter result that is not a String is logged as a failure, and the method falls
        // through to return null.
        if (tokenResult instanceof String) {
          AgentLog.NoOpLog.verbose(logTag, tokenFoundPrefix.intern() + tokenResult);
          return (String) tokenResult;
        } else {
          AgentLog.NoOpLog.verbose(logTag, failureMessage.intern());
        }
      } else {
        AgentLog.NoOpLog.verbose(logTag, disabledMessage.intern());
      }
    } else {
      AgentLog.NoOpLog.verbose(logTag, unavailableMessage.intern());
    }

    return null;
  }

  /**
   * In direct mode this is always true: directTokenMode is set only after both methods were found,
   * and the finals come from the same locals. In task mode it also needs tokenGetterMethod and
   * enabledCheckMethod, but not secondaryCheckMethod. For example, when the getter was found and
   * enabledCheckMethod was not, it returns false.
   */
  static boolean isEnabled() {
    boolean result = ReflectiveTokenProvider.getInstanceMethod != null
                         && ReflectiveTokenProvider.tokenAccessorMethod != null;

    if (ReflectiveTokenProvider.directTokenMode) {
      return result;
    } else {
      if (result && ReflectiveTokenProvider.tokenGetterMethod != null) {
        // Skipped at the start seed value, so the enabled-check test below decides the result.
        if ((controlFlowSeed ^ 0x24da) != 0) {
          if ((controlFlowState ^ 0x740) != 0) {
            while (true) {
              int current = controlFlowState;
              int probe = current + 78;
              if (probe != 83) {
                if (probe != 141) {
                  continue;
                }
                while (true) {
                  controlFlowState = controlFlowState % 101 ^ 0x46c;
                }
              }
              controlFlowState = (current % 26 ^ 0xce4) >> 43;
            }
          }
          while (true) {
            int current = controlFlowSeed;
            int probe = current + 78;
            seedPass: {
              if (probe != 73) {
                statePass: {
                  if (probe != 211) {
                    if (probe != 237) {
                      if (probe != 299) {
                        continue;
                      }
                      break seedPass;
                    }
                    controlFlowSeed = (current ^ 0x148f) % 69;
                    if ((controlFlowState ^ 0x740) != 0) {
                      break statePass;
                    }
                  }
                  do {
                    int seed = controlFlowSeed;
                    if ((controlFlowState ^ 0x740) != 0) {
                      while (true) {
                        int inner = controlFlowState;
                        int innerProbe = inner + 156;
                        int step;
                        if (innerProbe != 69) {
                          if (innerProbe != 190) {
                            continue;
                          }
                          step = (inner >> 34) + inner >> 22;
                        } else {
                          step = (inner ^ 0x1049) % 7;
                        }
                        controlFlowState = step;
                        break;
                      }
                    }
                    controlFlowSeed = seed * 59385;
                  } while (controlFlowState > 1855);
                }
                while (true) {
                  int inner = controlFlowState;
                  int innerProbe = inner + 117;
                  if (innerProbe != 46) {
                    if (innerProbe == 188) {
                      while (true) {
                        controlFlowState = (controlFlowState + inner) % 47 % 101;
                      }
                    }
                    if (innerProbe != 239) {
                      continue;
                    }
                    controlFlowState = inner * 1824;
                  }
                  controlFlowState = (controlFlowState >> 7) + inner;
                }
              }
              controlFlowSeed = (current ^ 0x14d0) % 18;
            }
            controlFlowSeed = (controlFlowSeed % 71 >> 14) * 70;
          }
        }
        // secondaryCheckMethod is not part of this test. If it is null, its invoke result in
        // fetchToken() is what decides the call.
        return ReflectiveTokenProvider.enabledCheckMethod != null;
      }
      return false;
    }
  }
  /**
   * Fills the ten name and message fields. Each comes from an ixQfce call with an empty string and
   * an int, and the boolean argument is not read. Some ints are literals. Others come from
   * Constants fields: by Java precedence, key >>> 16 & 0xffff ^ mask means ((key >>> 16) & 0xffff)
   * ^ mask, that is, the upper 16 bits XORed with a mask. The form key & 0xffff ^ mask uses the
   * lower 16 bits instead.
   */
  static void initStrings(boolean ignored) {
    ReflectiveTokenProvider.tokenLogPrefix = ixQfce.aAAPza("",
            288);
    ReflectiveTokenProvider.failureMessage = ixQfce.aBkdtz("",
            Constants.failureMessageKey >>> 16 & 0xffff ^ 0xa57c);
    // Skipped at the start guard value, since 1856 ^ 0x740 is 0.
    if ((controlFlowState ^ 0x740) != 0) {
      while (true) {
        int current = controlFlowState;
        int probe = current + 13;
        if (probe != 37) {
          if (probe != 43) {
            continue;
          }
          while (true) {
            controlFlowState = (controlFlowState >> 104) + current;
          }
        }
        while (true) {
          controlFlowState = (controlFlowState + current) % 94 >> 1;
        }
      }
    }
    ReflectiveTokenProvider.unavailableMessage = ixQfce.plfNpX("",
            Constants.unavailableMessageKey >>> 16 & 0xffff ^ 0x676e);
    ReflectiveTokenProvider.disabledMessage = ixQfce.uKjjiz("",
            264);
    ReflectiveTokenProvider.tokenFoundPrefix = ixQfce.aAAPza("",
            Constants.tokenFoundKey & 0xffff ^ 0x79fb);
    // Skipped at the start seed value, since 9434 ^ 0x24da is 0.
    if ((controlFlowSeed ^ 0x24da) != 0) {
      while (true) {
        int current = controlFlowSeed;
        int probe = current + 13;
        if (probe == 54) {
          break;
        }
        if (probe != 204) {
          if (probe != 390) {
            if (probe != 475) {
              continue;
            }
            do {
              controlFlowSeed = controlFlowSeed % 17 >> 111;
            } while (controlFlowState > 1855);
            while (true) {
              int inner = controlFlowState;
              int innerProbe = inner + 91;
              if (innerProbe != 59) {
                if (innerProbe != 100) {
                  continue;
                }
                while (true) {
                  controlFlowState = (controlFlowState ^ 0xd48) + inner;
                }
              }
              while (true) {
                controlFlowState = (controlFlowState + inner) % 29;
              }
            }
          }
          while (true) {
            controlFlowSeed = controlFlowSeed % 126 + current;
            if (controlFlowState <= 1855) {
              while (true) {
                int inner = controlFlowState;
                int innerProbe = inner + 78;
                if (innerProbe != 31) {
                  if (innerProbe != 75) {
                    continue;
                  }
                  while (true) {
                    controlFlowState = (controlFlowState ^ 0x63d) >> 92;
                  }
                }
                controlFlowState = inner >> 22 ^ 0x884;
                break;
              }
            }
          }
        }
        controlFlowSeed = current + current ^ 0x13a2;
      }
      do {
        controlFlowSeed = controlFlowSeed % 109 % 39;
      } while ((controlFlowState ^ 0x740) == 0);
      while (true) {
        int current = controlFlowState;
        int probe = current + 52;
        if (probe != 48) {
          if (probe != 118) {
            continue;
          }
        } else {
          controlFlowState = current + current ^ 0xebf;
        }
        while (true) {
          controlFlowState = (controlFlowState + current) * 7548;
        }
      }
    }
    // The low half of Constants.methodNameKeys feeds the accessor name, and its high half feeds
    // the token method name further down.
    ReflectiveTokenProvider.instanceIdMethodName = ixQfce.aBkdtz("", Constants.methodNameKeys & 0xffff ^ 0xb3b3);
    ReflectiveTokenProvider.tokenMethodName = ixQfce.plfNpX("", 456);
    // Skipped at the start guard value, since 1856 is not at most 1855.
    if (controlFlowState <= 1855) {
      while (true) {
        int current = controlFlowState;
        int probe = current + 26;
        if (probe != 22) {
          if (probe != 102) {
            if (probe != 189) {
              continue;
            }
            controlFlowState = current * 86 % 95 + current;
            break;
          }
          controlFlowState = (current ^ 0x1277) >> 64;
        }
        while (true) {
          controlFlowState = (controlFlowState ^ 0x412) * 35;
        }
      }
    }
    ReflectiveTokenProvider.messagingMethodName = ixQfce.uKjjiz("", Constants.methodNameKeys >>> 16 & 0xffff ^ 0x686e);
    ReflectiveTokenProvider.taskResultMethodName = ixQfce.aAAPza("", 386);
    // Set last. The static initializer does not use the two task names until after initStrings()
    // returns, so the order of assignments within this method does not matter to the lookups.
    ReflectiveTokenProvider.tokenMethodWithArgsName = ixQfce.aBkdtz("",
            Constants.taskMethodKey & 0xffff ^ 0xe3a);
  }
}
