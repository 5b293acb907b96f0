/*
 * Callback that receives an object together with its PayloadContext.
 */
package unnamed;

public interface PayloadListener {

    void accept(Object obj, PayloadContext context);
}
