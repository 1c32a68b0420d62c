package com.velvetec.core;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.util.SparseArray;

// Names of the platform's Wi-Fi standard and security type constants, for WifiInfoCollector.
final class WifiLabels {
    static final SparseArray<String> wifiStandards = new SparseArray<>();
    static final SparseArray<String> securityTypes = new SparseArray<>();

    static {
        wifiStandards.put(ScanResult.WIFI_STANDARD_UNKNOWN, "unknown");
        wifiStandards.put(ScanResult.WIFI_STANDARD_LEGACY, "legacy");
        wifiStandards.put(ScanResult.WIFI_STANDARD_11N, "11n");
        wifiStandards.put(ScanResult.WIFI_STANDARD_11AC, "11ac");
        wifiStandards.put(ScanResult.WIFI_STANDARD_11AX, "11ax");
        wifiStandards.put(ScanResult.WIFI_STANDARD_11AD, "11ad");
        wifiStandards.put(ScanResult.WIFI_STANDARD_11BE, "11be");
        securityTypes.put(WifiInfo.SECURITY_TYPE_UNKNOWN, "unknown");
        securityTypes.put(WifiInfo.SECURITY_TYPE_OPEN, "open");
        securityTypes.put(WifiInfo.SECURITY_TYPE_WEP, "wep");
        securityTypes.put(WifiInfo.SECURITY_TYPE_PSK, "psk");
        securityTypes.put(WifiInfo.SECURITY_TYPE_EAP, "eap");
        securityTypes.put(WifiInfo.SECURITY_TYPE_SAE, "sae");
        securityTypes.put(WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE_192_BIT, "eap_wpa3_enterprise_192_bit");
        securityTypes.put(WifiInfo.SECURITY_TYPE_OWE, "owe");
        securityTypes.put(WifiInfo.SECURITY_TYPE_WAPI_PSK, "wapi_psk");
        securityTypes.put(WifiInfo.SECURITY_TYPE_WAPI_CERT, "wapi_cert");
        securityTypes.put(WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE, "eap_wpa3_enterprise");
        securityTypes.put(WifiInfo.SECURITY_TYPE_OSEN, "osen");
        securityTypes.put(WifiInfo.SECURITY_TYPE_PASSPOINT_R1_R2, "passpoint_r1_r2");
        securityTypes.put(WifiInfo.SECURITY_TYPE_PASSPOINT_R3, "passpoint_r3");
        securityTypes.put(WifiInfo.SECURITY_TYPE_DPP, "dpp");
    }

    private WifiLabels() {
    }
}
