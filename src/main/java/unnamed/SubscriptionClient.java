/*
 * Holds what topic subscription needs: the messaging instance, its settings, a queue store, an RPC
 * dispatcher, a context and a scheduled executor. Every field is final and set once by the
 * constructor, and the class has no other methods.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Subscribes the app to messaging topics, working through the queued entries of its store.
 */
public final class SubscriptionClient {
    public final FirebaseMessaging messaging;
    public final MessagingSettings settings;
    public final SessionQueue store;
    public final MessagingRpc dispatcher;
    public final Context context;
    public final ScheduledExecutorService executor;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public SubscriptionClient(FirebaseMessaging messaging, MessagingSettings settings, SessionQueue store,
            MessagingRpc dispatcher, Context context, ScheduledExecutorService executor) {
        this.messaging = messaging;
        this.settings = settings;
        this.store = store;
        this.dispatcher = dispatcher;
        this.context = context;
        this.executor = executor;
    }
}
