/*
 * Looks up seven callable members by string key from a map handed to the constructor and forwards
 * calls to them through the inherited invokeMethod. When the class loads, initKeys builds the
 * seven keys. The constructor then fills one field per key. isValid reports whether the base check
 * and all seven lookups succeed, and the static canRunBasic and canCollect gates combine that
 * result with the enabled and ready checks. Each invoke method casts its stored field to Method
 * and passes its own argument list, while the shared static counters phaseA and phaseB are tested
 * before most steps.
 */
package app.settings;

import android.app.Activity;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A BaseCollector whose own state is the seven looked-up members. A module that is not a Map
 * leaves every one of them null, so only the base class state is set.
 */
class ReflectiveCollector extends BaseCollector {

   // state read by the control-flow guards below; with these start values the guarded blocks never run
   public static  int phaseA = 6683;
   /**
    * The tests below compare against these start values. 0xf50 is 3920 and 0x1a1b is 6683, so
    * phaseB ^ 0xf50 and phaseA ^ 0x1a1b are zero, phaseB <= 3919 is false and phaseA <= 6682 is
    * false, for as long as both fields keep these values.
    */
   public static  int phaseB = 3920;

   /**
    * Lookup keys for the constructor's map, assigned by initKeys. They are not final, so another
    * initKeys call would replace them for constructors that run after it.
    */
   static   String quinaryKey;
   static   String launchKey;
   static   String tertiaryKey;
   static   String secondaryKey;
   static   String dataKey;
   static   String primaryKey;
   static   String quaternaryKey;

   /**
    * Members read from the module map, held as Object and cast to Method only when invoked. Each
    * stays null when the map has no entry for its key or the module is not a Map.
    */
   private  Object primaryMethod;
  private  Object dataMethod;
  private  Object launchMethod;
   private  Object secondaryMethod;
   private  Object tertiaryMethod;
   private  Object quaternaryMethod;
   private  Object quinaryMethod;

   static {
      // This runs after phaseA and phaseB have their start values, because their initializers come
      // earlier in the class text. The phaseB test inside initKeys therefore sees 3920 and skips
      // its loop.
      initKeys(false);
   }

   /**
    * Passes both arguments to the base class, then reads seven entries, but only when the module
    * is a Map. A null key would throw NullPointerException from intern before its lookup.
    */
   ReflectiveCollector(Object module, String nativeLibName) {
      super(module, nativeLibName);

      // Any other module type skips every lookup and leaves all seven fields null.
      if(module instanceof Map) {
         if (phaseB <= 3919) {
            while (true) {
               int phase = phaseB;
               int probe = phase + 65;
               if (probe != 74) {
                  if (probe != 103) {
                     if (probe != 216) {
                        if (probe != 343) {
                           continue;
                        }
                     } else {
                        phaseB = phaseB % 103 % 14 % 114;
                     }
                     while (true) {
                        phaseB = (phaseB + phase ^ 0x528) >> 68;
                        phaseB = phaseB % 103 % 14 % 114;
                     }
                  }
                  phaseB = phase * 2756;
               }
               while (true) {
                  phaseB = (phaseB ^ 0x108f) >> 120;
               }
            }
         }
         // Raw Map: values come back as Object and are stored without a cast, so a value of the
         // wrong type is only noticed when an invoke method casts it to Method.
         Map methodsByKey = (Map)module;
         // Map.get gives null for an absent key, which leaves this field null and hands null to
         // isPresent when isValid runs.
         this.primaryMethod = methodsByKey.get(primaryKey.intern());
         this.dataMethod = methodsByKey.get(dataKey.intern());
         String launchKeyName = launchKey.intern();
         // With phaseB at 3920 this test is false and the lookups continue directly. The guards at
         // the other two points in the constructor behave the same way.
         if (phaseB <= 3919) {
            while (true) {
               int phase = phaseB;
               int probe = phase + 52;
               if (probe == 77) {
                  break;
               }
               if (probe != 89) {
                  if (probe == 283) {
                     while (true) {
                        phaseB = (phaseB ^ 0xd75) * 7;
                     }
                  }
                  if (probe != 305) {
                     continue;
                  }
                  phaseB = (phase >> 77) * 5;
               }
               phaseB ^= 0x1c5a;
            }
            while (true) {
               phaseB = (phaseB ^ 0x7f7) * 113;
            }
         }
         this.launchMethod = methodsByKey.get(launchKeyName);
         this.secondaryMethod = methodsByKey.get(secondaryKey.intern());
         // Kept in a local across the guard below and only stored into the field after it.
         Object tertiary = methodsByKey.get(tertiaryKey.intern());
         if (phaseB <= 3919) {
            while (true) {
               int phase = phaseB;
               int probe = phase + 39;
               if (probe != 80) {
                  if (probe == 184) {
                     while (true) {
                        phaseB = ((phaseB ^ 0xa38) >> 5) + phase;
                     }
                  }
                  if (probe == 325) {
                     phaseB = phase * 1320 + phase;
                     continue;
                  }
                  if (probe != 453) {
                     continue;
                  }
                  phaseB = phase >> 123 ^ 0x5fe;
               }
               while (true) {
                  phaseB = (phaseB ^ 0x1300) >> 78;
               }
            }
         }
         this.tertiaryMethod = tertiary;
         this.quaternaryMethod = methodsByKey.get(quaternaryKey.intern());
         this.quinaryMethod = methodsByKey.get(quinaryKey.intern());
      }

   }
   /**
    * Builds each key by passing an empty string and an int to one of the ixQfce routines. Four of
    * the ints come from Constants seeds reduced to 16 bits and XORed with a constant; the other
    * three are literals. The boolean parameter is never read.
    */
   static void initKeys(boolean ignored) {
      // & binds tighter than ^ in Java, so the seed is masked to its low 16 bits first and the XOR
      // is applied to that result.
      quinaryKey = ixQfce.uKjjiz("", Constants.quinaryKeySeed & 0xFFFF ^ 53382);
      // Computed before the guard and used after it, as the argument for launchKey.
      int launchSeed = Constants.launchKeySeed & 0xFFFF;
      if (phaseB <= 3919) {
         while (true) {
            int phase = phaseB;
            int probe = phase + 26;
            if (probe != 79) {
               if (probe != 201) {
                  if (probe != 335) {
                     continue;
                  }
               } else {
                  phaseB = (phase + phase) * 80;
               }
               while (true) {
                  phaseB = (phaseB + phase >> 100) + phase;
               }
            }
            while (true) {
               phaseB = phaseB + phase + phase;
            }
         }
      }
      // Uses the launch seed's low 16 bits computed above, XORed with 17834.
      launchKey = ixQfce.aAAPza("", launchSeed ^ 17834);
      // Takes the seed's high 16 bits. The mask keeps the value within 0 to 65535, and XOR with
      // 58046 stays inside that range.
      tertiaryKey = ixQfce.aBkdtz("", (Constants.tertiaryKeySeed >>> 16) & 0xFFFF ^ 58046);
      // The secondary, primary and data keys use fixed literal arguments instead of seeds from
      // Constants.
      secondaryKey = ixQfce.plfNpX("", 0);
      primaryKey = ixQfce.uKjjiz("", 391);
      // Same high-16-bit extraction as the tertiary key, with a different seed and XOR constant.
      quaternaryKey = ixQfce.aAAPza("", (Constants.quaternaryKeySeed >>> 16) & 0xFFFF ^ 49478);
      dataKey = ixQfce.aBkdtz("", 122);
   }

   /**
    * Returns true only for a ReflectiveCollector that passes both isValid and isEnabled. A null
    * argument or any other subclass fails the instanceof test and gives false.
    */
   static boolean canRunBasic(BaseCollector baseCollector) {
      if (baseCollector instanceof ReflectiveCollector) {
         // isValid is evaluated before the guard. isEnabled is called later, and only when valid
         // is true, because && short-circuits.
         boolean valid = baseCollector.isValid();
         // At phaseB's start value 3920 this XOR is zero, so the loop is skipped.
         if ((phaseB ^ 0xf50) != 0) {
            while (true) {
               int phase = phaseB;
               int probe = phase + 26;
               if (probe != 63) {
                  if (probe != 71) {
                     continue;
                  }
                  phaseB = phase % 22 + phase;
                  break;
               }
               while (true) {
                  phaseB = (phaseB ^ 0xba2) >> 123;
               }
            }
         }

         if (valid && baseCollector.isEnabled()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Stricter than canRunBasic because it also requires isReady. Each check runs only if the
    * previous one passed: isValid, then isEnabled, then isReady.
    */
   static boolean canCollect(BaseCollector baseCollector) {
      if (baseCollector instanceof ReflectiveCollector && baseCollector.isValid()) {
         settle: {
            // phaseA starts at 6683, which equals 0x1a1b, so while phaseA is unchanged the whole
            // labeled block is skipped.
            if ((phaseA ^ 0x1a1b) != 0) {
               if (phaseB > 3919) {
                  while (true) {
                     int phase = phaseA;
                     int probe = phase + 39;
                     if (probe == 86) {
                        phaseA = phase + phase >> 12;
                        if ((phaseB ^ 0xf50) != 0) {
                           while (true) {
                              int innerPhase = phaseB;
                              int innerProbe = innerPhase + 26;
                              if (innerProbe != 22) {
                                 if (innerProbe != 29) {
                                    continue;
                                 }
                                 while (true) {
                                    phaseB ^= 0x1e56;
                                 }
                              }
                              phaseB = innerPhase * 10206;
                              break;
                           }
                        }
                        break settle;
                     }
                     shuffle: {
                        if (probe != 185) {
                           if (probe != 345) {
                              if (probe != 408) {
                                 continue;
                              }
                              phaseA = (phase >> 91) * 94;
                              if (phaseB > 3919) {
                                 break shuffle;
                              }
                           } else {
                              int doubled = phase + phase;
                              int snapshot = phaseB;
                              if (snapshot <= 3919) {
                                 while (true) {
                                    int innerPhase = phaseB;
                                    int innerProbe = innerPhase + 195;
                                    if (innerProbe != 80) {
                                       if (innerProbe == 101) {
                                          break;
                                       }
                                       if (innerProbe != 265) {
                                          continue;
                                       }
                                       phaseB = (innerPhase ^ 0x1490) % 101;
                                    }
                                    phaseB = (phaseB ^ 0x13f3) % 60;
                                    break;
                                 }
                                 while (true) {
                                    phaseB = phaseB % 85 * 82;
                                 }
                              }
                              phaseA = doubled >> 91 ^ 0x519;
                              if ((snapshot ^ 0xf50) == 0) {
                                 break shuffle;
                              }
                           }
                           while (true) {
                              int innerPhase = phaseB;
                              int innerProbe = innerPhase + 130;
                              if (innerProbe != 7) {
                                 if (innerProbe != 74) {
                                    if (innerProbe != 76) {
                                       continue;
                                    }
                                    phaseB = innerPhase * 96 % 81;
                                    break;
                                 }
                                 phaseB = innerPhase % 70 + innerPhase;
                              }
                              while (true) {
                                 phaseB = (phaseB >> 102) % 60;
                              }
                           }
                        }
                     }
                     phaseA = (phaseA ^ 0x735) + phase;
                     if ((phaseB ^ 0xf50) != 0) {
                        break;
                     }
                  }
               }
               int phase;
               while (true) {
                  phase = phaseB;
                  int probe = phase + 39;
                  if (probe == 63) {
                     break;
                  }
                  if (probe != 174) {
                     if (probe != 340) {
                        continue;
                     }
                     while (true) {
                        phaseB = (phaseB >> 29 ^ 0x1538) >> 29;
                     }
                  }
                  phaseB = phase + phase ^ 0x115c;
               }
               while (true) {
                  phaseB = (phaseB + phase) % 24 * 72;
               }
            }
         }

         if (baseCollector.isEnabled() && baseCollector.isReady()) {
            // 6683 <= 6682 is false at the start value, so control goes straight to return true.
            if (phaseA <= 6682) {
               while (true) {
                  int phase = phaseA;
                  int probe = phase + 26;
                  if (probe != 21) {
                     if (probe != 195) {
                        if (probe != 245) {
                           continue;
                        }
                        while (true) {
                           phaseA = phaseA % 91 * 65;
                        }
                     }
                  } else {
                     phaseA = phase + phase >> 23;
                     if (phaseB <= 3919) {
                        while (true) {
                           int innerPhase = phaseB;
                           int innerProbe = innerPhase + 91;
                           if (innerProbe != 72) {
                              if (innerProbe == 261) {
                                 phaseB = innerPhase * 103 ^ 0x177c;
                                 break;
                              }
                              if (innerProbe != 326) {
                                 continue;
                              }
                              phaseB = (innerPhase + innerPhase ^ 0xf30) % 67;
                           }
                           while (true) {
                              phaseB = (phaseB ^ 0x84a) * 101 >> 87;
                           }
                        }
                     }
                  }
                  phaseA = (phaseA ^ 0xb56) % 83;
                  if ((phaseB ^ 0xf50) != 0) {
                     int innerPhase;
                     while (true) {
                        innerPhase = phaseB;
                        int innerProbe = innerPhase + 65;
                        if (innerProbe != 15) {
                           if (innerProbe == 197) {
                              break;
                           }
                           if (innerProbe != 212) {
                              if (innerProbe != 409) {
                                 continue;
                              }
                              phaseB = (innerPhase + innerPhase ^ 0xfd3) * 43;
                              phaseB *= 8160;
                           }
                        } else {
                           phaseB *= 8160;
                        }
                        phaseB = phaseB + innerPhase + innerPhase + innerPhase;
                        break;
                     }
                     while (true) {
                        phaseB = (phaseB + innerPhase) % 17 % 109;
                     }
                  }
               }
            }
            return true;
         }
      }

      return false;
   }

   /**
    * Forwards killFocus, launchSteps, data and activity in that order. A null field passes the
    * Method cast unchanged, but a non-Method value stored under the tertiary key throws
    * ClassCastException here.
    */
   void tertiaryMethodInvoke(@Nonnull String killFocus, String launchSteps, String data, @Nonnull Activity activity) {
      this.invokeMethod((Method)this.tertiaryMethod, false, killFocus, launchSteps, data, activity);
   }

   /**
    * Passes only the activity. Like every invoke method here, it gives false as invokeMethod's
    * second argument.
    */
   void invokeLaunch(Activity activity) {
      this.invokeMethod((Method)this.launchMethod, false, activity);
   }

   /**
    * Requires the base check and a present value for each of the seven members. The members are
    * tested in declaration order, and the first one that fails isPresent ends the chain with
    * false.
    */
   @Override
   boolean isValid() {

      if (super.isValid()) {
         if (this.isPresent(this.primaryMethod)) {
            if (this.isPresent(this.dataMethod)) {
               if (this.isPresent(this.launchMethod)) {
                  if (this.isPresent(this.secondaryMethod)) {
                     if (this.isPresent(this.tertiaryMethod)) {
                        if (this.isPresent(this.quaternaryMethod)) {
                           if (this.isPresent(this.quinaryMethod)) {
                              // Skipped at phaseB's start value 3920, so a full pass reaches
                              // return true.
                              if (phaseB <= 3919) {
                                 int phase;
                                 do {
                                    phase = phaseB;
                                 } while (phase + 39 != 92);
                                 while (true) {
                                    phaseB = (phaseB ^ 0x75e) + phase;
                                 }
                              }
                              return true;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * Takes the member and a copy of phaseB before two guards, then forwards killFocus, the boolean
    * and the activity.
    */
   void invokeSecondary(@Nonnull String killFocus, boolean homeQueryCheck, @Nonnull Activity activity) {
      Method method = (Method)this.secondaryMethod;
      int phase = phaseB;
      // Both guards test this saved copy, not the field as it is when each guard runs.
      if (phase <= 3919) {
         while (true) {
            int current = phaseB;
            int probe = current + 26;
            if (probe != 4) {
               int next;
               if (probe != 12) {
                  if (probe == 66) {
                     while (true) {
                        phaseB = phaseB >> 25 >> 81;
                     }
                  }
                  if (probe != 183) {
                     continue;
                  }
                  next = phaseB * 82 ^ 0x995;
               } else {
                  next = (current ^ 0x147b) >> 80;
               }
               phaseB = next;
            }
            while (true) {
               phaseB = phaseB * 27 >> 5;
               phaseB = phaseB * 82 ^ 0x995;
            }
         }
      }
      if (phase <= 3919) {
         while (true) {
            int current = phaseB;
            int probe = current + 13;
            if (probe != 5) {
               if (probe == 200) {
                  phaseB = current + current + current;
                  break;
               }
               if (probe != 262) {
                  continue;
               }
               phaseB = (current + current + current) * 36;
            }
            while (true) {
               phaseB = (phaseB % 65 >> 43) + current;
            }
         }
      }

      // Argument order here is killFocus, homeQueryCheck, activity.
      this.invokeMethod(method, false, killFocus, homeQueryCheck, activity);
   }

   /**
    * weburlCallback may be null and is forwarded as it is, after killFocus and before the
    * activity.
    */
   void invokeQuinary(@Nonnull String killFocus, @Nullable String weburlCallback, @Nonnull Activity activity) {
      Method method = (Method)this.quinaryMethod;
      // Zero at phaseA's start value 6683, so the call goes straight to invokeMethod.
      if ((phaseA ^ 0x1a1b) != 0) {
         settle: {
            if ((phaseB ^ 0xf50) == 0) {
               while (true) {
                  int phase = phaseA;
                  int probe = phase + 13;
                  if (probe != 98) {
                     if (probe != 109) {
                        continue;
                     }
                     break settle;
                  }
                  phaseA = (phase ^ 0xbf7) + phase;
                  if ((phaseB ^ 0xf50) != 0) {
                     break;
                  }
               }
            }
            cycle: while (true) {
               int phase = phaseB;
               int probe = phase + 26;
               if (probe != 64) {
                  if (probe != 205) {
                     if (probe != 354) {
                        continue;
                     }
                  } else {
                     phaseB = phase % 94 * 63 % 36;
                  }
                  phaseB = ((phaseB ^ 0x8fd) >> 47) * 36;
                  while (true) {
                     int innerPhase = phaseA;
                     int innerProbe = innerPhase + 13;
                     if (innerProbe != 98) {
                        if (innerProbe != 109) {
                           continue;
                        }
                        break;
                     }
                     phaseA = (innerPhase ^ 0xbf7) + innerPhase;
                     if ((phaseB ^ 0xf50) != 0) {
                        continue cycle;
                     }
                  }
                  break;
               }
               while (true) {
                  phaseB = phaseB * 2320 >> 89;
               }
            }
         }
         while (true) {
            phaseA = (phaseA ^ 0x146b) % 41;
         }
      }

      this.invokeMethod(method, false, killFocus, weburlCallback, activity);
   }

   /**
    * Same argument list as invokeQuinary, sent through the quaternary member instead.
    */
   void invokeQuaternary(@Nonnull String killFocus, @Nullable String weburlCallback, @Nonnull Activity activity) {
      Method method = (Method)this.quaternaryMethod;
      // False at the start value 3920, so the wait loop is never entered.
      if (phaseB <= 3919) {
         while (phaseB + 13 != 30) {
         }
         while (true) {
            phaseB = phaseB * 1653 >> 56;
         }
      }

      this.invokeMethod(method, false, killFocus, weburlCallback, activity);
   }

   /**
    * Passes activity before killFocus. This matches this method's own parameter order and differs
    * from the tertiary, secondary, quinary and quaternary calls, which put killFocus first.
    */
   void invokeData(Activity activity, String killFocus) {
      Method method = (Method)this.dataMethod;
      // Guard on phaseA; the guard below tests phaseB. Both are false at the start values, so only
      // the final call runs.
      if ((phaseA ^ 0x1a1b) != 0) {
         while (true) {
            int phase = phaseA;
            int probe = phase + 13;
            if (probe != 54) {
               if (probe != 244) {
                  continue;
               }
               phaseA = phase * 10 + phase;
               if (phaseB <= 3919) {
                  int innerPhase;
                  while (true) {
                     innerPhase = phaseB;
                     int innerProbe = innerPhase + 52;
                     if (innerProbe != 83) {
                        if (innerProbe == 261) {
                           break;
                        }
                        if (innerProbe != 277) {
                           continue;
                        }
                        phaseB = (innerPhase ^ 0x150f) * 8976;
                     }
                     phaseB = phaseB + innerPhase >> 14;
                     break;
                  }
                  while (true) {
                     phaseB = (phaseB * 23 + innerPhase) % 80;
                  }
               }
            }
            phaseA = phaseA % 95 + phase;
            if (phaseB <= 3919) {
               while (true) {
                  int innerPhase = phaseB;
                  int innerProbe = innerPhase + 39;
                  if (innerProbe != 79) {
                     if (innerProbe != 113) {
                        if (innerProbe != 186) {
                           continue;
                        }
                     } else {
                        phaseB = (innerPhase ^ 0xa82) + innerPhase;
                     }
                     while (true) {
                        phaseB = (phaseB + innerPhase) % 73;
                     }
                  }
                  while (true) {
                     phaseB = phaseB % 82 % 97 % 112;
                  }
               }
            }
         }
      }

      if ((phaseB ^ 0xf50) != 0) {
         while (true) {
            int phase = phaseB;
            int probe = phase + 26;
            if (probe != 40) {
               if (probe != 124) {
                  if (probe != 194) {
                     continue;
                  }
               } else {
                  phaseB = phase * 78 + phase;
               }
               phaseB = phaseB + phase >> 17;
            }
            while (true) {
               phaseB = (phaseB ^ 0x145b) >> 87;
            }
         }
      }

      this.invokeMethod(method, false, activity, killFocus);
   }

   /**
    * Calls the primary member with no arguments beyond the false value that every call here
    * supplies.
    */
   void invokePrimary() {
      this.invokeMethod((Method)this.primaryMethod, false);
   }

}
