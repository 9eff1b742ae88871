/*
 * Stand-in for OkGo 2.x's cache.CacheMode: whether a request may fall back on the last answer
 * stored for it.
 */
package com.lzy.okgo.cache;

/**
 * Only two of OkGo's cache modes; DEFAULT and the rest are missing.
 */
public enum CacheMode {
    /** Answers are neither stored nor read. */
    NO_CACHE,
    /** Answers are stored; when a request fails, the stored answer, if still fresh, is given instead. */
    REQUEST_FAILED_READ_CACHE
}
