/*
 * Releases an arbitrary resource according to its runtime type, and builds sets from fixed
 * arguments. closeQuietly picks the release call for the object's type, drains executors through
 * shutdownAndAwait, and rejects any other type. Any failure reaches the caller unchanged through
 * rethrow.
 */
package app.settings;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class CompatUtils {

    /**
     * Set.of throws NullPointerException for a null element.
     */
    public static Set setOf(Object object) {
        return Set.of(new Object[]{object});
    }

    /**
     * Set.of also throws IllegalArgumentException when any two arguments are equal.
     */
    public static Set setOf(Object object,Object object2,Object object3) {
        return Set.of(new Object[]{object, object2, object3});
    }

    public static void closeQuietly(Object list) {
        try {
            // AutoCloseable is checked first, so an ExecutorService that also implements it is
            // closed through close().
            if (list instanceof AutoCloseable) {
                ((AutoCloseable) list).close();
            } else if (list instanceof ExecutorService) {
                shutdownAndAwait((ExecutorService) list);
            } else if (list instanceof TypedArray) {
                ((TypedArray) list).recycle();
            } else if (list instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) list).release();
            } else {
                rejectUnsupported(list);
            }
        } catch (Throwable e) {
            // Checked exceptions pass out undeclared; rethrow never returns, and the throw only
            // satisfies the compiler.
            throw rethrow(e);
        }
    }

    public static void shutdownAndAwait(ExecutorService es) {
        boolean terminated;
        // The common pool is skipped because shutting it down has no effect.
        if (es != ForkJoinPool.commonPool()) {
            terminated = es.isTerminated();
            if (!terminated) {
                es.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = es.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt forces shutdownNow; waiting continues until
                        // termination.
                        if (!interrupted) {
                            es.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt flag that the caught exception cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void rejectUnsupported(Object list) {
        throw new IllegalArgumentException();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
