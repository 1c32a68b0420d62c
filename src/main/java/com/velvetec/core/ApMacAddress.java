package com.velvetec.core;

/**
 * The MAC address of an access point, as the report's access-point element is written from it.
 */
public final class ApMacAddress {
    private final String address;

    private ApMacAddress(String address) {
        this.address = address;
    }

    public static ApMacAddress parse(String address) {
        return new ApMacAddress(address);
    }
}
