/*
 * Wraps the AndroidX biometric library. One method checks whether weak-class biometrics can be
 * used now. The other runs one prompt and reports its outcome to a BiometricCallback on the main
 * thread. ParentControl runs the check first and prompts only when it passes.
 */
package helpers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import callbacks.BiometricCallback;
import dhu.nac.gsgjeztlvyjlap.R;

public class BiometricHelper {

    public static boolean isAvailable(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Success hands the prompt's result to the callback; an error or cancel calls onFailure. */
    public static void authenticate(Activity activity, BiometricCallback callback) {
        // The cast requires a FragmentActivity; any other activity throws here.
        BiometricPrompt prompt = new BiometricPrompt((FragmentActivity) activity,
                ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                callback.onSuccess(result);
            }

            // Also reached when the user presses the Cancel button, so onFailure covers both
            // cases. A rejected finger calls neither method, and the prompt stays open for another
            // try.
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                callback.onFailure();
            }
        });
        // PromptInfo needs the negative button text here, or build() throws.
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.settings_parentcontrol))
                .setNegativeButtonText(activity.getString(android.R.string.cancel))
                .build());
    }
}
