package com.velvetec.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.BadParcelableException;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.RotationState;
import com.velvetec.util.AppSignatures;
import com.velvetec.util.SdkChecks;
import com.velvetec.util.SystemServiceFetcher;
import com.google.android.gms.common.util.CollectionUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InstalledAppsReport {
    // Counters used by the string decoders.
    private static int decodeIndex;
    private static int decodeCounter = 1;
    // Keys of the string decoders.
    private static int offsetKey;
    private static int lengthKey;
    private static byte[] cipherBytes;
    private static int charKey;
    // Counters driving the opaque branch checks.
    private static int branchCounter = 1;
    private static int rotationKey;
    private static short[] cipherShorts;
    private static int branchIndex;
    private long id;
    private String label;
    private String value = "";
    private List<DeviceInfoReport> deviceInfos = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private int count = 0;

    static {
        initKeys();
        KeyEvent.normalizeMetaState(0);
        TextUtils.getTrimmedLength("");
        android.os.Process.myPid();
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getScrollBarFadeDuration();
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getFadingEdgeLength();
        TextUtils.lastIndexOf("", '0');
        SystemClock.currentThreadTimeMillis();
        android.os.Process.getGidForName("");
        TextUtils.getOffsetBefore("", 0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        Color.blue(0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        SystemClock.elapsedRealtime();
        KeyEvent.getDeadChar(0, 0);
        android.os.Process.myPid();
        ViewConfiguration.getScrollFriction();
        TextUtils.lastIndexOf("", '0', 0, 0);
        android.os.Process.myPid();
        ViewConfiguration.getGlobalActionKeyTimeout();
        Drawable.resolveOpacity(0, 0);
        int step = branchCounter + 39;
        branchIndex = step % 128;
    }

    // Collects the installed packages according to the given options.
    public static InstalledAppsReport build(String value, String mode, boolean resolveLookup, String permissionFilter,
            boolean requirePermissionMatch, boolean includeSignatures, boolean includeComponents,
            boolean includePermissions, boolean includeVersions, boolean keepOwnPackage,
            List<String[]> signaturePairs, String exclusions, int componentLimit, boolean includeInstallTimes) {
        try {
            Boolean logFlag = false;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] separatorOut = new Object[1];
            decode((short) (107 - Gravity.getAbsoluteGravity(0, 0)),
                    1772207943 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (byte) (TextUtils.getOffsetBefore("", 0) + 74), (ViewConfiguration.getWindowTouchSlop() >> 8) - 39,
                    965805653 + View.MeasureSpec.makeMeasureSpec(0, 0), separatorOut);
            String separator = ((String) separatorOut[0]).intern();
            InstalledAppsReport report = new InstalledAppsReport();
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] startOut = new Object[1];
                decode((short) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 20),
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1772207906,
                        (byte) (Color.alpha(0) - 85),
                        -10 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (ViewConfiguration.getTouchSlop() >> 8) + 965805692, startOut);
                String startMessage = ((String) startOut[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = startMessage;
                    args[0] = logFlag;
                    Object method = ReflectionCache.methods.get(1737089076);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0) + 14374,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 34))
                                .getMethod("ResultCallback", boolean.class, String.class);
                        ReflectionCache.methods.put(1737089076, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                report.setValue(value);
                long timestamp;
                try {
                    Object method = ReflectionCache.methods.get(111863415);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(
                                14969 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15528),
                                37 - (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("setViewTranslationCallback", null);
                        ReflectionCache.methods.put(111863415, method);
                    }
                    timestamp = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                report.setId(timestamp);
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] firstModeOut = new Object[1];
                decode((short) (-13 - android.os.Process.getGidForName("")),
                        1772207936 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (byte) (-95 - MotionEvent.axisFromString("")), -37 - View.getDefaultSize(0, 0),
                        965805674 - View.MeasureSpec.getMode(0), firstModeOut);
                if (!((String) firstModeOut[0]).intern().equalsIgnoreCase(mode)) {
                    Object[] secondModeOut = new Object[1];
                    decode((short) (-111 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            View.getDefaultSize(0, 0) + 1772207937, (byte) (81 - android.os.Process.getGidForName("")),
                            (ViewConfiguration.getTouchSlop() >> 8) - 34, MotionEvent.axisFromString("") + 965805693,
                            secondModeOut);
                    if (!((String) secondModeOut[0]).intern().equalsIgnoreCase(mode)) {
                        return report;
                    }
                }
                if (TextUtils.isEmpty(permissionFilter) && requirePermissionMatch) {
                    return report;
                }
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] systemModeOut = new Object[1];
                decode((short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 112),
                        1772207937 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (byte) (TextUtils.lastIndexOf("", '0', 0) + 83),
                        (ViewConfiguration.getPressedStateDuration() >> 16) - 34,
                        965805692 - (ViewConfiguration.getDoubleTapTimeout() >> 16), systemModeOut);
                boolean onlySystemApps = ((String) systemModeOut[0]).intern().equalsIgnoreCase(mode);
                PackageManager packageManager = SystemServiceFetcher.getContext().getPackageManager();
                int flags;
                if (includeSignatures) {
                    if (SdkChecks.isAlwaysTrueC()) {
                        // GET_PERMISSIONS | GET_SIGNING_CERTIFICATES
                        flags = 134221824;
                    } else {
                        // GET_PERMISSIONS | GET_SIGNATURES
                        flags = 4160;
                    }
                } else {
                    // GET_PERMISSIONS
                    flags = 4096;
                }
                String[] excludedLookups;
                if (exclusions == null) {
                    excludedLookups = null;
                } else {
                    int step = branchCounter + 73;
                    branchIndex = step % 128;
                    if (step % 2 != 0) {
                        int fail = 17 / 0;
                    }
                    if (includeComponents) {
                        // GET_ACTIVITIES | GET_SERVICES
                        flags |= 5;
                        excludedLookups = exclusions.split(separator);
                    } else if (includePermissions) {
                        excludedLookups = exclusions.split(separator);
                    } else {
                        excludedLookups = null;
                    }
                }
                String ownPackageName = SystemServiceFetcher.getContext().getApplicationContext().getPackageName();
                Iterator<PackageInfo> iterator = packageManager.getInstalledPackages(flags).iterator();
                while (iterator.hasNext()) {
                    PackageInfo info = iterator.next();
                    ApplicationInfo applicationInfo = info.applicationInfo;
                    String[] requestedPermissions = info.requestedPermissions;
                    if (requestedPermissions != null) {
                        for (String permission : requestedPermissions) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Object[] firstPermissionOut = new Object[1];
                            decode((short) (-95 - TextUtils.indexOf("", "", 0)),
                                    Gravity.getAbsoluteGravity(0, 0) + 1772207942,
                                    (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 72),
                                    28 - AndroidCharacter.getMirror('0'), 965805674 - View.getDefaultSize(0, 0),
                                    firstPermissionOut);
                            if (!permission.contains(((String) firstPermissionOut[0]).intern())) {
                                Object[] secondPermissionOut = new Object[1];
                                decode((short) (97 - TextUtils.indexOf("", '0')),
                                        1772207961 - TextUtils.indexOf("", "", 0, 0),
                                        (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) - 20,
                                        965805673 - android.os.Process.getGidForName(""), secondPermissionOut);
                                if (!permission.contains(((String) secondPermissionOut[0]).intern())) {
                                    continue;
                                }
                            }
                            report.getNames().add(info.packageName);
                            break;
                        }
                    }
                    DeviceInfoReport entry = new DeviceInfoReport();
                    boolean isOwnPackage = Objects.equals(ownPackageName, info.packageName) && keepOwnPackage;
                    String[] signaturePair = AppSignatures.signaturesFromInfo(info);
                    boolean matchesPair;
                    if (signaturePair != null && !CollectionUtils.isEmpty(signaturePairs)) {
                        int step = branchCounter + 111;
                        branchIndex = step % 128;
                        String first;
                        String second;
                        if (step % 2 != 0) {
                            first = signaturePair[0];
                            second = signaturePair[1];
                        } else {
                            first = signaturePair[0];
                            second = signaturePair[1];
                        }
                        matchesPair = containsPair(signaturePairs, first, second);
                    } else {
                        matchesPair = false;
                    }
                    boolean flagged;
                    if (isOwnPackage) {
                        flagged = true;
                    } else {
                        int step = branchCounter + 117;
                        branchIndex = step % 128;
                        flagged = matchesPair;
                    }
                    boolean isSystemApp = (applicationInfo.flags & 1) > 0;
                    if (onlySystemApps && !isSystemApp && !flagged) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(permissionFilter)) {
                        StringBuilder builder = new StringBuilder();
                        Collection<String> wanted = new HashSet<>();
                        Collections.addAll(wanted, permissionFilter.split(separator));
                        int matched = 0;
                        if (requestedPermissions != null) {
                            for (String permission : requestedPermissions) {
                                if (wanted.contains(permission)) {
                                    int step = branchCounter + 103;
                                    branchIndex = step % 128;
                                    if (step % 2 != 0) {
                                        int fail = 26 / 0;
                                    }
                                    if (matched > 0) {
                                        builder.append(separator);
                                    }
                                    builder.append(permission);
                                    matched++;
                                    if (matched == wanted.size()) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (requirePermissionMatch && matched == 0 && !flagged) {
                            continue;
                        }
                        entry.setExtra(builder.toString());
                    }
                    entry.setHost(applicationInfo.packageName);
                    String appType;
                    if (!isSystemApp) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Object[] typeOut = new Object[1];
                        decodeRotated(200 - TextUtils.lastIndexOf("", '0', 0), "",
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2,
                                4 - TextUtils.getCapsMode("", 0, 0), false, typeOut);
                        appType = ((String) typeOut[0]).intern();
                    } else {
                        int step = branchCounter + 125;
                        branchIndex = step % 128;
                        if (step % 2 != 0) {
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Object[] typeOut = new Object[1];
                            decodeRotated(28508 / View.getDefaultSize(1, 0), "",
                                    29 % (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                                    56 % (ViewConfiguration.getKeyRepeatDelay() >>> 110), false, typeOut);
                            appType = ((String) typeOut[0]).intern();
                        } else {
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Object[] typeOut = new Object[1];
                            decodeRotated(View.getDefaultSize(0, 0) + 202, "",
                                    7 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6, true, typeOut);
                            appType = ((String) typeOut[0]).intern();
                        }
                    }
                    entry.setTitle(appType);
                    if (resolveLookup) {
                        Context context = SystemServiceFetcher.getContext();
                        String packageName = applicationInfo.packageName;
                        String lookup;
                        try {
                            Object[] args = new Object[2];
                            args[1] = packageName;
                            args[0] = context;
                            Object method = ReflectionCache.methods.get(-2010799725);
                            if (method == null) {
                                float friction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 14968,
                                        (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 15527),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 37))
                                        .getMethod("", Context.class, String.class);
                                ReflectionCache.methods.put(-2010799725, method);
                            }
                            lookup = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        if (lookup != null) {
                            int step = branchIndex + 115;
                            branchCounter = step % 128;
                            entry.setPath(lookup);
                        }
                    }
                    if (includeSignatures) {
                        if (signaturePair != null && !TextUtils.isEmpty(signaturePair[0])) {
                            int step = branchCounter + 119;
                            branchIndex = step % 128;
                            String signature;
                            if (step % 2 != 0) {
                                signature = signaturePair[1];
                            } else {
                                signature = signaturePair[0];
                            }
                            entry.setTag(signature);
                        }
                        if (signaturePair != null && !TextUtils.isEmpty(signaturePair[1])) {
                            int step = branchIndex + 61;
                            branchCounter = step % 128;
                            String signature;
                            if (step % 2 == 0) {
                                signature = signaturePair[0];
                            } else {
                                signature = signaturePair[1];
                            }
                            entry.setCode(signature);
                        }
                    }
                    if (includeVersions) {
                        entry.setNumber(info.versionName);
                        entry.setSummary(String.valueOf(info.versionCode));
                    }
                    if (includeInstallTimes) {
                        entry.cancel(info.firstInstallTime);
                        entry.ResultCallback(info.lastUpdateTime);
                    }
                    if (excludedLookups != null && (includeComponents || includePermissions)) {
                        Context context = SystemServiceFetcher.getContext();
                        String packageName = applicationInfo.packageName;
                        String lookup;
                        try {
                            Object[] args = new Object[2];
                            args[1] = packageName;
                            args[0] = context;
                            Object method = ReflectionCache.methods.get(-2010799725);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(
                                        14967 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        (char) (15527 - android.os.Process.getGidForName("")),
                                        37 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                        .getMethod("", Context.class, String.class);
                                ReflectionCache.methods.put(-2010799725, method);
                            }
                            lookup = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        // Packages whose lookup result is in the exclusion list get no details.
                        boolean excluded = false;
                        if (!TextUtils.isEmpty(lookup)) {
                            for (String excludedValue : excludedLookups) {
                                if (lookup.toLowerCase().trim().equals(excludedValue.toLowerCase().trim())) {
                                    excluded = true;
                                    break;
                                }
                            }
                        }
                        if (!excluded) {
                            int step = branchCounter + 81;
                            branchIndex = step % 128;
                            if (step % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            if (includeComponents) {
                                if (info.activities != null) {
                                    entry.setOwner(TextUtils.join(separator,
                                            componentNames(info.activities, applicationInfo.packageName,
                                                    componentLimit)));
                                }
                                if (info.services != null) {
                                    entry.setLabel(TextUtils.join(separator,
                                            componentNames(info.services, applicationInfo.packageName,
                                                    componentLimit)));
                                }
                                if (applicationInfo.nativeLibraryDir != null) {
                                    StringBuilder libraries = new StringBuilder();
                                    File directory = new File(applicationInfo.nativeLibraryDir);
                                    if (directory.listFiles() != null && directory.listFiles().length > 0) {
                                        for (File file : directory.listFiles()) {
                                            if (file.isFile()) {
                                                libraries.append(separator).append(file.getName());
                                            }
                                        }
                                    }
                                    if (libraries.length() > 0) {
                                        entry.setMode(libraries.substring(1));
                                        int libraryStep = branchCounter + 121;
                                        branchIndex = libraryStep % 128;
                                    }
                                }
                            }
                            if (includePermissions && requestedPermissions != null) {
                                entry.setLayoutDirection(TextUtils.join(separator,
                                        DeviceInfoReport.collectFqdns(requestedPermissions)));
                            }
                        }
                    }
                    report.getDeviceInfos().add(entry);
                }
                if (!includeInstallTimes) {
                    return report;
                }
                report.buildLabel();
                return report;
            } catch (BadParcelableException e) {
                float length = PointF.length(0.0F, 0.0F);
                Object[] messageOut = new Object[1];
                decodeRotated(184 - ExpandableListView.getPackedPositionGroup(0L), "",
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 20, 58 - Color.blue(0), false, messageOut);
                String message = ((String) messageOut[0]).intern();
                Object[] details = {e};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = logFlag;
                    Object method = ReflectionCache.methods.get(-398337533);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 14375,
                                (char) TextUtils.getTrimmedLength(""), 33 - MotionEvent.axisFromString("")))
                                .getMethod("ResultCallback", boolean.class, String.class, Object[].class);
                        ReflectionCache.methods.put(-398337533, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                report.reset();
                return report;
            } catch (Exception e) {
                Object[] messageOut = new Object[1];
                decode((short) ((ViewConfiguration.getJumpTapTimeout() >> 16) - 124),
                        1772207980 - Gravity.getAbsoluteGravity(0, 0), (byte) ((KeyEvent.getMaxKeyCode() >> 16) - 69),
                        ViewConfiguration.getScrollBarFadeDuration() >> 16, View.MeasureSpec.getMode(0) + 965805678,
                        messageOut);
                String message = ((String) messageOut[0]).intern();
                Object[] details = {e};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = logFlag;
                    Object method = ReflectionCache.methods.get(-398337533);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(Color.blue(0) + 14374,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 34))
                                .getMethod("ResultCallback", boolean.class, String.class, Object[].class);
                        ReflectionCache.methods.put(-398337533, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                report.reset();
                return report;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static Set<String> componentNames(ComponentInfo[] components, String packageName, int limit) {
        SortedSet<String> names = new TreeSet<>();
        int length = components.length;
        for (int i = 0; i < length; i++) {
            int step = branchCounter + 13;
            branchIndex = step % 128;
            String name = components[i].name;
            if (name != null) {
                if (name.startsWith(packageName)) {
                    int prefixStep = branchIndex + 79;
                    branchCounter = prefixStep % 128;
                    name = name.replace(packageName, "");
                }
                names.add(name);
                int addStep = branchCounter + 63;
                branchIndex = addStep % 128;
            }
        }
        if (limit > 0) {
            while (names.size() > limit) {
                int step = branchCounter + 13;
                branchIndex = step % 128;
                if (step % 2 != 0) {
                    names.remove(names.last());
                    int fail = 92 / 0;
                    continue;
                }
                names.remove(names.last());
            }
        }
        return names;
    }

    private static boolean containsPair(List<String[]> list, String first, String second) {
        Iterator<String[]> iterator = list.iterator();
        while (iterator.hasNext()) {
            int step = branchIndex + 109;
            branchCounter = step % 128;
            String[] pair = iterator.next();
            if (pair != null) {
                int index = branchIndex;
                int lengthStep = index + 59;
                branchCounter = lengthStep % 128;
                if (lengthStep % 2 == 0 ? pair.length == 2 : pair.length == 2) {
                    index += 53;
                    branchCounter = index % 128;
                    if (Objects.equals(pair[0], first) && Objects.equals(pair[1], second)) {
                        int matchStep = branchIndex + 105;
                        branchCounter = matchStep % 128;
                        return true;
                    }
                }
            }
        }
        int endStep = branchCounter + 55;
        branchIndex = endStep % 128;
        return false;
    }

    public final List<DeviceInfoReport> getDeviceInfos() {
        int counter = branchCounter;
        int step = counter + 105;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<DeviceInfoReport> deviceInfos = this.deviceInfos;
        counter += 81;
        branchIndex = counter % 128;
        return deviceInfos;
    }

    public final List<String> getNames() {
        int step = branchIndex + 85;
        int next = branchCounter = step % 128;
        List<String> names = this.names;
        int nextStep = next + 1;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int fail = 47 / 0;
        }
        return names;
    }

    public final void setValue(String value) {
        int counter = branchCounter;
        int step = counter + 21;
        branchIndex = step % 128;
        this.value = value;
        int nextStep = counter + 9;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int fail = 25 / 0;
        }
    }

    public final String getValue() {
        int step = branchIndex + 9;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final int getCount() {
        int step = branchIndex + 17;
        int next = branchCounter = step % 128;
        int count = this.count;
        int nextStep = next + 1;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int fail = 84 / 0;
        }
        return count;
    }

    public final void reset() {
        int step = branchCounter + 13;
        int next = step % 128;
        branchIndex = next;
        count = step % 2 != 0 ? 20937 : 204;
        next += 17;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final long getId() {
        int counter = branchCounter;
        int step = counter + 99;
        branchIndex = step % 128;
        long id = this.id;
        int nextStep = counter + 125;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return id;
    }

    public final void setId(long id) {
        int index = branchIndex;
        int step = index + 67;
        branchCounter = step % 128;
        this.id = id;
        int nextStep = index + 19;
        branchCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final String getLabel() {
        int step = branchIndex + 19;
        int next = step % 128;
        branchCounter = next;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String label = this.label;
        next += 67;
        branchIndex = next % 128;
        return label;
    }

    private void setLabel(String label) {
        int index = branchIndex;
        int step = index + 5;
        branchCounter = step % 128;
        this.label = label;
        int nextStep = index + 111;
        branchCounter = nextStep % 128;
    }

    public final void buildLabel() {
        try {
            int counter = branchCounter;
            int step = counter + 103;
            branchIndex = step % 128;
            try {
                if (step % 2 != 0) {
                    throw null;
                }
                List<DeviceInfoReport> deviceInfos = this.deviceInfos;
                if (deviceInfos == null) {
                    return;
                }
                counter += 11;
                branchIndex = counter % 128;
                if (deviceInfos.isEmpty()) {
                    return;
                }
                List<DeviceInfoReport> selected = new ArrayList<>();
                Iterator<DeviceInfoReport> iterator = this.deviceInfos.iterator();
                while (iterator.hasNext()) {
                    DeviceInfoReport entry = iterator.next();
                    Object[] typeOut = new Object[1];
                    decodeRotated(202 - (ViewConfiguration.getJumpTapTimeout() >> 16), "",
                            6 - View.MeasureSpec.getMode(0), ExpandableListView.getPackedPositionGroup(0L) + 6, true,
                            typeOut);
                    if (!((String) typeOut[0]).intern().equals(entry.getTitle())) {
                        continue;
                    }
                    int addStep = branchIndex + 69;
                    branchCounter = addStep % 128;
                    int addParity = addStep % 2;
                    if (addParity != 0) {
                        selected.add(entry);
                        continue;
                    }
                    selected.add(entry);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (selected.isEmpty()) {
                    return;
                }
                Collections.sort(selected, new Comparator<DeviceInfoReport>() {
                    @Override
                    public final int compare(DeviceInfoReport first, DeviceInfoReport second) {
                        String firstKey = first.getHost();
                        String secondKey = second.getHost();
                        return (firstKey == null ? "" : firstKey).compareTo(secondKey == null ? "" : secondKey);
                    }
                });
                StringBuilder builder = new StringBuilder();
                for (DeviceInfoReport entry : selected) {
                    String sortKey = entry.getHost();
                    if (sortKey != null) {
                        int appendStep = branchIndex + 7;
                        branchCounter = appendStep % 128;
                        builder.append(sortKey);
                    }
                    builder.append(entry.getSummary());
                }
                String joined = builder.toString();
                String result;
                try {
                    Object[] args = {joined};
                    Object method = ReflectionCache.methods.get(-894982572);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') + 14920,
                                (char) (View.combineMeasuredStates(0, 0) + 15528), Color.alpha(0) + 37))
                                .getMethod("setVersion", String.class);
                        ReflectionCache.methods.put(-894982572, method);
                    }
                    result = (String) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                label = result;
            } catch (Exception e) {
                float length = PointF.length(0.0F, 0.0F);
                Object[] messageOut = new Object[1];
                decodeRotated(TextUtils.indexOf("", "", 0, 0) + 184, "",
                        22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 49, true, messageOut);
                String message = ((String) messageOut[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = e;
                    Object method = ReflectionCache.methods.get(163182530);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 14374,
                                (char) TextUtils.getCapsMode("", 0, 0),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, method);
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
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final JSONObject toJson() throws Exception {
        try {
            JSONObject object = new JSONObject();
            try {
                if (names != null) {
                    JSONArray array = new JSONArray();
                    Iterator<String> iterator = names.iterator();
                    while (iterator.hasNext()) {
                        int step = branchIndex + 117;
                        branchCounter = step % 128;
                        array.put(iterator.next());
                    }
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] namesKeyOut = new Object[1];
                    decode((short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 72),
                            1772208019 - View.MeasureSpec.getSize(0),
                            (byte) (25 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                            -23 - KeyEvent.getDeadChar(0, 0), 965805717 - TextUtils.lastIndexOf("", '0', 0),
                            namesKeyOut);
                    object.put(((String) namesKeyOut[0]).intern(), array);
                }
                if (deviceInfos != null) {
                    JSONArray array = new JSONArray();
                    Iterator<DeviceInfoReport> iterator = deviceInfos.iterator();
                    int step = branchCounter + 117;
                    branchIndex = step % 128;
                    int parity = step % 2;
                    while (iterator.hasNext()) {
                        array.put(iterator.next().setLayoutDirection());
                        step = branchCounter + 105;
                        branchIndex = step % 128;
                        parity = step % 2;
                    }
                    Object[] infosKeyOut = new Object[1];
                    decodeRotated((ViewConfiguration.getFadingEdgeLength() >> 16) + 194, "", 8 - Color.red(0),
                            7 - TextUtils.lastIndexOf("", '0'), false, infosKeyOut);
                    object.put(((String) infosKeyOut[0]).intern(), array);
                }
                float complexToFloat = TypedValue.complexToFloat(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float minVolume = AudioTrack.getMinVolume();
                Object[] valueKeyOut = new Object[1];
                decode((short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 86),
                        1772208035 + (android.os.Process.myPid() >> 22),
                        (byte) (-87 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 30,
                        965805720 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), valueKeyOut);
                object.put(((String) valueKeyOut[0]).intern(), value);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] idKeyOut = new Object[1];
                decode((short) (-1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        1772208044 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (byte) (77 - View.getDefaultSize(0, 0)), -21 - Color.green(0),
                        965805710 - View.getDefaultSize(0, 0), idKeyOut);
                object.put(((String) idKeyOut[0]).intern(), id);
                Object[] labelKeyOut = new Object[1];
                decode((short) (TextUtils.lastIndexOf("", '0', 0, 0) - 41),
                        1772208062 + (ViewConfiguration.getScrollBarSize() >> 8),
                        (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 12),
                        -28 - TextUtils.getTrimmedLength(""), 965805724 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                        labelKeyOut);
                object.put(((String) labelKeyOut[0]).intern(), label);
                return object;
            } catch (Exception e) {
                Object[] details = new Object[1];
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] messageOut = new Object[1];
                decode((short) (Gravity.getAbsoluteGravity(0, 0) + 37), 1772208121 - AndroidCharacter.getMirror('0'),
                        (byte) (TextUtils.lastIndexOf("", '0', 0) - 70),
                        29 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        965805674 - (ViewConfiguration.getWindowTouchSlop() >> 8), messageOut);
                String message = ((String) messageOut[0]).intern();
                details[0] = e.getMessage();
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = e;
                    Object method = ReflectionCache.methods.get(163182530);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 14374,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, method);
                    }
                    ((Method) method).invoke(null, args);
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
            throw rethrow(undeclared);
        }
    }

    public static InstalledAppsReport fromJson(JSONObject object) throws Exception {
        try {
            InstalledAppsReport report = new InstalledAppsReport();
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] namesHasOut = new Object[1];
                decode((short) (-73 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        (byte) KeyEvent.getModifierMetaStateMask() + 1772208020,
                        (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 25),
                        -23 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        965805718 + Color.blue(0), namesHasOut);
                if (object.has(((String) namesHasOut[0]).intern())) {
                    int step = branchIndex + 39;
                    branchCounter = step % 128;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] namesKeyOut = new Object[1];
                    decode((short) (-74 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            android.os.Process.getGidForName("") + 1772208020,
                            (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 24),
                            (ViewConfiguration.getScrollBarSize() >> 8) - 23,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 965805717, namesKeyOut);
                    JSONArray jsonArray = object.getJSONArray(((String) namesKeyOut[0]).intern());
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            report.getNames().add(jsonArray.getString(i));
                        }
                    }
                }
                Object[] infosHasOut = new Object[1];
                decodeRotated(193 - TextUtils.indexOf("", '0', 0, 0), "", 8 - View.MeasureSpec.getMode(0),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 8, false, infosHasOut);
                if (object.has(((String) infosHasOut[0]).intern())) {
                    Object[] infosKeyOut = new Object[1];
                    decodeRotated((ViewConfiguration.getJumpTapTimeout() >> 16) + 194, "",
                            TextUtils.getOffsetBefore("", 0) + 8, 8 - ExpandableListView.getPackedPositionGroup(0L),
                            false, infosKeyOut);
                    JSONArray jsonArray = object.getJSONArray(((String) infosKeyOut[0]).intern());
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            report.getDeviceInfos().add(DeviceInfoReport.fromJson(jsonObject));
                        }
                    }
                }
                float friction = ViewConfiguration.getScrollFriction();
                Object[] valueHasOut = new Object[1];
                decode((short) ((ViewConfiguration.getLongPressTimeout() >> 16) + 86),
                        1772208035 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (byte) (TextUtils.lastIndexOf("", '0') - 87),
                        -29 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 965805720, valueHasOut);
                if (object.has(((String) valueHasOut[0]).intern())) {
                    int step = branchCounter + 121;
                    branchIndex = step % 128;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] valueKeyOut = new Object[1];
                    decode((short) (ExpandableListView.getPackedPositionChild(0L) + 87),
                            1772208035 - TextUtils.getCapsMode("", 0, 0), (byte) (-88 - TextUtils.indexOf("", "")),
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 31,
                            Color.green(0) + 965805720, valueKeyOut);
                    report.setValue(object.getString(((String) valueKeyOut[0]).intern()));
                }
                Object[] idHasOut = new Object[1];
                decode((short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 2),
                        1772208044 - TextUtils.indexOf("", ""), (byte) (View.getDefaultSize(0, 0) + 77),
                        -21 - TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getLongPressTimeout() >> 16) + 965805710,
                        idHasOut);
                if (object.has(((String) idHasOut[0]).intern())) {
                    Object[] idKeyOut = new Object[1];
                    decode((short) (-2 - View.combineMeasuredStates(0, 0)), KeyEvent.keyCodeFromString("") + 1772208044,
                            (byte) (Color.rgb(0, 0, 0) + 16777293), -21 - Color.red(0),
                            965805710 - (ViewConfiguration.getDoubleTapTimeout() >> 16), idKeyOut);
                    report.setId(object.getLong(((String) idKeyOut[0]).intern()));
                }
                Object[] labelHasOut = new Object[1];
                decode((short) (-42 - KeyEvent.keyCodeFromString("")), 1772208062 - Color.red(0),
                        (byte) (-13 - TextUtils.lastIndexOf("", '0')), TextUtils.lastIndexOf("", '0') - 27,
                        965805723 - (byte) KeyEvent.getModifierMetaStateMask(), labelHasOut);
                if (object.has(((String) labelHasOut[0]).intern())) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] labelKeyOut = new Object[1];
                    decode((short) (-41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            1772208062 - Color.argb(0, 0, 0, 0), (byte) (TextUtils.getTrimmedLength("") - 12),
                            -28 - (android.os.Process.myPid() >> 22),
                            965805724 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), labelKeyOut);
                    report.setLabel(object.getString(((String) labelKeyOut[0]).intern()));
                }
            } catch (Exception e) {
                Object[] details = new Object[1];
                Object[] messageOut = new Object[1];
                decode((short) (Color.alpha(0) - 81), 1772208140 - View.MeasureSpec.getSize(0),
                        (byte) (-47 - KeyEvent.getDeadChar(0, 0)), Color.red(0) + 28,
                        965805674 + (ViewConfiguration.getScrollBarSize() >> 8), messageOut);
                String message = ((String) messageOut[0]).intern();
                details[0] = e.getMessage();
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = e;
                    Object method = ReflectionCache.methods.get(163182530);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14374,
                                (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                34 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw e;
            }
            int step = branchCounter + 29;
            branchIndex = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return report;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string from the key tables; the result is stored in out[0].
    private static void decode(short addend, int offset, byte mask, int length, int firstChar, Object[] out) {
        DecodeCursor cursor = new DecodeCursor();
        StringBuilder builder = new StringBuilder();
        int count = length + (int) (lengthKey ^ 0x750a883d954048d6L);
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            int step = decodeIndex + 47;
            decodeCounter = step % 128;
            byte[] table = cipherBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] plain = new byte[tableLength];
                int index = 0;
                while (index < tableLength) {
                    plain[index] = (byte) (int) (table[index] ^ 0x750a883d954048d6L);
                    index++;
                    int loopStep = decodeIndex + 103;
                    decodeCounter = loopStep % 128;
                }
                table = plain;
            }
            if (table != null) {
                int tableStep = decodeCounter + 81;
                decodeIndex = tableStep % 128;
                count = (byte) (tableStep % 2 != 0
                        ? (byte) (int) (cipherBytes[offset << (int) (offsetKey / 8433703050283075798L)]
                        % 8433703050283075798L) << (int) (lengthKey | 0x750a883d954048d6L)
                        : (byte) (int) (cipherBytes[(int) (offsetKey ^ 0x750a883d954048d6L) + offset]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            } else {
                count = (short) ((short) (int) (cipherShorts[(int) (offsetKey ^ 0x750a883d954048d6L) + offset]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            }
        }
        if (count > 0) {
            cursor.position = offset + count - 2 + (int) (offsetKey ^ 0x750a883d954048d6L) + fromTable;
            cursor.current = (char) (firstChar + (int) (charKey ^ 0x750a883d954048d6L));
            builder.append(cursor.current);
            cursor.previous = cursor.current;
            byte[] table = cipherBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] plain = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    plain[index] = (byte) (int) (table[index] ^ 0x750a883d954048d6L);
                }
                table = plain;
            }
            int useBytes;
            if (table != null) {
                int index = decodeIndex;
                int firstStep = index + 9;
                decodeCounter = firstStep % 128;
                int secondStep = index + 49;
                decodeCounter = secondStep % 128;
                useBytes = 1;
            } else {
                useBytes = 0;
            }
            cursor.count = 1;
            int step = decodeCounter + 113;
            decodeIndex = step % 128;
            while (cursor.count < count) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (cipherBytes[cursor.position--] ^ 0x750a883d954048d6L);
                    cursor.current = (char) (cursor.previous + ((byte) (value + addend) ^ mask));
                } else {
                    short value = (short) (int) (cipherShorts[cursor.position--] ^ 0x750a883d954048d6L);
                    cursor.current = (char) (cursor.previous + ((short) (value + addend) ^ mask));
                }
                builder.append(cursor.current);
                cursor.previous = cursor.current;
                cursor.count++;
            }
        }
        out[0] = builder.toString();
    }

    // Shifts, rotates and optionally reverses the characters of the source; the result is stored in out[0].
    private static void decodeRotated(int shift, String source, int rotation, int length, boolean reverse,
            Object[] out) {
        Object chars = source;
        if (source != null) {
            chars = source.toCharArray();
            int step = decodeCounter + 63;
            decodeIndex = step % 128;
        }
        char[] sourceChars = (char[]) chars;
        RotationState state = new RotationState();
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = sourceChars[state.index];
            result[state.index] = (char) (state.current + shift);
            result[state.index] -= (int) (rotationKey ^ 0x9d9ec3b84c2a7c9bL);
            state.index++;
        }
        if (rotation > 0) {
            int step = decodeIndex + 95;
            decodeCounter = step % 128;
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
            int nextStep = decodeCounter + 103;
            decodeIndex = nextStep % 128;
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                state.index++;
            }
            result = reversed;
        }
        String decoded = new String(result);
        int step = decodeIndex + 123;
        decodeCounter = step % 128;
        out[0] = decoded;
    }

    static void initKeys() {
        charKey = 1395568897;
        offsetKey = 52299784;
        lengthKey = -1790949122;
        cipherBytes = new byte[]{};
        rotationKey = 1277852865;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
