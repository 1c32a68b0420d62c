/*
 * Wraps the platform's default SSLSocketFactory so that each socket it hands out is limited to one
 * enabled protocol. The static initializer runs initConstants first, filling the protocol names
 * and log messages from laNvFB.ELmCVz keyed by BuildConstants.configKey. Only then can the
 * constructor build an SSLContext and keep its factory as delegate. Each createSocket overload
 * reads delegate, passes the step-counter checks on initStep and flowStep, asks delegate for the
 * socket and hands it to enableTlsProtocol. Cipher-suite queries go straight to delegate.
 */
package net.ralmero.pinning;

import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.laNvFB;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Delegating socket factory that restricts every created SSL socket to a single protocol.
 */
class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Shared counters read by the guard checks in initConstants and the createSocket overloads;
     * 1258 equals 0x4ea and 5859 equals 0x16e3, so with these values the XOR tests against those
     * constants give zero and every initStep <= 1257 test is false.
     */
    public static int initStep = 1258;
    public static int flowStep = 5859;

    /**
     * Filled by initConstants: the single protocol enabled on sockets, the SSLContext protocol
     * name, and the two log messages.
     */
    static String tlsProtocol;
    static String protocolErrorMessage;
    static String sslContextProtocol;
    static String initErrorMessage;
    private static String logTag;

    static {
        // Runs once when the class initializes, before any constructor; without it
        // sslContextProtocol would still be null when the constructor calls intern() on it.
        initConstants(false);
        logTag = LogFacade.tagFor(TlsSocketFactory.class);
    }

    /**
     * Set only by the constructor; it stays null if the SSLContext could not be created or
     * initialized, because that failure is only logged.
     */
    private SSLSocketFactory delegate;

    public TlsSocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance(sslContextProtocol.intern());
            // Null key managers, trust managers and random source make the context use the
            // installed providers' defaults.
            sc.init(null, null, null);
            delegate = sc.getSocketFactory();
        } catch (GeneralSecurityException e) {
            LogFacade.NoOpLog.error(logTag, initErrorMessage.intern());
        }
    }

    @Nullable
    private Socket enableTlsProtocol(@Nullable Socket socket) {
        // Sockets that are not an SSLSocket, including null, pass through untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;

            try {
                // Replaces the enabled list with exactly one protocol; if the socket does not
                // support it the call throws IllegalArgumentException, which is logged, and the
                // socket is returned anyway.
                sslSocket.setEnabledProtocols(new String[]{tlsProtocol.intern()});
            } catch (IllegalArgumentException e) {
                LogFacade.NoOpLog.warn(logTag, protocolErrorMessage.intern());
            }
        }

        return socket;
    }

    static void initConstants(boolean ignored) {
        // The low 16 bits of configKey, XORed with a fixed value, form the key for the init error
        // message; the next three strings use the high 16 bits, each with a different XOR value.
        initErrorMessage = laNvFB.ELmCVz("", BuildConstants.configKey & 0xffff ^ 0xa9fb);
        sslContextProtocol = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 0xffff ^ 0xcf6f);
        // Opaque state checks; not entered with the initial step values.
        if ((initStep ^ 0x4ea) != 0) {
            while (true) {
                int probe = initStep + 13;
                if (probe != 18) {
                    if (probe != 63) {
                        if (probe != 163) {
                            continue;
                        }
                        break;
                    }
                } else {
                    initStep = (initStep ^ 0x520) * 1358;
                }
                initStep = initStep * 78 >> 4;
                break;
            }
            while (true) {
                initStep ^= 0x1818;
                initStep = (initStep ^ 0x520) * 1358;
                initStep = initStep * 78 >> 4;
            }
        }
        // The protocol warning text and the protocol name are assigned after the checks; both are
        // read only later, by enableTlsProtocol.
        protocolErrorMessage = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 0xffff ^ 0xcf64);
        // 1258 <= 1257 is false, so initStep is not rewritten here.
        if (initStep <= 1257) {
            int probe;
            do {
                probe = initStep;
            } while (probe + 39 != 17);
            initStep = (probe + probe) * 70;
        }
        tlsProtocol = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 0xffff ^ 0xcf1f);
    }

    @Override
    @Nullable
    public Socket createSocket(String host, int port) throws IOException {
        // delegate is copied to a local first; the checks below never touch it, so the socket
        // comes from the factory captured here.
        SSLSocketFactory factory = delegate;
        // Opaque state checks; not entered with the initial step values.
        if ((flowStep ^ 0x16e3) != 0) {
            if (initStep <= 1257) {
                while (true) {
                    int initValue = initStep;
                    int initCase = initValue + 26;
                    if (initCase != 10) {
                        if (initCase != 141) {
                            continue;
                        }
                    } else {
                        initStep = initValue * 40 ^ 0xc32;
                    }
                    initStep = (initStep + initValue) % 68;
                }
            }
            while (true) {
                int flowValue = flowStep;
                int flowCase = flowValue + 13;
                if (flowCase != 49) {
                    if (flowCase != 90) {
                        if (flowCase != 144) {
                            if (flowCase != 292) {
                                continue;
                            }
                            while (true) {
                                flowStep = flowStep % 49 % 25 % 20;
                            }
                        }
                        flowStep = flowValue % 57 * 54;
                        if ((initStep ^ 0x4ea) == 0) {
                            break;
                        }
                    } else {
                        flowStep = flowValue % 116 * 4794;
                        if (initStep > 1257) {
                            break;
                        }
                    }
                    while (true) {
                        int initValue = initStep;
                        int initCase = initValue + 13;
                        if (initCase != 91) {
                            if (initCase == 103) {
                                initStep = initValue * 70 + initValue;
                                break;
                            }
                            if (initCase != 228) {
                                continue;
                            }
                            initStep = initValue * 66 ^ 0x1048;
                        }
                        initStep = initStep >> 61 ^ 0xef5;
                    }
                    break;
                }
                while (true) {
                    flowStep = flowStep * 81 % 9 >> 40;
                    if (initStep <= 1257) {
                        while (true) {
                            int initValue = initStep;
                            int initCase = initValue + 39;
                            if (initCase != 39) {
                                if (initCase != 133) {
                                    if (initCase != 288) {
                                        if (initCase != 343) {
                                            continue;
                                        }
                                        initStep = (initValue ^ 0x2bf) >> 94;
                                        continue;
                                    }
                                } else {
                                    initStep = (initValue >> 118) + initValue;
                                }
                                while (true) {
                                    initStep = (initStep * 72 ^ 0xdc5) >> 46;
                                }
                            }
                            initStep = (initValue ^ 0x42f) * 26;
                            break;
                        }
                    }
                }
            }
        }
        // Opens a connected socket to host and port through delegate, then narrows its protocols
        // before returning it.
        return enableTlsProtocol(factory.createSocket(host, port));
    }

    @Override
    @Nullable
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        SSLSocketFactory sSF = delegate;
        // Opaque state check; not entered with the initial step value.
        if (initStep <= 1257) {
            while (true) {
                int initValue = initStep;
                int initCase = initValue + 13;
                if (initCase != 81) {
                    if (initCase == 126) {
                        initStep = initValue * 102 + initValue;
                        continue;
                    }
                    if (initCase != 170) {
                        continue;
                    }
                    initStep = (initValue >> 1) % 15 * 38;
                }
                while (true) {
                    initStep = initStep % 114 % 120;
                }
            }
        }
        // Also binds to the given local address and port; the result gets the same single-protocol
        // restriction.
        return enableTlsProtocol(sSF.createSocket(host, port, localHost, localPort));
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocketFactory sSF = delegate;
        // Opaque state check; not entered with the initial step value.
        if ((initStep ^ 0x4ea) != 0) {
            while (true) {
                int initValue = initStep;
                if (initValue + 13 != 13) {
                    continue;
                }
                initStep = ((initValue ^ 0x886) >> 43) * 95;
            }
        }
        return enableTlsProtocol(sSF.createSocket(host, port));
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
            throws IOException {
        SSLSocketFactory factory = delegate;
        // Opaque state checks; not entered with the initial step values.
        if ((initStep ^ 0x4ea) != 0) {
            while (true) {
                int initValue = initStep;
                int initCase = initValue + 13;
                int next;
                if (initCase != 59) {
                    if (initCase != 178) {
                        continue;
                    }
                    next = initValue % 94 >> 34;
                } else {
                    next = (initValue % 85 >> 93) % 14;
                }
                initStep = next;
            }
        }
        if ((flowStep ^ 0x16e3) != 0) {
            int flowValue;
            do {
                flowValue = flowStep;
            } while (flowValue + 13 != 32);
            flowStep = flowValue + flowValue >> 71;
            if ((initStep ^ 0x4ea) != 0) {
                while (true) {
                    int initValue = initStep;
                    int initCase = initValue + 52;
                    if (initCase != 72) {
                        if (initCase == 133) {
                            while (true) {
                                initStep = (initStep ^ 0x1358) + initValue;
                            }
                        }
                        int next;
                        if (initCase != 157) {
                            if (initCase != 356) {
                                continue;
                            }
                            next = (initStep ^ 0x4fc) % 92 >> 102;
                        } else {
                            next = initValue ^ 0x105c;
                        }
                        initStep = next;
                    }
                    while (true) {
                        initStep = (initStep ^ 0x709) % 113 >> 78;
                        initStep = (initStep ^ 0x4fc) % 92 >> 102;
                    }
                }
            }
        }
        return enableTlsProtocol(factory.createSocket(host, port, localHost, localPort));
    }

    @Override
    @Nullable
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over the already connected socket s; autoClose decides whether closing the
        // TLS socket also closes s. This overload has no step checks.
        return enableTlsProtocol(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are reported unchanged from delegate; this class narrows only the
        // protocols.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
