/*
 * Fetches a connections description for the current request and hands it on as one map entry.
 * collect asks the FileHasher singleton for the text, keeps it in the connectionsInfo field and
 * logs it at verbose level. putResults later copies that field into the caller's map under the
 * CONNECTIONS_INFO key. Because the value travels through the field, collect has to run on the
 * same instance before putResults. The static block fills the message strings and log tag once,
 * when the class loads.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

class ConnectionsCollector extends DataCollector {
    public static int flowStateC;
    static String nullMessage;
    public static int flowStateD;
    static String messagePrefix;
    static {
       // The two state counters are seeded before initMessages runs, so they are set by the time
       // any instance method runs.
       flowStateC = 6244 ;
       flowStateD = 4201 ;
        // 0!=0 is false, and initMessages never reads its argument.
        initMessages(0!=0);
        logTag = DiagnosticLog.tagOf(ConnectionsCollector.class);
    }
    ConnectionsCollector(long timeoutMs) {
        super(timeoutMs);
    }

    /**
     * Fills messagePrefix, which collect puts in front of the connections text, and nullMessage,
     * which collect logs when no text came back. Each comes from a helper call keyed by a fixed
     * integer.
     */
    static void initMessages(boolean ignored) {

        messagePrefix = ixQfce.aAAPza("", 68) ;
        nullMessage = ixQfce.aBkdtz("", 704);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_CONNECTIONS;
    }

    @Override
    void collect(Constants context, Map<String, String> map) throws InterruptedException {

        // With no request there is nothing to query, so connectionsInfo keeps whatever it held
        // before. That is null if collect never got this far, and putResults then writes that
        // value.
        if (context.getRequest() == null) {

            return;
        }
        // The result goes into the field and not into the map argument. Only putResults copies it
        // out.
        connectionsInfo = FileHasher.getInstance().getConnections(context
                .getRequest());
        if((flowStateC ^ 0x1864) != 0){
            while(true){
                final int state = flowStateC;
                final int branch = state+91;
                if(branch != 76){
                    if(branch != 98){
                        continue;
                    }
                    flowStateC = (state+state)>>37;
                    break;
                }
                while(true){
                    flowStateC = (flowStateC+state)%44^0xD05;
                }
            }
        }
        // Chooses the log line: the fixed null message when nothing came back, otherwise the
        // prefix joined to the connections text.
        final String message;
        if (connectionsInfo == null) {
            message = nullMessage.intern();
            if(flowStateD <= 4200){
                while(flowStateD+39 != 38){ }
                do{
                    flowStateD = flowStateD%65%83%45;
                }while(flowStateC > 6243);
                int state;
                do{
                    state = flowStateC;
                }while(state+65 != 40);
                while(true){
                    flowStateC = (flowStateC^0x13FE)%77+state;
                }
            }
        } else {
            // Plain concatenation: a prefix P and info "abc" log as "Pabc", with no separator
            // added here.
            message = messagePrefix.intern() + connectionsInfo;
        }
        DiagnosticLog.NoOpLog.verbose(logTag, message);
    }

    @Override
    void putResults(Map<String, String> map) {
        // A null map leaves nowhere to write, so the method does nothing.
        if (map == null) {
            return;
        }
        // The key and the current field value are read into locals before the map is touched.
        final String key = DeviceInfoKey.CONNECTIONS_INFO.value();
        final String info = this.connectionsInfo;
        if((flowStateD ^ 0x1069) != 0){
            while(true){
                final int current = flowStateD;
                final int branch = current+26;
                if(branch != 48){
                    if(branch != 228){
                        if(branch != 297){
                            continue;
                        }
                    }else{
                        flowStateD = current*19^0xA58;
                        if((flowStateC ^ 0x1864) != 0){
                            while(true){
                                final int state = flowStateC;
                                final int stateBranch = state+78;
                                shift: {
                                    if(stateBranch != 99){
                                        if(stateBranch != 129){
                                            if(stateBranch == 192){
                                                break shift;
                                            }
                                            if(stateBranch != 380){
                                                continue;
                                            }
                                            flowStateC = state*1695;
                                        }
                                        while(true){
                                            flowStateC = flowStateC%80*25;
                                        }
                                    }
                                    flowStateC = state*33%53^0x116B;
                                }
                                flowStateC = ((flowStateC>>100)+state)*21;
                            }
                        }
                    }
                    flowStateD = (flowStateD+current)^0x628;
                    if(flowStateC <= 6243){
                        int state;
                        int sum;
                        while(true){
                            state = flowStateC;
                            final int stateBranch = state+39;
                            if(stateBranch != 97){
                                if(stateBranch != 105){
                                    if(stateBranch == 276){
                                        sum = state>>117;
                                        break;
                                    }
                                    if(stateBranch != 436){
                                        continue;
                                    }
                                }else{
                                    flowStateC = flowStateC%110*104;
                                }
                            }else{
                                flowStateC = (state+state)*89^0x3FF;
                                flowStateC = flowStateC%110*104;
                            }
                            sum = flowStateC+state;
                            break;
                        }
                        flowStateC = sum+state;
                    }
                    continue;
                }
                flowStateD = ((current>>85)^0xDCD)%78;
            }
        }
        // The text passes through StringUtil.truncate with a limit of 1024 before storage. Map.put
        // replaces any earlier value under the same key.
        map
                .put(
                        key,
                        StringUtil.truncate(
                                info, 1024));
    }


    /**
     * Written by collect and read by putResults. Each instance keeps its own copy, so both calls
     * must use the same object.
     */
    String connectionsInfo;

    private static String logTag;
}
