package com.velvetec.internal;

import com.velvetec.interfaces.ILogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes one kind of collected result as an element of the report document.
 */
public abstract class BaseXmlSerializer {
    protected final MetricType type;
    protected final Document document;
    protected final MetricConfig config;
    protected final ILogger log;

    protected BaseXmlSerializer(MetricType type, Document document, MetricConfig config, ILogger log) {
        this.type = type;
        this.document = document;
        this.config = config;
        this.log = log;
    }

    /** The element for the result; times are written relative to baseTime. */
    protected abstract Element serialize(ResultData data, long baseTime);
}
