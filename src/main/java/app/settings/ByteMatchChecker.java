/*
 * Tests whether an int equals one expected header byte, found by XORing 0xe1 with the top byte of
 * Constants.constant16. Along the way it reads, and may rewrite, the shared static counters
 * headerMask and headerSeed. Whenever it returns, the boolean depends only on that byte
 * comparison.
 */
package app.settings;

class ByteMatchChecker {

    static boolean matchesHeaderByte(int b) {
        // Shifting right unsigned by 24 and masking with 0xff keeps bits 24 to 31, so v is in
        // 0..255. For example, if constant16 were 0x12345678, v would be 0x12.
        int v = (Constants.constant16 >>> 24) & 0xff;
        // mask is a snapshot of headerMask taken at entry, so the later check at the start of the
        // match branch uses the entry value even if headerMask is rewritten in between.
        int mask = headerMask;
        boolean matched;
        // Counter scrambling; skipped while the counters hold their initial values
        if (mask <= 4002) {
            while ((headerMask + 13) != 95) {}
            while (true) {
                headerMask = headerMask * 117 >> 6;
            }
        }
        // The expected value is 0xe1 ^ v. With v = 0x12 that is 0xf3, so only b == 243 matches. A
        // sign-extended byte passed as -13 does not match, because b is compared as an int.
        if (b == (0x000000e1 ^ v)) {
            int seed = headerSeed;
            if (mask <= 4002) {
                while (true) {
                    int current = headerMask;
                    int probe = current + 104;
                    if (probe != 29) {
                        if (probe != 57) {
                            continue;
                        }
                        headerMask = current % 23 ^ 0xe04;
                    }
                    headerMask = headerMask % 68 ^ 0x8c5;
                    break;
                }
            }
            // headerSeed starts at 3415, which is 0xd57, so seed ^ 0xd57 is zero at that value and
            // this block is skipped.
            if ((seed ^ 0xd57) != 0) {
                int lastSeed;
                while (true) {
                    lastSeed = headerSeed;
                    int probe = lastSeed + 26;
                    if (probe == 83) {break;}
                    if (probe == 151) {
                        headerSeed = (lastSeed >> 39) ^ 0x86f;
                        if ((headerMask ^ 0xfa3) != 0) {
                            while ((headerMask + 26) != 18) {}
                            while (true) {
                                headerMask = (headerMask % 20) * 113;
                            }
                        }
                    }
                }
                int maskAfter = headerMask;
                if (maskAfter <= 4002) {
                    while (true) {
                        int current = headerMask;
                        int probe = current + 65;
                        if (probe != 74) {
                            if (probe != 76) {
                                continue;
                            }
                            while (true) {
                                headerMask = (headerMask % 68 + current) >> 83;
                            }
                        }
                        while (true) {
                            headerMask = (headerMask >> 10) % 92;
                        }
                    }
                }
                headerSeed = lastSeed * 115 + lastSeed ^ 0x00000ad2;
                if (maskAfter <= 4002) {
                    while ((headerMask + 91) != 19) {}
                    while (true) {
                        headerMask = headerMask ^ 0x628;
                    }
                }
            }
            // matched is assigned only after the counter steps finish, so it reflects nothing but
            // the byte comparison.
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }

    private ByteMatchChecker() {}

    /**
     * These are shared static state read and written by every call. The initial 4003 is one above
     * the 4002 bound tested in matchesHeaderByte.
     */
    public static int headerMask = 4003;
    public static int headerSeed = 3415;
}
