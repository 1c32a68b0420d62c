package com.velvetec.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.internal.ClassRegistry;
import com.velvetec.internal.IndexHolder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ProviderInfo {
    private static int cycleCounter;
    private static int cycleIndex = 1;
    private static char[] decodeTable;
    private static int stateIndex = 1;
    private static List<ProviderInfo> cachedProviders;
    private static int stateCounter;

    private String version;
    private String signature;
    private String providerName;
    private int serviceCount = 0;

    static {
        initDecodeTable();
        cachedProviders = new ArrayList<>();
        int rounds = stateIndex + 115;
        stateCounter = rounds % 128;
        if (rounds % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Collects the installed security providers and caches them; with includeServices the
    // algorithms of each provider are counted and passed through a reflectively loaded helper.
    public static List<ProviderInfo> loadProviders(boolean includeServices) {
        try {
            int rounds = stateCounter + 87;
            stateIndex = rounds % 128;
            boolean empty = cachedProviders.isEmpty();
            Boolean reportFlag = false;
            if (empty || isCacheInvalid(includeServices, cachedProviders)) {
                try {
                    int[] index = new int[]{};
                    Object[] objectArray = new Object[1];
                    decodeString(false, "", index, objectArray);
                    String a = ((String) objectArray[0]).intern();
                    try {
                        Object[] oa = new Object[2];
                        oa[1] = a;
                        oa[0] = reportFlag;
                        // Methods are resolved once from a dynamically loaded class and cached by key
                        Object method = ClassRegistry.methodCache.get(1737089076);
                        if (method == null) {
                            int i = TextUtils.getOffsetBefore("", 0) + 14374;
                            int i1 = android.os.Process.myPid() >> 22;
                            int i2 = (ViewConfiguration.getEdgeSlop() >> 16) + 34;
                            Class cls = (Class) ClassRegistry.loadClass(i, (char) i1, i2);
                            method = cls.getMethod("ResultCallback", new Class[]{Boolean.TYPE, String.class});
                            ClassRegistry.methodCache.put(1737089076, method);
                        }
                        ((Method) method).invoke(null, oa);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    Provider providers[] = Security.getProviders();
                    if (providers == null) {
                        int[] nullIndex = new int[]{};
                        Object[] nullArray = new Object[1];
                        decodeString(true, "", nullIndex, nullArray);
                        String message = ((String) nullArray[0]).intern();
                        try {
                            Object[] args = {message};
                            Object method = ClassRegistry.methodCache.get(-1226904036);
                            if (method == null) {
                                int i = 14373 - TextUtils.lastIndexOf("", '0', 0, 0);
                                int i1 = Color.alpha(0);
                                int i2 = 34 - Color.green(0);
                                Class cls = (Class) ClassRegistry.loadClass(i, (char) i1, i2);
                                method = cls.getMethod("cancel", new Class[]{String.class});
                                ClassRegistry.methodCache.put(-1226904036, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        cachedProviders.clear();
                    } else {
                        List<ProviderInfo> list = new ArrayList<>();
                        int providerCount = providers.length;
                        int position = 0;
                        while (position < providerCount) {
                            Provider provider = providers[position];
                            ProviderInfo info = new ProviderInfo();
                            info.providerName = provider.getName();
                            info.version = String.valueOf(provider.getVersion());
                            Set<Provider.Service> services = provider.getServices();
                            if (includeServices) {
                                StringBuilder sb = new StringBuilder();
                                info.serviceCount = services.size();
                                Iterator<Provider.Service> iterator = services.iterator();
                                while (iterator.hasNext()) {
                                    Provider.Service service = iterator.next();
                                    sb.append(',').append(service.getAlgorithm());
                                    int serviceRounds = stateIndex + 95;
                                    stateCounter = serviceRounds % 128;
                                }
                                String s = sb.length() > 0 ? sb.substring(1) : sb.toString();
                                String result;
                                try {
                                    Object[] args = new Object[1];
                                    args[0] = s;
                                    Object method = ClassRegistry.methodCache.get(-894982572);
                                    if (method == null) {
                                        int i = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14968;
                                        int i2 = 15528 - KeyEvent.keyCodeFromString("");
                                        int i3 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 37;
                                        Class cls = (Class) ClassRegistry.loadClass(i, (char) i2, i3);
                                        method = cls.getMethod("setVersion", new Class[]{String.class});
                                        ClassRegistry.methodCache.put(-894982572, method);
                                    }
                                    result = (String) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                info.signature = result;
                            }
                            list.add(info);
                            position++;
                            int providerRounds = stateCounter + 119;
                            stateIndex = providerRounds % 128;
                        }
                        cachedProviders = list;
                    }
                } catch (Exception error) {
                    int[] index = new int[]{};
                    Object[] objectArray = new Object[1];
                    decodeString(false, "", index, objectArray);
                    String a = ((String) objectArray[0]).intern();
                    Object[] objectArray1 = new Object[1];
                    objectArray1[0] = error.getMessage();
                    try {
                        Object[] objectArray2 = new Object[4];
                        objectArray2[3] = objectArray1;
                        objectArray2[2] = a;
                        objectArray2[1] = reportFlag;
                        objectArray2[0] = error;
                        Object method = ClassRegistry.methodCache.get(-2120539436);
                        if (method == null) {
                            int i = 14373 - (byte) KeyEvent.getModifierMetaStateMask();
                            int i2 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                            int i3 = (KeyEvent.getMaxKeyCode() >> 16) + 34;
                            Class cls = (Class) ClassRegistry.loadClass(i, (char) i2, i3);
                            method = cls.getMethod("getObbDir", new Class<?>[]{Throwable.class, Boolean.TYPE, String.class, Object[].class});
                            ClassRegistry.methodCache.put(-2120539436, method);
                        }
                        ((Method) method).invoke(null, objectArray2);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    cachedProviders.clear();
                }
            }

            List<ProviderInfo> r4 = cachedProviders;
            int finalRounds = stateIndex + 43;
            stateCounter = finalRounds % 128;
            if (finalRounds % 2 != 0) {
                int i = 21 / 0;
            }
            return r4;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // The cache is stale when services were requested but the first entry has no signature.
    private static boolean isCacheInvalid(boolean includeServices, List<ProviderInfo> list) {
        int rounds = stateCounter + 119;
        stateIndex = rounds % 128;
        if (rounds % 2 == 0) {
            throw null;
        }
        if (includeServices) {
            Iterator<ProviderInfo> iterator = list.iterator();
            if (iterator.hasNext()) {
                int nextRounds = stateCounter + 13;
                stateIndex = nextRounds % 128;
                String r1 = iterator.next().signature;
                return r1 == null || r1.isEmpty();
            }
        }
        return false;
    }

    public final String getProviderName() {
        int rounds = stateCounter + 57;
        int next = stateIndex = rounds % 128;
        String name = this.providerName;
        rounds = next + 101;
        stateCounter = rounds % 128;
        return name;
    }

    public final String getVersion() {
        int base = stateCounter;
        int rounds = base + 51;
        stateIndex = rounds % 128;
        String value = this.version;
        rounds = base + 97;
        stateIndex = rounds % 128;
        return value;
    }

    public final String getSignature() {
        int base = stateIndex;
        int r0 = base + 15;
        stateCounter = r0 % 128;
        String r1 = this.signature;
        r0 = base + 115;
        stateCounter = r0 % 128;
        if (r0 % 2 != 0) {
            int i = 76 / 0;
        }
        return r1;
    }

    public final int getServiceCount() {
        int rounds = stateIndex + 41;
        int next = stateCounter = rounds % 128;
        int count = this.serviceCount;
        rounds = next + 7;
        stateIndex = rounds % 128;
        return count;
    }

    private static void decodeString(boolean reverse, String translated, int[] encodeParam, Object[] obj) throws UnsupportedEncodingException {
        byte[] sourBytes = null;
        if (translated != null) {
            sourBytes = translated.getBytes("ISO-8859-1");
        }

        IndexHolder si = new IndexHolder();
        int rl8 = encodeParam[0];
        int encodeLen8 = encodeParam[1];
        int uk8 = encodeParam[2];
        int keyLen8 = encodeParam[3];

        char dtCpFr2[] = decodeTable;
        if (dtCpFr2 != null) {
            int rounds = cycleIndex + 65;
            cycleCounter = rounds % 128;
            int trLen2 = dtCpFr2.length;
            int cpIndx = 0;
            char trArr2[] = new char[trLen2];
            while (cpIndx < trLen2) {
                trArr2[cpIndx] = (char) (int) (dtCpFr2[cpIndx] ^ 0x67cc6155e58cdde6L);
                cpIndx = cpIndx + 1;
                rounds = cycleCounter + 11;
                cycleIndex = rounds % 128;
            }

            dtCpFr2 = trArr2;
        }

        char decoded[] = new char[encodeLen8];

        System.arraycopy(dtCpFr2, rl8, decoded, 0, encodeLen8);
        char[] decodeWork = decoded;
        if (sourBytes != null) {
            int rounds = cycleIndex + 101;
            cycleCounter = rounds % 128;
            char[] decodeMidProcess = new char[encodeLen8];
            si.index = 0;
            char prevByte = '\u0000';

            while (si.index < encodeLen8) {
                if (sourBytes[si.index] == 1) {
                    rounds = cycleCounter + 49;
                    cycleIndex = rounds % 128;
                    if (rounds % 2 == 0) {
                        decodeMidProcess[si.index] = (char) (decodeWork[si.index] % 5 * prevByte);
                    } else {
                        decodeMidProcess[si.index] = (char) (decodeWork[si.index] * 2 + 1 - prevByte);
                    }
                } else {
                    decodeMidProcess[si.index] = (char) (decodeWork[si.index] * 2 - prevByte);
                    rounds = cycleCounter + 109;
                    cycleIndex = rounds % 128;
                }
                prevByte = decodeMidProcess[si.index];
                si.index++;
            }
            decodeWork = decodeMidProcess;
        }

        // Rotate left by keyLen8 positions
        if (keyLen8 > 0) {
            char shft[] = new char[encodeLen8];
            System.arraycopy(decodeWork, 0, shft, 0, encodeLen8);
            System.arraycopy(shft, 0, decodeWork, encodeLen8 - keyLen8, keyLen8);
            System.arraycopy(shft, keyLen8, decodeWork, 0, encodeLen8 - keyLen8);
        }

        if (reverse) {
            int rounds = cycleCounter + 13;
            cycleIndex = rounds % 128;
            char dcRevList[] = new char[encodeLen8];
            si.index = 0;
            while (si.index < encodeLen8) {
                dcRevList[si.index] = decodeWork[encodeLen8 - si.index - 1];
                si.index++;
            }
            decodeWork = dcRevList;
        }

        if (uk8 > 0) {
            si.index = 0;
            while (si.index < encodeLen8) {
                decodeWork[si.index] = (char) (decodeWork[si.index] - encodeParam[2]);
                si.index++;
            }
        }

        obj[0] = new String(decodeWork);
    }

    static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
