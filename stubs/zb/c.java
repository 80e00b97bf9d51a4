// Stand-in for EventBus under the obfuscated name the app calls; wraps the real EventBus.getDefault().
package zb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class c {
    private static final c DEFAULT = new c(EventBus.getDefault());

    private final EventBus bus;
    private final Map<Object, Relay> relays = new IdentityHashMap<>();

    private c(EventBus bus) {
        this.bus = bus;
    }

    /** getDefault(). */
    public static c c() {
        return DEFAULT;
    }

    /** post(event). */
    public void k(Object event) {
        bus.post(event);
    }

    /**
     * register(subscriber). The real EventBus only finds @Subscribe, so the subscriber's @m_2
     * methods are reached through a relay registered in its place.
     */
    public void o(Object subscriber) {
        Relay relay;
        synchronized (relays) {
            if (relays.containsKey(subscriber)) {
                throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered");
            }
            relay = new Relay(subscriber);
            relays.put(subscriber, relay);
        }
        bus.register(relay);
    }

    /** unregister(subscriber). */
    public void q(Object subscriber) {
        Relay relay;
        synchronized (relays) {
            relay = relays.remove(subscriber);
        }
        if (relay != null) {
            bus.unregister(relay);
        }
    }

    /** Receives every event on the main thread and hands it to the matching @m_2 methods (public so EventBus can invoke it). */
    public static final class Relay {
        private final Object target;
        private final List<Method> methods = new ArrayList<>();

        Relay(Object target) {
            this.target = target;
            for (Class<?> k = target.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
                for (Method method : k.getDeclaredMethods()) {
                    m_2 annotation = method.getAnnotation(m_2.class);
                    if (annotation == null) {
                        continue;
                    }
                    if (method.getParameterTypes().length != 1) {
                        throw new EventBusException(method + " must have exactly one parameter");
                    }
                    if (annotation.threadMode() != ThreadMode.MAIN) {
                        // The app only uses MAIN; other modes would need their own relay.
                        throw new EventBusException(method + ": only ThreadMode.MAIN is supported");
                    }
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
            if (methods.isEmpty()) {
                throw new EventBusException("Subscriber " + target.getClass() + " has no @m_2 methods");
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Object event) {
            for (Method method : methods) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException e) {
                    throw new EventBusException("Invoking " + method + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
