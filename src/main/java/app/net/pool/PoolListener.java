/*
 * NONE overrides nothing and serves pools that need no callbacks.
 */
package app.net.pool;

public interface PoolListener {

    PoolListener NONE = new PoolListener() {
    };
}
