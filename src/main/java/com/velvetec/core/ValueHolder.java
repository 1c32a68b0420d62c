package com.velvetec.core;

public final class ValueHolder {
    private String textA = "";
    private long longValue = -1;
    private String textB = "";
    private int intA = -1;
    private int intB = -1;
    private String textC = "";
    private Boolean flagA = null;
    private Boolean flagB = null;
    private String textD = "";
    private String textE = "";
    private String textF = "";

    public final String getTextA() {
        return textA;
    }

    public final void setTextA(String value) {
        this.textA = value;
    }

    public final long getLongValue() {
        return longValue;
    }

    public final void setLongValue(long value) {
        this.longValue = value;
    }

    public final String getTextB() {
        return textB;
    }

    public final void setTextB(String value) {
        this.textB = value;
    }

    public final int getIntA() {
        return intA;
    }

    public final void setIntA(int value) {
        this.intA = value;
    }

    public final int getIntB() {
        return intB;
    }

    public final void setIntB(int value) {
        this.intB = value;
    }

    public final String getTextC() {
        return textC;
    }

    public final void setTextC(String value) {
        this.textC = value;
    }

    public final Boolean getFlagA() {
        return flagA;
    }

    public final void setFlagA(Boolean value) {
        this.flagA = value;
    }

    public final Boolean getFlagB() {
        return flagB;
    }

    public final void setFlagB(Boolean value) {
        this.flagB = value;
    }

    public final String getTextD() {
        return textD;
    }

    public final void setTextD(String value) {
        this.textD = value;
    }

    public final String getTextE() {
        return textE;
    }

    public final void setTextE(String value) {
        this.textE = value;
    }

    public final String getTextF() {
        return textF;
    }

    public final void setTextF(String value) {
        this.textF = value;
    }

}
