/*
 * A single-method callback that receives only a response code.
 */
package billing;

public interface ServiceConnectionListener {
    void onResult(int responseCode);
}
