package com.velvetec.internal;

/**
 * What a licence, config or submit operation failed at.
 */
public enum ErrorCode {
    LICENSE_DECRYPTION_FAILED,
    CONFIG_ENCRYPT_FAILED,
    CONFIG_FETCH_FAILED,
    CONFIG_DECRYPT_FAILED,
    SUBMIT_ENCRYPT_FAILED,
    SUBMIT_DECRYPT_FAILED,
    SUBMIT_BUILD_REQUEST_FAILED
}
