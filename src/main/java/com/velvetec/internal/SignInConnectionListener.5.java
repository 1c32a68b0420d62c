package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.velvetec.interfaces.ILogger;
import com.velvetec.util.getStringId;
import com.velvetec.util.setViewTranslationCallback;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

public final class SignInConnectionListener extends putIntArray {
    private static int clearChannelUtilization = 1;
    private Context appContext;
    private Observer observer;
    private static int getApplicationIdBytes_2;

    private boolean hasActiveNetwork() {
        int length = 2 % 2;
        Context context = this.appContext;
        if (context != null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // A positive timeout makes this 13 - 1 = 12.
            int keyLength = 13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            // The thread priority ranges from -20 to 19, so adding 20 gives 0 to 39 and shifting
            // right by 6 gives 0; the key is 35690.
            char key = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 35690);
            // The offset before position 0 of an empty string is 0, giving 1440.
            int offset = 1440 - TextUtils.getOffsetBefore("", 0);
            Object[] result = new Object[1];
            decodeString(keyLength, key, offset, result);
            ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(((String) result[0]).intern());
            // Newer platforms expose getActiveNetwork(), older ones only getActiveNetworkInfo()
            if (setViewTranslationCallback.getObbDir()) {
                // This only tests that a default network exists, not that it is connected or
                // validated.
                if (systemService.getActiveNetwork() != null) {
                    int next = getApplicationIdBytes_2 + 117;
                    clearChannelUtilization = next % 128;
                    int parity = next % 2;
                    return true;
                }
                int next = clearChannelUtilization + 5;
                getApplicationIdBytes_2 = next % 128;
                int parity = next % 2;
                return false;
            }
            if (systemService.getActiveNetworkInfo() != null) {
                return true;
            }
        }
        return false;
    }

    public final void sendRequest(setGeneralInfo info, String url, int option, String content,
            List<X509Certificate> certificates, RequestHandler handler, Object argument) {
        try {
            int length = 2 % 2;
            // The map holds exactly one entry, and both its name and value are decoded here.
            AbstractMap<String, String> map = new HashMap<>();
            long threadTime = SystemClock.currentThreadTimeMillis();
            int nameLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 11;
            float pointLength = PointF.length(0.0F, 0.0F);
            char nameKey = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int nameOffset = View.getDefaultSize(0, 0) + 297;
            Object[] nameResult = new Object[1];
            decodeString(nameLength, nameKey, nameOffset, nameResult);
            String name = ((String) nameResult[0]).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int valueLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 30;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char valueKey = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 48467);
            int valueOffset = 1288 - TextUtils.indexOf("", "", 0, 0);
            Object[] valueResult = new Object[1];
            decodeString(valueLength, valueKey, valueOffset, valueResult);
            map.put(name, ((String) valueResult[0]).intern());
            // The builder is made before the URL is parsed, so the request below gets it even when
            // setup fails.
            putIntArray.ArrayBuilder builder = new putIntArray.ArrayBuilder().getObbDir(option).setIntOption(option);
            // Every failure path below lands in the reporting block after the failed label; only a
            // builder set up without error breaks out of completed and skips that block.
            completed: {
                Throwable e;
                failed: {
                    String host;
                    try {
                        // Only a parse failure takes the failed path. A URL with no authority
                        // parses and yields an empty host, which is passed on unchanged.
                        host = new URL(url).getHost();
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    reflectionFailed: {
                        putIntArray.ResultCallback callback;
                        try {
                            Object[] args = new Object[2];
                            args[1] = host;
                            args[0] = certificates;
                            // Reflected methods are cached by a fixed key
                            Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-1026960455);
                            if (method == null) {
                                int classLength = (ViewConfiguration.getEdgeSlop() >> 16) + 13019;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) com.velvetec.internal.ResultCallback.cancel(classLength,
                                        (char) (39605 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 55))
                                        .getMethod("access$35500", List.class, String.class);
                                com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-1026960455, method);
                            }
                            callback = (putIntArray.ResultCallback) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            // An invocation failure comes wrapped, so its cause is rethrown to
                            // surface the real exception. Only an Exception is kept as e and
                            // reported; an Error escapes to the outer catch and leaves the method.
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Exception e2) {
                                e = e2;
                                break reflectionFailed;
                            }
                        }
                        // A failure while reading the context or key takes the failed path
                        // directly and skips the remaining reflective calls. It is still reported.
                        Context context;
                        String key;
                        try {
                            context = getStringId.getAppContext();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int keyLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 54;
                            char keyChar = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 41520);
                            // As above, the priority term shifts to 0, so the offset is 1317.
                            int keyOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1317;
                            Object[] keyResult = new Object[1];
                            decodeString(keyLength, keyChar, keyOffset, keyResult);
                            // Interning lets repeated decodings of the same text share one
                            // instance.
                            key = ((String) keyResult[0]).intern();
                        } catch (Exception e1) {
                            e = e1;
                            break failed;
                        }
                        boolean booleanValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = key;
                            args[0] = context;
                            Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(898031126);
                            if (method == null) {
                                int classLength = android.os.Process.getGidForName("") + 14170;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) com.velvetec.internal.ResultCallback.cancel(classLength,
                                        (char) (56739
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                        Color.rgb(0, 0, 0) + 16777246))
                                        .getMethod("ResultCallback", Context.class, String.class);
                                com.velvetec.internal.ResultCallback.getApMldMacAddress.put(898031126, method);
                            }
                            booleanValue = (Boolean) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Exception e2) {
                                e = e2;
                                break reflectionFailed;
                            }
                        }
                        // The callback gets the argument only when the check returns true, but it
                        // is handed to the builder either way.
                        if (booleanValue) {
                            int next = getApplicationIdBytes_2 + 29;
                            clearChannelUtilization = next % 128;
                            int parity = next % 2;
                            try {
                                Object[] args = {argument};
                                Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(1233876554);
                                if (method == null) {
                                    int classLength = ExpandableListView.getPackedPositionChild(0L) + 13020;
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                                    Class callbackClass = (Class) com.velvetec.internal.ResultCallback.cancel(classLength,
                                            (char) (39604 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                                            (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)
                                            + 55);
                                    Class[] parameterTypes = new Class[1];
                                    parameterTypes[0] = (Class) com.velvetec.internal.ResultCallback.cancel(13199
                                            - TextUtils.getTrimmedLength(""),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                            71 - (android.os.Process.myPid() >> 22));
                                    method = callbackClass.getMethod("ResultCallback", parameterTypes);
                                    com.velvetec.internal.ResultCallback.getApMldMacAddress.put(1233876554, method);
                                }
                                ((Method) method).invoke(callback, args);
                            } catch (Throwable e1) {
                                try {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (Exception e2) {
                                    e = e2;
                                    break reflectionFailed;
                                }
                            }
                            int after = getApplicationIdBytes_2 + 11;
                            clearChannelUtilization = after % 128;
                            int afterParity = after % 2;
                        }
                        try {
                            // The callback and handler are attached only here. Any earlier failure
                            // leaves both unset on the builder.
                            builder.getObbDir(callback);
                            builder.cancel(handler);
                            break completed;
                        } catch (Exception e1) {
                            e = e1;
                        }
                    }
                }
                int messageLength = Color.red(0) + 69;
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                char messageKey = (char) ((packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 30115);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int messageOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1371;
                Object[] messageResult = new Object[1];
                decodeString(messageLength, messageKey, messageOffset, messageResult);
                String message = ((String) messageResult[0]).intern();
                // The message may be null, so the format arguments can hold a null element.
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = messageArgs;
                    args[1] = message;
                    args[0] = e;
                    Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(163182530);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) com.velvetec.internal.ResultCallback.cancel(14375
                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) KeyEvent.normalizeMetaState(0), KeyEvent.normalizeMetaState(0) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(163182530, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            // The handler only forwards to the static getObbDir with the level, info and logger it
            // receives.
            getData.ResultCallback callback = new getData.ResultCallback().setHandler(new getData.cancel() {
                @Override
                public final Object cancel(ILogger.Level level, setGeneralInfo info, ILogger logger) {
                    return SignInConnectionListener.getObbDir(level, info, logger);
                }
            }).setObserver(observer);
            ILogger logger;
            try {
                Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-2038746145);
                if (method == null) {
                    method = ((Class) com.velvetec.internal.ResultCallback.cancel(TextUtils.getOffsetAfter("", 0) + 14374,
                            (char) TextUtils.indexOf("", "", 0, 0), KeyEvent.getDeadChar(0, 0) + 34))
                            .getMethod("access$10200", null);
                    com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-2038746145, method);
                }
                // A null target works only because the method is static, like the other lookups
                // that invoke on null.
                logger = (ILogger) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The logger is fetched fresh through reflection on every request, not kept in a
            // field.
            getData.ResultCallback loggedCallback = callback.ResultCallback(logger);
            int tagLength = KeyEvent.keyCodeFromString("") + 4;
            char tagKey = (char) TextUtils.getOffsetBefore("", 0);
            int tagOffset = 566 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] tagResult = new Object[1];
            decodeString(tagLength, tagKey, tagOffset, tagResult);
            // The request goes out with the original url, not the parsed host, along with the
            // single-entry map, the content and the builder.
            loggedCallback.execute(url, map, content, ((String) tagResult[0]).intern(), builder, info);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
