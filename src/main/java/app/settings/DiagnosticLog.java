/*
 * Forwards log calls to SecureLogger behind a process-wide switch and a placeholder formatter.
 * Class initialization first fills the tag prefix, null text, error prefix, pattern text and other
 * strings through ixQfce calls, most keyed by Constants bits, and then compiles
 * PLACEHOLDER_PATTERN from the pattern text, so that order must hold. Most log methods ask
 * isLoggable, which needs both the silenced flag off and SecureLogger's own level check, before
 * forwarding; debug and errorTagged skip the flag. The nested NoOpLog mirrors the method shapes
 * with empty bodies. The public stateA and stateB counters feed guarded blocks that their initial
 * values skip.
 */
package app.settings;

import android.util.Log;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Debug Logging wrapper for Release and Debug builds.
 */
public final class DiagnosticLog {

	private DiagnosticLog() {
	}

	/**
	 * Every overload here has an empty body, so a call produces no output. Its stateA and stateB
	 * are separate fields from the outer class's fields of the same names.
	 */
	public static class NoOpLog {

		/**
		 * Written only by init during class initialization; withSuffix appends its interned form
		 * to the message.
		 */
		static String suffix;

		public static int stateA = 8951;

		/**
		 * Starts at 3413, which equals 0xd55, so stateB ^ 0xd55 is zero and init skips its whole
		 * counter block and goes straight to setting suffix.
		 */
		public static int stateB = 3413;

		@Nonnull
		private static String withSuffix(String message) {
			return message + suffix.intern();
		}

		static {
			init(DEBUG_BUILD);
		}

		static void init(boolean ignored) {
			// Keeps only the low 16 bits, so keyBase values that differ only above bit 15 give the
			// same seed and therefore the same suffix.
			int seed = Constants.keyBase & 0xffff;
			// State-machine padding; not entered with the initial state values
			if ((stateB ^ 0xd55) != 0) {
				if (stateA <= 8950) {
					while (true) {
						int snapshot = stateA;
						int probe = snapshot + 26;
						if (probe != 70) {
							if (probe != 204) {
								if (probe == 242) {
									stateA = (snapshot ^ 0x13ea) >> 18;
									continue;
								}
								if (probe != 400) {
									continue;
								}
								stateA = (snapshot >> 109) + snapshot;
							}
							stateA = (stateA * 30 ^ 0x12ce) + snapshot;
							break;
						}
						stateA = (snapshot ^ 0x138e) % 99 % 124;
						break;
					}
				}
				while (true) {
					int previous = stateB;
					if ((stateA ^ 0x22f7) != 0) {
						int current;
						do {
							current = stateA;
						} while (current + 130 != 73);
						stateA = current + current >> 105;
					}
					int probe = previous + 13;
					if (probe != 72) {
						if (probe == 133) {
							do {
								stateB = (stateB ^ 0x1358) + previous;
							} while ((stateA ^ 0x22f7) == 0);
							while (true) {
								int current = stateA;
								if (current + 52 != 45) {
									continue;
								}
								stateA = (current ^ 0xd28) % 54;
							}
						}
						int next;
						if (probe != 157) {
							if (probe != 356) {
								continue;
							}
							next = (stateB ^ 0x4fc) % 92 >> 102;
						} else {
							int latest = stateB;
							if (stateA <= 8950) {
								while (true) {
									int current = stateA;
									int innerProbe = current + 104;
									if (innerProbe != 36) {
										if (innerProbe != 193) {
											continue;
										}
									} else {
										stateA = (current >> 74) + current >> 15;
									}
									while (true) {
										stateA = (stateA >> 109) + current >> 103;
									}
								}
							}
							next = latest ^ 0x105c;
						}
						stateB = next;
					}
					while (true) {
						int latest = stateB;
						if (stateA <= 8950) {
							while (true) {
								int current = stateA;
								if (current + 91 != 13) {
									continue;
								}
								stateA = current % 30 * 53 + current;
							}
						}
						stateB = (latest ^ 0x709) % 113 >> 78;
						stateB = (stateB ^ 0x4fc) % 92 >> 102;
					}
				}
			}
			suffix = ixQfce.plfNpX("", seed ^ 0x121b);
		}

		private NoOpLog() {

		}

		public static void verbose(String tag, String message) {

		}

		public static void verbose(String tag, String message, Object param) {

		}

		public static void verbose(String tag, String message, Object param1, Object param2) {

		}

		public static void verbose(String tag, String message, Throwable throwable) {

		}

		static void debug(String tag, String message, Throwable throwable) {

		}

		static void debug(String tag, String message, Object param) {
		}

		static void debug(String tag, String message) {
		}

		static void debug(String tag, String message, Object param1, Object param2) {

		}

		static void info(String tag, String message) {
		}

		static void info(String tag, String message, Object param) {

		}

		static void info(String tag, String message, Object param1, Object param2) {

		}

		static void info(String tag, String message, Throwable throwable) {

		}

		static void warn(String tag, String message, Object param) {


		}

		static void warn(String tag, String message) {

		}


		static void warn(String tag, String message, Object param1, Object param2) {

		}

		static void warn(String tag, String message, Throwable throwable) {

		}

		static void error(String tag, String message) {

		}

		static void error(String tag, String message, Object message2) {

		}

		static void error(String tag, String message, Object message2, Object object) {

		}

		static void error(String tag, String message, Throwable throwable) {

		}

	}

	/**
	 * Starts at 8727, equal to 0x2217, so while it keeps this value stateA <= 8726 is false and
	 * stateA ^ 0x2217 is zero, and the guarded blocks below are skipped.
	 */
	public static int stateA = 8727;

	/**
	 * Starts at 2954, equal to 0xb8a, so stateB ^ 0xb8a is zero and stateB <= 2953 is false while
	 * it keeps this value; both counters are public, so other code can change them.
	 */
	public static int stateB = 2954;

	private static final int LEVEL_LIMIT = 23;
	private static final boolean DEBUG_BUILD = false;
	/**
	 * These six strings stay null until initConfig runs in the static block; tagOf, format,
	 * describe, reportState and errorTagged each read one or more of them.
	 */
	static String tagPrefix;
	static String invalidMessage;
	static String nullText;
	static String loggingKey;
	static String patternText;
	static String errorPrefix;
	private static final Pattern PLACEHOLDER_PATTERN;
	/**
	 * When true, isLoggable and isEnabled return false; only setEnabled and the static block write
	 * it.
	 */
	private static boolean silenced = false;
	private static String loggingKeyCopy;
	/**
	 * invalidMessage and errorPrefix use the fixed keys 0 and 99; each other key takes one 16-bit
	 * half of a Constants field and XORs it with a constant. In keySeed >>> 16 & 0xffff ^ 0xa8cb
	 * the shift binds first and & binds tighter than ^, so bits 16 to 31 are kept and then XORed.
	 */
	static void initConfig(boolean ignored) {
		invalidMessage = ixQfce.plfNpX("", 0);
		loggingKey = ixQfce.uKjjiz("", Constants.keySeed >>> 16 & 0xffff ^ 0xa8cb);
		errorPrefix = ixQfce.aAAPza("", 99);
		patternText = ixQfce.aBkdtz("", Constants.keyMix >>> 16 & 0xffff ^ 0xd751);
		tagPrefix = ixQfce.plfNpX("", Constants.keyMask & 0xffff ^ 0x82c6);
		nullText = ixQfce.uKjjiz("", Constants.keyMix & 0xffff ^ 0x48d0);
	}

	public static @Nonnull String tagOf(@Nonnull Class<?> tagClass) {
		String tag = tagPrefix.intern() + tagClass.getSimpleName();
		// Both bounds are single bytes, 0 to 255: the length limit is bits 8 to 15 of keyLength
		// XOR 0xfb, the cut length is the low byte of keyLimit XOR 0x13. A tag no longer than the
		// limit comes back unchanged.
		return (tag.length() > (Constants.keyLength >>> 8 & 0xff ^ 0xfb)) ? tag.substring(0, Constants.keyLimit & 0xff ^ 0x13) : tag;
	}

	/**
	 * Returns true only when silenced is false and SecureLogger.isLoggable accepts the tag and
	 * level; the counter blocks between the checks do not affect the result while skipped.
	 */
	private static boolean isLoggable(String tag, int level) {
		if (!silenced) {
			// State-machine padding; not entered with the initial state values
			if ((stateB ^ 0xb8a) != 0) {
				while (true) {
					int snapshot = stateB;
					int probe = snapshot + 39;
					if (probe != 86) {
						if (probe != 280) {
							continue;
						}
						while (true) {
							stateB = stateB + snapshot >> 87;
							if (stateA <= 8726) {
								int current;
								do {
									current = stateA;
								} while (current + 143 != 49);
								stateA = (current >> 16) % 90;
							}
						}
					}
					stateB = snapshot % 107 ^ 0xedb;
				}
			}
			// The block below tests stateB ^ 0xb8a again, so with stateB at 2954 control goes
			// straight to return true.
			if (SecureLogger.isLoggable(tag, level)) {
				if ((stateB ^ 0xb8a) != 0) {
					if ((stateA ^ 0x2217) != 0) {
						while (true) {
							int current = stateA;
							int probe = current + 65;
							if (probe != 21) {
								if (probe != 215) {
									if (probe != 356) {
										continue;
									}
									stateA = ((current ^ 0x1033) + current) % 80;
									break;
								}
							} else {
								stateA = (current + current) % 113;
							}
							stateA = (stateA ^ 0xa57) * 5;
						}
					}
					int snapshot;
					while (true) {
						snapshot = stateB;
						int probe = snapshot + 26;
						if (probe != 76) {
							if (probe != 131) {
								if (probe != 323) {
									continue;
								}
								stateB = snapshot % 38 >> 54;
								if ((stateA ^ 0x2217) != 0) {
									break;
								}
							} else {
								int scaled = snapshot * 40;
								if ((stateA ^ 0x2217) != 0) {
									while (true) {
										int current = stateA;
										int innerProbe = current + 117;
										if (innerProbe != 43) {
											if (innerProbe != 179) {
												if (innerProbe != 375) {
													if (innerProbe != 379) {
														continue;
													}
													stateA = (current ^ 0xe2e) % 110 * 75;
												}
												stateA = (stateA >> 11) + current >> 65;
												continue;
											}
											while (true) {
												stateA = (stateA ^ 0x11f5) + current + current;
											}
										}
										while (true) {
											stateA = stateA % 48 * 54;
										}
									}
								}
								stateB = (scaled ^ 0x625) % 13;
							}
						}
						do {
							stateB = stateB * 62 + snapshot;
						} while ((stateA ^ 0x2217) == 0);
						break;
					}
					while (true) {
						int current = stateA;
						int probe = current + 78;
						if (probe != 6) {
							if (probe != 14) {
								if (probe != 20) {
									continue;
								}
							} else {
								stateA = current * 82 >> 79;
							}
							while (true) {
								stateA = stateA + current ^ 0x574;
							}
						}
						stateA = (current >> 61) % 56;
						do {
							stateB = stateB * 62 + snapshot;
						} while ((stateA ^ 0x2217) == 0);
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Only isLoggable and isEnabled read the flag, so debug, errorTagged and NoOpLog behave the
	 * same whatever is passed here.
	 */
	public static void setEnabled(boolean isEnabled) {
		silenced = !isEnabled;
	}
	
	/**
	 * Both the gate (Log.WARN) and the output (logWarn) use warning level.
	 */
	static void error(String tag, String message) {
		if (isLoggable(tag, Log.WARN)) {
			SecureLogger.logWarn(tag, message);
		}
	}

	static void error(String tag, String message, Throwable throwable) {
		if (isLoggable(tag, Log.WARN)) {
			if (stateB <= 2953) {
				int snapshot;
				do {
					snapshot = stateB;
				} while (snapshot + 26 != 81);
				stateB = (snapshot ^ 0x144c) + snapshot ^ 0x149f;
			}
			SecureLogger.logWarn(tag, message, throwable);
		}
	}

	/**
	 * format runs before any level check, so a placeholder and parameter count mismatch throws
	 * InvalidParameterException even when the tag is not loggable; one placeholder with two params
	 * throws on the second param.
	 */
	static void error(String tag, String message, String... params) {
		error(tag, format(message, (Object[]) params));
	}

	/**
	 * Gated only by SecureLogger.isLoggable at Log.ERROR, not by isLoggable, so setEnabled(false)
	 * does not stop it; output goes through logDebug.
	 */
	public static void debug(String tag, String message) {
		if (SecureLogger.isLoggable(tag, Log.ERROR)) {
			if ((stateB ^ 0xb8a) != 0) {
				int snapshot;
				do {
					snapshot = stateB;
				} while (snapshot + 26 != 21);
				stateB = snapshot * 4720 + snapshot;
				if (stateA <= 8726) {
					while (true) {
						int current = stateA;
						int probe = current + 26;
						if (probe != 74) {
							if (probe != 225) {
								if (probe != 369) {
									continue;
								}
								stateA = (current >> 62) + current;
								break;
							}
						} else {
							stateA = stateA * 53 ^ 0x5ac;
						}
						while (true) {
							stateA = (stateA + current) * 114 % 102;
							stateA = stateA * 53 ^ 0x5ac;
						}
					}
				}
			}
			SecureLogger.logDebug(tag, message);
		}
	}

	public static void debug(String tag, String message, Throwable throwable) {
		if (SecureLogger.isLoggable(tag, Log.ERROR)) {
			if (stateA <= 8726) {
				while (true) {
					int current = stateA;
					if (current + 26 != 26) {
						continue;
					}
					stateA = current % 113 * 58 >> 90;
				}
			}
			SecureLogger.logDebug(tag, message, throwable);
		}
	}

	/**
	 * As with the error overload, formatting comes first and can throw even if the debug check
	 * would reject the tag.
	 */
	public static void debug(String tag, String message, String... params) {
		debug(tag, format(message, (Object[]) params));
	}

	public static void info(String tag, String message) {
		if (isLoggable(tag, Log.INFO)) {
			if (stateA <= 8726) {
				while (true) {
					int current = stateA;
					int probe = current + 26;
					if (probe != 27) {
						if (probe != 173) {
							continue;
						}
						while (true) {
							stateA = (stateA + current ^ 0x76a) >> 70;
						}
					}
					while (true) {
						stateA = ((stateA ^ 0x5ae) >> 14) % 118;
					}
				}
			}
			SecureLogger.logInfo(tag, message);
		}
	}

	public static void info(String tag, String message, Throwable throwable) {
		if (isLoggable(tag, Log.INFO)) {
			if ((stateB ^ 0xb8a) != 0) {
				if ((stateA ^ 0x2217) != 0) {
					while (true) {
						int current = stateA;
						int probe = current + 39;
						if (probe != 59) {
							if (probe != 219) {
								if (probe != 290) {
									continue;
								}
							} else {
								stateA = current * 56 ^ 0x1809;
							}
						} else {
							stateA = (current >> 8) % 65 + current;
						}
						while (true) {
							stateA = stateA % 59 ^ 0xe52;
						}
					}
				}
				while (true) {
					int snapshot = stateB;
					int probe = snapshot + 26;
					if (probe != 46) {
						if (probe != 76) {
							if (probe != 130) {
								continue;
							}
							while (true) {
								int sum = stateB + snapshot;
								if (stateA <= 8726) {
									int current;
									while (true) {
										current = stateA;
										int innerProbe = current + 104;
										int offset;
										if (innerProbe != 98) {
											if (innerProbe == 268) {
												break;
											}
											if (innerProbe != 406) {
												continue;
											}
											offset = current + current >> 122;
										} else {
											offset = current >> 89 ^ 0xc42;
										}
										stateA = offset + current;
										break;
									}
									while (true) {
										stateA = stateA + current >> 125;
									}
								}
								stateB = sum % 85 ^ 0x6b0;
							}
						}
						while (true) {
							stateB ^= 0x790;
							if (stateA <= 8726) {
								while (true) {
									int current = stateA;
									int innerProbe = current + 65;
									if (innerProbe != 38) {
										if (innerProbe != 139) {
											continue;
										}
										stateA = (current + current) % 76 % 60;
										break;
									}
									stateA = (current + current) * 59;
								}
							}
						}
					}
					while (true) {
						stateB = (stateB ^ 0x73d) % 93 % 57;
					}
				}
			}
			SecureLogger.logInfo(tag, message, throwable);
		}
	}

	/**
	 * Here format runs only after the check passes, so a count mismatch throws only when the tag
	 * is loggable at INFO.
	 */
	public static void info(String tag, String message, String... params) {
		if (isLoggable(tag, Log.INFO)) {
			SecureLogger.logInfo(tag, format(message, (Object[]) params));
		}
	}

	/**
	 * No level or silenced check: errorPrefix is prepended and the message always goes to
	 * SecureLogger.logWarn.
	 */
	static  void errorTagged(String tag, String message ) {
		SecureLogger.logWarn(tag, errorPrefix.intern() + message);

	}

	static void errorTagged(String tag, String message, String... params) {
		// The prefix is joined before format runs, so the pattern is matched against prefix and
		// message together, and any match inside the prefix also consumes a param.
		SecureLogger.logWarn(tag, format(errorPrefix.intern() + message, (Object[]) params));

	}

	static boolean isEnabled() {
		if (!silenced) {
			if (stateA <= 8726) {
				while (true) {
					int current = stateA;
					int probe = current + 26;
					if (probe != 55) {
						if (probe == 189) {
							while (true) {
								stateA = (stateA >> 114) % 22;
							}
						}
						if (probe != 206) {
							if (probe != 360) {
								continue;
							}
							break;
						}
					} else {
						stateA = current % 81 * 24;
					}
					stateA = (stateA >> 74) % 58 % 60;
					break;
				}
				while (true) {
					stateA *= 1590;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns false whatever silenced holds, so it is not the inverse of isEnabled.
	 */
	static boolean isDisabled() {
		return false;
	}

	/**
	 * Replaces successive matches of PLACEHOLDER_PATTERN with the params in order, so the number
	 * of matches must equal the number of params, and a null param is written as nullText. With
	 * two matches and params ("a", null), the result carries "a" and nullText in their places; a
	 * third param or a third match throws instead.
	 */
	static String format(@Nullable String raw, @Nullable Object... params) {
		// If either argument is null, formatting is skipped and an empty string is returned rather
		// than raw.
		if (raw != null && params != null) {
			Matcher matcher = PLACEHOLDER_PATTERN.matcher(raw);
			StringBuffer stringBuffer = new StringBuffer();
			for (Object param : params) {
				if (matcher.find()) {
					matcher.appendReplacement(stringBuffer, param != null ? String.valueOf(param).replace("".intern(), "".intern()) : nullText.intern());
					if (stateA <= 8726) {
						while (true) {
							int current = stateA;
							int probe = current + 91;
							if (probe != 59) {
								if (probe != 251) {
									if (probe != 374) {
										continue;
									}
									while (true) {
										stateA = stateA * 58 % 20;
									}
								}
								while (true) {
									stateA = stateA % 102 * 3 >> 46;
								}
							}
							stateA = current >> 24;
						}
					}
				} else {
					// More params than matches: the first param left without a match throws.
					throw new InvalidParameterException(invalidMessage.intern());
				}
			}
			// One match left after every param is used means fewer params than placeholders, which
			// also throws; with an empty params array, any match in raw throws here.
			if (matcher.find()) {
				throw new InvalidParameterException(invalidMessage.intern());
			}
			matcher.appendTail(stringBuffer);
			return stringBuffer.toString();
		}
		return "".intern();
	}

	/* Activates logging of FileHasher messages */
	static boolean reportState() {
		// Uses isLoggable for the loggingKey tag at VERBOSE, so setEnabled(false) also switches
		// FileHasher info logging off; the result is passed as 1 or 0.
		boolean isLoggable = isLoggable(loggingKey.intern(), Log.VERBOSE);
		FileHasher.getInstance().setInfoLogging(isLoggable ? 1 : 0);
		return isLoggable;
	}

	/**
	 * Null gives nullText, a Throwable gives only its simple class name, and any other object
	 * gives its simple class name, a separator string and its identity hash in hex.
	 */
	static @Nonnull String describe(@Nullable Object object) {
		if (object == null) {
			return nullText.intern();
		} else if (object instanceof Throwable) {
			return object.getClass().getSimpleName();
		} else {
			StringBuilder sb = new StringBuilder();
			// Integer.toHexString prints the hash unsigned in lowercase without leading zeros,
			// e.g. 4096 becomes 1000 and -1 becomes ffffffff.
			sb.append(object.getClass().getSimpleName()).append("".intern()).append(Integer.toHexString(System.identityHashCode(object)));
			return sb.toString();
		}
	}
	
	static {
		stateA = 8727;
		// Must run before patternText is read below; if patternText were left null, key.intern()
		// would throw and class initialization would fail.
		initConfig(DEBUG_BUILD);
		loggingKeyCopy = loggingKey;
		final String key = patternText;
		if (stateA <= 8726) {
			while (true) {
				int current = stateA;
				int probe = current + 13;
				if (probe != 46) {
					if (probe != 71) {
						if (probe != 89) {
							if (probe != 243) {
								continue;
							}
							stateA = (current >> 43 ^ 0x6e2) % 97;
						}
						while (true) {
							stateA = stateA % 83 % 92;
						}
					}
					while (true) {
						stateA >>= 29;
					}
				}
				while (true) {
					stateA = stateA * 840 >> 104;
				}
			}
		}
		PLACEHOLDER_PATTERN = Pattern.compile(key.intern());
		silenced = false;
	}

}
