package com.alvonia.insight.net;

import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Resolves a host name through the system's resolver, giving up after a timeout.
 */
public class DnsResolver {

    /**
     * The first address of host, as text; throws UnknownHostException when it has none and
     * TimeoutException when no answer came within timeoutMs.
     */
    public String resolve(final String host, int timeoutMs) throws Exception {
        FutureTask<InetAddress> lookup = new FutureTask<InetAddress>(new Callable<InetAddress>() {
            @Override
            public InetAddress call() throws Exception {
                return InetAddress.getByName(host);
            }
        });
        // A thread of its own because getByName takes no timeout; a daemon so a hung lookup does
        // not keep the VM alive.
        Thread thread = new Thread(lookup, "DnsResolver");
        thread.setDaemon(true);
        thread.start();
        try {
            return lookup.get(timeoutMs, TimeUnit.MILLISECONDS).getHostAddress();
        } catch (ExecutionException e) {
            // Unwraps the resolver's exception, e.g. UnknownHostException; a cause that is an
            // Error stays wrapped.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        } finally {
            // Interrupts the lookup thread, which a blocked resolver call may ignore.
            lookup.cancel(true);
        }
    }
}
