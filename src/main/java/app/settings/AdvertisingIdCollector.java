/*
 * Supplies the advertising identifier to the collector framework. collect fills the private
 * advertisingId field, and putResults later copies that field into the shared property map under
 * the DeviceInfoKey.ADVERTISING_ID key. collect prefers an identifier already held by the
 * Constants object. It calls LocaleProvider.fetchAdvertisingId only when none was given and no
 * earlier call on this instance stored one, so the field carries over between runs. putResults
 * depends on collect having stored a non-empty value first; otherwise it writes nothing.
 */
package app.settings;

import java.util.Map;

class AdvertisingIdCollector extends Collector {

    /**
     * Guard fields read only inside collect. With their starting values of 8558 and 4265, the test
     * at the top of the lookup branch fails, so that branch goes straight to the fetch.
     */
    public static int mainFlowState = 8558;

    public static int auxFlowState = 4265;

    private String advertisingId;

    /**
     * The timeout goes to Collector unchanged, and nothing in this class reads it.
     */
    AdvertisingIdCollector(long timeout){
        super(timeout);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_ADVERTISING_ID;
    }

    @Override
    void collect(Constants constants, Map<String, String> props) throws InterruptedException {
        // Without a request nothing happens, and any value stored by an earlier call stays in
        // place for putResults.
        if(constants.getRequest() != null) {
            // An identifier supplied through Constants always wins and overwrites whatever an
            // earlier call stored.
            if (StringUtil.isNotEmpty(constants.getAdvertisingId())) {
                advertisingId = constants.getAdvertisingId();
            } else if (StringUtil.isEmpty(advertisingId)) {
                // mainFlowState starts at 8558, so this test is false on that value and control
                // drops to the fetch below. The statements inside are reached only if the field
                // holds 8557 or less.
                if (mainFlowState <= 8557) {
                    if (auxFlowState <= 4264) {
                        while (true) {
                            int state = auxFlowState;
                            int probe = state + 65;
                            if (probe != 43) {
                                if (probe != 93) {
                                    continue;
                                }
                                auxFlowState = state % 48 * 75 + state;
                            }
                            auxFlowState = auxFlowState * 79 + state;
                        }
                    }
                    while (true) {
                        int state = mainFlowState;
                        int probe = state + 52;
                        if (probe != 18) {
                            if (probe != 36) {
                                advance: {
                                    if (probe != 157) {
                                        if (probe != 352) {
                                            continue;
                                        }
                                    } else {
                                        mainFlowState = (mainFlowState + state + state) % 91;
                                        // 0x10a9 equals 4265, auxFlowState's starting value, so
                                        // this XOR is zero only while that field is unchanged.
                                        if ((auxFlowState ^ 0x10a9) != 0) {
                                            break advance;
                                        }
                                    }
                                    do {
                                        int shifted = mainFlowState >> 90;
                                        if ((auxFlowState ^ 0x10a9) != 0) {
                                            int aux;
                                            do {
                                                aux = auxFlowState;
                                            } while (aux + 156 != 84);
                                            auxFlowState = (aux >> 15) * 111 ^ 0x671;
                                        }
                                        mainFlowState = (shifted >> 113) * 59;
                                        mainFlowState = (mainFlowState + state + state) % 91;
                                    } while ((auxFlowState ^ 0x10a9) == 0);
                                }
                                while (true) {
                                    int aux = auxFlowState;
                                    int auxProbe = aux + 117;
                                    if (auxProbe != 93) {
                                        if (auxProbe == 185) {
                                            while (true) {
                                                auxFlowState >>= 20;
                                            }
                                        }
                                        if (auxProbe == 298) {
                                            while (true) {
                                                auxFlowState = auxFlowState % 27 ^ 0x756;
                                            }
                                        }
                                        if (auxProbe != 407) {
                                            continue;
                                        }
                                        auxFlowState = (aux + aux + aux) % 45;
                                    }
                                    while (true) {
                                        auxFlowState = (auxFlowState ^ 0x14d2) >> 23;
                                    }
                                }
                            }
                            int aux;
                            do {
                                int remainder = mainFlowState % 70;
                                aux = auxFlowState;
                                if (aux <= 4264) {
                                    int current;
                                    do {
                                        current = auxFlowState;
                                    } while (current + 130 != 2);
                                    while (true) {
                                        auxFlowState = (auxFlowState + current) * 82 ^ 0x7f1;
                                    }
                                }
                                mainFlowState = remainder * 68 >> 69;
                            } while ((aux ^ 0x10a9) == 0);
                            while (true) {
                                int current = auxFlowState;
                                int auxProbe = current + 91;
                                if (auxProbe != 11) {
                                    if (auxProbe != 53) {
                                        continue;
                                    }
                                    while (true) {
                                        auxFlowState = (auxFlowState >> 115 ^ 0xc05) + current;
                                    }
                                }
                                while (true) {
                                    auxFlowState = auxFlowState * 101 + current;
                                }
                            }
                        }
                        mainFlowState = state >> 80 ^ 0x702;
                    }
                }
                // The session info from Constants is the only input to the fetch. If it yields an
                // empty value, putResults adds nothing, and a later collect call tries again.
                advertisingId = LocaleProvider.fetchAdvertisingId(constants.getRequest());
            }
        }
    }

    @Override
    void putResults(Map<String, String> props) {
        // A null map or an empty identifier leaves the map untouched. Otherwise any existing
        // ADVERTISING_ID entry is overwritten.
        if (props != null && StringUtil.isNotEmpty(advertisingId)) {
            props.put(DeviceInfoKey.ADVERTISING_ID.value(), advertisingId);
        }
    }
}
