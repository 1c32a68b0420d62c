/*
 * Looks up four methods of Location by reflection once, when the class loads, using names that
 * initConstants decodes. It uses them to read a location's accuracy and two boolean flags.
 * getAccuracy returns the accuracy only when the companion check reports true. isUsable logs and
 * rejects a null location, then reports whether either flag is true. The tag, message and method
 * handles are static state shared by every caller, and initConstants must finish before the
 * lookups, which the static initializer's order guarantees.
 */
package app.settings;

import android.location.Location;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

// flagCodeA and flagCodeB only feed opaque predicates: with their start values
// every guarded loop below is skipped.
class LocationSignals extends ReflectionUtil {
   /**
    * Public and non-final, so code outside this class can change it. Its start value 2859 equals
    * 0xb2b, which makes every flagCodeA ^ 0xb2b test zero and every flagCodeA <= 2858 test false.
    */
   public static int flagCodeA = 2859;
   /**
    * These four names start as null and get their values only inside initConstants. The static
    * initializer reads them right after that call.
    */
   static String completeMethodName = null;
   static String accuracyMethodName = null;
   static String hasAccuracyMethodName = null;
   static String isMockMethodName = null;
   /**
    * All four handles are set exactly once, in the static initializer, and are passed to invoke
    * without a null check. Any handling of a failed lookup is therefore left to findMethod and
    * invoke.
    */
   @Nullable
   private static final Method getAccuracyMethod;
   @Nullable
   private static final Method hasAccuracyMethod;
   @Nullable
   private static final Method isCompleteMethod;
   @Nullable
   private static final Method isMockMethod;
   /**
    * Its start value 6862 equals 0x1ace, so flagCodeB ^ 0x1ace is zero and flagCodeB <= 6861 is
    * false. Like flagCodeA, it is public and writable.
    */
   public static int flagCodeB = 6862;
   /**
    * Logged by isUsable when it is handed a null location; it is set by initConstants.
    */
   static String logMessage = null;
   private static String logTag;

   static {
      // Must come first. Until it runs, every name field is null, and the intern() calls below
      // would throw NullPointerException on a null receiver.
      initConstants(false);
      logTag = AgentLog.getTag(LocationSignals.class);
      // Each lookup runs against the Location class itself, once per class load. Every later call
      // reuses the stored handle instead of searching again.
      isMockMethod = findMethod(Location.class, isMockMethodName.intern());
      isCompleteMethod = findMethod(Location.class, completeMethodName.intern());
      hasAccuracyMethod = findMethod(Location.class, hasAccuracyMethodName.intern());
      getAccuracyMethod = findMethod(Location.class, accuracyMethodName.intern());
   }

   // Decodes the log message and the names of the Location methods looked up by reflection.
   static void initConstants(boolean ignored) {
      String decoded = ixQfce.plfNpX("", Constants.primaryStringSeed & '\uffff' ^ 0xdc7);
      // With the start value, 2859 ^ 0xb2b is 0, so this whole block is skipped and flagCodeA
      // stays unchanged.
      if((flagCodeA ^ 0xb2b) != 0) {
         while(true) {
            int current = flagCodeA;
            int selector = current + 91;
            if(selector != 18) {
               if(selector != 122) {
                  if(selector != 163) {
                     if(selector != 217) {
                        continue;
                     }
                     flagCodeA = current % 38 >> 118 ^ 0x968;
                     break;
                  }
                  while(true) {
                     flagCodeA = flagCodeA * 83 >> 45;
                  }
               }
               flagCodeA = current * 69 + current;
               break;
            }
            while(true) {
               flagCodeA = flagCodeA + current + current >> 64;
            }
         }
      }

      // The message was decoded before the guarded block, so the block cannot affect which text is
      // stored.
      logMessage = decoded;
      // Computed from its own seed with the same 16-bit mask. The key is ready before the guard,
      // and the guard does not touch it.
      int accuracyKey = Constants.secondaryStringSeed & '\uffff' ^ 0x8ab3;
      // Same guard as above; it is skipped while flagCodeA still holds 2859.
      if((flagCodeA ^ 0xb2b) != 0) {
         while(true) {
            int current = flagCodeA;
            int selector = current + 13;
            if(selector != 51) {
               if(selector != 222) {
                  continue;
               }
               while(true) {
                  flagCodeA = (flagCodeA ^ 0xe45) % 23 % 60;
               }
            }
            flagCodeA = (current >> 36) + current;
         }
      }

      // The accuracy name depends only on accuracyKey, so it is independent of anything the
      // guarded loops change.
      accuracyMethodName = ixQfce.uKjjiz("", accuracyKey);
      // Only masked here; the XOR with 2165 is applied at the point of use further down.
      int hasAccuracyKey = Constants.tertiaryStringSeed & '\uffff';
      // With flagCodeB at 6862, this test is false, so everything through the end of this block is
      // bypassed.
      if(flagCodeB <= 6861) {
         skipScan: {
            if(flagCodeA > 2858) {
               while(true) {
                  int current = flagCodeB;
                  int selector = current + 13;
                  if(selector != 29) {
                     if(selector != 225) {
                        continue;
                     }
                     int partial = current % 45;
                     int other = flagCodeA;
                     if(other <= 2858) {
                        break skipScan;
                     }
                     flagCodeB = partial * 84 + current;
                     if(other <= 2858) {
                        break;
                     }
                  } else {
                     flagCodeB = current * 104 >> 54;
                     if((flagCodeA ^ 0xb2b) != 0) {
                        break;
                     }
                  }
               }
            }

            scan:
            while(true) {
               int current = flagCodeA;
               int selector = current + 26;
               if(selector != 88) {
                  if(selector != 282) {
                     if(selector != 465) {
                        continue;
                     }
                  } else {
                     flagCodeA = (current + current ^ 0xdb8) % 103;
                  }
                  flagCodeA = (flagCodeA % 15 >> 79) + current;
               }
               flagCodeA = (flagCodeA % 56 >> 66) % 78;
               while(true) {
                  int inner = flagCodeB;
                  int innerSelector = inner + 13;
                  if(innerSelector != 29) {
                     if(innerSelector != 225) {
                        continue;
                     }
                     int partial = inner % 45;
                     int other = flagCodeA;
                     if(other <= 2858) {
                        break scan;
                     }
                     flagCodeB = partial * 84 + inner;
                     if(other <= 2858) {
                        break;
                     }
                  } else {
                     flagCodeB = inner * 104 >> 54;
                     if((flagCodeA ^ 0xb2b) != 0) {
                        break;
                     }
                  }
               }
            }
         }

         while(true) {
            int current = flagCodeA;
            int selector = current + 65;
            if(selector != 36) {
               if(selector != 134) {
                  continue;
               }
            } else {
               flagCodeA = current ^ 0x413;
            }
            while(true) {
               flagCodeA = (flagCodeA >> 116) % 29 + current;
            }
         }
      }

      // The 2165 XOR is applied to the already masked key, so the result still fits in 16 bits.
      hasAccuracyMethodName = ixQfce.aAAPza("", hasAccuracyKey ^ 2165);
      // Same pattern: the low 16 bits of the quaternary seed, XORed with a fixed constant.
      isMockMethodName = ixQfce.aBkdtz("", Constants.quaternaryStringSeed & '\uffff' ^ 12560);
      // Uses the same seed as logMessage but a different XOR constant. Because 0xdc7 and 0xdf7
      // differ by 0x30, the two keys always differ.
      completeMethodName = ixQfce.plfNpX("", Constants.primaryStringSeed & '\uffff' ^ 0xdf7);
   }

   /**
    * Returns null for a null location, for a null or false answer from the accuracy check, and
    * otherwise whatever the accuracy getter returns. Callers therefore must handle a boxed,
    * possibly null Float.
    */
   static Float getAccuracy(Location location) {
      if(location == null) {
         return null;
      }
      // A null result from invoke, whatever its cause, takes the same path as false and ends in a
      // null return.
      Boolean hasAccuracy = (Boolean)invoke(location, hasAccuracyMethod);
      if(hasAccuracy != null) {
         // False with the start value, so this is skipped and control goes straight to the check
         // below.
         if(flagCodeA <= 2858) {
            while(true) {
               int current = flagCodeA;
               if(current + 39 != 74) {
                  continue;
               }
               flagCodeA = (current + current) % 121;
            }
         }

         // Unboxing cannot fail here, because hasAccuracy was checked for null just above.
         if(hasAccuracy) {
            // The accuracy getter is called only after the check reported true. The result is cast
            // unchecked to Float.
            return (Float)invoke(location, getAccuracyMethod);
         }
      }
      return null;
   }

   /**
    * Returns false for a null location after logging. Otherwise it returns true when at least one
    * of the two reflected boolean methods answers true.
    */
   static boolean isUsable(Location location) {
      if(location == null) {
         // Tag and message are read into locals before the guarded blocks. Only these locals are
         // passed to the log call.
         String tag = logTag;
         String message = logMessage;
         // Skipped with the start value of flagCodeA.
         if(flagCodeA <= 2858) {
            while(true) {
               int current = flagCodeA;
               int selector = current + 312;
               if(selector != 72) {
                  if(selector != 134) {
                     continue;
                  }
               } else {
                  flagCodeA = current % 126 + current;
               }
               flagCodeA = (flagCodeA % 13 >> 8) % 46;
            }
         }

         // Skipped with the start value, since 6862 ^ 0x1ace is 0.
         if((flagCodeB ^ 0x1ace) != 0) {
            while(true) {
               int selector = flagCodeB + 91;
               if(selector != 78) {
                  if(selector != 252) {
                     if(selector != 450) {
                        continue;
                     }
                     do {
                        flagCodeB = (flagCodeB >> 84) * 47;
                     } while(flagCodeA > 2858);
                     while(true) {
                        int innerSelector = flagCodeA + 234;
                        if(innerSelector != 8) {
                           if(innerSelector != 182) {
                              continue;
                           }
                           while(true) {
                              flagCodeA = flagCodeA * 17 % 69 * 62;
                           }
                        }
                        while(true) {
                           flagCodeA = (flagCodeA >> 93) * 8;
                        }
                     }
                  }
                  do {
                     flagCodeB = flagCodeB % 106 ^ 0x64e;
                  } while((flagCodeA ^ 0xb2b) == 0);
                  int inner;
                  while(true) {
                     inner = flagCodeA;
                     int innerSelector = inner + 221;
                     if(innerSelector == 21) {
                        break;
                     }
                     if(innerSelector != 116) {
                        if(innerSelector != 179) {
                           continue;
                        }
                        flagCodeA = inner + inner;
                     }
                     flagCodeA = (flagCodeA ^ 0x910) % 85 % 86;
                  }
                  while(true) {
                     flagCodeA = (flagCodeA + inner + inner) * 75;
                  }
               }
               while(true) {
                  flagCodeB = (flagCodeB ^ 0x79c) >> 126;
               }
            }
         }

         // The message is interned before logging. The early false return means no reflective call
         // is made on a null location.
         AgentLog.log(tag, message.intern());
         return false;
      }

      // The first flag is read with the two-argument form of invoke. The second, below, passes an
      // explicit empty argument array.
      Boolean mockResult = (Boolean)invoke(location, isMockMethod);
      Method method = isCompleteMethod;
      Object[] noArgs = new Object[0];
      // Skipped with the start value, so completeResult is computed right after mockResult.
      if(flagCodeA <= 2858) {
         while(true) {
            int current = flagCodeA;
            int selector = current + 52;
            if(selector != 85) {
               if(selector != 139) {
                  if(selector != 228) {
                     if(selector != 414) {
                        continue;
                     }
                     while(true) {
                        flagCodeA = (flagCodeA % 35 + current) * 41;
                     }
                  }
                  flagCodeA = (current >> 22) % 120;
                  break;
               }
               while(true) {
                  flagCodeA = flagCodeA + current + current;
               }
            }
            while(true) {
               flagCodeA = (flagCodeA >> 122) * 55;
            }
         }
      }

      Boolean completeResult = (Boolean)invoke(location, method, noArgs);
      // False while flagCodeB is 6862, so the block is skipped.
      if(flagCodeB <= 6861) {
         while(true) {
            int current = flagCodeB;
            int selector = current + 104;
            if(selector != 69) {
               if(selector != 73) {
                  if(selector != 136) {
                     continue;
                  }
                  flagCodeB = (current ^ 0x149f) * 41 >> 15;
                  if((flagCodeA ^ 0xb2b) != 0) {
                     while(true) {
                        int inner = flagCodeA;
                        int innerSelector = inner + 299;
                        if(innerSelector != 91) {
                           if(innerSelector != 255) {
                              if(innerSelector != 269) {
                                 continue;
                              }
                              while(true) {
                                 flagCodeA = flagCodeA * 108 >> 73;
                              }
                           }
                           while(true) {
                              flagCodeA = (flagCodeA ^ 0x10d1) % 117;
                           }
                        }
                        while(true) {
                           flagCodeA = flagCodeA + inner + inner;
                        }
                     }
                  }
                  break;
               }
            } else {
               flagCodeB = current ^ 0x19ac;
            }
            flagCodeB = flagCodeB * 88 >> 39;
         }
      }

      // A null result counts as false, so a failed or missing call cannot make the location count.
      boolean completeFlag = completeResult != null ? completeResult.booleanValue() : false;
      boolean mockFlag;
      // Same rule as above: only a non-null true sets mockFlag, and null falls to the else branch.
      if(mockResult != null) {
         mockFlag = mockResult;
         if((flagCodeA ^ 0xb2b) != 0) {
            while(true) {
               int current = flagCodeA;
               int selector = current + 325;
               if(selector != 59) {
                  if(selector != 128) {
                     if(selector == 230) {
                        flagCodeA = current * 1365 + current;
                        break;
                     }
                     if(selector != 370) {
                        continue;
                     }
                  } else {
                     flagCodeA = (current >> 85) * 5;
                  }
               } else {
                  flagCodeA = (current + current) * 53 % 82;
               }
               while(true) {
                  flagCodeA = (flagCodeA ^ 0xf15) >> 20;
               }
            }
         }
      } else {
         mockFlag = false;
      }

      // Neither flag is set on this location.
      if(!completeFlag && !mockFlag) {
         return false;
      }

      // Skipped with the start value, so a location that passed the flag check goes directly to
      // the true return.
      if((flagCodeB ^ 0x1ace) != 0) {
         if(flagCodeA > 2858) {
            while(true) {
               int current = flagCodeB;
               int selector = current + 78;
               if(selector != 74) {
                  if(selector != 96) {
                     if(selector != 137) {
                        if(selector != 197) {
                           continue;
                        }
                        flagCodeB = current % 107 % 53 ^ 0x45f;
                        continue;
                     }
                     while(true) {
                        flagCodeB = flagCodeB % 8 + current;
                     }
                  }
                  while(true) {
                     int scaled = flagCodeB * 20;
                     if((flagCodeA ^ 0xb2b) != 0) {
                        int inner;
                        do {
                           inner = flagCodeA;
                        } while(inner + 338 != 57);
                        flagCodeA = inner >> 22 ^ 0x883;
                     }
                     flagCodeB = (scaled >> 85) * 85;
                  }
               }
               int partial = current % 55 % 54;
               int other = flagCodeA;
               if((other ^ 0xb2b) != 0) {
                  while(true) {
                     int inner = flagCodeA;
                     int innerSelector = inner + 351;
                     if(innerSelector != 33) {
                        if(innerSelector != 43) {
                           if(innerSelector != 187) {
                              continue;
                           }
                           flagCodeA = inner % 62 + inner;
                        }
                        while(true) {
                           flagCodeA = (flagCodeA >> 80) * 13;
                        }
                     }
                     while(true) {
                        flagCodeA = flagCodeA >> 118 >> 57 >> 41;
                     }
                  }
               }
               flagCodeB = partial * 84;
               if((other ^ 0xb2b) != 0) {
                  break;
               }
            }
         }

         while(true) {
            int current = flagCodeA;
            int selector = current + 130;
            if(selector != 39) {
               if(selector != 154) {
                  if(selector != 209) {
                     continue;
                  }
                  flagCodeA = ((current ^ 0x9f8) >> 45) * 41;
                  continue;
               }
            } else {
               flagCodeA = (flagCodeA >> 5) % 19 + current;
            }
            while(true) {
               flagCodeA = flagCodeA * 12 ^ 0x666;
               flagCodeA = (flagCodeA >> 5) % 19 + current;
            }
         }
      }

      // Reached only when at least one of the two flags is true.
      return true;
   }
}
