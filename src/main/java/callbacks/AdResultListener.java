/*
 * The same shape as ActionCallback: no-argument failure and success callbacks.
 */
package callbacks;

public interface AdResultListener {
    void onFailure();

    void onSuccess();
}
