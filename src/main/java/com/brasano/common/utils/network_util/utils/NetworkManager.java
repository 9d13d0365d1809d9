/*
 * A process-wide registry of observer objects. getDefault returns the single eagerly built
 * instance, init stores the application, and callers add or remove themselves with
 * registerObserver and unRegisterObserver.
 */
package com.brasano.common.utils.network_util.utils;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens registered as network observers (each BaseActivity while it lives). No screen
 * in the app declares a callback for connection changes, so nothing is dispatched to them.
 */
public class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();
    /**
     * contains checks with equals before adding, so an observer is stored at most once and a
     * single remove drops it.
     */
    private final List<Object> observers = new ArrayList<>();
    private Application application;

    private NetworkManager() {
    }

    public static NetworkManager getDefault() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void registerObserver(Object observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegisterObserver(Object observer) {
        observers.remove(observer);
    }
}
