/*
 * Keeps one Delegate in a final field to satisfy DelegateHolder and adds no behaviour.
 */
package unnamed;

public final class DelegatingWrapper implements DelegateHolder {
   public final Delegate delegate;

   public DelegatingWrapper(Delegate delegate) {
      super();
      this.delegate = delegate;
   }
}
