/*
 * Consumer that keeps none of its constructor arguments; invoke casts each result to Result.
 */
package unnamed;

public final class ForwardingConsumer implements Consumer {
  public ForwardingConsumer(Source source, int i, int inbox) {
  }

  @Override
  public final void invoke(Object result) {
    ((Result) result).getClass();
  }
}
