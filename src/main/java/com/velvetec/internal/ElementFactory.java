package com.velvetec.internal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An entry of a report element: it writes itself as a child element and tells when it was taken.
 */
public interface ElementFactory {
    Element create(Document document);

    long getTimestamp();
}
