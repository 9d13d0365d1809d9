/*
 * Keeps a single process-wide registry of named MutableLiveData channels, creating each channel on
 * first request and returning the same object afterwards. Channels are BusMutableLiveData
 * instances that stop observers from receiving a value posted before they subscribed. For
 * lifecycle observers, observe registers normally and then uses reflection on LiveData's private
 * fields to mark the observer as having already seen the current version. For observeForever, the
 * observer is wrapped in an ObserverWrapper that drops the dispatch made during registration, and
 * removeObserver finds that wrapper again through a map from original observer to wrapper.
 */
package com.brasano.common.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * @Describe 数据总线,基于LiveData封装
 */
public final class LiveDataBus {

    /**
     * Channel name to channel; values are stored as Object-typed LiveData and cast to the caller's
     * type on return.
     */
    private final Map<String, BusMutableLiveData<Object>> channels;

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this class, and class
     * initialization runs only once.
     */
    private static class SingletonHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private LiveDataBus() {
        channels = new HashMap<>();
    }

    /**
     * The type argument only drives inference; the cast is unchecked, so asking for one name with
     * two different classes returns the same object.
     */
    public <T> MutableLiveData<T> getChannel(String target, Class<T> type) {
        if (!channels.containsKey(target)) {
            channels.put(target, new BusMutableLiveData<>());
        }
        return (MutableLiveData<T>) channels.get(target);
    }

    public MutableLiveData<Object> getChannel(String target) {
        return getChannel(target, Object.class);
    }

    private static class BusMutableLiveData<T> extends MutableLiveData<T> {

        /**
         * Reusing one wrapper per observer lets repeated observeForever calls pass the same
         * object, and lets removeObserver find the wrapper actually registered.
         */
        private Map<Observer, Observer> observerWrapers = new HashMap<>();

        // 将观察者的mLastVersion同步为LiveData当前的mVersion，避免收到订阅之前发送的数据
        private void syncLastVersion(@NonNull Observer<T> observer) throws Exception {
            // Reads LiveData's private mObservers map and calls its get method, which returns a
            // Map.Entry whose value is the wrapper LiveData created for this observer.
            Field fieldsObservers = LiveData.class.getDeclaredField("mObservers");
            fieldsObservers.setAccessible(true);
            Object objectObservers = fieldsObservers.get(this);
            Class<?> classObservers = objectObservers.getClass();
            Method methodGet = classObservers.getDeclaredMethod("get", Object.class);
            methodGet.setAccessible(true);
            Object objectWrapperEntry = methodGet.invoke(objectObservers, observer);
            Object objectWrapper = objectWrapperEntry instanceof Map.Entry ? ((Map.Entry)objectWrapperEntry).getValue() : null;
            if (objectWrapper == null) {
                throw new NullPointerException("Wrapper can not be bull!");
            }
            // mLastVersion is declared on the superclass of the stored wrapper's class, so the
            // field is looked up there rather than on the wrapper's own class.
            Class<?> classObserverWrapper = objectWrapper.getClass().getSuperclass();
            Field fieldLastVersion = classObserverWrapper.getDeclaredField("mLastVersion");
            fieldLastVersion.setAccessible(true);
            Field fieldVersion = LiveData.class.getDeclaredField("mVersion");
            fieldVersion.setAccessible(true);
            Object objectVersion = fieldVersion.get(this);
            // Copying mVersion into mLastVersion makes LiveData treat the current value as already
            // delivered, so only later setValue or postValue calls reach the observer.
            fieldLastVersion.set(objectWrapper, objectVersion);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            // super.observe must run first so the observer is in mObservers; otherwise the lookup
            // finds no wrapper and syncLastVersion throws.
            super.observe(owner, observer);
            try {
                syncLastVersion(observer);
            } catch (Exception e) {
                // If reflection fails, the observer stays registered but may still receive the
                // value set before it subscribed.
                e.printStackTrace();
            }
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            // A second call with the same observer reuses the existing wrapper instead of creating
            // a new one.
            if (!observerWrapers.containsKey(observer)) {
                observerWrapers.put(observer, new ObserverWrapper<>(observer));
            }
            super.observeForever(observerWrapers.get(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            // Lifecycle observers were never wrapped, so they are passed through unchanged;
            // wrapped ones are removed from the map and their wrapper is unregistered.
            super.removeObserver(observerWrapers.containsKey(observer) ? observerWrapers.remove(observer) : observer);
        }

    }

    private static class ObserverWrapper<T> implements Observer<T> {
        private Observer<T> wrappedObserver;

        public ObserverWrapper(Observer<T> observer) {
            this.wrappedObserver = observer;
        }

        /**
         * Walks the current thread's stack looking for a frame of LiveData.observeForever; that
         * frame is present only while registration itself is dispatching the existing value.
         */
        private boolean isFromObserveForever() {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {
                for (StackTraceElement element : stackTrace) {
                    if ("android.arch.lifecycle.LiveData".equals(element.getClassName()) &&
                            "observeForever".equals(element.getMethodName())) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (wrappedObserver != null) {
                // Drops the initial delivery made during observeForever, so only values set
                // afterwards are forwarded.
                if (isFromObserveForever()) {
                    return;
                }
                wrappedObserver.onChanged(t);
            }
        }
    }

}
