/*
 * Wraps the greenrobot EventBus default instance so callers can register, unregister and post
 * without checks of their own. Registration runs only when the subscriber is not yet registered,
 * and any exception the bus raises is logged instead of thrown. Unregistration runs only when the
 * subscriber is registered. A Holder carries the bus that register returns, so the same bus can be
 * used later to post, register or unregister.
 */
package co.soldanor.table.android.helper;

import android.util.Log;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /**
     * Each getDefault or register call makes a new Holder, but all of them wrap
     * EventBus.getDefault(), so any holder reaches the same subscribers.
     */
    public static class Holder {

        private final EventBus eventBus;

        private Holder(EventBus eventBus) {
            this.eventBus = eventBus;
        }

        public void post(@NonNull Object event) {
            EventBusUtils.post(this.eventBus, event);
        }
    }

    @NonNull
    public static Holder getDefault() {
        return new Holder(EventBus.getDefault());
    }

    @NonNull
    public static Holder register(@NonNull Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        EventBusUtils.register(eventBus, subscriber);
        return new Holder(eventBus);
    }

    public static void register(Holder holder, @NonNull Object subscriber) {
        // A null holder makes this a no-op rather than a failure.
        if (holder != null) {
            EventBusUtils.register(holder.eventBus, subscriber);
        }
    }

    private static void register(EventBus eventBus, @NonNull Object subscriber) {
        // The isRegistered check avoids the exception EventBus raises when the same subscriber is
        // registered twice, so a repeated call does nothing.
        if (eventBus != null && subscriber != null && !eventBus.isRegistered(subscriber)) {
            try {
                eventBus.register(subscriber);
            } catch (Exception exception) {
                Log.e("DEBUG", "com.gnt.stixchat.utils.EventBusUtils.register, ", exception);
            }
        }
    }

    public static void unregister(@NonNull Object subscriber) {
        EventBusUtils.unregister(EventBus.getDefault(), subscriber);
    }

    public static void unregister(Holder holder, @NonNull Object subscriber) {
        if (holder != null) {
            EventBusUtils.unregister(holder.eventBus, subscriber);
        }
    }

    private static void unregister(EventBus eventBus, @NonNull Object subscriber) {
        // Unregistering a subscriber that was never registered is skipped instead of reaching the
        // bus.
        if (eventBus != null && subscriber != null && eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public static void post(@NonNull Object event) {
        EventBusUtils.post(EventBus.getDefault(), event);
    }

    private static void post(EventBus eventBus, @NonNull Object event) {
        eventBus.post(event);
    }
}
