package com.velvetec.internal;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Where the report collectors keep the elements they write, one for each tag.
 */
public final class CollectorContext {
    private final Map<String, Element> elements = new LinkedHashMap<>();

    public final synchronized void put(String tag, Element element) {
        this.elements.put(tag, element);
    }
}
