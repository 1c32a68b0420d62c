/*
 * Obtains an advertising identifier by binding to a remote service and sending it a raw Binder
 * transaction. bindToGooglePlayService starts the bind with an action and package name from static
 * strings set up by initStrings. The system then calls onServiceConnected on the shared
 * AdServiceConnection, which stores the binder and releases a one-shot latch. getAdvertisingId
 * waits on that latch up to a timeout, then asks the connection to send transaction code 1 and
 * read back a string. A bind must come first, or the wait runs out and null is returned. Failures
 * are logged and passed to ErrorReporter instead of being thrown.
 */
package app.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Each instance owns one latch and one connection, so a single bind per instance drives the whole
 * exchange. A second bind through the same connection cannot re-arm the latch.
 */
public class AdvertisingIdProvider implements AdvertisingIdContract.AdvertisingIdSource {
    /**
     * These static strings are filled by initStrings when the class loads. Every later use calls
     * intern() on them, so they must be non-null by then.
     */
    static String playServicePackage;
    static String bindAction;
    static String logTag;
    static String interruptedMessage;
    static String timeoutMessage;
    static String bindFailedMessage;
    public static int bindFlags = 4850;
    /**
     * Only the guard blocks in initStrings read and rewrite this field. At its initial 8360 both
     * of those guards evaluate false.
     */
    public static int initCounter = 8360;

    /**
     * Count of one, released by onServiceConnected when it gets a non-null binder. It never
     * resets, so once released every later await returns at once, even after a disconnect.
     */
    @Nonnull
    private final CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * The connection receives the same latch, so its callback is what wakes a thread blocked in
     * getAdvertisingId.
     */
    @Nonnull
    private final AdServiceConnection connection = new AdServiceConnection(readyLatch);

    static {
        // Runs once at class load, before any instance exists, so the message, package and action
        // strings are ready for every method.
        initStrings(false);

        logTag = AgentLog.getTag(AdvertisingIdProvider.class);
    }

    // Keeps the advertising ID service binder and releases the latch once the service is connected.
    private static class AdServiceConnection implements ServiceConnection {
        /**
         * Filled by initConnectionStrings from this class's static block. descriptorToken is the
         * interface token written at the start of each transaction.
         */
        static String descriptorToken;
        static String errorTag;
        /**
         * Both state fields are read and rewritten only by the guard blocks in this class. Their
         * initial values make every guard false, so those blocks are skipped.
         */
        public static int connectionStateA = 5001;
        public static int connectionStateB = 4755;

        /**
         * Volatile because the connection callback writes it on one thread and getId reads it on
         * another. The reading thread must see the stored binder.
         */
        @Nullable
        private volatile IBinder serviceBinder;
        private final CountDownLatch readyLatch;

        static {
            initConnectionStrings(false);
        }

        AdServiceConnection(CountDownLatch readyLatch) {
            // connectionStateB starts at 4755, which equals 0x1293. The XOR is therefore zero and
            // this block is skipped.
            if ((connectionStateB ^ 0x1293) != 0) {
                while (true) {
                    int current = connectionStateB;
                    int probe = current + 13;
                    if (probe != 40) {
                        if (probe != 47) {
                            if (probe != 83) {
                                continue;
                            }
                            connectionStateB = (connectionStateB ^ 0x1460) >> 29;
                        }
                    } else {
                        connectionStateB = (current >> 39) + current;
                        connectionStateB = (connectionStateB ^ 0x1460) >> 29;
                    }
                    connectionStateB = connectionStateB % 120 ^ 0xea0;
                }
            }
            // connectionStateA starts at 5001, which is above 5000, so this block is skipped too.
            // Construction then reaches the two assignments below.
            if (connectionStateA <= 5000) {
                while (true) {
                    int probe = connectionStateA + 13;
                    if (probe != 89) {
                        if (probe != 287) {
                            continue;
                        }
                        int stateB;
                        do {
                            int scaled = connectionStateA * 111;
                            stateB = connectionStateB;
                            if (stateB <= 4754) {
                                while (true) {
                                    int current = connectionStateB;
                                    int sum = current + 65;
                                    int next;
                                    if (sum != 61) {
                                        if (sum == 67) {
                                            break;
                                        }
                                        if (sum == 150) {
                                            while (true) {
                                                connectionStateB = connectionStateB * 39 + current;
                                            }
                                        }
                                        if (sum != 210) {
                                            continue;
                                        }
                                        next = current + current + current ^ 0x12dc;
                                    } else {
                                        next = (current ^ 0x56b) % 14;
                                    }
                                    connectionStateB = next;
                                    break;
                                }
                                while (true) {
                                    connectionStateB = (connectionStateB >> 47) * 65 >> 112;
                                }
                            }
                            connectionStateA = scaled % 16 >> 38;
                        } while ((stateB ^ 0x1293) == 0);
                        while (true) {
                            int current = connectionStateB;
                            int sum = current + 52;
                            if (sum != 6) {
                                if (sum != 66) {
                                    continue;
                                }
                                connectionStateB = (current + current) * 77;
                            }
                            connectionStateB = (connectionStateB >> 30) % 42 + current;
                        }
                    }
                    while (true) {
                        connectionStateA = (connectionStateA ^ 0x1064) >> 95;
                    }
                }
            }
            // The binder stays null until onServiceConnected runs, so getId returns null before
            // that.
            serviceBinder = null;
            this.readyLatch = readyLatch;
        }

        /**
         * Sends transaction code 1 with the interface token and returns the string in the reply,
         * or null if anything throws. Both parcels are recycled in the finally block on every
         * path, after adId has been read. A failure is logged with its stack trace and reported
         * before null is returned.
         */
        @Nullable
        private static String transactGetId(@Nonnull IBinder serviceBinder) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            transaction: {
                String adId;
                try {
                    data.writeInterfaceToken(descriptorToken.intern());
                    serviceBinder.transact(1, data, reply, 0);
                    // readException throws if the service answered with an exception. That sends
                    // control to the catch, so no string is read from a failed reply.
                    reply.readException();
                    adId = reply.readString();
                } catch (Exception e) {
                    AgentLog.logger.error(logTag, errorTag.intern(), AgentLog.getStackTrace(e));
                    ErrorReporter.getInstance().report(e);
                    // Leaving the labeled block skips the return of adId and falls through to the
                    // code below, which ends by returning null.
                    break transaction;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // connectionStateA's initial 5001 equals 0x1389, so this guard is false and adId
                // is returned directly.
                if ((connectionStateA ^ 0x1389) != 0) {
                    if (connectionStateB > 4754) {
                        while (true) {
                            int current = connectionStateA;
                            if (current + 13 != 6) {
                                continue;
                            }
                            connectionStateA = current * 113 + current;
                            if ((connectionStateB ^ 0x1293) != 0) {
                                break;
                            }
                        }
                    }
                    while (connectionStateB + 26 != 74) {}
                    while (true) {
                        connectionStateB = connectionStateB % 33 ^ 0x2dc;
                    }
                }
                return adId;
            }
            // With connectionStateB at 4755 (0x1293) this guard is false, so the failure path goes
            // straight to return null.
            if ((connectionStateB ^ 0x1293) != 0) {
                while (true) {
                    int current = connectionStateB;
                    int probe = current + 13;
                    if (probe != 94) {
                        int next;
                        if (probe != 290) {
                            if (probe != 345) {
                                continue;
                            }
                            next = current * 40 ^ 0x630;
                        } else {
                            next = connectionStateB >> 21;
                        }
                        while (true) {
                            connectionStateB = next;
                            next = connectionStateB >> 21;
                        }
                    }
                    while (true) {
                        connectionStateB = connectionStateB % 84 * 29;
                    }
                }
            }
            return null;
        }

        /**
         * The argument is ignored. The method sets errorTag first and descriptorToken last. At
         * initial state values the guard between them is skipped, so both strings get assigned.
         */
        static void initConnectionStrings(boolean ignored) {
            errorTag = ixQfce.uKjjiz("", 414);
            if ((connectionStateA ^ 0x1389) != 0) {
                if (connectionStateB <= 4754) {
                    int next;
                    while (true) {
                        int current = connectionStateB;
                        int probe = current + 26;
                        if (probe != 51) {
                            if (probe == 227) {
                                next = current * 92 >> 56 >> 93;
                                break;
                            }
                            if (probe == 410) {
                                connectionStateB = current + current + current >> 102;
                                continue;
                            }
                            if (probe != 553) {
                                continue;
                            }
                            connectionStateB = current % 113 % 21;
                        }
                        next = connectionStateB * 41 >> 48;
                        break;
                    }
                    connectionStateB = next;
                }
                int current;
                do {
                    current = connectionStateA;
                } while (current + 13 != 59);
                while (true) {
                    connectionStateA = connectionStateA % 62 + current;
                }
            }
            descriptorToken = ixQfce.aAAPza("", 238);
        }

        @Nullable
        String getId() {
            // Copying the volatile field once means the null check and the transaction use the
            // same binder. This holds even if onServiceDisconnected clears the field in between.
            IBinder serviceBinder = this.serviceBinder;
            if (serviceBinder != null) {
                return transactGetId(serviceBinder);
            }
            return null;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, @Nullable IBinder iBinder) {
            // A null binder leaves the latch closed. The caller in getAdvertisingId then waits out
            // its full timeout and gets null.
            if (iBinder != null) {
                if (connectionStateB <= 4754) {
                    while (true) {
                        int current = connectionStateB;
                        int probe = current + 26;
                        if (probe != 70) {
                            if (probe != 243) {
                                if (probe != 414) {
                                    continue;
                                }
                                connectionStateB = (current >> 23) % 3;
                            }
                            while (true) {
                                connectionStateB = (connectionStateB ^ 0xff4) * 7;
                            }
                        }
                        while (true) {
                            connectionStateB = (connectionStateB + current ^ 0x8f2) >> 62;
                        }
                    }
                }
                // The binder is stored before the latch is released, so a thread woken by
                // countDown already sees it in getId.
                this.serviceBinder = iBinder;
                readyLatch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the binder is cleared; the latch stays released. Later calls to
            // getAdvertisingId therefore return null at once instead of waiting.
            serviceBinder = null;
        }
    }

    /**
     * The argument is ignored. It sets the interrupted, timeout, bind-failed, package and action
     * strings. Some key arguments are derived from Constants fields with masks and XORs.
     */
    static void initStrings(boolean ignored) {
        interruptedMessage = ixQfce.aBkdtz("", Constants.keyOne & 0xffff ^ 0xed36);
        // initCounter starts at 8360, which equals 0x20a8. This guard is false, and so is the
        // later initCounter <= 8359 check.
        if ((initCounter ^ 0x20a8) != 0) {
            while (true) {
                int counter = initCounter;
                int probe = counter + 26;
                if (probe != 57) {
                    if (probe != 63) {
                        continue;
                    }
                } else {
                    initCounter = (counter * 20 ^ 0x12e4) >> 2;
                }
                initCounter = initCounter >> 5 ^ 0xada;
                break;
            }
        }
        timeoutMessage = ixQfce.plfNpX("", 134);
        bindFailedMessage = ixQfce.uKjjiz("", 316);
        if (initCounter <= 8359) {
            while (true) {
                int counter = initCounter;
                if (counter + 13 != 70) {
                    continue;
                }
                initCounter = (counter % 35 + counter) * 52;
            }
        }
        playServicePackage = ixQfce.aAAPza("", Constants.keyTwo >>> 16 & 0xffff ^ 0xd487);
        bindAction = ixQfce.aBkdtz("", Constants.keyThree & 0xffff ^ 0xb3a3);
    }

    /**
     * Returns the result of Context.bindService. True means only that the bind was requested; the
     * binder arrives later through onServiceConnected. With a null session or context it logs and
     * returns false, and the latch is never released.
     */
    @Override
    public boolean bindToGooglePlayService(@Nonnull SessionInfo session) {
        if (session != null && session.context != null) {
            // The Intent is made explicit by setting the package, and BIND_AUTO_CREATE lets the
            // system start the service if it is not already running.
            Intent intent = new Intent(bindAction.intern());
            intent.setPackage(playServicePackage.intern());
            return session.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        }
        AgentLog.log(logTag, bindFailedMessage.intern());
        return false;
    }

    /**
     * Blocks for up to timeoutMs milliseconds waiting for the connection, then reads the ID.
     * Android delivers ServiceConnection callbacks on the main thread here. Called on that thread,
     * the wait would hold up the very callback that releases the latch, so it would end in a
     * timeout.
     */
    @Override
    @Nullable
    public String getAdvertisingId(int timeoutMs) {
        Exception error;
        try {
            // await returns false when the time runs out, which leads to the timeout log and a
            // null result without reporting.
            if (this.readyLatch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                return this.connection.getId();
            }
            AgentLog.logger.error(logTag, timeoutMessage.intern());
            return null;
        } catch (InterruptedException ex) {
            error = ex;
            AgentLog.logger.error(logTag, interruptedMessage.intern(), AgentLog.getStackTrace(ex));
        } catch (Exception ex2) {
            error = ex2;
            AgentLog.warn(logTag, AgentLog.getStackTrace(ex2));
        }
        // Both catch branches assign error, so it is set whenever control reaches this line. Each
        // caught exception is reported once and the method returns null.
        ErrorReporter.getInstance().report(error);
        return null;
    }
}
