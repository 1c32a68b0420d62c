package com.velvetec.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.velvetec.core.DeviceIdentity;

import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Subclass that creates its object from a Context and converts it to an XML Element through a
 * static method found by reflection.
 */
public final class GsfReportCollector
extends XmlCollector {
    @Override
    protected final String getTag() {
        return "gsf";
    }

    @Override
    final Object load(Context context) {
        return DeviceIdentity.load(context);
    }

    @Override
    protected final Element toElement(Object object) {
        try {
            // The argument must be a DeviceIdentity; anything else ends in a ClassCastException.
            DeviceIdentity identity = (DeviceIdentity)object;
            Document document = DocumentFactory.newDocument();
            try {
                Object[] objectArray = new Object[]{document, identity};
                // The target class is resolved reflectively; its static method is cached.
                Object method = ResultCallback.getApMldMacAddress.get(1026267183);
                // The method is looked up once by name and parameter types, then cached under this
                // key.
                if (method == null) {
                    method = ((Class)ResultCallback.cancel(15005 - TextUtils.indexOf("", "", 0, 0), (char)(ViewConfiguration.getScrollBarFadeDuration() >> 16), 31 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L))).getMethod("cancel", Document.class, DeviceIdentity.class);
                    ResultCallback.getApMldMacAddress.put(1026267183, method);
                }
                // The receiver is null because the method is static. A new document and the
                // identity are its two arguments.
                return (Element)((Method)method).invoke(null, objectArray);
            }
            catch (Throwable throwable) {
                // Reflection wraps what the method throws, so its cause is rethrown instead.
                throw throwable.getCause() == null ? throwable : throwable.getCause();
            }
        }
        catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    public GsfReportCollector(CollectorContext context) {
        super(context);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
