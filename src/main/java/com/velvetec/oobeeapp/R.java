package com.velvetec.oobeeapp;

public final class R {
    // Makes the constructor inaccessible.
    private R() {
    }
}
