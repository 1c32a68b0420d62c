package com.lexisnexisrisk.threatmetrix;

public class TrustDefenderCore {

    /**
     * A location reading: latitude, longitude and altitude, the horizontal and vertical accuracy
     * when known, and two mock-location indicators.
     */
    public static class GenericLocation {
        public double DUVHvg;
        public double Kawlwh;
        public double XiiYbn;
        public Float ewDGxM;
        public Float SWLPmP;
        public boolean WwCAAi;
        public boolean KkApMD;
    }

    /**
     * What a scan of the process's memory maps found: counts and sizes of two kinds of mappings,
     * and whether any valid mapping was read.
     */
    public static class UxMiqf {
        final int dataFileMaps;
        final int dataFileSize;
        final int otherFileMaps;
        final int otherFileSize;
        final boolean validMapsFound;

        public UxMiqf(int dataFileMaps, int dataFileSize, int otherFileMaps, int otherFileSize, boolean validMapsFound) {
            this.dataFileMaps = dataFileMaps;
            this.dataFileSize = dataFileSize;
            this.otherFileMaps = otherFileMaps;
            this.otherFileSize = otherFileSize;
            this.validMapsFound = validMapsFound;
        }
    }
}
