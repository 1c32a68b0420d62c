/*
 * Builds a comma-separated string of application labels for a requested list of package names and
 * returns it in an AppLabelsResult. collect reads the package list and a flag from the request.
 * With the flag set it gathers labels every time; otherwise it gathers them only when a
 * constructor-supplied filter value is present and a reflectively resolved check over a JSON array
 * and that value returns false. Each helper Method is looked up in the shared
 * ResultCallback.getApMldMacAddress cache under an int key; on a miss it is resolved from the
 * Class returned by ResultCallback.cancel and stored back. Failures are unwrapped to their cause
 * and rethrown unchecked through sneakyThrow.
 */
package com.velvetec.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public final class AppLabelsCollector extends BaseCollector {

    /**
     * Null when built with the no-arg constructor; in that case, with the collect-all flag off, no
     * labels are gathered and the result receives null.
     */
    private final String filterValue;

    public AppLabelsCollector() {
        this.filterValue = null;
    }

    public AppLabelsCollector(String filterValue) {
        this.filterValue = filterValue;
    }

    @Override // com.velvetec.internal.BaseCollector
    protected final ResponseResult collect(Context context, CollectorInput baseRequest) throws Exception {
        try {
            AppLabelsRequest request = (AppLabelsRequest) baseRequest;
            AppLabelsResult result = new AppLabelsResult();
            String filterValue = this.filterValue;
            List<String> packageNames = request.ResultCallback();
            boolean collectAll = request.clearChannelUtilization();
            // Stays null when the package list is null or empty, or when the filter path decides
            // not to collect, so the result can receive null rather than an empty string.
            String labels = null;
            if (packageNames != null && !packageNames.isEmpty()) {
                Object jsonArray;
                try {
                    // On a cache miss the Method is resolved once and stored, so later calls on
                    // any collector sharing this cache skip the reflective lookup; getMethod with
                    // null parameters selects a no-argument method.
                    Object method = ResultCallback.getApMldMacAddress.get(-1994579866);
                    if (method == null) {
                        int index = (KeyEvent.getMaxKeyCode() >> 16) + 14169;
                        char key = (char) (56738 - ExpandableListView.getPackedPositionChild(0L));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ResultCallback.cancel(index, key,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 29))
                                .getMethod("access$67100", null);
                        ResultCallback.getApMldMacAddress.put(-1994579866, method);
                    }
                    // Static call with a null receiver; the value is kept as a plain Object and
                    // later passed as the first argument of the check, whose lookup requires a
                    // JSONArray parameter.
                    jsonArray = ((Method) method).invoke(null, null);
                } catch (Throwable t) {
                    // Failures raised inside the invoked helper arrive wrapped, so rethrowing the
                    // cause surfaces the helper's own exception; a failure with no cause, such as
                    // a failed lookup, is rethrown as is.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // With collectAll true, labels are always gathered. With it false and no filter
                // value, labels stay null. With a filter value, labels are gathered only when the
                // check returns false.
                if (!collectAll) {
                    if (filterValue != null) {
                        boolean matched;
                        try {
                            Object[] args = new Object[2];
                            args[1] = filterValue;
                            args[0] = jsonArray;
                            Object method = ResultCallback.getApMldMacAddress.get(1771796906);
                            if (method == null) {
                                method = ((Class) ResultCallback.cancel(14968 - TextUtils.indexOf("", "", 0, 0),
                                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 15528),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 37))
                                        .getMethod("cancel", JSONArray.class, String.class);
                                ResultCallback.getApMldMacAddress.put(1771796906, method);
                            }
                            // The check receives the JSON array and the filter value in that
                            // argument order, and its Boolean result is unboxed here.
                            matched = (Boolean) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        if (!matched) {
                            labels = collectAppLabels(context, packageNames);
                        }
                    }
                } else {
                    labels = collectAppLabels(context, packageNames);
                }
            }
            // labels, which may be null, is handed to the result before it is returned.
            result.cancel(labels);
            return result;
        } catch (Throwable throwable) {
            // Lets any Throwable, including Errors and checked exceptions beyond the declared
            // Exception, leave collect unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Joins the non-blank labels of installed packages with ", ". For example, ["a", " ", "b"],
     * where a has the label Maps and b is not installed, gives "Maps". If the PackageManager
     * cannot be obtained, the failure is reported through a reflected helper and "" is returned.
     */
    private static String collectAppLabels(Context context, List<String> packageNames) {
        try {
            StringBuilder sb = new StringBuilder();
            PackageManager packageManager;
            try {
                // A failure here is passed to the reporter as the exception, a message template
                // and its arguments; the method returns "" only after that report succeeds.
                packageManager = context.getPackageManager();
            } catch (Exception e) {
                Object[] formatArgs = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = formatArgs;
                    args[1] = "Failed to get PackageManager: {0}";
                    args[0] = e;
                    // Uses the same cache key and method signature as the per-package report
                    // below, so whichever path runs first fills the entry for both.
                    Object method = ResultCallback.getApMldMacAddress.get(163182530);
                    if (method == null) {
                        int index = Color.argb(0, 0, 0, 0) + 14374;
                        char key = (char) View.resolveSize(0, 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ResultCallback.cancel(index, key,
                                34 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ResultCallback.getApMldMacAddress.put(163182530, method);
                    }
                    ((Method) method).invoke(null, args);
                    return "";
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Keeps the separator out before the first appended label.
            boolean first = true;
            for (String packageName : packageNames) {
                // Null or whitespace-only names are skipped without a PackageManager lookup.
                if (packageName != null && !packageName.trim().isEmpty()) {
                    try {
                        CharSequence applicationLabel = packageManager.getApplicationLabel(
                                packageManager.getApplicationInfo(packageName, 0));
                        // Blank labels are skipped and leave first unchanged, so they never
                        // produce a stray separator.
                        if (!applicationLabel.toString().trim().isEmpty()) {
                            if (!first) {
                                sb.append(", ");
                            }
                            sb.append(applicationLabel);
                            first = false;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // Package not installed; skip it.
                    } catch (Exception e) {
                        // Any other per-package failure is reported with the package name and
                        // message, and the loop moves on; only a failure of the report itself ends
                        // the method.
                        Object[] formatArgs = {packageName, e.getMessage()};
                        try {
                            Object[] args = new Object[3];
                            args[2] = formatArgs;
                            args[1] = "Error processing package {0}: {1}";
                            args[0] = e;
                            Object method = ResultCallback.getApMldMacAddress.get(163182530);
                            if (method == null) {
                                method = ((Class) ResultCallback.cancel(-16762842 - Color.rgb(0, 0, 0),
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        34 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                        .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                                ResultCallback.getApMldMacAddress.put(163182530, method);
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
            }
            // Empty when no package produced a non-blank label.
            return sb.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and the throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
