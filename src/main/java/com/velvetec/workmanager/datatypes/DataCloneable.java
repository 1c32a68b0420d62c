package com.velvetec.workmanager.datatypes;

// A record of the work data that hands out copies of itself.
public interface DataCloneable extends Cloneable {
    Object clone();
}
