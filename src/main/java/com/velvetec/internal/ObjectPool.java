/*
 * Hands out a Provider built from ObjectSupplier, whose get() creates a new ContextHolder around
 * the pool's Context.
 */
package com.velvetec.internal;

import android.content.Context;

public final class ObjectPool {
    private final Context context;
    private final Provider<RequestMethod> supplier;

    public ObjectPool(Context context) {
        this.context = context;
        Provider<RequestMethod> recyclerPool = Providers.wrap(new ObjectSupplier<>(this));
        this.supplier = recyclerPool;
    }

    public final Provider<RequestMethod> getSupplier() {
        return supplier;
    }

    static final class ObjectSupplier<T> implements Provider<T> {
        private final ObjectPool pool;
        private final int id;

        ObjectSupplier(ObjectPool pool) {
            this(pool, 0);
        }

        private ObjectSupplier(ObjectPool pool, int id) {
            this.pool = pool;
            // id is set to 0 whatever argument is passed, so get() always takes the ContextHolder
            // path.
            this.id = 0;
        }

        @Override
        public final T get() {
            if (id != 0) {
                return null;
            }
            return (T) new ContextHolder(pool.context);
        }
    }
}
