/*
 * Builds a SubscriptionClient from the fields captured at construction, run through call() as a
 * Callable. Every call returns a new client, but they share one SessionQueue per process for as
 * long as it stays reachable. The queue is looked up, or created from SharedPreferences, while
 * holding the SessionQueue class lock, so two concurrent calls cannot each create their own. A new
 * queue gets its PersistentQueue under its own monitor before it is published to the cache.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdFactory implements Callable {
   public final Context context;
   public final ScheduledExecutorService executor;
   public final FirebaseMessaging messaging;
   public final MessagingSettings settings;
   public final MessagingRpc dispatcher;

   public InstanceIdFactory(Context context, MessagingRpc dispatcher, MessagingSettings settings, FirebaseMessaging messaging, ScheduledThreadPoolExecutor executor) {
      this.context = context;
      this.executor = executor;
      this.messaging = messaging;
      this.settings = settings;
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object call() {
      Context context = this.context;
      ScheduledExecutorService executor = this.executor;
      FirebaseMessaging messaging = this.messaging;
      MessagingSettings settings = this.settings;
      MessagingRpc dispatcher = this.dispatcher;
      SessionQueue store;
      // The store is shared while something still references it.
      synchronized (SessionQueue.class) {
         Reference ref = SessionQueue.cachedInstance;
         // ref.get() returns null once the last strong reference is collected, so a cleared
         // reference is handled the same way as no cache at all.
         if (ref != null) {
            store = (SessionQueue) ref.get();
         } else {
            store = null;
         }
         if (store == null) {
            SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
            store = new SessionQueue(preferences, executor);
            // The queue is filled in before cachedInstance is set, so no later caller can pick up
            // a store whose queue is still unset.
            synchronized (store) {
               store.queue = PersistentQueue.create(preferences, executor);
            }
            SessionQueue.cachedInstance = new WeakReference<>(store);
         }
      }
      return new SubscriptionClient(messaging, settings, store, dispatcher, context, executor);
   }
}
