/*
 * Holds the callback a text input dialog reports to.
 */
package helpers;

public class Dialogs {

    public interface InputCallback {
        void onInput(String text);

        void onCancel();
    }
}
