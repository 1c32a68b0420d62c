/*
 * Looks up the user permissions for the running app's package and adds them to a shared result
 * map. collect fills the permissions field when a request and a non-empty package name are
 * present. putResults then copies that field into the map under the USER_PERMISSIONS key, so it
 * depends on collect having run first. The two static guards gate extra blocks in both methods; at
 * their starting values those blocks are passed over, leaving only the lookup and the put.
 */
package app.settings;

import android.content.Context;

import java.util.Map;

class UserPermissionCollector extends Collector {
    // Guard values; the loops that depend on them are skipped at these initial values.
    public static int outerGuard = 1582;
    public static int innerGuard = 1782;
    /**
     * Filled by collect and read by putResults; it is left unchanged whenever collect's
     * precondition fails.
     */
    String permissions;

    /**
     * Passes the timeout and the enabled flag unchanged to the Collector constructor.
     */
    UserPermissionCollector(long timeoutMs, boolean enabled) {
        super(timeoutMs, enabled);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_USER_PERM;
    }

    @Override
    void collect(Constants constants, Map<String, String> values) throws InterruptedException {
        // All three checks must pass: a request, application info, and a non-empty package name.
        // Otherwise permissions is left as it was. Because && evaluates left to right, the
        // packageName check runs only once application info is known to be non-null.
        if (constants.getRequest() != null && constants.getContext().getApplicationInfo() != null && !constants.getContext().getApplicationInfo().packageName.isEmpty()) {
            // The context is taken from the request, while the package name is read through
            // constants' own context, so the two come from different accessors.
            Context context = constants.getRequest().context;
            // A one-time copy of innerGuard; the check below compares this copy, not later values
            // of the field.
            int guard = UserPermissionCollector.innerGuard;
            // With innerGuard at its start value 1782, which equals 0x6f6, the XOR gives 0 and
            // this block is skipped.
            if ((guard ^ 0x6f6) != 0) {
                while (true) {
                    int i = UserPermissionCollector.innerGuard + 39;
                    if (i != 56) {
                        if (i != 97) {
                            continue;
                        }
                        while (true) {
                            UserPermissionCollector.innerGuard = UserPermissionCollector.innerGuard % 78 ^ 0xeab;
                        }
                    }
                    while (true) {
                        UserPermissionCollector.innerGuard = (UserPermissionCollector.innerGuard % 27 ^ 0x542) % 48;
                    }
                }
            }
            // outerGuard starts at 1582, one above the 1581 limit, so this whole block is skipped
            // and control reaches the lookup.
            if (outerGuard <= 1581) {
                if (guard <= 1781) {
                    while (true) {
                        int current = UserPermissionCollector.innerGuard;
                        int i = current + 52;
                        if (i != 11) {
                            if (i != 54) {
                                if (i != 185) {
                                    continue;
                                }
                                UserPermissionCollector.innerGuard = (current ^ 0x103d) % 106;
                                break;
                            }
                            while (true) {
                                UserPermissionCollector.innerGuard = UserPermissionCollector.innerGuard + current + current >> 3;
                            }
                        }
                        while (true) {
                            UserPermissionCollector.innerGuard = (UserPermissionCollector.innerGuard >> 91) % 25;
                        }
                    }
                }
                while (outerGuard + 39 != 65) {}
                do {
                    outerGuard = outerGuard >> 13 ^ 0xc3a;
                } while (UserPermissionCollector.innerGuard > 1781);
                while (true) {
                    int current = UserPermissionCollector.innerGuard;
                    int i = current + 65;
                    if (i != 43) {
                        if (i != 214) {
                            if (i != 306) {
                                continue;
                            }
                            UserPermissionCollector.innerGuard = current % 107 % 106;
                            continue;
                        }
                    } else {
                        UserPermissionCollector.innerGuard = current * 119 % 126 >> 93;
                    }
                    while (true) {
                        UserPermissionCollector.innerGuard = UserPermissionCollector.innerGuard >> 19 >> 87;
                    }
                }
            }
            // Fetches the permission text for this app's package using the request's context, and
            // keeps it for putResults.
            permissions = PermissionUtil.getUserPermissions(context, constants.getContext().getApplicationInfo().packageName);
        }
    }

    @Override
    void putResults(Map<String, String> values) {
        // Nothing is written when the map is null or the collected text is empty by StringUtil's
        // test. In those cases the map stays as it was.
        if (values != null && !StringUtil.isEmpty(permissions)) {
            String key = ParamKey.USER_PERMISSIONS.value();
            // innerGuard starts at 1782, above 1781, so this block is passed over and the put runs
            // directly.
            if (UserPermissionCollector.innerGuard <= 1781) {
                while (true) {
                    int current = UserPermissionCollector.innerGuard;
                    int i = current + 39;
                    if (i != 62) {
                        if (i != 250) {
                            if (i != 359) {
                                continue;
                            }
                            while (true) {
                                UserPermissionCollector.innerGuard = (UserPermissionCollector.innerGuard ^ 0x430) + current;
                            }
                        }
                        UserPermissionCollector.innerGuard = (current + current) * 39 % 5;
                    }
                    while (true) {
                        UserPermissionCollector.innerGuard = (UserPermissionCollector.innerGuard + current + current) * 9;
                    }
                }
            }
            // A put replaces any earlier value stored under the same key.
            values.put(key, permissions);
        }
    }
}
