/*
 * Computes signing-certificate fingerprints for the running app as two-element string arrays: an
 * algorithm name and a colon-separated hex digest of one certificate. getAppSignatures reads the
 * installed package's PackageInfo, getInstalledSignatures parses the package file at
 * applicationInfo.sourceDir again through getPackageArchiveInfo, and getApkSignatures opens that
 * file as a jar and reads the certificates of one entry. Each public method keeps its own volatile
 * cache and, on a hit, returns it after a reflective call. Text such as type names, entry names
 * and messages is produced at run time by decodeChars and decodeBytes. Helper methods on another
 * class are found through ReflectionBridge and kept in its methodCache under integer keys,
 * failures are passed to those methods and mostly end in a null return, and anything escaping a
 * method leaves through rethrow unchanged.
 */
package com.velvetec.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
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
import com.velvetec.internal.ReflectionBridge;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class AppSignatures {
	/**
	 * Step counters shared by decodeChars and decodeBytes. Each update stores a sum modulo 128,
	 * and inside decodeBytes the parity of such a sum selects which formula reads the table, so
	 * these values take part in what that method produces.
	 */
	private static int cursorA;
	private static int cursorB = 1;
	// Signature read from the APK file, cached after the first read.
	private static volatile String[] cachedApkSignatures;
	/**
	 * Key mixed into every char in decodeChars. Each output char is reduced by charKey XORed with
	 * a long constant, narrowed to int, and the char subtraction then wraps modulo 65536.
	 */
	private static int charKey = 1277852857;
	// Signature of the installed package, cached after the first read.
	private static volatile String[] cachedSignatures;
	/**
	 * Key used by decodeBytes. XORed with a long constant and added to lengthSeed, it gives the
	 * output length, and a sum of exactly -1 makes the length come from a table entry instead.
	 */
	private static int lengthKey = -1790949132;
	// Signature of the package archive, cached after the first read.
	private static volatile String[] cachedInstalledSignatures;
	/**
	 * stateA and stateB are step counters that the public and helper methods all update as sums
	 * modulo 128. Several branches test the parity of those sums, so the order in which methods
	 * run changes which branch each call takes.
	 */
	private static int stateB;
	/**
	 * Table of 16-bit values that decodeBytes reads in place of byteTable when byteTable is null.
	 */
	private static short[] shortTable;
	/**
	 * Key that, XORed with a long constant and added to baseSeed, gives the first char decodeBytes
	 * emits.
	 */
	private static int baseKey = 1081397126;
	/**
	 * Key that decodeBytes combines with its index argument to find where in the table it starts
	 * reading.
	 */
	private static int indexKey = 1631510828;
	private static int stateA = 1;
	/**
	 * Byte table read by decodeBytes from a start position. Each byte is XORed with the low byte
	 * of a long constant before it is used.
	 */
	private static byte[] byteTable = {};

	/**
	 * Returns the cached fingerprint pair for the installed package, or computes it with
	 * signaturesFromInfo. The checks run in this order: cache, null context, null PackageManager,
	 * then getPackageInfo with flags chosen by SDK level. A missing package, a null PackageInfo
	 * and other exceptions each lead to a reflective report and a null return. Anything thrown by
	 * the reports themselves leaves through rethrow.
	 */
	public static String[] getAppSignatures(Context context) {
		try {
			// Snapshot of the volatile cache used for the hit test. The return statements below
			// read the field again rather than this local.
			String[] cached = cachedSignatures;
			// Boxed key under which the two-argument ResultCallback Method is kept in
			// ReflectionBridge.methodCache. The other methods pass the same value as a literal, so
			// they all share one cached lookup.
			Integer callbackKey = 1737089076;
			// Never reassigned. It is passed as the boolean first argument of every reflective
			// call made in this method.
			Boolean flag = false;
			// Cache hit. Both parity branches below decode a message, pass it to ResultCallback
			// and return the cache. They differ only in the arguments given to decodeChars and
			// ReflectionBridge.loadClass.
			if (cached != null) {
				int step = stateB + 91;
				stateA = step % 128;
				if (step % 2 == 0) {
					long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					int length = 127 / (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
					int rotation = 12 / (ViewConfiguration.getPressedStateDuration() / 106);
					int offset = ExpandableListView.getPackedPositionGroup(0L) + 1201;
					// decodeChars writes its result into out[0] instead of returning it. The
					// string is interned before use.
					Object[] out = new Object[1];
					decodeChars(length, "",
							rotation, offset, false, out);
					String message = ((String) out[0]).intern();
					try {
						Object[] args = new Object[2];
						args[1] = message;
						args[0] = flag;
						// Checks the cached Method first. Only on a miss does it load the class
						// through ReflectionBridge.loadClass, resolve the static method by name
						// and parameter types, and store it so later calls skip the lookup.
						Object method = ReflectionBridge.methodCache.get(callbackKey);
						if (method == null) {
							float complexToFloat = TypedValue.complexToFloat(0);
							method = ((Class) ReflectionBridge.loadClass((complexToFloat > 0.0F ? 1
									: complexToFloat == 0.0F ? 0 : -1) + 14374, (char) TextUtils.getOffsetAfter("", 0),
									TextUtils.getOffsetAfter("", 0) + 34))
									.getMethod("ResultCallback", boolean.class, String.class);
							ReflectionBridge.methodCache.put(callbackKey, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable t) {
						// Method.invoke wraps anything the target throws in
						// InvocationTargetException. Rethrowing getCause() hands the caller the
						// original exception, and a throwable without a cause is rethrown as is.
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					return cachedSignatures;
				}
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 61;
				int rotation = 14 - (ViewConfiguration.getPressedStateDuration() >> 16);
				int offset = 128 - ExpandableListView.getPackedPositionGroup(0L);
				Object[] out = new Object[1];
				decodeChars(length, "",
						rotation, offset, true, out);
				String message = ((String) out[0]).intern();
				try {
					Object[] args = new Object[2];
					args[1] = message;
					args[0] = flag;
					Object method = ReflectionBridge.methodCache.get(callbackKey);
					if (method == null) {
						method = ((Class) ReflectionBridge.loadClass(Gravity.getAbsoluteGravity(0, 0)
								+ 14374, (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
								-16777182 - Color.rgb(0, 0, 0)))
								.getMethod("ResultCallback", boolean.class, String.class);
						ReflectionBridge.methodCache.put(callbackKey, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
				return cachedSignatures;
			}
			// No context: the text goes to the two-argument cancel method under key -1838972836,
			// and null is returned without touching the cache.
			if (context == null) {
				int lengthSeed = 24 - (byte) KeyEvent.getModifierMetaStateMask();
				int index = 193025541 - TextUtils.lastIndexOf("", '0', 0);
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				byte xorKey = (byte) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
				short addKey = (short) (125 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
				int baseSeed = TextUtils.indexOf("", "", 0, 0) + 717977845;
				Object[] out = new Object[1];
				// decodeBytes builds the message from the seeds computed just above. See that
				// method for how lengthSeed, index, xorKey, addKey and baseSeed are each used.
				decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
				String message = ((String) out[0]).intern();
				try {
					Object[] args = new Object[2];
					args[1] = message;
					args[0] = flag;
					Object method = ReflectionBridge.methodCache.get(-1838972836);
					if (method == null) {
						method = ((Class) ReflectionBridge.loadClass(View.MeasureSpec.getSize(0) + 14374,
								(char) (ExpandableListView.getPackedPositionChild(0L) + 1),
								34 - (android.os.Process.myPid() >> 22)))
								.getMethod("cancel", boolean.class, String.class);
						ReflectionBridge.methodCache.put(-1838972836, method);
					}
					((Method) method).invoke(null, args);
					// Reached only when cancel returns normally. If cancel throws, its unwrapped
					// cause propagates instead.
					return null;
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
			}
			// A null PackageManager is handled like a null context: one cancel report, then a null
			// return.
			PackageManager packageManager = context.getPackageManager();
			if (packageManager == null) {
				int step = stateA + 47;
				stateB = step % 128;
				int length = 65 - MotionEvent.axisFromString("");
				int rotation = TextUtils.getCapsMode("", 0, 0) + 61;
				int offset = 130 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
				Object[] out = new Object[1];
				decodeChars(length, "",
						rotation, offset, true, out);
				String message = ((String) out[0]).intern();
				try {
					Object[] args = new Object[2];
					args[1] = message;
					args[0] = flag;
					Object method = ReflectionBridge.methodCache.get(-1838972836);
					if (method == null) {
						method = ((Class) ReflectionBridge.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
								>> 24) + 14374, (char) TextUtils.indexOf("", "", 0, 0),
								34 - (ViewConfiguration.getTouchSlop() >> 8)))
								.getMethod("cancel", boolean.class, String.class);
						ReflectionBridge.methodCache.put(-1838972836, method);
					}
					((Method) method).invoke(null, args);
					return null;
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
			}
			// GET_SIGNING_CERTIFICATES where signing info is available, GET_SIGNATURES otherwise
			int flags;
			// signaturesFromInfo uses this same SDK test to choose where it reads signers from.
			// The flag chosen here must therefore match the field that method will read.
			if (SdkChecks.isSdkAtLeast28()) {
				int step = stateA + 31;
				stateB = step % 128;
				flags = 134217728;
			} else {
				flags = 64;
			}
			// These labelled blocks route the outcomes. found leads to a ResultCallback report
			// followed by the computation, notFound leads to the decodeBytes and cancel report at
			// the end, and failed leads to the three-argument ResultCallback report that carries
			// the exception's message.
			notFound: {
				Throwable error;
				failed: {
					PackageInfo packageInfo;
					String message;
					found: {
						try {
							// A PackageManager.NameNotFoundException here jumps to notFound. Any
							// other Exception is kept in error and reported with its message.
							packageInfo = packageManager.getPackageInfo(context.getPackageName(), flags);
							// Non-null info: the message for the ResultCallback call is decoded,
							// and the block is left with packageInfo set.
							if (packageInfo != null) {
								int length = TextUtils.lastIndexOf("", '0', 0, 0) + 40;
								int rotation = 21 - ExpandableListView.getPackedPositionGroup(0L);
								int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 133;
								Object[] out = new Object[1];
								decodeChars(length, "",
										rotation, offset, true, out);
								message = ((String) out[0]).intern();
								break found;
							}
							// Null PackageInfo: the text is passed to cancel, and the method then
							// returns null below.
							int length = (ViewConfiguration.getScrollBarSize() >> 8) + 63;
							int rotation = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7;
							long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
							int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 128;
							Object[] out = new Object[1];
							decodeChars(length, "",
									rotation, offset, true, out);
							String nullMessage = ((String) out[0]).intern();
							try {
								Object[] args = new Object[2];
								args[1] = nullMessage;
								args[0] = flag;
								Object method = ReflectionBridge.methodCache.get(-1838972836);
								if (method == null) {
									method = ((Class) ReflectionBridge.loadClass(View.MeasureSpec.getSize(0)
											+ 14374, (char) TextUtils.indexOf("", "", 0, 0),
											34 - ExpandableListView.getPackedPositionGroup(0L)))
											.getMethod("cancel", boolean.class, String.class);
									ReflectionBridge.methodCache.put(-1838972836, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							}
						} catch (PackageManager.NameNotFoundException e) {
							break notFound;
						} catch (Exception e) {
							error = e;
							break failed;
						}
						int step = stateB + 81;
						stateA = step % 128;
						if (step % 2 == 0) {
							throw null;
						}
						return null;
					}
					// The ResultCallback report runs before the computation. If it throws, a
					// NameNotFoundException cause goes to notFound and any other Exception goes to
					// the failed report, while an Error escapes to the outer rethrow.
					lookupFailed: {
						PackageManager.NameNotFoundException notFoundError;
						try {
							Object[] args = new Object[2];
							args[1] = message;
							args[0] = flag;
							Object method = ReflectionBridge.methodCache.get(callbackKey);
							if (method == null) {
								int classIndex = 14373 - TextUtils.indexOf("", '0', 0, 0);
								char classKey = (char) (-1 - MotionEvent.axisFromString(""));
								long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
								method = ((Class) ReflectionBridge.loadClass(classIndex, classKey,
										34 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
										.getMethod("ResultCallback", boolean.class, String.class);
								ReflectionBridge.methodCache.put(callbackKey, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable t) {
							try {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							} catch (PackageManager.NameNotFoundException inner) {
								notFoundError = inner;
								break notFound;
							} catch (Exception inner) {
								error = inner;
								break lookupFailed;
							}
						}
						try {
							// Java rejects a catch of a checked exception whose try block cannot
							// throw it. This branch, which never runs, lets the catch below
							// compile.
							if (false) {
								throw (PackageManager.NameNotFoundException) null;
							}
							// Stores whatever signaturesFromInfo returns, null included. A failed
							// computation therefore leaves the cache empty, and the next call
							// tries again.
							return cachedSignatures = signaturesFromInfo(packageInfo);
						} catch (PackageManager.NameNotFoundException e) {
							notFoundError = e;
							break notFound;
						} catch (Exception e) {
							error = e;
						}
					}
				}
				// failed path: error.getMessage() goes in a one-element array beside the decoded
				// text, passed to the three-argument ResultCallback under key -398337533, and the
				// method returns null.
				int length = 43 - View.resolveSizeAndState(0, 0, 0);
				int rotation = View.MeasureSpec.getMode(0) + 12;
				int offset = android.os.Process.getGidForName("") + 131;
				Object[] out = new Object[1];
				decodeChars(length, "",
						rotation, offset, true, out);
				String message = ((String) out[0]).intern();
				Object[] messageArgs = {error.getMessage()};
				try {
					Object[] args = new Object[3];
					args[2] = messageArgs;
					args[1] = message;
					args[0] = flag;
					Object method = ReflectionBridge.methodCache.get(-398337533);
					if (method == null) {
						int classIndex = 14374 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
						char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						method = ((Class) ReflectionBridge.loadClass(classIndex, classKey,
								35 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
								.getMethod("ResultCallback", boolean.class, String.class, Object[].class);
						ReflectionBridge.methodCache.put(-398337533, method);
					}
					((Method) method).invoke(null, args);
					return null;
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
			}
			// notFound path, reached when the PackageManager did not know the package name: one
			// cancel report, then a null return.
			int lengthSeed = TextUtils.indexOf("", '0', 0, 0) + 36;
			int index = (ViewConfiguration.getFadingEdgeLength() >> 16) + 193025600;
			byte xorKey = (byte) (android.os.Process.myTid() >> 22);
			short addKey = (short) (Color.red(0) - 127);
			int baseSeed = TextUtils.indexOf("", '0', 0) + 717977846;
			Object[] out = new Object[1];
			decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
			String message = ((String) out[0]).intern();
			try {
				Object[] args = new Object[2];
				args[1] = message;
				args[0] = flag;
				Object method = ReflectionBridge.methodCache.get(-1838972836);
				if (method == null) {
					int classIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14374;
					char classKey = (char) TextUtils.indexOf("", "");
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					method = ((Class) ReflectionBridge.loadClass(classIndex, classKey,
							(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 33))
							.getMethod("cancel", boolean.class, String.class);
					ReflectionBridge.methodCache.put(-1838972836, method);
				}
				((Method) method).invoke(null, args);
				return null;
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null) {
					throw cause;
				}
				throw t;
			}
		} catch (Throwable thrown) {
			// Any throwable, checked or not, leaves through rethrow with its original type, even
			// though the method declares no exceptions.
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns the digest algorithm and the digest of the first signing certificate in the package info.
	 */
	public static String[] signaturesFromInfo(PackageInfo info) {
		// The labelled blocks take one certificate through a fixed sequence: pick the signer
		// array, wrap signatures[0] in a stream, parse it as X.509, then digest its encoding. An
		// Exception goes to one of two report blocks and ends in null; logWithStream keeps the
		// stream so it can be closed, and logWithoutStream clears it. Errors and other throwables
		// that are not Exceptions go to the block after rethrowError, which closes any open stream
		// and rethrows.
		try {
			done: {
				Throwable error;
				InputStream stream;
				rethrowError: {
					closeAndRethrow: {
						Throwable failure;
						logWithStream: {
							logWithoutStream: {
								Signature[] signatures;
								haveSignatures: {
									useSigningInfo: {
										try {
											// On SDK 28 and above, signers come from
											// getSigningSignatures. Older levels read
											// info.signatures, where a null info raises
											// NullPointerException, which takes the
											// report-and-null path.
											if (SdkChecks.isSdkAtLeast28()) {
												break useSigningInfo;
											}
											signatures = info.signatures;
										} catch (Exception e) {
											failure = e;
											break logWithoutStream;
										} catch (Throwable e) {
											error = e;
											stream = null;
											break rethrowError;
										}
										int step = stateA + 117;
										stateB = step % 128;
										if (step % 2 != 0) {
											int unused = 4 / 2;
										}
										break haveSignatures;
									}
									// The stream is cleared before the call, so the report path
									// entered on failure has nothing to close.
									int step = stateA + 21;
									stateB = step % 128;
									stream = null;
									try {
										signatures = getSigningSignatures(info);
									} catch (Exception e) {
										failure = e;
										break logWithStream;
									} catch (Throwable e) {
										error = e;
										break rethrowError;
									}
								}
								// A null signer array ends the method with null and no report. An
								// empty array fails at index 0 and takes the report path.
								if (signatures != null) {
									try {
										byte[] encoded = signatures[0].toByteArray();
										// Wrapping the encoded certificate in a stream lets
										// CertificateFactory parse it. The stream is closed on
										// success, on the report paths and before any rethrow.
										stream = new ByteArrayInputStream(encoded);
									} catch (Exception e) {
										failure = e;
										break logWithoutStream;
									} catch (Throwable e) {
										error = e;
										stream = null;
										break rethrowError;
									}
									String[] result;
									try {
										X509Certificate certificate;
										String algorithm;
										int length;
										int rotation;
										int offset;
										try {
											// Decodes the certificate type name passed to
											// CertificateFactory.getInstance. The parsed
											// certificate is cast to X509Certificate, so a factory
											// that yields another type fails with
											// ClassCastException, which is reported.
											int typeLength = 3 - TextUtils.lastIndexOf("", '0', 0);
											int typeRotation = Color.alpha(0) + 1;
											long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
											int typeOffset = (globalActionKeyTimeout < 0L ? -1
													: globalActionKeyTimeout == 0L ? 0 : 1) + 94;
											Object[] out = new Object[1];
											decodeChars(typeLength, "", typeRotation, typeOffset, false, out);
											certificate = (X509Certificate) CertificateFactory.getInstance(((String) out[0])
													.intern()).generateCertificate(stream);
											// The signature algorithm name is lower-cased before
											// it is split below.
											algorithm = certificate.getSigAlgName().toLowerCase();
											long uptimeMillis = SystemClock.uptimeMillis();
											length = 5 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
											rotation = View.resolveSize(0, 0) + 2;
											offset = -16777071 - Color.rgb(0, 0, 0);
										} catch (Exception e) {
											failure = e;
											break logWithStream;
										}
										try {
											Object[] out = new Object[1];
											decodeChars(length, "", rotation, offset, true, out);
											// String.split treats the decoded text as a regular
											// expression. Element 0 is the text before its first
											// match, or the whole name if there is no match, and
											// it is upper-cased to name the MessageDigest
											// algorithm. An unknown name raises
											// NoSuchAlgorithmException, which is reported.
											String digestName = algorithm.split(((String) out[0]).intern())[0].toUpperCase();
											// The digest covers the certificate's full encoding
											// from getEncoded and is formatted by
											// HexConverter.toColonHex. Element 0 is the derived
											// digest name, not the full signature algorithm name.
											result = new String[]{digestName,
													HexConverter.toColonHex(MessageDigest.getInstance(digestName)
													.digest(certificate.getEncoded()))};
										} catch (Exception e) {
											failure = e;
											break logWithStream;
										}
									} catch (Throwable e) {
										error = e;
										break closeAndRethrow;
									}
									try {
										// The stream is closed before returning. If close throws,
										// the IOException is passed to getObbDir together with
										// false, the decoded text and its message, and the
										// computed result is still returned.
										stream.close();
										return result;
									} catch (IOException e) {
										Object[] messageArgs = new Object[1];
										int lengthSeed = 1 - TextUtils.lastIndexOf("", '0', 0, 0);
										long uptimeMillis = SystemClock.uptimeMillis();
										int index = 193025669 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
										float complexToFloat = TypedValue.complexToFloat(0);
										byte xorKey = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
										float maxVolume = AudioTrack.getMaxVolume();
										short addKey = (short) (111 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
										int baseSeed = 717977845 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
										Object[] out = new Object[1];
										decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
										String message = ((String) out[0]).intern();
										messageArgs[0] = e.getMessage();
										try {
											Object[] args = new Object[4];
											args[3] = messageArgs;
											args[2] = message;
											args[1] = false;
											args[0] = e;
											Object method = ReflectionBridge.methodCache.get(-2120539436);
											if (method == null) {
												long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
												float volume = AudioTrack.getMaxVolume();
												method = ((Class) ReflectionBridge.loadClass(14375
														- (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
														(char) (1
														- (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1)),
														(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 34))
														.getMethod("getObbDir", Throwable.class, boolean.class,
														String.class, Object[].class);
												ReflectionBridge.methodCache.put(-2120539436,
														method);
											}
											((Method) method).invoke(null, args);
											return result;
										} catch (Throwable t) {
											Throwable cause = t.getCause();
											if (cause != null) {
												throw cause;
											}
											throw t;
										}
									}
								}
								// Reached only when the signer array was null, since every path
								// inside the if above returns or breaks.
								break done;
							}
							// Entry point of logWithoutStream, where no stream exists to close.
							stream = null;
						}
						// Report path for Exceptions: the decoded text and the failure's own
						// message go to the three-argument ResultCallback. Any open stream is then
						// closed, and null is returned.
						String message;
						Object[] messageArgs;
						try {
							int length = android.os.Process.getGidForName("") + 44;
							int rotation = (ViewConfiguration.getPressedStateDuration() >> 16) + 12;
							int offset = Color.blue(0) + 130;
							Object[] out = new Object[1];
							decodeChars(length, "",
									rotation, offset, true, out);
							message = ((String) out[0]).intern();
							messageArgs = new Object[]{failure.getMessage()};
						} catch (Throwable e) {
							error = e;
							break closeAndRethrow;
						}
						try {
							Object[] args = new Object[3];
							args[2] = messageArgs;
							args[1] = message;
							args[0] = false;
							Object method = ReflectionBridge.methodCache.get(-398337533);
							if (method == null) {
								method = ((Class) ReflectionBridge.loadClass(14373
										- android.os.Process.getGidForName(""),
										(char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
										TextUtils.indexOf("", "", 0) + 34))
										.getMethod("ResultCallback", boolean.class, String.class, Object[].class);
								ReflectionBridge.methodCache.put(-398337533, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable t) {
							try {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							} catch (Throwable inner) {
								error = inner;
								break rethrowError;
							}
						}
						// A close failure here is passed to getObbDir, and the method still
						// returns null.
						if (stream != null) {
							try {
								stream.close();
							} catch (IOException e) {
								Object[] closeArgs = new Object[1];
								int lengthSeed = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2;
								long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
								int index = 193025667
										- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
								byte xorKey = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
								short addKey = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 110);
								int baseSeed = TextUtils.getCapsMode("", 0, 0) + 717977845;
								Object[] out = new Object[1];
								decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
								String closeMessage = ((String) out[0]).intern();
								closeArgs[0] = e.getMessage();
								try {
									Object[] args = new Object[4];
									args[3] = closeArgs;
									args[2] = closeMessage;
									args[1] = false;
									args[0] = e;
									Object method = ReflectionBridge.methodCache.get(-2120539436);
									if (method == null) {
										long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
										float minVolume = AudioTrack.getMinVolume();
										long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
										method = ((Class) ReflectionBridge.loadClass(14375
												- (currentThreadTimeMillis < -1L ? -1
												: currentThreadTimeMillis == -1L ? 0 : 1),
												(char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
												35 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
												.getMethod("getObbDir", Throwable.class, boolean.class, String.class,
												Object[].class);
										ReflectionBridge.methodCache.put(-2120539436, method);
									}
									((Method) method).invoke(null, args);
									break done;
								} catch (Throwable t) {
									Throwable cause = t.getCause();
									if (cause != null) {
										throw cause;
									}
									throw t;
								}
							}
						}
						break done;
					}
				}
				// Error path: the stream is closed first, with any IOException passed to
				// getObbDir, and then the original throwable is rethrown. If that report itself
				// throws, its throwable propagates instead.
				Throwable thrown = error;
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						Object[] closeArgs = new Object[1];
						float pointLength = PointF.length(0.0F, 0.0F);
						int lengthSeed = 2 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
						int index = (ViewConfiguration.getWindowTouchSlop() >> 8) + 193025668;
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						byte xorKey = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						short addKey = (short) (111 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
						int baseSeed = 717977845 - KeyEvent.keyCodeFromString("");
						Object[] out = new Object[1];
						decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
						String closeMessage = ((String) out[0]).intern();
						closeArgs[0] = e.getMessage();
						try {
							Object[] args = new Object[4];
							args[3] = closeArgs;
							args[2] = closeMessage;
							args[1] = false;
							args[0] = e;
							Object method = ReflectionBridge.methodCache.get(-2120539436);
							if (method == null) {
								long elapsedRealtime = SystemClock.elapsedRealtime();
								method = ((Class) ReflectionBridge.loadClass((elapsedRealtime < 0L ? -1
										: elapsedRealtime == 0L ? 0 : 1) + 14373,
										(char) (-1 - MotionEvent.axisFromString("")),
										ExpandableListView.getPackedPositionChild(0L) + 35))
										.getMethod("getObbDir", Throwable.class, boolean.class, String.class,
										Object[].class);
								ReflectionBridge.methodCache.put(-2120539436, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable t) {
							Throwable cause = t.getCause();
							if (cause != null) {
								throw cause;
							}
							throw t;
						}
					}
				}
				throw thrown;
			}
			// Every route that reaches the end of the done block returns null.
			int step = stateB + 113;
			stateA = step % 128;
			return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Fingerprint of a certificate in the package file, read as a jar by getJarSignatures and
	 * cached in cachedApkSignatures. getPackageInfo is called with flags 0 because only
	 * applicationInfo.sourceDir is read from its result. A null context is passed to cancel and
	 * gives null. Exceptions are reported with their message through the three-argument
	 * ResultCallback and also give null.
	 */
	public static String[] getApkSignatures(Context context) {
		try {
			// The parity of step decides whether the lookup runs at all. On the other parity, the
			// final else branch produces an exception that goes straight to the report path.
			int step = stateA + 27;
			int next = step % 128;
			stateB = next;
			int parity = step % 2;
			Boolean flag = false;
			Throwable error;
			failed: {
				if (parity == 0) {
					// Null context: one cancel report, then a null return with no cache change.
					if (context == null) {
						next += 67;
						stateA = next % 128;
						try {
							int length = ImageFormat.getBitsPerPixel(0) + 55;
							int rotation = 6 - (ViewConfiguration.getEdgeSlop() >> 16);
							int offset = 130 - Color.red(0);
							Object[] out = new Object[1];
							decodeChars(length, "",
									rotation, offset, true, out);
							String message = ((String) out[0]).intern();
							try {
								Object[] args = new Object[2];
								args[1] = message;
								args[0] = flag;
								Object method = ReflectionBridge.methodCache.get(-1838972836);
								if (method == null) {
									long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
									int classIndex = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
											+ 14374;
									char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
									long packedPositionForGroupAgain = ExpandableListView.getPackedPositionForGroup(0);
									method = ((Class) ReflectionBridge.loadClass(classIndex, classKey,
											34 - (packedPositionForGroupAgain < 0L ? -1
											: packedPositionForGroupAgain == 0L ? 0 : 1)))
											.getMethod("cancel", boolean.class, String.class);
									ReflectionBridge.methodCache.put(-1838972836, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							}
						} catch (Exception e) {
							error = e;
							break failed;
						}
						int after = stateA + 97;
						stateB = after % 128;
						if (after % 2 != 0) {
							int unused = 74 / 0;
						}
						return null;
					}
					try {
						// Cache miss: the result, null included, is stored and returned, so a null
						// result leaves the cache empty and later calls retry.
						if (cachedApkSignatures == null) {
							String packageName = context.getPackageName();
							PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
							// new File(sourceDir) points getJarSignatures at the package file
							// recorded for this package.
							return cachedApkSignatures = getJarSignatures(new File(packageInfo.applicationInfo.sourceDir));
						}
					} catch (Exception e) {
						error = e;
						break failed;
					}
					// Cache hit: either parity branch reports through ResultCallback and then
					// returns the cached array.
					int branch = stateA + 35;
					stateB = branch % 128;
					int branchParity = branch % 2;
					try {
						if (branchParity != 0) {
							int length = 25 / TextUtils.lastIndexOf("", '\n', 0);
							int rotation = KeyEvent.normalizeMetaState(1) * 121;
							int offset = 9 >> TextUtils.indexOf("", "");
							Object[] out = new Object[1];
							decodeChars(length, "",
									rotation, offset, true, out);
							String message = ((String) out[0]).intern();
							try {
								Object[] args = new Object[2];
								args[1] = message;
								args[0] = flag;
								Object method = ReflectionBridge.methodCache.get(1737089076);
								if (method == null) {
									int classIndex = 14374 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
									char classKey = (char) View.combineMeasuredStates(0, 0);
									long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
									method = ((Class) ReflectionBridge.loadClass(classIndex, classKey,
											(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 33))
											.getMethod("ResultCallback", boolean.class, String.class);
									ReflectionBridge.methodCache.put(1737089076, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							}
						} else {
							int length = TextUtils.lastIndexOf("", '0', 0) + 55;
							int rotation = 31 - KeyEvent.normalizeMetaState(0);
							int offset = TextUtils.indexOf("", "") + 127;
							Object[] out = new Object[1];
							decodeChars(length, "",
									rotation, offset, false, out);
							String message = ((String) out[0]).intern();
							try {
								Object[] args = new Object[2];
								args[1] = message;
								args[0] = flag;
								Object method = ReflectionBridge.methodCache.get(1737089076);
								if (method == null) {
									method = ((Class) ReflectionBridge.loadClass(14373
											- TextUtils.indexOf("", '0', 0),
											(char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
											ExpandableListView.getPackedPositionGroup(0L) + 34))
											.getMethod("ResultCallback", boolean.class, String.class);
									ReflectionBridge.methodCache.put(1737089076, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							}
						}
						return cachedApkSignatures;
					} catch (Exception e) {
						error = e;
					}
				} else {
					try {
						try {
							throw null;
						} catch (Exception e) {
							error = e;
						}
					} catch (Throwable e) {
						throw e;
					}
				}
			}
			// Report path: error's message goes in a one-element array beside the text built by
			// decodeBytes, and the method then returns null.
			Object[] messageArgs = new Object[1];
			int lengthSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 13;
			int index = View.getDefaultSize(0, 0) + 193025703;
			byte xorKey = (byte) TextUtils.getOffsetAfter("", 0);
			short addKey = (short) (63 - KeyEvent.getDeadChar(0, 0));
			float maxVolume = AudioTrack.getMaxVolume();
			int baseSeed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 717977844;
			Object[] out = new Object[1];
			decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
			String message = ((String) out[0]).intern();
			messageArgs[0] = error.getMessage();
			try {
				Object[] args = new Object[3];
				args[2] = messageArgs;
				args[1] = message;
				args[0] = flag;
				Object method = ReflectionBridge.methodCache.get(-398337533);
				if (method == null) {
					method = ((Class) ReflectionBridge.loadClass(14374
							- (ViewConfiguration.getLongPressTimeout() >> 16),
							(char) (-1 - TextUtils.indexOf("", '0', 0)),
							34 - ExpandableListView.getPackedPositionGroup(0L)))
							.getMethod("ResultCallback", boolean.class, String.class, Object[].class);
					ReflectionBridge.methodCache.put(-398337533, method);
				}
				((Method) method).invoke(null, args);
				return null;
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null) {
					throw cause;
				}
				throw t;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Fingerprint taken from the package file on disk. getPackageInfo supplies
	 * applicationInfo.sourceDir, getPackageArchiveInfo parses that file with the same flags, and
	 * signaturesFromInfo digests its first signer. The result, null included, is stored in
	 * cachedInstalledSignatures. A null context goes through cancel and returns null, and
	 * exceptions go through the three-argument ResultCallback and return null.
	 */
	public static String[] getInstalledSignatures(Context context) {
		try {
			Boolean flag = false;
			Throwable error;
			failed: {
				// Null context: the parity of step picks between two cancel reports with
				// differently decoded text, and both return null.
				if (context == null) {
					int step = stateA + 93;
					stateB = step % 128;
					int parity = step % 2;
					try {
						if (parity != 0) {
							int length = (android.os.Process.myTid() >> 39) * 71;
							long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							int rotation = 79 >> (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
							int offset = 15752 - TextUtils.indexOf("", '|', 1);
							Object[] out = new Object[1];
							decodeChars(length, "",
									rotation, offset, false, out);
							String message = ((String) out[0]).intern();
							try {
								Object[] args = new Object[2];
								args[1] = message;
								args[0] = flag;
								Object method = ReflectionBridge.methodCache.get(-1838972836);
								if (method == null) {
									method = ((Class) ReflectionBridge.loadClass(Color.argb(0, 0, 0, 0)
											+ 14374, (char) (ViewConfiguration.getEdgeSlop() >> 16),
											TextUtils.indexOf("", "", 0, 0) + 34))
											.getMethod("cancel", boolean.class, String.class);
									ReflectionBridge.methodCache.put(-1838972836, method);
								}
								((Method) method).invoke(null, args);
								return null;
							} catch (Throwable t) {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							}
						}
						int length = (android.os.Process.myTid() >> 22) + 69;
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						int rotation = 69 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
						int offset = 130 - TextUtils.indexOf("", '0', 0);
						Object[] out = new Object[1];
						decodeChars(length, "",
								rotation, offset, false, out);
						String message = ((String) out[0]).intern();
						try {
							Object[] args = new Object[2];
							args[1] = message;
							args[0] = flag;
							Object method = ReflectionBridge.methodCache.get(-1838972836);
							if (method == null) {
								int classIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 14374;
								long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
								long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
								method = ((Class) ReflectionBridge.loadClass(classIndex,
										(char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
										(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 33))
										.getMethod("cancel", boolean.class, String.class);
								ReflectionBridge.methodCache.put(-1838972836, method);
							}
							((Method) method).invoke(null, args);
							return null;
						} catch (Throwable t) {
							Throwable cause = t.getCause();
							if (cause != null) {
								throw cause;
							}
							throw t;
						}
					} catch (Exception e) {
						error = e;
					}
				} else {
					String packageName;
					PackageManager packageManager;
					try {
						// Cache hit: one report through ResultCallback, then the cached array is
						// returned.
						if (cachedInstalledSignatures != null) {
							int lengthSeed = View.combineMeasuredStates(0, 0) + 35;
							int index = 193025748 - TextUtils.lastIndexOf("", '0', 0);
							byte xorKey = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
							long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
							short addKey = (short) (12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
							int baseSeed = TextUtils.indexOf("", "", 0, 0) + 717977859;
							Object[] out = new Object[1];
							decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
							String message = ((String) out[0]).intern();
							try {
								Object[] args = new Object[2];
								args[1] = message;
								args[0] = flag;
								Object method = ReflectionBridge.methodCache.get(1737089076);
								if (method == null) {
									long elapsedCpuTimeAgain = android.os.Process.getElapsedCpuTime();
									method = ((Class) ReflectionBridge.loadClass((elapsedCpuTimeAgain < 0L ? -1
											: elapsedCpuTimeAgain == 0L ? 0 : 1) + 14373,
											(char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
											34 - (android.os.Process.myPid() >> 22)))
											.getMethod("ResultCallback", boolean.class, String.class);
									ReflectionBridge.methodCache.put(1737089076, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							}
							return cachedInstalledSignatures;
						}
						packageName = context.getPackageName();
						packageManager = context.getPackageManager();
					} catch (Exception e) {
						error = e;
						break failed;
					}
					int step = stateB + 91;
					stateA = step % 128;
					try {
						// GET_SIGNING_CERTIFICATES where signing info is available, GET_SIGNATURES otherwise
						int flags = SdkChecks.isSdkAtLeast28() ? 134217728 : 64;
						// Passing the same flags to both calls makes the parsed archive info carry
						// the signer data that signaturesFromInfo reads at this SDK level. A null
						// archive info still reaches signaturesFromInfo, which ends with null.
						return cachedInstalledSignatures = signaturesFromInfo(packageManager.getPackageArchiveInfo(packageManager.getPackageInfo(packageName,
								flags).applicationInfo.sourceDir, flags));
					} catch (Exception e) {
						error = e;
					}
				}
			}
			// Report path shared by both exception catches above. The exception's message travels
			// in a one-element array.
			Object[] messageArgs = new Object[1];
			int length = Drawable.resolveOpacity(0, 0) + 61;
			int rotation = ExpandableListView.getPackedPositionChild(0L) + 16;
			int offset = 131 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
			Object[] out = new Object[1];
			decodeChars(length, "",
					rotation, offset, true, out);
			String message = ((String) out[0]).intern();
			messageArgs[0] = error.getMessage();
			try {
				Object[] args = new Object[3];
				args[2] = messageArgs;
				args[1] = message;
				args[0] = flag;
				Object method = ReflectionBridge.methodCache.get(-398337533);
				if (method == null) {
					float scrollFriction = ViewConfiguration.getScrollFriction();
					int classIndex = 14375 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
					char classKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
					long uptimeMillis = SystemClock.uptimeMillis();
					method = ((Class) ReflectionBridge.loadClass(classIndex, classKey,
							35 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
							.getMethod("ResultCallback", boolean.class, String.class, Object[].class);
					ReflectionBridge.methodCache.put(-398337533, method);
				}
				((Method) method).invoke(null, args);
				return null;
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null) {
					throw cause;
				}
				throw t;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Opens the file as a JarFile, reads one entry whose name is decoded at run time, and passes
	 * the first certificate that entry carries to getCertificateSignature. A file that cannot be
	 * opened makes the JarFile constructor throw, and that exception propagates through rethrow. A
	 * missing entry or missing certificates give null without a report, while exceptions are
	 * reported through the three-argument ResultCallback and also give null.
	 */
	private static String[] getJarSignatures(File file) throws IOException {
		try {
			JarFile jarFile = new JarFile(file);
			String[] result;
			done: {
				missing: {
					Throwable error;
					failed: {
						Certificate[] certificates;
						try {
							int length = 19 - KeyEvent.keyCodeFromString("");
							int rotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 13;
							int offset = ExpandableListView.getPackedPositionType(0L) + 134;
							Object[] out = new Object[1];
							decodeChars(length, "",
									rotation, offset, false, out);
							certificates = readCertificates(jarFile, jarFile.getJarEntry(((String) out[0]).intern()),
									new byte[10240]);
							// readCertificates returns null for every failure it meets, so this
							// branch covers an unreadable entry as well as one without
							// certificates.
							if (certificates == null) {
								break missing;
							}
						} catch (Exception e) {
							error = e;
							break failed;
						}
						int step = stateB + 59;
						stateA = step % 128;
						try {
							// Only the first certificate is used. An empty array fails here and is
							// reported.
							result = getCertificateSignature(certificates[0]);
							break done;
						} catch (Exception e) {
							error = e;
						}
					}
					// Report path: the decoded text and error's message go to the three-argument
					// ResultCallback, after which result is set to null.
					Object[] messageArgs = new Object[1];
					int length = View.resolveSize(0, 0) + 57;
					int rotation = (android.os.Process.myTid() >> 22) + 11;
					int offset = 130 - Color.alpha(0);
					Object[] out = new Object[1];
					decodeChars(length, "",
							rotation, offset, false, out);
					String message = ((String) out[0]).intern();
					messageArgs[0] = error.getMessage();
					try {
						Object[] args = new Object[3];
						args[2] = messageArgs;
						args[1] = message;
						args[0] = false;
						Object method = ReflectionBridge.methodCache.get(-398337533);
						if (method == null) {
							method = ((Class) ReflectionBridge.loadClass(14374
									- (ViewConfiguration.getFadingEdgeLength() >> 16),
									(char) (-1 - ImageFormat.getBitsPerPixel(0)),
									android.os.Process.getGidForName("") + 35))
									.getMethod("ResultCallback", boolean.class, String.class, Object[].class);
							ReflectionBridge.methodCache.put(-398337533, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
				}
				result = null;
			}
			int step = stateB + 31;
			stateA = step % 128;
			if (step % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns the certificate's signature algorithm name as given, plus the colon-hex digest of
	 * its encoding. This differs from signaturesFromInfo, whose first element is the derived
	 * digest name. A certificate that is not X.509 yields null without a report, and exceptions
	 * while digesting are reported through ResultCallback and also yield null.
	 */
	private static String[] getCertificateSignature(Certificate certificate) throws NoSuchAlgorithmException,
			CertificateEncodingException {
		try {
			if (!(certificate instanceof X509Certificate)) {
				int step = stateA + 107;
				stateB = step % 128;
				if (step % 2 != 0) {
					((Object) null).hashCode();
					throw null;
				}
				return null;
			}
			String[] result;
			try {
				String sigAlgName = ((X509Certificate) certificate).getSigAlgName();
				String lowerName = sigAlgName.toLowerCase();
				int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4;
				int rotation = 1 - TextUtils.indexOf("", '0');
				int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 145;
				Object[] out = new Object[1];
				decodeChars(length, "", rotation, offset, true, out);
				// The digest name is derived the same way as in signaturesFromInfo: lower-case,
				// split on the decoded separator, take the first piece, upper-case it.
				result = new String[]{sigAlgName,
						HexConverter.toColonHex(MessageDigest.getInstance(lowerName.split(((String) out[0]).intern())[0]
						.toUpperCase()).digest(certificate.getEncoded()))};
			} catch (Exception e) {
				// Covers NoSuchAlgorithmException, CertificateEncodingException and any other
				// Exception. Each is reported with its message, and null is returned.
				Object[] messageArgs = new Object[1];
				int lengthSeed = 24 - View.MeasureSpec.getSize(0);
				int index = TextUtils.indexOf("", '0', 0) + 193025818;
				long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				byte xorKey = (byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				short addKey = (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 121);
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				int baseSeed = 717977846 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
				Object[] out = new Object[1];
				decodeBytes(lengthSeed, index, xorKey, addKey, baseSeed, out);
				String message = ((String) out[0]).intern();
				messageArgs[0] = e.getMessage();
				try {
					Object[] args = new Object[3];
					args[2] = messageArgs;
					args[1] = message;
					args[0] = false;
					Object method = ReflectionBridge.methodCache.get(-398337533);
					if (method == null) {
						int classIndex = ExpandableListView.getPackedPositionChild(0L) + 14375;
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						method = ((Class) ReflectionBridge.loadClass(classIndex,
								(char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
								33 - ExpandableListView.getPackedPositionChild(0L)))
								.getMethod("ResultCallback", boolean.class, String.class, Object[].class);
						ReflectionBridge.methodCache.put(-398337533, method);
					}
					((Method) method).invoke(null, args);
					return null;
				} catch (Throwable t) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw cause;
					}
					throw t;
				}
			}
			int step = stateA + 45;
			stateB = step % 128;
			if (step % 2 != 0) {
				int unused = 75 / 0;
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Reads the entry to the end, which is required before its certificates are available.
	private static Certificate[] readCertificates(JarFile jarFile, JarEntry entry, byte[] buffer) {
		// Returns the entry's certificates, or null when the stream cannot be opened, read or
		// closed, or when entry is null. Every exception is caught here, so callers only ever see
		// null.
		InputStream inputStream;
		Exception error;
		try {
			inputStream = jarFile.getInputStream(entry);
		} catch (Exception e) {
			error = e;
			return null;
		}
		int step = stateB + 71;
		stateA = step % 128;
		try {
			// Bytes are read into buffer and dropped until read returns -1.
			while (inputStream.read(buffer, 0, buffer.length) != -1) {}
		} catch (Exception e) {
			error = e;
			return null;
		}
		int closeStep = stateA + 73;
		stateB = closeStep % 128;
		int closeParity = closeStep % 2;
		haveEntry: {
			try {
				if (closeParity == 0) {
					inputStream.close();
					if (entry != null) {
						break haveEntry;
					}
					return null;
				}
				inputStream.close();
			} catch (Exception e) {
				error = e;
				return null;
			}
			try {
				try {
					int unused = 6 / 0;
					if (entry == null) {
						return null;
					}
				} catch (Exception e) {
					error = e;
					return null;
				}
			} catch (Throwable e) {
				throw e;
			}
		}
		try {
			// JarEntry.getCertificates returns null for an entry that carries no signer
			// certificates, and that null becomes this method's result.
			return entry.getCertificates();
		} catch (Exception e) {
			error = e;
		}
		return null;
	}

	/**
	 * Chooses signers from PackageInfo.signingInfo. With multiple signers it returns the APK
	 * contents signers; otherwise it returns the signing certificate history. A null info or a
	 * null signingInfo gives null, which makes signaturesFromInfo return null without a report.
	 */
	private static Signature[] getSigningSignatures(PackageInfo info) {
		int step = stateB + 69;
		stateA = step % 128;
		if (info != null && info.signingInfo != null) {
			if (info.signingInfo.hasMultipleSigners()) {
				int multiStep = stateA + 105;
				stateB = multiStep % 128;
				if (multiStep % 2 != 0) {
					info.signingInfo.getApkContentsSigners();
					throw null;
				}
				return info.signingInfo.getApkContentsSigners();
			}
			return info.signingInfo.getSigningCertificateHistory();
		}
		int nullStep = stateA + 95;
		stateB = nullStep % 128;
		if (nullStep % 2 != 0) {
			throw null;
		}
		return null;
	}

	// Decodes an obfuscated string: shifts each char, rotates left by rotation, optionally reverses; result goes to output[0].
	private static void decodeChars(int length, String source, int rotation, int offset, boolean reverse, Object[] output) {
		// source must be non-null and hold at least length chars, because the loop reads positions
		// 0 to length-1 from it.
		Object chars = source;
		int step = cursorB;
		int next = step + 125;
		cursorA = next % 128;
		if (source != null) {
			step += 95;
			cursorA = step % 128;
			chars = source.toCharArray();
		}
		char[] sourceChars = (char[]) chars;
		CharDecodeState state = new CharDecodeState();
		char[] result = new char[length];
		state.index = 0;
		while (state.index < length) {
			state.current = sourceChars[state.index];
			// Each char is shifted by offset and then by the charKey-derived amount. Both steps
			// use 16-bit char arithmetic, so the sums wrap modulo 65536.
			result[state.index] = (char) (state.current + offset);
			result[state.index] -= (int) (charKey ^ 0x9d9ec3b84c2a7c9bL);
			state.index++;
			int loopStep = cursorA + 71;
			cursorB = loopStep % 128;
			if (loopStep % 2 == 0) {
				int unused = 4 / 2;
			}
		}
		// Rotates left by rotation places. For length 5 and rotation 2, abcde becomes cdeab:
		// copy[0..1] moves to the end and copy[2..4] to the front. A rotation larger than length
		// makes arraycopy throw.
		if (rotation > 0) {
			int rotateStep = cursorA + 115;
			cursorB = rotateStep % 128;
			state.rotation = rotation;
			char[] copy = new char[length];
			System.arraycopy(result, 0, copy, 0, length);
			System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
			System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
		}
		// Reversal runs after rotation, so in the example above the result ends as baedc.
		if (reverse) {
			char[] reversed = new char[length];
			state.index = 0;
			while (state.index < length) {
				reversed[state.index] = result[length - state.index - 1];
				state.index++;
			}
			int reverseStep = cursorA + 55;
			cursorB = reverseStep % 128;
			result = reversed;
		}
		// The string is returned through output[0], which callers must size to at least one
		// element.
		output[0] = new String(result);
	}

	// Decodes an obfuscated string from the byte or short table; result goes to output[0].
	private static void decodeBytes(int lengthSeed, int index, byte xorKey, short addKey, int baseSeed, Object[] output) {
		// Produces a string of length chars. The first char is baseSeed plus a baseKey-derived
		// amount, and each later char is the previous one plus ((table value + addKey) XOR
		// xorKey). For example, previous 65, table value 3, addKey 2 and xorKey 0 give 65 + 5 =
		// 70.
		ByteDecodeState state = new ByteDecodeState();
		StringBuilder builder = new StringBuilder();
		// length is lengthSeed plus a lengthKey-derived constant. Exactly -1 means the real length
		// is read from a table entry; any other value is used directly, and zero or a negative
		// value yields an empty string.
		int length = lengthSeed + (int) (lengthKey ^ 0x750a883d954048d6L);
		int useTable;
		if (length == -1) {
			useTable = 1;
		} else {
			useTable = 0;
		}
		if (useTable != 0) {
			byte[] decoded = byteTable;
			if (decoded != null) {
				int size = decoded.length;
				byte[] copy = new byte[size];
				for (int i = 0; i < size; i++) {
					int step = cursorA + 63;
					cursorB = step % 128;
					copy[i] = (byte) (int) (decoded[i] ^ 0x750a883d954048d6L);
				}
				decoded = copy;
			}
			// With byteTable present, the parity of the cursor sum picks one of two formulas for
			// the byte length entry. Otherwise the 16-bit shortTable supplies the length.
			if (decoded != null) {
				int step = cursorA + 95;
				cursorB = step % 128;
				length = (byte) (step % 2 == 0
						? (byte) (int) (byteTable[index
						- (int) (indexKey * 8433703050283075798L)] + 8433703050283075798L)
						>> (int) (lengthKey & 0x750a883d954048d6L)
						: (byte) (int) (byteTable[(int) (indexKey ^ 0x750a883d954048d6L)
						+ index] ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
			} else {
				length = (short) ((short) (int) (shortTable[(int) (indexKey ^ 0x750a883d954048d6L) + index]
						^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
			}
		}
		if (length > 0) {
			// Start position: index + length - 2 plus an indexKey-derived offset, plus one more
			// when the length came from a table.
			int start = index + length - 2 + (int) (indexKey ^ 0x750a883d954048d6L);
			int extra;
			if (useTable != 0) {
				int step = cursorB + 121;
				cursorA = step % 128;
				extra = 1;
			} else {
				extra = 0;
			}
			state.position = start + extra;
			// The first char comes from the seeds alone, so the table supplies only the remaining
			// length - 1 chars.
			state.current = (char) (baseSeed + (int) (baseKey ^ 0x750a883d954048d6L));
			builder.append(state.current);
			state.previous = state.current;
			byte[] decoded = byteTable;
			if (decoded != null) {
				int step = cursorB + 81;
				cursorA = step % 128;
				int size = decoded.length;
				byte[] copy = new byte[size];
				int i = 0;
				while (i < size) {
					copy[i] = (byte) (int) (decoded[i] ^ 0x750a883d954048d6L);
					i++;
					int loopStep = cursorA + 79;
					cursorB = loopStep % 128;
				}
				decoded = copy;
			}
			int fromBytes;
			if (decoded != null) {
				int step = cursorB + 43;
				cursorA = step % 128;
				fromBytes = 1;
			} else {
				fromBytes = 0;
			}
			// counter starts at 1 because the first char is already appended. The branches that
			// post-decrement position walk the table downwards, one entry per char.
			state.counter = 1;
			while (state.counter < length) {
				if (fromBytes != 0) {
					int step = cursorA + 65;
					cursorB = step % 128;
					char nextChar;
					if (step % 2 == 0) {
						byte value = (byte) (int) (byteTable[state.position = state.position]
								/ 8433703050283075798L);
						nextChar = (char) (state.previous << ((byte) (value << addKey) ^ xorKey));
					} else {
						byte value = (byte) (int) (byteTable[state.position--]
								^ 0x750a883d954048d6L);
						nextChar = (char) (state.previous + ((byte) (value + addKey) ^ xorKey));
					}
					state.current = nextChar;
				} else {
					// shortTable values go through the same add-then-XOR rule, but in 16-bit
					// arithmetic.
					short value = (short) (int) (shortTable[state.position--] ^ 0x750a883d954048d6L);
					state.current = (char) (state.previous + ((short) (value + addKey) ^ xorKey));
				}
				builder.append(state.current);
				state.previous = state.current;
				state.counter++;
			}
		}
		// The builder stays empty when length was not positive.
		output[0] = builder.toString();
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased, so the cast is unchecked and the original throwable is thrown as is.
		// Declaring RuntimeException as the return type lets callers write throw rethrow(t), so
		// the compiler sees that path end.
		throw (T) thrown;
	}
}
