package com.velvetec.location;

/**
 * The position that LocationSentenceParser fills from the sentences of a location receiver.
 */
public final class LocationFix {

    private float latitude;
    private float longitude;
    private float accuracy;
    private int fixQuality;
    private float altitude;
    private float speed;
    private float bearing;

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setFixQuality(int fixQuality) {
        this.fixQuality = fixQuality;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /**
     * Called after each sentence. The values are kept as they were set, so nothing is left to
     * write out.
     */
    public void flush() {
    }
}
