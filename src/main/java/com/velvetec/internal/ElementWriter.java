package com.velvetec.internal;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a report element: its name, its attributes and one child per entry.
 */
public abstract class ElementWriter {
    private final List<Object> entries = new ArrayList<>();

    public final List<Object> getEntries() {
        return this.entries;
    }

    protected abstract String getName();

    protected abstract void writeAttributes(Element element);

    protected abstract Element createElement(Document document, Object entry);

    public final Element write(Document document) {
        Element element = document.createElement(getName());
        writeAttributes(element);
        for (Object entry : this.entries) {
            element.appendChild(createElement(document, entry));
        }
        return element;
    }
}
