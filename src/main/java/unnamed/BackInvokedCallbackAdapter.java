/*
 * Adapts the platform back-invoked callback to a BackHost, handing each back event straight to its
 * handleBackInvoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
  public final BackHost host;

  public BackInvokedCallbackAdapter(BackHost h) {
    host = h;
  }

  @Override
  public final void onBackInvoked() {
    host.handleBackInvoked();
  }
}
