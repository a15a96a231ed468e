/*
 * A holder for the messaging instance and the five other collaborators that topic subscription
 * uses. The constructor only stores them and starts no work. Every field is final, so each
 * collaborator stays the one given at construction.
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
    public final Settings2 settings;
    public final SessionQueue store;
    public final Dispatcher2 dispatcher;
    public final Context context;
    public final ScheduledExecutorService executor;

    public SubscriptionClient(FirebaseMessaging messaging, Settings2 settings, SessionQueue store,
            Dispatcher2 dispatcher, Context context, ScheduledExecutorService executor) {
        this.messaging = messaging;
        this.settings = settings;
        this.store = store;
        this.dispatcher = dispatcher;
        this.context = context;
        this.executor = executor;
    }
}
