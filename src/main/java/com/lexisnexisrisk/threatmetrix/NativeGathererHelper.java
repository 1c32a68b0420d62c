package com.lexisnexisrisk.threatmetrix;

import android.content.Context;

/**
 * The JNI class of the profiling library's native part. That library is not in the tree, so
 * loading it fails and none of the natives below can be called.
 */
public class NativeGathererHelper {

    /** Loads the native library; throws UnsatisfiedLinkError when it is missing. */
    public boolean eIlkEi(String libraryName, boolean primaryOption, boolean secondaryOption) {
        System.loadLibrary(libraryName);
        return init(primaryOption, secondaryOption);
    }

    private native boolean init(boolean primaryOption, boolean secondaryOption);

    public native void finit();

    public native int cancel();

    public native int waitUntilCancelled();

    public native String urlEncode(String value);

    public native String getBinaryArch();

    public native String[] checkURLs(String[] urls);

    public native String getRandomString(int length);

    public native String hashFile(String path, String algorithm);

    public native String getConnections(Context context);

    public native int getCpuCores();

    public native void setInfoLogging(int level);

    public native String validatePackage(String packageName);

    public native long getTamperCode(int check);

    public native String xor(String first, String second);

    public native String[] getNetworkInfo();

    public native String getTextSectionHash(String path);

    public native int jniDetectedDebugStatus(String value);

    public native String md5(String value);

    public native String sha1HexEncode(byte[] data);

    public native String sha1Base32Encode(byte[] data);

    public native String sha256HexEncode(byte[] data);

    public native String[] getFontList(String path);

    public native int getSelinuxMode();

    public native long getAppTime(String packageName, boolean option);

    public native Object[] getAddresses(Class<?> addressType);
}
