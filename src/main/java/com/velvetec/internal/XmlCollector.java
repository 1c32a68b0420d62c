package com.velvetec.internal;

import android.content.Context;

import org.w3c.dom.Element;

/**
 * A collector of one part of the device-data report: it loads its value from the device, writes it
 * as an XML element and keeps that element under its tag in the collectors' context.
 */
public abstract class XmlCollector {
    private final CollectorContext context;

    protected XmlCollector(CollectorContext context) {
        this.context = context;
    }

    protected abstract String getTag();

    abstract Object load(Context context);

    protected abstract Element toElement(Object value);

    public final void collect(Context context) {
        Element element = toElement(load(context));
        this.context.put(getTag(), element);
    }
}
