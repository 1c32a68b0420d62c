/*
 * XORs a byte buffer in place with a key table, indexing the table by position modulo 256.
 */
package com.briroTo.common;

class DataDecoder
{

    // KEY

    private static final char g_decodeTable[] = {
    };

    static void decodeByteArray(byte[] data, int dataSize)
    {
        for (int i = 0; i < dataSize; i++)
            data[i] = (byte)(data[i] ^ g_decodeTable[i & 0xff]);
    }
}
