/*
 * Holds three independent, mutable strings, each exposed through a plain getter and setter. No
 * values are checked, and nothing links them to one another. Each field starts as null until its
 * setter is called.
 */
package com.velvetec.core;

public final class StringTriple {
    private String primary;
    private String tertiary;
    private String secondary;

    public final String getPrimary() {
        return this.primary;
    }

    public final void setPrimary(String primary) {
        this.primary = primary;
    }

    public final String getSecondary() {
        return this.secondary;
    }

    public final void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public final String getTertiary() {
        return this.tertiary;
    }

    public final void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }
}
