/*
 * Declares a callback with a start hook and a stop hook.
 */
package unnamed;

public interface ActionCallback {
  void start();

  void stop();
}
