/*
 * Stand-in for OkGo 2.x's model.HttpHeaders: an ordered set of request headers, one value a name.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public synchronized void putAll(HttpHeaders other) {
        if (other != null && other != this) {
            headers.putAll(other.toMap());
        }
    }

    /** A copy of the headers, in the order they were first put. */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }
}
