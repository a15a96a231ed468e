/*
 * Static helpers for platform calls from newer API levels: a cast to OnBackInvokedCallback, a
 * typed Messenger extra read and a back callback registration.
 */
package unnamed;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class OnBackInvokedCompat{
  public static OnBackInvokedCallback toOnBackInvokedCallback(Object obj){
    return (OnBackInvokedCallback)obj;
  }

  public static Object getClientCallbackMessenger(Intent intent){
    return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
  }

  public static void registerCallback(OnBackInvokedDispatcher dispatcher, BackInvokedCallbackAdapter callback){
    // Priority 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, which places this callback
    // ahead of default-priority ones.
    dispatcher.registerOnBackInvokedCallback(1000000, callback);
  }
}
