/*
 * Holds a report made of a session id, a timestamp and a map from string keys to string arrays,
 * and converts it to and from a JSONObject. Every JSON key, and the text the selection methods
 * strip and split on, comes from decode, which rebuilds strings from the static character table.
 * selectEntries and excludeEntries split a criteria string into key names and return the matching
 * or the remaining entries, and hasMatchingEntries builds on selectEntries. Most methods also
 * advance the static counters stateIndex and scrambleStepB, which every instance shares. Failures
 * in the JSON and selection methods go to a reflectively resolved static handler and are then
 * rethrown unchecked.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScrambledReport {
	/**
	 * Starts as an empty string, so fromJson leaves it empty when its key is missing.
	 */
	private String sessionId = "";

	private long timestamp;

	/**
	 * Starts as an empty HashMap, which fromJson fills through getEntries; setEntries may replace
	 * it with null, which toJson, selectEntries and excludeEntries check for.
	 */
	private Map<String, String[]> entries = new HashMap<>();

	/**
	 * decodeStep and scrambleStepA are read and written only inside decode, each kept in 0 to 127
	 * by modulo 128.
	 */
	private static int decodeStep;

	private static int scrambleStepA = 1;

	/**
	 * decode reads this array on every call and never changes it, unmasking into a fresh copy each
	 * time.
	 */
	private static char[] scrambledChars;

	/**
	 * stateIndex and scrambleStepB are static, so every instance and thread updates the same pair;
	 * each update keeps them in 0 to 127.
	 */
	private static int stateIndex;

	private static int scrambleStepB = 1;

	static {
		// Runs first so scrambledChars is set before any method calls decode.
		initScrambledChars();
		int i = scrambleStepB + 97;
		stateIndex = i % 128;
		if (i % 2 != 0) {
			int i1 = 62 / 0;
		}
	}

	public final String getSessionId() {
		// Both scrambleStepB updates come from this single stateIndex read; the field is returned
		// when stateIndex plus 95 is odd, for example stateIndex 0 gives 95.
		int i2 = stateIndex;
		int i3 = i2 + 47;
		scrambleStepB = i3 % 128;
		String str = this.sessionId;
		int i5 = i2 + 95;
		scrambleStepB = i5 % 128;
		if (i5 % 2 != 0) {
			return str;
		}
		throw null;
	}

	/**
	 * Sets the value of sessionId
	 *
	 * @param sessionId Value to assign to this.sessionId
	 */
	public final void setSessionId(final String sessionId) {
		// Both scrambleStepB updates derive from this one read, so the first is overwritten by the
		// second.
		int i2 = stateIndex;
		int i3 = i2 + 55;
		scrambleStepB = i3 % 128;
		this.sessionId = sessionId;
		int i5 = i2 + 123;
		scrambleStepB = i5 % 128;
		if (i5 % 2 == 0) {
			int i6 = 45 / 0;
		}
	}

	/**
	 * Gets the value of timestamp
	 *
	 * @return the value of timestamp
	 */
	public final long getTimestamp() {
		// The field is returned only when scrambleStepB plus 13 is even, for example scrambleStepB
		// 1 gives 14.
		int i2 = scrambleStepB + 13;
		stateIndex = i2 % 128;
		if (i2 % 2 != 0) {
			throw null;
		}
		return this.timestamp;
	}

	/**
	 * Sets the value of timestamp
	 *
	 * @param timestamp Value to assign to this.timestamp
	 */
	public final void setTimestamp(final long timestamp) {
		// The second update chains from the first: with stateIndex 0, scrambleStepB becomes 69 and
		// stateIndex becomes 156 % 128 = 28.
		int i2 = stateIndex;
		int i3 = i2 + 69;
		int i4 = i3 % 128;
		scrambleStepB = i4;
		this.timestamp = timestamp;
		int i6 = i4 + 87;
		stateIndex = i6 % 128;
	}

	public final Map<String, String[]> getEntries() {
		// Returns the live map rather than a copy, so fromJson's puts land directly in the new
		// report.
		int i2 = scrambleStepB + 97;
		stateIndex = i2 % 128;
		if (i2 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return this.entries;
	}

	/**
	 * Sets the value of entries
	 *
	 * @param entries Value to assign to this.entries
	 */
	public final void setEntries(final Map<String, String[]> entries) {
		// Any map, including null, is stored as given, so the caller keeps sharing it with this
		// report.
		int i2 = stateIndex + 111;
		int i3 = i2 % 128;
		scrambleStepB = i3;
		this.entries = entries;
		int i5 = i3 + 121;
		stateIndex = i5 % 128;
		if (i5 % 2 != 0) {
			throw null;
		}
	}

	/**
	 * The session id and timestamp are written on every successful call, while the nested entries
	 * object is added only when entries is non-null.
	 */
	public final JSONObject toJson() throws Exception {
		try {
			JSONObject jsonObject = new JSONObject();
			try {
				if (entries != null) {
					JSONObject jsonObject2 = new JSONObject();
					int i2 = stateIndex + 39;
					scrambleStepB = i2 % 128;
					// Keys whose array is null are skipped, so they are absent from the nested
					// object rather than written as empty arrays.
					for (String next : entries.keySet()) {
						int i4 = stateIndex + 89;
						scrambleStepB = i4 % 128;
						String[] strArr = entries.get(next);
						if (strArr != null) {
							JSONArray jsonArray = new JSONArray();
							// Elements are appended in array order, so a value {x, y} becomes the
							// JSON array [x, y].
							for (String next2 : strArr) {
								jsonArray.put(next2);
							}
							jsonObject2.put(next, jsonArray);
						}
					}
					Object[] entriesKey = new Object[1];
					// Each key is rebuilt by decode on every call and interned before use as a
					// JSON name.
					decode(false, "", new int[]{}, entriesKey);
					jsonObject.put(((String) entriesKey[0]).intern(), jsonObject2);
					int i6 = scrambleStepB + 107;
					stateIndex = i6 % 128;
				}
				Object[] sessionKey = new Object[1];
				decode(false, "", new int[]{}, sessionKey);
				jsonObject.put(((String) sessionKey[0]).intern(), sessionId);
				Object[] timestampKey = new Object[1];
				decode(true, "", new int[]{}, timestampKey);
				jsonObject.put(((String) timestampKey[0]).intern(), timestamp);
				return jsonObject;
			} catch (Exception e) {
				// Hand the failure to a reflectively resolved handler, then rethrow it
				Object[] objArr = new Object[1];
				Object[] messageKey = new Object[1];
				decode(true, "", new int[]{}, messageKey);
				String intern = ((String) messageKey[0]).intern();
				// The handler gets the exception, the decoded string and a one-element array
				// holding the exception's own message.
				objArr[0] = e.getMessage();
				try {
					Object[] reportArgs = new Object[3];
					reportArgs[2] = objArr;
					reportArgs[1] = intern;
					reportArgs[0] = e;
					// All four handlers read and store the same cache key, so whichever fails
					// first resolves the Method and the others reuse it.
					Object reportMethod = com.velvetec.internal.ResultCallback.methodCache.get(163182530);
					if (reportMethod == null) {
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						// With a positive CPU time the sign term is 1 and the other two terms are
						// 0, so the arguments come to 14374, char 0 and 34.
						reportMethod = ((Class<?>) com.velvetec.internal.ResultCallback.resolveClass(14375
								- (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
								(char) (AndroidCharacter.getMirror('0') - 48), 34 - View.resolveSizeAndState(0, 0, 0)))
								.getMethod("", Throwable.class, String.class, Object[].class);
						com.velvetec.internal.ResultCallback.methodCache.put(163182530, reportMethod);
					}
					((Method) reportMethod).invoke(null, reportArgs);
				} catch (Throwable t) {
					// Method.invoke wraps a throw from the handler in InvocationTargetException,
					// so its cause is rethrown in place of the wrapper.
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				// Reached only when the handler returns normally, so the original exception still
				// reaches the caller.
				throw e;
			}
		} catch (Throwable undeclared) {
			// sneakyThrow is declared to return RuntimeException so this throw compiles, while the
			// caught throwable itself, checked or not, is what propagates.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Each of the three keys is optional; a missing one leaves its field at the default of empty
	 * string, 0 or an empty map.
	 */
	public static ScrambledReport fromJson(final JSONObject jsonObject) throws Exception {
		try {
			ScrambledReport scrambledReport = new ScrambledReport();
			try {
				Object[] sessionKey = new Object[1];
				decode(false, "", new int[]{}, sessionKey);
				// Each key is decoded twice, once for has and once for the getter, with identical
				// decode arguments.
				if (jsonObject.has(((String) sessionKey[0]).intern())) {
					Object[] sessionKey2 = new Object[1];
					decode(false, "", new int[]{}, sessionKey2);
					scrambledReport.setSessionId(jsonObject.getString(((String) sessionKey2[0]).intern()));
				}
				Object[] timestampKey = new Object[1];
				decode(true, "", new int[]{}, timestampKey);
				if (jsonObject.has(((String) timestampKey[0]).intern())) {
					Object[] timestampKey2 = new Object[1];
					decode(true, "", new int[]{}, timestampKey2);
					scrambledReport.setTimestamp(jsonObject.getLong(((String) timestampKey2[0]).intern()));
				}
				Object[] entriesKey = new Object[1];
				decode(false, "", new int[]{}, entriesKey);
				if (jsonObject.has(((String) entriesKey[0]).intern())) {
					Object[] entriesKey2 = new Object[1];
					decode(false, "", new int[]{}, entriesKey2);
					JSONObject jSONObject = jsonObject.getJSONObject(((String) entriesKey2[0]).intern());
					// Keys of a JSONObject are unique, so no entry put below overwrites another
					// from the same input.
					Iterator<String> keys = jSONObject.keys();
					int i2 = stateIndex + 101;
					scrambleStepB = i2 % 128;
					while (keys.hasNext()) {
						int i4 = scrambleStepB + 37;
						stateIndex = i4 % 128;
						int i5 = i4 % 2;
						String next = keys.next();
						// getJSONArray throws JSONException when the value is not an array, which
						// lands in the handler below.
						JSONArray jSONArray = jSONObject.getJSONArray(next);
						if (i5 != 0) {
							int i6 = 4 / 0;
						}
						if (jSONArray == null) {
							continue;
						}
						String[] strArr = new String[jSONArray.length()];
						int i7 = scrambleStepB + 113;
						stateIndex = i7 % 128;
						for (int i9 = 0; i9 < jSONArray.length(); i9++) {
							// Each element is cast to String, so a number or nested value raises
							// ClassCastException, which is also caught as an Exception.
							strArr[i9] = (String) jSONArray.get(i9);
						}
						// Puts into the map the new report already owns, so it is returned with
						// these arrays in place.
						scrambledReport.getEntries().put(next, strArr);
					}
				}
			} catch (Exception e) {
				// Hand the failure to a reflectively resolved handler, then rethrow it
				Object[] objArr = new Object[1];
				Object[] messageKey = new Object[1];
				// Unlike toJson, this handler decodes its string with reverse false.
				decode(false, "", new int[]{}, messageKey);
				String intern = ((String) messageKey[0]).intern();
				objArr[0] = e.getMessage();
				try {
					Object[] reportArgs = new Object[3];
					reportArgs[2] = objArr;
					reportArgs[1] = intern;
					reportArgs[0] = e;
					Object reportMethod = com.velvetec.internal.ResultCallback.methodCache.get(163182530);
					if (reportMethod == null) {
						// Any scroll bar size under 256 shifts right by 8 to 0, keeping this at
						// 14374.
						int classId = 14374 - (ViewConfiguration.getScrollBarSize() >> 8);
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						// A positive CPU time gives a sign of 1 and so char 0, and
						// combineMeasuredStates(0, 0) is 0, giving 34.
						reportMethod = ((Class<?>) com.velvetec.internal.ResultCallback.resolveClass(classId,
								(char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
								View.combineMeasuredStates(0, 0) + 34))
								.getMethod("", Throwable.class, String.class, Object[].class);
						com.velvetec.internal.ResultCallback.methodCache.put(163182530, reportMethod);
					}
					((Method) reportMethod).invoke(null, reportArgs);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				throw e;
			}
			int i10 = stateIndex + 123;
			scrambleStepB = i10 % 128;
			return scrambledReport;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public final boolean hasMatchingEntries(final String matchCriteria) {
		// Delegates to selectEntries, so it shares that method's parsing of the criteria.
		if (!selectEntries(matchCriteria).isEmpty()) {
			int i2 = scrambleStepB + 115;
			int i3 = i2 % 128;
			stateIndex = i3;
			int i5 = i3 + 27;
			scrambleStepB = i5 % 128;
			if (i5 % 2 == 0) {
				int i6 = 19 / 0;
			}
			return true;
		}
		return false;
	}

	public final Map<String, String[]> selectEntries(final String selectRegex) {
		try {
			// Result arrays are the same objects as in entries, not copies.
			HashMap hashMap = new HashMap();
			try {
				if (this.entries != null) {
					int i2 = scrambleStepB;
					int i3 = i2 + 15;
					stateIndex = i3 % 128;
					// A null criteria never reaches the split; on the even-sum branch it returns
					// the still empty map.
					if (selectRegex == null) {
						int i5 = i2 + 93;
						stateIndex = i5 % 128;
						if (i5 % 2 == 0) {
							i2 += 5;
							stateIndex = i2 % 128;
							return hashMap;
						}
						((Object) null).hashCode();
						throw null;
					}
					Object[] removedPart = new Object[1];
					decode(true, "", new int[]{}, removedPart);
					// String.replace removes every literal occurrence of the decoded text before
					// splitting.
					String cleaned = selectRegex.replace(((String) removedPart[0]).intern(), "");
					Object[] separator = new Object[1];
					decode(false, "", new int[]{}, separator);
					// split treats the decoded separator as a regular expression and drops
					// trailing empty strings; membership is an exact, case-sensitive match.
					List asList = Arrays.asList(cleaned.split(((String) separator[0]).intern()));
					// If the criteria split into [a, c] and entries has keys a, b and c, the
					// result holds a and c.
					for (String next : entries.keySet()) {
						if (asList.contains(next)) {
							hashMap.put(next, entries.get(next));
						}
					}
				}
				return hashMap;
			} catch (Exception e) {
				// Hand the failure to a reflectively resolved handler, then rethrow it
				Object[] objArr = new Object[1];
				Object[] messageKey = new Object[1];
				decode(true, "", new int[]{}, messageKey);
				String intern = ((String) messageKey[0]).intern();
				objArr[0] = e.getMessage();
				try {
					Object[] reportArgs = new Object[3];
					reportArgs[2] = objArr;
					reportArgs[1] = intern;
					reportArgs[0] = e;
					Object reportMethod = com.velvetec.internal.ResultCallback.methodCache.get(163182530);
					if (reportMethod == null) {
						// indexOf of an empty string in an empty string, Color.alpha(0) and the
						// packed position of group 0 are all 0, so this also resolves with 14374,
						// char 0 and 34.
						int classId = TextUtils.indexOf("", "") + 14374;
						char classKey = (char) Color.alpha(0);
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						reportMethod = ((Class<?>) com.velvetec.internal.ResultCallback.resolveClass(classId, classKey,
								34 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
								.getMethod("", Throwable.class, String.class, Object[].class);
						com.velvetec.internal.ResultCallback.methodCache.put(163182530, reportMethod);
					}
					((Method) reportMethod).invoke(null, reportArgs);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * With criteria splitting into [a, c] and keys a, b and c, the result holds only b.
	 */
	public final Map<String, String[]> excludeEntries(final String selectRegex) {
		try {
			HashMap hashMap = new HashMap();
			try {
				Map<String, String[]> map = this.entries;
				if (map != null) {
					// A null criteria returns the entries map itself, so changes through the
					// result change this report.
					if (selectRegex == null) {
						int i2 = stateIndex + 107;
						scrambleStepB = i2 % 128;
						if (i2 % 2 != 0) {
							return map;
						}
						int i3 = 18 / 0;
						return map;
					}
					Object[] removedPart = new Object[1];
					decode(true, "", new int[]{}, removedPart);
					String cleaned = selectRegex.replace(((String) removedPart[0]).intern(), "");
					Object[] separator = new Object[1];
					decode(false, "", new int[]{}, separator);
					// Uses the same decode arguments as selectEntries, so both methods parse a
					// criteria string identically.
					List asList = Arrays.asList(cleaned.split(((String) separator[0]).intern()));
					for (String next : entries.keySet()) {
						if (!asList.contains(next)) {
							hashMap.put(next, entries.get(next));
						}
					}
				}
			} catch (Exception e) {
				// Hand the failure to a reflectively resolved handler, then rethrow it
				Object[] objArr = new Object[1];
				Object[] messageKey = new Object[1];
				decode(false, "", new int[]{}, messageKey);
				String intern = ((String) messageKey[0]).intern();
				objArr[0] = e.getMessage();
				try {
					Object[] reportArgs = new Object[3];
					reportArgs[2] = objArr;
					reportArgs[1] = intern;
					reportArgs[0] = e;
					Object reportMethod = com.velvetec.internal.ResultCallback.methodCache.get(163182530);
					if (reportMethod == null) {
						// Both ViewConfiguration values are under 65536, so shifting right by 16
						// gives 0, and complexToFraction of zeros is 0, again giving 14374, char 0
						// and 34.
						int classId = 14374 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
						char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						reportMethod = ((Class<?>) com.velvetec.internal.ResultCallback.resolveClass(classId, classKey,
								34 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
								.getMethod("", Throwable.class, String.class, Object[].class);
						com.velvetec.internal.ResultCallback.methodCache.put(163182530, reportMethod);
					}
					((Method) reportMethod).invoke(null, reportArgs);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				throw e;
			}
			int i4 = stateIndex + 63;
			scrambleStepB = i4 % 128;
			if (i4 % 2 == 0) {
				throw null;
			}
			return hashMap;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Decodes a string out of the scrambled character table and stores it in out[0].
	 * params holds the table offset, the length, a character shift and a rotation.
	 */
	private static void decode(boolean reverse, String bitString, int[] params, Object[] out) {
		try {
			// A null bitString skips the unpacking step; otherwise each byte decides whether 1 is
			// added for the char at its position.
			byte[] bits = bitString != null ? bitString.getBytes("") : null;
			DecodeCursor cursor = new DecodeCursor();
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] table = scrambledChars;
			if (table != null) {
				int i2 = decodeStep + 107;
				scrambleStepA = i2 % 128;
				int tableLength = table.length;
				char[] unmasked = new char[tableLength];
				for (int i4 = 0; i4 < tableLength; i4++) {
					int i5 = decodeStep + 121;
					scrambleStepA = i5 % 128;
					// Only the low 16 bits of the long constant survive the cast to char, so each
					// table char is XORed with those 16 bits.
					unmasked[i4] = (char) (int) (table[i4] ^ 0x67cc6155e58cdde6L);
				}
				table = unmasked;
			}
			char[] chars = new char[length];
			// Offset plus length must stay within the table, or arraycopy throws.
			System.arraycopy(table, offset, chars, 0, length);
			if (bits != null) {
				char[] unpacked = new char[length];
				cursor.position = 0;
				char previous = '\0';
				while (cursor.position < length) {
					if (bits[cursor.position] == 1) {
						// Each output is twice the input plus the bit minus the previous output:
						// input 100 with bit 1 after an output of 50 gives 201 - 50 = 151.
						unpacked[cursor.position] = (char) (chars[cursor.position] * 2 + 1 - previous);
					} else {
						unpacked[cursor.position] = (char) (chars[cursor.position] * 2 - previous);
					}
					previous = unpacked[cursor.position];
					cursor.position++;
				}
				chars = unpacked;
			}
			if (rotation > 0) {
				int i2 = decodeStep + 9;
				scrambleStepA = i2 % 128;
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				// Rotates left by rotation places, which must not exceed length: abcde with
				// rotation 2 becomes cdeab.
				int split = length - rotation;
				System.arraycopy(copy, 0, chars, split, rotation);
				System.arraycopy(copy, rotation, chars, 0, split);
			}
			if (reverse) {
				int i2 = scrambleStepA + 125;
				decodeStep = i2 % 128;
				char[] reversed = new char[length];
				cursor.position = 0;
				while (cursor.position < length) {
					int i4 = decodeStep + 59;
					scrambleStepA = i4 % 128;
					// Reversal runs after rotation, so abcde with rotation 2 and reverse ends as
					// baedc.
					reversed[cursor.position] = chars[length - cursor.position - 1];
					cursor.position++;
				}
				chars = reversed;
			}
			if (shift > 0) {
				cursor.position = 0;
				while (cursor.position < length) {
					// Subtracting the shift is the last step and wraps within char's 16-bit range
					// when a char is smaller than the shift.
					chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
					cursor.position++;
					int i2 = decodeStep + 101;
					scrambleStepA = i2 % 128;
				}
			}
			out[0] = new String(chars);
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	static void initScrambledChars() {
		scrambledChars = new char[]{};
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is rethrown unwrapped.
		throw (T) thrown;
	}
}
