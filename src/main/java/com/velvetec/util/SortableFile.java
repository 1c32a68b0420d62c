package com.velvetec.util;

import java.io.File;

public final class SortableFile extends File {
    public SortableFile(String pathname) {
        super(pathname);
    }

    @Override
    public final int compareTo(File other) {
        long oPos = FileNameParser.parseOrder(FileNaming.getFormat(), getName());
        long oPos2 = FileNameParser.parseOrder(FileNaming.getFormat(), other.getName());
        if (oPos < oPos2) {
            return -1;
        }
        return oPos == oPos2 ? 0 : 1;
    }
}
