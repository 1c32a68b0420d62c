/*
 * Holds the state for a set of X.509 certificates: a certificate list, trust, verified and revoked
 * flags, a score, an optional enabled flag, a name and a list of Record entries. It also keeps one
 * process-wide cached instance. create calls an external factory method, found by reflection, with
 * its four arguments and stores the result in a static field. needsRefresh decides whether an
 * existing instance is replaced, based on whether its record list has entries. The static
 * initializer sets the decoding key before any constructor runs, which matters because each
 * constructor decodes its default name with decryptString.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.CipherState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.util.Bootstrap;

import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class CertificateState {

    private static int lastIndex;
    private static int nextIndex = 1;
    /**
     * The instance returned by create. It is replaced only when the factory is invoked, so it
     * stays null until the first successful refresh.
     */
    private static CertificateState cachedInstance;
    /**
     * The key mixed into every character in decryptString. It is assigned by initKey from the
     * static initializer.
     */
    private static long decryptKey;
    private static int offsetCounter = 1;
    private static int offsetIndex;
    /**
     * Boxed, so it has three states: null when never set, or true or false once set.
     */
    private Boolean enabledFlag;
    /**
     * Null until setRecords is called. needsRefresh treats null and empty the same way.
     */
    private List<Record> records;
    /**
     * Starts as an empty list, so getCertificates returns a non-null list unless setCertificates
     * was given null.
     */
    private List<X509Certificate> certificates = new ArrayList<>();
    private boolean trusted = false;
    private boolean verified = false;
    private boolean revoked = false;
    private int score = 0;
    /**
     * Set by the constructor from a decoded, interned string, and replaceable through setName.
     */
    private String name;

    static {
        // Runs first in class initialization, so decryptKey is set before any constructor calls
        // decryptString.
        initKey();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollDefaultDelay();
        TextUtils.indexOf("", "");
        int i = offsetCounter + 95;
        offsetIndex = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public CertificateState() {
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The key is 33200 plus the sign of the packed position. For example, a negative packed
        // position gives 33199, zero gives 33200 and a positive one gives 33201.
        int key = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 33200;
        Object[] objArr = new Object[1];
        decryptString("\uee62", key, objArr);
        // Interning makes instances that decode the same text share one String object.
        name = ((String) objArr[0]).intern();
    }

    /**
     * Returns the instance shared by every caller. It is rebuilt only while
     * the bootstrap has run (Bootstrap.initialized) and needsRefresh agrees; otherwise the last cached instance is
     * returned unchanged. That is null if no instance has ever been created.
     */
    public static CertificateState create(String certificatePlainByCertStores,
                                          String certificatePlainByCMS,
                                          long length,
                                          boolean checkValidity) {
        try {
            int i1 = offsetCounter + 109;
            offsetIndex = i1 % 128;
            if (i1 % 2 != 0) {
                boolean active = Bootstrap.initialized;
                ((Object) null).hashCode();
                throw null;
            }
            // The bootstrap check comes first, so needsRefresh and the reflective factory never run
            // while the runtime is inactive.
            if (Bootstrap.initialized && needsRefresh(checkValidity)) {
                CertificateState created;
                try {
                    // The slot order matches the parameter types looked up below (String, String,
                    // long, boolean). Boxing turns length into a Long and checkValidity into a
                    // Boolean, which reflection unboxes.
                    Object[] args = new Object[4];
                    args[3] = checkValidity;
                    args[2] = length;
                    args[1] = certificatePlainByCMS;
                    args[0] = certificatePlainByCertStores;
                    // The factory method is resolved reflectively once and cached
                    Object o = ReflectionCache.methodCache.get(-944860364);
                    if (o == null) {
                        int i2 = 14451 - Color.alpha(0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        o = ((Class) ReflectionCache.loadClass(i2,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 62668),
                                TextUtils.getCapsMode("", 0, 0) + 45))
                                .getMethod("ResultCallback", String.class, String.class, long.class, boolean.class);
                        ReflectionCache.methodCache.put(-944860364, o);
                    }
                    // The target is static, so the receiver is null. The returned object is cast
                    // directly to CertificateState.
                    created = (CertificateState) ((Method) o).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the target in an
                    // InvocationTargetException. Rethrowing the cause lets the caller see the
                    // original exception. Failures with no cause, such as a lookup failure, are
                    // rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // If the factory returns null, the cache becomes null again. The next call then
                // sees needsRefresh return true and tries again.
                cachedInstance = created;
            }
            // Read after any refresh, so the caller gets the new instance when one was created, or
            // the previous one otherwise.
            CertificateState cached = cachedInstance;
            int i2 = offsetIndex + 107;
            offsetCounter = i2 % 128;
            return cached;
        } catch (Throwable undeclared) {
            // Checked throwables from reflection or the factory leave create without being
            // declared. sneakyThrow never returns, and the throw keyword only satisfies the
            // compiler.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns true when nothing is cached yet. With checkValidity set, it also returns true when
     * the cached instance has no records, whether the list is null or empty. With checkValidity
     * clear, any existing instance is kept.
     */
    private static boolean needsRefresh(boolean checkValidity) {
        int i1 = CertificateState.offsetIndex + 115;
        offsetCounter = i1 % 128;
        if (i1 % 2 == 0) {
            CertificateState instance = cachedInstance;
            int i2 = 50 / 0;
            if (instance == null) {
                return true;
            }
        } else if (cachedInstance == null) {
            return true;
        }
        // Reached only when an instance is cached, so calling getRecords on cachedInstance cannot
        // hit a null receiver.
        List<Record> records = cachedInstance.getRecords();
        // A null record list counts the same as an empty one. Only a non-empty list keeps the
        // cached instance.
        if (checkValidity) {
            int index = CertificateState.offsetIndex;
            int i2 = index + 117;
            offsetCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            if (records != null) {
                index += 41;
                offsetCounter = index % 128;
                if (!records.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are visible in this
     * instance.
     */
    public final List<X509Certificate> getCertificates() {
        int i1 = offsetIndex + 81;
        int i2 = i1 % 128;
        offsetCounter = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        List<X509Certificate> list = this.certificates;
        i2 += 83;
        offsetIndex = i2 % 128;
        return list;
    }

    /**
     * Stores the caller's list reference as given. Passing null makes getCertificates return null
     * afterwards.
     */
    public final void setCertificates(List<X509Certificate> certs) {
        int i1 = offsetCounter + 15;
        int i2 = offsetIndex = i1 % 128;
        this.certificates = certs;
        int i4 = i2 + 41;
        offsetCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 1 / 0;
        }
    }

    public final boolean isTrusted() {
        int i1 = offsetCounter + 77;
        int i2 = offsetIndex = i1 % 128;
        boolean z = trusted;
        int i4 = i2 + 47;
        offsetCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return z;
    }

    public final void setTrusted(boolean trust) {
        int counter = CertificateState.offsetCounter;
        int i1 = counter + 83;
        offsetIndex = i1 % 128;
        trusted = trust;
        int i3 = counter + 111;
        offsetIndex = i3 % 128;
    }

    public final boolean isVerified() {
        int i1 = offsetIndex + 53;
        offsetCounter = i1 % 128;
        int i2 = i1 % 2;
        boolean z = verified;
        if (i2 == 0) {
            int i3 = 25 / 0;
        }
        return z;
    }

    public final void setVerified(boolean verify) {
        int i1 = offsetCounter + 95;
        offsetIndex = i1 % 128;
        int i2 = i1 % 2;
        verified = verify;
        if (i2 != 0) {
            throw null;
        }
    }

    public final boolean isRevoked() {
        int i1 = offsetIndex + 19;
        offsetCounter = i1 % 128;
        int i2 = i1 % 2;
        boolean z = this.revoked;
        if (i2 == 0) {
            int i3 = 32 / 0;
        }
        return z;
    }

    public final void setRevoked(boolean revoke) {
        int i1 = offsetCounter + 49;
        offsetIndex = i1 % 128;
        int i2 = i1 % 2;
        this.revoked = revoke;
        if (i2 != 0) {
            int i3 = 14 / 0;
        }
    }

    public final String getName() {
        int index = CertificateState.offsetIndex;
        int i1 = index + 79;
        offsetCounter = i1 % 128;
        String value = this.name;
        int i3 = index + 41;
        offsetCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final void setName(String name) {
        int index = CertificateState.offsetIndex;
        int i1 = index + 49;
        offsetCounter = i1 % 128;
        this.name = name;
        int i3 = index + 57;
        offsetCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final int getScore() {
        int i1 = offsetIndex + 47;
        offsetCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return score;
    }

    public final void setScore(int score) {
        int i2 = offsetCounter + 85;
        int i3 = offsetIndex = i2 % 128;
        this.score = score;
        int i5 = i3 + 103;
        offsetCounter = i5 % 128;
    }

    /**
     * Returns null when setEnabledFlag has never been called, so callers must check for null
     * before unboxing.
     */
    public final Boolean getEnabledFlag() {
        int i1 = offsetIndex + 55;
        int i2 = i1 % 128;
        offsetCounter = i2;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Boolean value = this.enabledFlag;
        i2 += 37;
        offsetIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final void setEnabledFlag(Boolean enabledFlag) {
        int index = CertificateState.offsetIndex;
        int i1 = index + 25;
        offsetCounter = i1 % 128;
        this.enabledFlag = enabledFlag;
        int i3 = index + 13;
        offsetCounter = i3 % 128;
    }

    /**
     * create and needsRefresh read this list. An empty or null list makes a validity-checked
     * create rebuild the cached instance.
     */
    public final List<Record> getRecords() {
        int i1 = offsetCounter + 115;
        int i2 = i1 % 128;
        offsetIndex = i2;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<Record> list = this.records;
        i2 += 35;
        offsetCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 76 / 0;
        }
        return list;
    }

    /**
     * Stores the reference as given. Replacing the list with a non-empty one on the cached
     * instance stops validity-checked calls to create from refreshing.
     */
    public final void setRecords(List<Record> records) {
        int i1 = offsetCounter + 5;
        int i2 = i1 % 128;
        offsetIndex = i2;
        int i3 = i1 % 2;
        this.records = records;
        if (i3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        i2 += 107;
        offsetCounter = i2 % 128;
    }

    // Decodes an obfuscated string: each char is XORed with index * key and the static key
    private static void decryptString(String s, int key, Object[] output) {
        Object o = s;
        int i1 = nextIndex + 55;
        lastIndex = i1 % 128;
        toChars: {
            if (i1 % 2 != 0) {
                int i2 = 48 / 0;
                if (s == null) {
                    break toChars;
                }
            } else if (s == null) {
                break toChars;
            }
            o = s.toCharArray();
            int i2 = lastIndex + 67;
            nextIndex = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 2 / 2;
            }
        }
        // A null s leaves o null, so the cast yields null and data.length then throws a
        // NullPointerException.
        char[] data = (char[]) o;
        CipherState state = new CipherState();
        state.key = key;
        int length = data.length;
        // The first pass holds each masked value as a long, because index times key and the static
        // key term are 64-bit.
        long[] values = new long[length];
        state.index = 0;
        while (state.index < data.length) {
            // Because * binds tighter than ^, each value is the char XOR (index × key) XOR
            // (decryptKey XOR the constant). At index 0 the product is 0, so the first character
            // is masked only by the combined static term.
            values[state.index] = data[state.index] ^ (long) state.index * state.key
                    ^ (decryptKey ^ 0xf56a1a89c0f6295fL);
            state.index++;
        }
        // The second pass narrows each long to char, which keeps only the low 16 bits of the
        // masked value.
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < data.length) {
            int i2 = lastIndex + 125;
            nextIndex = i2 % 128;
            int next;
            if (i2 % 2 == 0) {
                decoded[state.index] = (char) (int) values[state.index];
                next = state.index;
            } else {
                decoded[state.index] = (char) (int) values[state.index];
                next = state.index + 1;
            }
            state.index = next;
        }
        // The result goes out through output[0] rather than a return value, so the caller must
        // pass an array with at least one slot.
        output[0] = new String(decoded);
    }

    /**
     * The value set here feeds every decryptString call. Changing it changes the text each
     * constructor decodes.
     */
    static void initKey() {
        decryptKey = 109018157034293005L;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is thrown unchanged
        // and no ClassCastException occurs. The RuntimeException return type lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * A plain holder for one certificate's details. Every field starts null and changes only
     * through its setter, with no validation or conversion.
     */
    public static final class Record {
        private String serialSubject;
        private String issuer;
        private String serial;
        private String algorithm;
        private String subject;
        private String notBefore;
        private String publicKey;
        /**
         * Boxed, so an unset version reads as null rather than 0.
         */
        private Long version;
        private String signature;
        private String fingerprint;
        /**
         * Held as a String, so the encoding of the PEM text is whatever the caller supplied.
         */
        private String pem;

        public final String getFingerprint() {
            return fingerprint;
        }

        public final void setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
        }

        public final String getIssuer() {
            return issuer;
        }

        public final void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public final String getSubject() {
            return subject;
        }

        public final void setSubject(String subject) {
            this.subject = subject;
        }

        public final String getSerialSubject() {
            return serialSubject;
        }

        public final void setSerialSubject(String serialSubject) {
            this.serialSubject = serialSubject;
        }

        public final String getSerial() {
            return serial;
        }

        public final void setSerial(String serial) {
            this.serial = serial;
        }

        public final String getPublicKey() {
            return publicKey;
        }

        public final void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public final String getSignature() {
            return signature;
        }

        public final void setSignature(String signature) {
            this.signature = signature;
        }

        public final String getNotBefore() {
            return notBefore;
        }

        public final void setNotBefore(String notBefore) {
            this.notBefore = notBefore;
        }

        public final Long getVersion() {
            return version;
        }

        public final void setVersion(Long version) {
            this.version = version;
        }

        public final String getAlgorithm() {
            return algorithm;
        }

        public final void setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public final String getPem() {
            return pem;
        }

        public final void setPem(String pem) {
            this.pem = pem;
        }
    }
}
