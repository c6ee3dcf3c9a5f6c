/*
 * Two no-argument callbacks, one for success and one for failure.
 */
package callbacks;

public interface ActionCallback {
    void onSuccess();

    void onFailure();
}
