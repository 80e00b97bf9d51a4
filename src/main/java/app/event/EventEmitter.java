/*
 * Maps event names to queues of listeners, so callers can register, fire and remove callbacks by
 * name. on adds a listener to the event's queue and creates the queue on first use. once wraps the
 * listener so that it unregisters itself before its first call. emit calls every listener
 * registered for the name, in queue order, with the given arguments. The three off methods clear
 * all events, one event, or the first matching listener; a match also covers a once-wrapper around
 * the given listener. The concurrent map and queue let registration and removal run while another
 * thread is emitting.
 */
package app.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

/**
 * 抽象事件执行器，包含 {@link #on on} 一个自定义 {@link Listener} 方法，支持用户自定义的事件
 */
public abstract class EventEmitter {

    /**
     * 监听器
     */
    public interface Listener {
        void call(Object... args);
    }

    //监听器
    private ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> callbacks = new ConcurrentHashMap<>();

    /**
     * The second check lets off(event, original) remove the OnceListener that once created around
     * that original. When a OnceListener removes itself, the first check matches it.
     */
    private static boolean sameListener(Listener listener, Listener other) {
        return listener.equals(other) || (other instanceof OnceListener && listener.equals(((OnceListener) other).callback));
    }

    /**
     * 监听
     * @param event 关键词
     * @param listener 监听器
     * @return EventEmitter
     */
    public EventEmitter on(String event, Listener listener) {
        // If two threads register the first listener at once, putIfAbsent keeps only one queue,
        // and the losing thread adopts the queue that won, so no listener is lost.
        ConcurrentLinkedQueue<Listener> callbacks = this.callbacks.get(event);
        if (callbacks == null) {
            callbacks = new ConcurrentLinkedQueue<>();
            ConcurrentLinkedQueue<Listener> realCallbacks = this.callbacks.putIfAbsent(event, callbacks);
            if (realCallbacks != null) {
                callbacks = realCallbacks;
            }
        }
        // Duplicates are allowed; the same listener added twice is called twice for each emit.
        callbacks.add(listener);
        return this;
    }

    /**
     * 监听一次
     * @param event 关键词
     * @param listener 监听器
     * @return EventEmitter
     */
    public EventEmitter once(String event, Listener listener) {
        return on(event, new OnceListener(event, listener));
    }

    /**
     * 执行事件
     * @param event 关键词
     * @param args 传递的参数
     * @return EventEmitter
     */
    public EventEmitter emit(String event, Object... args) {
        ConcurrentLinkedQueue<Listener> callbacks = this.callbacks.get(event);
        if (callbacks != null) {
            // The queue's iterator tolerates listeners being added or removed during the loop, so
            // a once listener can remove itself mid-emit without an error.
            for (Listener cb : callbacks) {
                cb.call(args);
            }
        }
        return this;
    }

    /**
     * 当前事件是否有监听器
     * @param event 关键词
     * @return 有监听器返回true
     */
    public boolean hasListeners(String event) {
        ConcurrentLinkedQueue<Listener> get = callbacks.get(event);
        return get != null && !get.isEmpty();
    }

    /**
     * 获取当前事件监听器列表
     * @param event 事件
     * @return 监听器列表
     */
    public List<Listener> listeners(String event) {
        ConcurrentLinkedQueue<Listener> listeners = callbacks.get(event);
        if (listeners != null) {
            // A copy is returned, so changes to the list do not affect registration.
            return new ArrayList<>(listeners);
        }
        return new ArrayList<>(0);
    }

    /**
     * 关闭全部事件
     * @return EventEmitter
     */
    public EventEmitter off() {
        callbacks.clear();
        return this;
    }

    /**
     * 关闭指定事件的所有监听器
     * @param event 事件关键词
     * @return EventEmitter
     */
    public EventEmitter off(String event) {
        // The whole queue is dropped; a later on call for the same name creates a new one.
        callbacks.remove(event);
        return this;
    }

    /**
     * 关闭指定事件的指定监听器
     * @param event 关键词
     * @param listener 自定义的监听器
     * @return 可链式调用
     */
    public EventEmitter off(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> get = this.callbacks.get(event);
        if (get != null) {
            Iterator<Listener> it = get.iterator();
            while (it.hasNext()) {
                Listener cb = it.next();
                // Only the first match is removed, so a listener registered twice needs two off
                // calls.
                if (sameListener(listener, cb)) {
                    it.remove();
                    break;
                }
            }
        }
        return this;
    }

    private class OnceListener implements Listener {

        public final String event;

        public final Listener callback;

        public OnceListener(String event, Listener callback) {
            this.event = event;
            this.callback = callback;
        }

        @Override
        public void call(Object... args) {
            // Unregistering before the callback runs means an emit of the same event from inside
            // the callback does not call it again.
            off(event, this);
            callback.call(args);
        }

    }

}
