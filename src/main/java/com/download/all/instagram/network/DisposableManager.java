package com.download.all.instagram.network;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the running requests by key; a new request under a key disposes the previous one.
 */
public class DisposableManager {

    private static final Map<String, Disposable> DISPOSABLES = new HashMap<>();

    public static synchronized void add(String key, Disposable disposable) {
        Disposable previous = DISPOSABLES.put(key, disposable);
        if (previous != null) {
            previous.dispose();
        }
    }
}
