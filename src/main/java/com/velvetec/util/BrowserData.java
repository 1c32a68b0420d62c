package com.velvetec.util;

/**
 * The object that BrowserDataRunnable runs: its methods belong to classes that the code reaches by a
 * hidden id (14879 and 14843), so nothing here calls them directly or creates one.
 */
public class BrowserData {
}
