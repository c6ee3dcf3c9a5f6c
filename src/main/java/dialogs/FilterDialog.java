/*
 * Builds and shows an edit dialog for a list of words: a single-line field above a list view, both
 * backed by one working copy of the given list. The adapter writes through to that copy, so the
 * words added or removed on screen are what OK joins and hands to the callback. Cancel closes the
 * dialog without calling it.
 */
package dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter words in a list (a click removes one) under a field that adds the typed word when its
 * input is done. OK hands the words back joined with commas.
 */
public class FilterDialog {

    public interface Callback {
        void onResult(String filter);
    }

    public static AlertDialog show(Context context, String title, String hint, List<String> list, Callback callback) {
        // A copy, so the caller's list stays as it was whatever the user does.
        final ArrayList<String> words = new ArrayList<>(list);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, words);
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener((view, actionId, event) -> {
            String word = input.getText().toString().trim();
            // Blank input and words already present are dropped; the field is cleared in every
            // case.
            if (!word.isEmpty() && !words.contains(word)) {
                adapter.add(word);
            }
            input.setText("");
            return true;
        });
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        // Looks up the clicked word by position in the shared copy and removes it through the
        // adapter, which also refreshes the list.
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.remove(words.get(position)));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(listView);
        // Example: words a and b reach the callback as "a,b"; an emptied list gives an empty
        // string.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onResult(TextUtils.join(",", words)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
