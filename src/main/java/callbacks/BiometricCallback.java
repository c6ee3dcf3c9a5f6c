/*
 * Success delivers an untyped result object; failure carries no data.
 */
package callbacks;

public interface BiometricCallback {
    void onSuccess(Object result);

    void onFailure();
}
