/*
 * Turns a license response into settings, builds AES-GCM request bodies with per-request keys, and
 * decrypts config and submit responses with a key the caller supplies. decodeLicense parses a
 * length-prefixed binary blob, derives an AES key from its key material through KeySource,
 * decrypts the JSON body and adds a timestamp fetched by a reflectively resolved method. For
 * requests, a key bundle such as the one createBuilder makes from random key material and a
 * 12-byte IV is passed to configBuilder or encryptSubmit. Those methods encrypt the payload with
 * it and attach the bundle's payload encrypted under the public key given as encSeed. The response
 * decoders rebuild the nonce and tag strings with a separator produced by decodeString, turn them
 * into bytes reflectively and open the body with decryptGcm. Every method also updates the shared
 * static counters, and all AES-GCM work goes through one per-instance Cipher cache.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.interfaces.ILogger;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitResponse;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

/**
 * Codec for license, config and submit traffic. Bodies are AES-GCM with a 128-bit tag, and each
 * request's key seed is encrypted with a public key. Checked failures are wrapped in
 * VelveTecException with a per-operation ErrorCode.
 */
public final class VelveTecClientIpChangeListener implements RiskSentryCodec {
	// Control-flow counters and the keys and tables used by decodeString
	private static int decodeCounter;
	private static int decodeState = 1;
	private static int charBase = 1652173737;
	private static int lengthOffset = -1790949244;
	private static int flowState;
	private static int indexOffset = 1504652980;
	private static int flowCounter = 1;
	private static short[] encodedShorts;
	private static byte[] encodedBytes = {121, 7, 119, -117, -117, -114, -115, -97, -111, 101, 113, 116, 103,
			120, -93, -98, -118, 98, 119, 123, 101, 122, -123, -100, -119, -123, -118, 124, -82, 99, 113, 112, -104, 96,
			96, -113, 103, -4, 19};
	/**
	 * Receives the failures from encryptSeed and randomBytes, which log the error and return null
	 * instead of throwing.
	 */
	private final ILogger logger;
	/**
	 * Maps a transformation name to one Cipher instance shared by every AES-GCM call on this
	 * object; each user re-initialises it before doFinal, because the previous call may have set
	 * another key, IV or mode.
	 */
	private final Map<String, Cipher> cipherCache;
	
	/**
	 * The cache starts empty and is filled lazily by cachedCipher.
	 */
	public VelveTecClientIpChangeListener(ILogger logger) {
		this.logger = logger;
		this.cipherCache = new ConcurrentHashMap<>();
	}
	
	/**
	 * Decrypts a license response: parseLicense splits the Base64 blob, newKeyBundle derives the
	 * AES key from the Base64-decoded key blob and the KDF version text, and the seed field is
	 * opened as AES-GCM ciphertext with the blob's 12-byte IV and 16-byte tag. The plaintext must
	 * be a JSON object; getString and getInt throw JSONException for a missing key, while a
	 * missing log URL becomes an empty string through optString. Any Exception becomes
	 * LICENSE_DECRYPTION_FAILED; the outer catch passes other Throwables, and the wrapped
	 * exception itself, through sneakyThrow unchanged.
	 */
	@Override
	public final LicenseInfo decodeLicense(String licResponse) throws VelveTecException {
		try {
			try {
				LicenseInfo.LicenseBlob blob = VelveTecClientIpChangeListener.parseLicense(licResponse);
				EncryptedData bundle = VelveTecClientIpChangeListener.newKeyBundle(
						Base64.decode(blob.keyBlob, 0),
						blob.iv,
						new String(blob.kdfVersion, StandardCharsets.UTF_8)
				);
				// Append the 16-byte GCM tag to the ciphertext
				byte[] combined = new byte[blob.seed.length + 16];
				// With a 40-byte seed the buffer is 56 bytes: ciphertext at 0..39 and tag at
				// 40..55. parseLicense guarantees the tag is exactly 16 bytes, so the second copy
				// cannot overrun.
				System.arraycopy(blob.seed, 0, combined, 0, blob.seed.length);
				System.arraycopy(blob.tag, 0, combined, blob.seed.length, 16);
				// 128 is the tag length in bits, matching the 16 bytes appended; the same IV also
				// went into the key bundle above.
				GCMParameterSpec gcmSpec = new GCMParameterSpec(128, blob.iv);
				Cipher cipher = cachedCipher("AES/GCM/NoPadding");
				// Init resets the shared cached Cipher for this key and IV; a wrong key or altered
				// tag surfaces from doFinal as AEADBadTagException, a kind of BadPaddingException,
				// which the catch below wraps.
				cipher.init(Cipher.DECRYPT_MODE, bundle.getKey(), gcmSpec);
				byte[] plain = cipher.doFinal(combined);
				String json = new String(plain, StandardCharsets.UTF_8);
				// The KDF version bytes are decoded as UTF-8 again so LicenseInfo records the same
				// label that was used to derive the key.
				String kdfVersion = new String(blob.kdfVersion, StandardCharsets.UTF_8);
				
				// An empty plaintext skips JSON parsing; only non-empty text yields a LicenseInfo.
				if (!TextUtils.isEmpty(json)) {
					JSONObject rootObj = new JSONObject(json);
					// Extract values from the data object
					String configUrl = rootObj.getString("risksentry-config-url");
					int configTimeout = rootObj.getInt("risksentry-config-timeout-s");
					int configRetries = rootObj.getInt("risksentry-config-retries");
					String logUrl = rootObj.optString("risksentry-log-url");
					String publicKey = rootObj.getString("public-key");
					String jwt = rootObj.getString("jwt");
					String rootCerts = rootObj.getString("root-certs");
					long timestamp;
					try {
						// The timestamp comes from a static no-argument method resolved through
						// ClassResolver and cached in methodCache under a fixed key, so later
						// calls skip the reflective lookup.
						Object method = ClassResolver.methodCache.get(111863415);
						if (method == null) {
							int classKey = 14968 - TextUtils.getTrimmedLength("");
							long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
							method = ((Class<?>) ClassResolver.resolveClass(classKey,
									(char) (15528 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
									37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
									.getMethod("setViewTranslationCallback", (Class<?>[]) null);
							ClassResolver.methodCache.put(111863415, method);
						}
						// invoke is given a null receiver, so the resolved method must be static;
						// its result is unboxed from Long, and a null result would throw
						// NullPointerException.
						timestamp = (Long) ((Method) method).invoke(null, (Object[]) null);
					} catch (Throwable thrown) {
						// Reflection wraps the target's own exception in
						// InvocationTargetException; rethrowing the cause lets callers see the
						// original failure. Any other Throwable that carries a cause is also
						// replaced by that cause.
						Throwable cause = thrown.getCause();
						if (cause != null) {
							throw cause;
						}
						throw thrown;
					}
					// configTimeout and configRetries are taken as ints straight from the JSON; no
					// range check is applied here.
					LicenseInfo info = new LicenseInfo(
							configUrl, configTimeout, configRetries,
							logUrl, publicKey, jwt,
							rootCerts, kdfVersion, timestamp
					);
					flowState = (flowCounter + 119) % 128;
					return info;
				}
				int next = flowCounter + 101;
				flowState = next % 128;
				if (next % 2 == 0) {
					return null;
				}
				((Object) null).hashCode();
				throw null;
			} catch (Exception ex) {
				throw new VelveTecException(
						ErrorCode.LICENSE_DECRYPTION_FAILED,
						"Error decrypting license response",
						ex
				);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Encrypts a text payload as its UTF-8 bytes with the given key bundle; encSeed is handed on
	 * to encodeBytes, where it is parsed as the public key. Failures, including the
	 * IllegalStateException from encodeBytes, become CONFIG_ENCRYPT_FAILED.
	 */
	@Override
	public final EncryptedRequest configBuilder(String payload, EncryptedData keyBundle, String encSeed) throws VelveTecException {
		int next = flowCounter + 81;
		flowState = next % 128;
		EncryptedRequest request;
		try {
			request = encryptWithBuilder(payload.getBytes(StandardCharsets.UTF_8), keyBundle, encSeed);
		} catch (Exception ex) {
			throw new VelveTecException(
					ErrorCode.CONFIG_ENCRYPT_FAILED,
					"Error encrypting config request",
					ex
			);
		}
		next = flowCounter + 13;
		flowState = next % 128;
		if (next % 2 != 0) {
			int divided = 51 / 0;
		}
		return request;
	}

	/**
	 * Byte-payload counterpart of configBuilder that shares encryptWithBuilder; only the error
	 * code, SUBMIT_ENCRYPT_FAILED, differs.
	 */
	@Override
	public final EncryptedRequest encryptSubmit(byte[] payload, EncryptedData keyBundle, String encSeed) throws VelveTecException {
		int next = flowState + 39;
		flowCounter = next % 128;
		EncryptedRequest request;
		try {
			request = encryptWithBuilder(payload, keyBundle, encSeed);
		} catch (Exception ex) {
			throw new VelveTecException(
					ErrorCode.SUBMIT_ENCRYPT_FAILED,
					"Error encrypting submit request",
					ex
			);
		}
		next = flowCounter + 63;
		flowState = next % 128;
		return request;
	}

	/**
	 * Opens a config response with a key the caller already holds. The envelope's getKind value is
	 * Base64 ciphertext, while the IV and tag are rebuilt as strings by interleaveNonce and
	 * interleaveTag, using separators from decodeString, and then converted to bytes. The
	 * plaintext is parsed by RemoteConfig.parse together with a freshly read timestamp; any
	 * Exception becomes CONFIG_DECRYPT_FAILED.
	 */
	@Override
	public final RemoteConfig decodeConfig(EncryptedEnvelope configResponse, SecretKey key) throws VelveTecException {
		try {
			try {
				// Flag 0 is Base64.DEFAULT; input with bad padding throws
				// IllegalArgumentException, which the catch below wraps.
				byte[] cipherBytes = Base64.decode(configResponse.getKind(), 0);
				Object[] decoded = new Object[1];
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				decodeString((short) (android.os.Process.myPid() >> 22), 856725918 + Color.alpha(0),
						(byte) (android.os.Process.getGidForName("") - 80), -83 - Color.alpha(0),
						147168442 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), decoded);
				// intern returns the pooled copy of the decoded separator; the envelope method
				// combines it with the nonce, and the reflective method below turns the result
				// into bytes.
				String nonce = configResponse.interleaveNonce(((String) decoded[0]).intern());
				byte[] iv;
				try {
					// The String-to-byte[] method shares this cache key with the tag lookup and
					// with decodeSubmit, so whichever path resolves it first fills the slot for
					// all of them.
					Object method = ClassResolver.methodCache.get(1985509304);
					if (method == null) {
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						method = ((Class<?>) ClassResolver.resolveClass(14968
								- (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
								(char) (Color.green(0) + 15528), 37 - (android.os.Process.myTid() >> 22)))
								.getMethod("cancel", String.class);
						ClassResolver.methodCache.put(1985509304, method);
					}
					iv = (byte[]) ((Method) method).invoke(null, new Object[]{nonce});
				} catch (Throwable thrown) {
					Throwable cause = thrown.getCause();
					if (cause != null) {
						throw cause;
					}
					throw thrown;
				}
				// A fresh one-element array receives the second decoded string, the separator for
				// the tag.
				decoded = new Object[1];
				decodeString((short) (-1 - TextUtils.indexOf("", '0')), 856725917 - TextUtils.lastIndexOf("", '0', 0, 0),
						(byte) (KeyEvent.keyCodeFromString("") - 81), (ViewConfiguration.getKeyRepeatDelay() >> 16) - 83,
						View.resolveSize(0, 0) + 147168443, decoded);
				String tagParam = configResponse.interleaveTag(((String) decoded[0]).intern());
				byte[] tag;
				try {
					Object method = ClassResolver.methodCache.get(1985509304);
					if (method == null) {
						int classKey = 14968 - Color.blue(0);
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						method = ((Class<?>) ClassResolver.resolveClass(classKey,
								(char) (15529 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
								(ViewConfiguration.getScrollDefaultDelay() >> 16) + 37))
								.getMethod("cancel", String.class);
						ClassResolver.methodCache.put(1985509304, method);
					}
					tag = (byte[]) ((Method) method).invoke(null, new Object[]{tagParam});
				} catch (Throwable thrown) {
					Throwable cause = thrown.getCause();
					if (cause != null) {
						throw cause;
					}
					throw thrown;
				}
				// decryptGcm appends the tag to the ciphertext, so a tag of any size other than 16
				// bytes misaligns the split and authentication fails under the 128-bit tag length.
				byte[] plain = decryptGcm(cipherBytes, iv, tag, key);
				// tagStr holds the whole decrypted config as UTF-8 text for RemoteConfig.parse.
				String tagStr = new String(plain, StandardCharsets.UTF_8);
				long timestamp;
				try {
					// Same cache slot and timestamp method as the lookup in decodeLicense.
					Object method = ClassResolver.methodCache.get(111863415);
					if (method == null) {
						method = ((Class<?>) ClassResolver.resolveClass(14968
								- (ViewConfiguration.getScrollBarFadeDuration() >> 16),
								(char) (15527 - TextUtils.lastIndexOf("", '0', 0, 0)),
								(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37))
								.getMethod("setViewTranslationCallback", (Class<?>[]) null);
						ClassResolver.methodCache.put(111863415, method);
					}
					timestamp = (Long) ((Method) method).invoke(null, (Object[]) null);
				} catch (Throwable thrown) {
					Throwable cause = thrown.getCause();
					if (cause != null) {
						throw cause;
					}
					throw thrown;
				}
				RemoteConfig config = RemoteConfig.parse(tagStr, timestamp);
				int next = flowState + 113;
				flowCounter = next % 128;
				return config;
			} catch (Exception ex) {
				throw new VelveTecException(
						ErrorCode.CONFIG_DECRYPT_FAILED,
						"Error decrypting RiskSentryConfig response",
						ex
				);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decrypts a submit stream response. getEncRes is Base64 ciphertext, and the nonce and tag
	 * strings are expanded here with interleave before the reflective conversion to bytes. The
	 * plaintext is parsed as a protobuf inner response whose id, suspicion flag, solution and
	 * reload flag are copied into the result; any Exception becomes SUBMIT_DECRYPT_FAILED.
	 */
	@Override
	public final RiskSentryResult decodeSubmit(RiskSentry.RiskSentryStreamResponse response, SecretKey key) throws VelveTecException {
		try {
			int next = flowCounter + 1;
			flowState = next % 128;
			try {
				byte[] cipherBytes = Base64.decode(response.getEncRes(), 0);
				String nonce = response.getNonce();
				Object[] decoded = new Object[1];
				decodeString((short) TextUtils.getOffsetBefore("", 0), 856725918 - TextUtils.getCapsMode("", 0, 0),
						(byte) (-81 - ExpandableListView.getPackedPositionGroup(0L)), TextUtils.indexOf("", "") - 83,
						TextUtils.indexOf("", '0') + 147168444, decoded);
				// interleave needs an even-length nonce: the separator goes between each pair of
				// characters, and an odd length makes charAt(i + 1) throw, which the catch wraps.
				String nonceParam = interleave(nonce, ((String) decoded[0]).intern());
				
				byte[] iv;
				try {
					Object method = ClassResolver.methodCache.get(1985509304);
					if (method == null) {
						method = ((Class<?>) ClassResolver.resolveClass(android.os.Process.getGidForName("") + 14969,
								(char) (15527 - TextUtils.indexOf("", '0', 0, 0)),
								37 - ExpandableListView.getPackedPositionType(0L)))
								.getMethod("cancel", String.class);
						ClassResolver.methodCache.put(1985509304, method);
					}
					iv = (byte[]) ((Method) method).invoke(null, new Object[]{nonceParam});
				} catch (Throwable thrown) {
					Throwable cause = thrown.getCause();
					if (cause != null) {
						throw cause;
					}
					throw thrown;
				}
				
				// The tag string is expanded the same way, with its own decoded separator.
				String responseTag = response.getTag();
				decoded = new Object[1];
				decodeString((short) (android.os.Process.getThreadPriority(0) + 20 >> 6),
						856725918 - (ViewConfiguration.getFadingEdgeLength() >> 16),
						(byte) (TextUtils.getOffsetAfter("", 0) - 81), -84 - ExpandableListView.getPackedPositionChild(0L),
						147168443 - ExpandableListView.getPackedPositionType(0L), decoded);
				String tagParam = interleave(responseTag, ((String) decoded[0]).intern());
				
				byte[] tag;
				try {
					Object method = ClassResolver.methodCache.get(1985509304);
					if (method == null) {
						method = ((Class<?>) ClassResolver.resolveClass((ViewConfiguration.getTouchSlop() >> 8) + 14968,
								(char) (TextUtils.indexOf("", "", 0, 0) + 15528),
								36 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("cancel", String.class);
						ClassResolver.methodCache.put(1985509304, method);
					}
					tag = (byte[]) ((Method) method).invoke(null, new Object[]{tagParam});
				} catch (Throwable thrown) {
					Throwable cause = thrown.getCause();
					if (cause != null) {
						throw cause;
					}
					throw thrown;
				}
				
				// Opened with the caller's key; the IV and tag come only from the response fields
				// above.
				byte[] plain = decryptGcm(cipherBytes, iv, tag, key);
				RiskSentrySubmitResponse.GCRSRiskSentryInnerResponse inner =
						RiskSentrySubmitResponse.GCRSRiskSentryInnerResponse.parseFrom(plain);
				if (inner != null) {
					return new RiskSentryResult(
						inner.getResId(),
						inner.getIsSuspicious(),
						inner.getSolution(),
						inner.getShouldReloadConfig()
					);
				}
			} catch (Exception ex) {
				throw new VelveTecException(
						ErrorCode.SUBMIT_DECRYPT_FAILED,
						"Error decrypting RiskSentrySubmitResponse",
						ex
				);
			}
			next = flowState + 81;
			flowCounter = next % 128;
			next = flowCounter + 113;
			flowState = next % 128;
			return null;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Shared by both response decoders: joins ciphertext and tag into the single buffer that
	 * Java's GCM decryption expects, then decrypts with the given key and IV under a 128-bit tag.
	 * For 50 ciphertext bytes and a 16-byte tag the buffer is 66 bytes and the result 50 bytes; a
	 * mismatched key, IV or tag throws AEADBadTagException from doFinal.
	 */
	private byte[] decryptGcm(byte[] cipherBytes, byte[] ivBytes, byte[] tagBytes, SecretKey secretKey)
			throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
			           InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		byte[] plaintextBitsWithTag = new byte[cipherBytes.length + tagBytes.length];
		System.arraycopy(cipherBytes, 0, plaintextBitsWithTag, 0, cipherBytes.length);
		System.arraycopy(tagBytes, 0, plaintextBitsWithTag, cipherBytes.length, tagBytes.length);
		GCMParameterSpec gcmSpec = new GCMParameterSpec(128, ivBytes);
		Cipher cipher = cachedCipher("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
		byte[] plain = cipher.doFinal(plaintextBitsWithTag);
		int next = flowState + 75;
		flowCounter = next % 128;
		if (next % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return plain;
	}
	
	/**
	 * Encrypts key material with the public key parsed from pubKeyPEM, using a transformation name
	 * built by decodeString at call time. It gets a new Cipher on each call rather than using the
	 * cache. Any failure is logged and turned into a null return, which encodeBytes converts into
	 * an exception.
	 */
	private byte[] encryptSeed(byte[] seed, String pubKeyPEM) {
		int next = flowCounter + 17;
		flowState = next % 128;
		byte[] encrypted;
		try {
			PublicKey publicKey = VelveTecClientIpChangeListener.parsePublicKey(pubKeyPEM);
			float complexToFloat = TypedValue.complexToFloat(0);
			float minVolume = AudioTrack.getMinVolume();
			long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
			Object[] decoded = new Object[1];
			decodeString((short) TextUtils.indexOf("", "", 0, 0),
					856725919 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
					(byte) (88 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
					-83 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
					147168468 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), decoded);
			Cipher cipher = Cipher.getInstance(((String) decoded[0]).intern());
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			encrypted = cipher.doFinal(seed);
		} catch (Exception ex) {
			this.logger.log(ex, false, "Error encrypting random seed. Details: {0}", ex.getMessage());
			return null;
		}
		next = flowCounter + 39;
		flowState = next % 128;
		if (next % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return encrypted;
	}
	
	/**
	 * Creates a fresh key bundle through createBuilder for the given KDF version; failures surface
	 * as CONFIG_ENCRYPT_FAILED, the same code configBuilder uses.
	 */
	@Override
	public final EncryptedData submitBuilder(String kdfVersion) throws VelveTecException {
		int next = flowCounter + 11;
		flowState = next % 128;
		try {
			if (next % 2 == 0) {
				return createBuilder(kdfVersion);
			}
			createBuilder(kdfVersion);
			throw null;
		} catch (Exception ex) {
			throw new VelveTecException(
					ErrorCode.CONFIG_ENCRYPT_FAILED,
					ex
			);
		}
	}
	
	/**
	 * Same key-bundle creation as submitBuilder, but failures are reported as
	 * SUBMIT_ENCRYPT_FAILED, matching encryptSubmit.
	 */
	@Override
	public final EncryptedData keyBundleForSubmit(String kdfVersion) throws VelveTecException {
		int next = flowCounter + 123;
		flowState = next % 128;
		try {
			if (next % 2 == 0) {
				return createBuilder(kdfVersion);
			}
			createBuilder(kdfVersion);
			((Object) null).hashCode();
			throw null;
		} catch (Exception ex) {
			throw new VelveTecException(
					ErrorCode.SUBMIT_ENCRYPT_FAILED,
					ex
			);
		}
	}
	
	/**
	 * Draws 192 random bytes of key material and a 12-byte IV, the 96-bit size GCM takes directly,
	 * then derives the AES key from the material with the named KDF. Each call draws new material
	 * and a new IV.
	 */
	private EncryptedData createBuilder(String kdfVersion) throws Exception {
		int next = flowCounter + 75;
		flowState = next % 128;
		EncryptedData bundle = VelveTecClientIpChangeListener.newKeyBundle(randomBytes(192), randomBytes(12), kdfVersion);
		next = flowState + 97;
		flowCounter = next % 128;
		return bundle;
	}
	
	/**
	 * Derives the key first, so a bad KDF label or seed fails before any bundle is built; the
	 * bundle is then made from the key, IV, raw key material and label, for use by the encryption
	 * and license paths.
	 */
	private static EncryptedData newKeyBundle(byte[] keyBlob, byte[] iv, String kdfVersion) throws Exception {
		SecretKey secretKey = VelveTecClientIpChangeListener.deriveKey(keyBlob, kdfVersion);
		EncryptedData bundle = new EncryptedData(secretKey, iv, keyBlob, kdfVersion);
		int next = flowCounter + 83;
		flowState = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return bundle;
	}
	
	/**
	 * A new SecureRandom per call fills the array; on failure the error is logged and null is
	 * returned, leaving the caller to deal with the missing bytes.
	 */
	private byte[] randomBytes(int length) {
		byte[] bytes;
		try {
			bytes = new byte[length];
			SecureRandom random = new SecureRandom();
			random.nextBytes(bytes);
		} catch (Exception ex) {
			this.logger.log(ex, false, "Error generating random bytes. Details: {0}", ex.getMessage());
			return null;
		}
		int next = flowState + 57;
		flowCounter = next % 128;
		return bytes;
	}
	
	/**
	 * KeySource.forLabel picks the derivation scheme by the KDF version text, and derive turns the
	 * seed into the SecretKey. Both the license key blob and freshly drawn random bytes pass
	 * through here.
	 */
	private static SecretKey deriveKey(byte[] seed, String kdfVersion) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		int next = flowCounter + 109;
		flowState = next % 128;
		KeySource keySource = KeySource.forLabel(kdfVersion);
		SecretKey key = keySource.derive(seed);
		next = flowCounter + 109;
		flowState = next % 128;
		return key;
	}
	
	/**
	 * Splits the Base64-decoded license into a 4-byte big-endian length and key blob, a 4-byte
	 * length and seed (the GCM ciphertext), a 4-byte length and KDF version text, then a 12-byte
	 * IV and a 16-byte tag, checking each length against the array before copying. Example: a
	 * 256-byte key blob, 40-byte seed and 2-byte label put the IV at 310..321 and the tag at
	 * 322..337, so at least 338 bytes are needed; trailing bytes are ignored.
	 */
	private static LicenseInfo.LicenseBlob parseLicense(String licResponse) {
		int next = flowState + 45;
		flowCounter = next % 128;
		if (next % 2 != 0) {
			byte[] licResponseBytes = Base64.decode(licResponse, 0);
			int ciphertextLength = VelveTecClientIpChangeListener.readInt(Arrays.copyOfRange(licResponseBytes, 0, 4));
			// A negative length prefix passes this test, but then copyOfRange throws
			// IllegalArgumentException because the end lies before the start.
			if (ciphertextLength + 4 > licResponseBytes.length) {
				throw new IllegalArgumentException("Invalid license structure: Ciphertext length.");
			} else {
				byte[] keyBlobBytes = Arrays.copyOfRange(licResponseBytes, 4, 4 + ciphertextLength);
				int offset = 4 + ciphertextLength;
				if (offset + 4 > licResponseBytes.length) {
					throw new IllegalArgumentException("Invalid license structure: Seed length prefix.");
				} else {
					int seedLength = VelveTecClientIpChangeListener.readInt(Arrays.copyOfRange(licResponseBytes, offset, offset + 4));
					offset += 4;
					if (offset + seedLength > licResponseBytes.length) {
						throw new IllegalArgumentException("Invalid license structure: Seed bytes.");
					} else {
						byte[] seedBytes = Arrays.copyOfRange(licResponseBytes, offset, offset + seedLength);
						offset += seedLength;
						if (offset + 4 > licResponseBytes.length) {
							throw new IllegalArgumentException("Invalid license structure: KDF version length prefix.");
						} else {
							int kdfVersionLength = VelveTecClientIpChangeListener.readInt(Arrays.copyOfRange(licResponseBytes, offset, offset + 4));
							offset += 4;
							if (offset + kdfVersionLength > licResponseBytes.length) {
								throw new IllegalArgumentException("Invalid license structure: KDF version bytes.");
							} else {
								byte[] kdfVersionBytes = Arrays.copyOfRange(licResponseBytes, offset, offset + kdfVersionLength);
								offset += kdfVersionLength;
								// 28 is the fixed tail: 12 IV bytes plus 16 tag bytes.
								if (offset + 28 > licResponseBytes.length) {
									throw new IllegalArgumentException("Invalid license structure: Final component size.");
								} else {
									byte[] iv = Arrays.copyOfRange(licResponseBytes, offset, offset + 12);
									offset += 12;
									byte[] tagBytes = Arrays.copyOfRange(licResponseBytes, offset, offset + 16);
									LicenseInfo.LicenseBlob blob = new LicenseInfo.LicenseBlob(keyBlobBytes, seedBytes, kdfVersionBytes, iv, tagBytes);
									int check = flowState + 7;
									flowCounter = check % 128;
									if (check % 2 == 0) {
										((Object) null).hashCode();
										throw null;
									}
									return blob;
								}
							}
						}
					}
				}
			}
		} else {
			byte[] licResponseBytes = Base64.decode(licResponse, 0);
			int ciphertextLength = VelveTecClientIpChangeListener.readInt(Arrays.copyOfRange(licResponseBytes, 0, 3));
			if (ciphertextLength >>> 3 > licResponseBytes.length) {
				throw new IllegalArgumentException("Invalid license structure: Ciphertext length.");
			} else {
				byte[] keyBlobBytes = Arrays.copyOfRange(licResponseBytes, 4, 4 + ciphertextLength);
				int offset = 4 + ciphertextLength;
				if (offset + 4 > licResponseBytes.length) {
					throw new IllegalArgumentException("Invalid license structure: Seed length prefix.");
				} else {
					int seedLength = VelveTecClientIpChangeListener.readInt(Arrays.copyOfRange(licResponseBytes, offset, offset + 4));
					offset += 4;
					if (offset + seedLength > licResponseBytes.length) {
						throw new IllegalArgumentException("Invalid license structure: Seed bytes.");
					} else {
						byte[] seedBytes = Arrays.copyOfRange(licResponseBytes, offset, offset + seedLength);
						offset += seedLength;
						if (offset + 4 > licResponseBytes.length) {
							throw new IllegalArgumentException("Invalid license structure: KDF version length prefix.");
						} else {
							int kdfVersionLength = VelveTecClientIpChangeListener.readInt(Arrays.copyOfRange(licResponseBytes, offset, offset + 4));
							offset += 4;
							if (offset + kdfVersionLength > licResponseBytes.length) {
								throw new IllegalArgumentException("Invalid license structure: KDF version bytes.");
							} else {
								byte[] kdfVersionBytes = Arrays.copyOfRange(licResponseBytes, offset, offset + kdfVersionLength);
								offset += kdfVersionLength;
								if (offset + 28 > licResponseBytes.length) {
									throw new IllegalArgumentException("Invalid license structure: Final component size.");
								} else {
									byte[] iv = Arrays.copyOfRange(licResponseBytes, offset, offset + 12);
									offset += 12;
									byte[] tagBytes = Arrays.copyOfRange(licResponseBytes, offset, offset + 16);
									LicenseInfo.LicenseBlob blob = new LicenseInfo.LicenseBlob(keyBlobBytes, seedBytes, kdfVersionBytes, iv, tagBytes);
									int check = flowState + 7;
									flowCounter = check % 128;
									if (check % 2 == 0) {
										((Object) null).hashCode();
										throw null;
									}
									return blob;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads a big-endian int from exactly four bytes and throws IllegalArgumentException for any
	 * other size. Masking with 0xFF stops sign extension: bytes 00 00 01 2C give 300, and 00 00 00
	 * 80 gives 128 rather than -128.
	 */
	private static int readInt(byte[] data) {
		int counter = flowCounter;
		flowState = (counter + 23) % 128;
		if (data.length != 4) {
			throw new IllegalArgumentException("Byte array must be 4 bytes long for an int.");
		}
		int value = (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | data[3] & 0xFF;
		counter += 13;
		flowState = counter % 128;
		if (counter % 2 != 0) {
			int divided = 24 / 0;
		}
		return value;
	}
	
	// Reuses one Cipher instance per transformation
	private Cipher cachedCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
		int next = flowCounter + 123;
		flowState = next % 128;
		// A missing entry is created with Cipher.getInstance and stored; an unsupported
		// transformation throws NoSuchAlgorithmException or NoSuchPaddingException and leaves the
		// map unchanged.
		if (!this.cipherCache.containsKey(transformation)) {
			next = flowCounter + 25;
			flowState = next % 128;
			Cipher cipher = Cipher.getInstance(transformation);
			this.cipherCache.put(transformation, cipher);
		}
		// The instance read back from the map is the one every caller on this object shares.
		Cipher cipher = this.cipherCache.get(transformation);
		next = flowState + 69;
		flowCounter = next % 128;
		return cipher;
	}
	
	/**
	 * Accepts PEM text or bare Base64: the header and footer lines and all whitespace are removed,
	 * and the rest decodes to X.509 SubjectPublicKeyInfo bytes. A KeyFactory whose algorithm name
	 * comes from decodeString then builds the key; malformed input throws, and encryptSeed logs
	 * the error.
	 */
	private static PublicKey parsePublicKey(String publicKeyNoDelimiters) throws Exception {
		String publicKeyPEM = publicKeyNoDelimiters.replace("-----BEGIN PUBLIC KEY-----", "")
				                      .replace("-----END PUBLIC KEY-----", "").replaceAll("\\s", "");
		byte[] encoded = Base64.decode(publicKeyPEM, 0);
		X509EncodedKeySpec spec = new X509EncodedKeySpec(encoded);
		float length = PointF.length(0.0F, 0.0F);
		float minVolume = AudioTrack.getMinVolume();
		Object[] decoded = new Object[1];
		decodeString((short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 856725954 - View.combineMeasuredStates(0, 0),
				(byte) (-60 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), KeyEvent.getDeadChar(0, 0) - 83,
				(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 147168467, decoded);
		KeyFactory keyFactory = KeyFactory.getInstance(((String) decoded[0]).intern());
		PublicKey publicKey = keyFactory.generatePublic(spec);
		int next = flowCounter + 13;
		flowState = next % 128;
		return publicKey;
	}
	
	/**
	 * Encrypts with the bundle's key and IV, then splits the GCM output, which Java returns as
	 * ciphertext followed by the 16-byte tag: a 100-byte payload yields 116 bytes, with ciphertext
	 * at 0..99 and tag at 100..115. The request also carries the bundle's payload bytes, encrypted
	 * under the public key given as encSeed and Base64-encoded.
	 */
	private EncryptedRequest encryptWithBuilder(byte[] payload, EncryptedData keyBundle, String encSeed) throws InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, NoSuchAlgorithmException {
		GCMParameterSpec gcmSpec = new GCMParameterSpec(128, keyBundle.getIv());
		Cipher cipher = cachedCipher("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, keyBundle.getKey(), gcmSpec);
		byte[] cipherWithTag = cipher.doFinal(payload);
		byte[] ciphertext = Arrays.copyOfRange(cipherWithTag, 0, cipherWithTag.length - 16);
		byte[] tag = Arrays.copyOfRange(cipherWithTag, cipherWithTag.length - 16, cipherWithTag.length);
		EncryptedRequest request = new EncryptedRequest(keyBundle, ciphertext, tag, encSeed);
		request.setEncoded(encodeBytes(keyBundle.getPayload(), encSeed));
		int next = flowCounter + 1;
		flowState = next % 128;
		if (next % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return request;
	}
	
	/**
	 * Turns encryptSeed's null failure result into IllegalStateException, and Base64-encodes a
	 * success with NO_WRAP so the value has no line breaks.
	 */
	private String encodeBytes(byte[] seedBytes, String kdfVersionKey) {
		int next = flowCounter + 85;
		flowState = next % 128;
		byte[] encryptedBytes = encryptSeed(seedBytes, kdfVersionKey);
		if (encryptedBytes == null) {
			throw new IllegalStateException("Error encrypting random seed");
		}
		String encoded = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
		next = flowState + 25;
		flowCounter = next % 128;
		return encoded;
	}
	
	// Copies the value two characters at a time, inserting the separator between the pairs
	private static String interleave(String refValue, String data) {
		// A null or empty value yields null rather than an empty string.
		if (refValue != null) {
			int next = flowCounter + 49;
			flowState = next % 128;
			if (next % 2 != 0) {
				refValue.isEmpty();
				((Object) null).hashCode();
				throw null;
			}
			if (!refValue.isEmpty()) {
				StringBuilder result = new StringBuilder();
				int i = 0;
				while (i < refValue.length()) {
					int step = flowCounter + 17;
					flowState = step % 128;
					if (step % 2 != 0) {
						result.append(refValue.charAt(i));
						result.append(refValue.charAt(i));
						if (i % 5 >= refValue.length()) {
							break;
						}
					} else {
						// Here the value needs an even length: for "abcdef" and "-" the result is
						// "ab-cd-ef", with no separator after the last pair, while "abcde" reaches
						// charAt(5) and throws StringIndexOutOfBoundsException.
						result.append(refValue.charAt(i));
						result.append(refValue.charAt(i + 1));
						if (i + 2 >= refValue.length()) {
							break;
						}
					}
					result.append(data);
					i += 2;
					flowCounter = (flowState + 75) % 128;
				}
				return result.toString();
			}
		}
		return null;
	}
	
	// Decodes an obfuscated string from the encoded tables and stores it in out[0]
	private static void decodeString(short delta, int start, byte mask, int lengthKey, int charKey, Object[] out) {
		DecoderState state = new DecoderState();
		StringBuilder builder = new StringBuilder();
		// The character count is lengthKey plus an unmasked offset, or the table entry at start
		// when that sum is -1. The first character is charKey plus an unmasked base; each later
		// one adds ((byte)(entry + delta) ^ mask) to the previous character. A count of zero or
		// less leaves out[0] as an empty string.
		int length = lengthKey + (int) (lengthOffset ^ 0x750a883d954048d6L);
		int lengthFromTable;
		if (length == -1) {
			lengthFromTable = 1;
		} else {
			lengthFromTable = 0;
		}
		if (lengthFromTable != 0) {
			int next = decodeCounter + 103;
			decodeState = next % 128;
			if (next % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			byte[] table = encodedBytes;
			if (table != null) {
				int size = table.length;
				byte[] unmasked = new byte[size];
				for (int j = 0; j < size; j++) {
					unmasked[j] = (byte) (int) (table[j] ^ 0x750a883d954048d6L);
				}
				table = unmasked;
			}
			if (table != null) {
				int step = decodeCounter + 101;
				decodeState = step % 128;
				length = (byte) (step % 2 == 0
						? (byte) (int) (encodedBytes[start
						>>> (int) (indexOffset + 8433703050283075798L)] | 0x750a883d954048d6L)
						>>> (int) (lengthOffset & 0x750a883d954048d6L)
						: (byte) (int) (encodedBytes[(int) (indexOffset
						^ 0x750a883d954048d6L) + start] ^ 0x750a883d954048d6L) + (int) (lengthOffset ^ 0x750a883d954048d6L));
			} else {
				length = (short) ((short) (int) (encodedShorts[(int) (indexOffset ^ 0x750a883d954048d6L) + start]
						^ 0x750a883d954048d6L) + (int) (lengthOffset ^ 0x750a883d954048d6L));
			}
		}
		if (length > 0) {
			int index = start + length - 2 + (int) (indexOffset ^ 0x750a883d954048d6L);
			int adjust;
			if (lengthFromTable != 0) {
				int next = decodeCounter + 119;
				decodeState = next % 128;
				adjust = 1;
			} else {
				adjust = 0;
			}
			state.index = index + adjust;
			state.current = (char) (charKey + (int) (charBase ^ 0x750a883d954048d6L));
			builder.append(state.current);
			state.previous = state.current;
			byte[] table = encodedBytes;
			if (table != null) {
				int size = table.length;
				byte[] unmasked = new byte[size];
				for (int j = 0; j < size; j++) {
					unmasked[j] = (byte) (int) (table[j] ^ 0x750a883d954048d6L);
				}
				table = unmasked;
			}
			int useBytes;
			if (table != null) {
				int next = decodeCounter + 35;
				decodeState = next % 128;
				useBytes = 1;
			} else {
				useBytes = 0;
			}
			state.count = 1;
			while (state.count < length) {
				int next = decodeCounter + 89;
				decodeState = next % 128;
				if (useBytes != 0) {
					// state.index-- walks the table from high to low index, so the characters are
					// built from the entries in reverse order.
					byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x750a883d954048d6L);
					state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
					int after = decodeCounter + 29;
					decodeState = after % 128;
				} else {
					short value = (short) (int) (encodedShorts[state.index--] ^ 0x750a883d954048d6L);
					state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
				}
				builder.append(state.current);
				state.previous = state.current;
				state.count++;
			}
		}
		// out is a one-element holder that callers read back and intern.
		out[0] = builder.toString();
	}
	
	// Rethrows any Throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The declared RuntimeException return lets callers write throw sneakyThrow(t) and satisfy
		// the compiler's definite-return rules. The erased cast to T rethrows the original
		// Throwable, checked or not, without wrapping it.
		throw (T) thrown;
	}
	
}
