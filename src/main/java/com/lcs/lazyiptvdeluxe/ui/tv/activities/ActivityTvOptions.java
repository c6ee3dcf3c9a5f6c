/*
 * onCreate reads a type and a payload from the launching intent, builds the entry list and title,
 * and shows them in a ListView, with check boxes for type 202. A click returns a result intent and
 * finishes the screen. The click handler uses the fields set in onCreate and, for 202, the list's
 * checked positions.
 */
package com.lcs.lazyiptvdeluxe.ui.tv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import dhu.nac.gsgjeztlvyjlap.R;
import models.TvItem;

/**
 * A plain list screen for a "type" and its input: the string list it was sent ("object" for 203,
 * "object3" for 202 as a multiple choice), else one entry for the item under "object" (or, with
 * none, the type). Choosing an entry returns its action id (position + 1), id and text.
 */
public class ActivityTvOptions extends AppCompatActivity {

    public int type;
    public TvItem item;
    public ArrayList<String> entries;
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_list);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        ArrayList<String> strings = null;
        // Type 203 carries its strings under "object" with no item; every other type expects a
        // serializable item under that key.
        if (type == 203) {
            strings = intent.getStringArrayListExtra("object");
        } else {
            item = (TvItem) intent.getSerializableExtra("object");
            if (type == 202) {
                strings = intent.getStringArrayListExtra("object3");
            }
        }
        entries = strings;
        // For example, type 5 with an item named News shows one entry, News; with no item at all
        // it shows "5".
        if (entries == null) {
            entries = new ArrayList<>();
            entries.add(item != null ? item.name : String.valueOf(type));
        }
        ((TextView) findViewById(R.id.title)).setText(type == 203 ? intent.getStringExtra("object2")
                : item != null ? item.name : null);
        list = findViewById(R.id.list);
        boolean multiple = type == 202;
        list.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, entries));
        if (multiple) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (int i = 0; i < entries.size(); i++) {
                // Every row starts in the same state, the boolean under "object2" (false when
                // absent), so either all rows are checked or none are.
                list.setItemChecked(i, intent.getBooleanExtra("object2", false));
            }
        }
        // This decides whether result_data_long is the clicked position or the item's id.
        final boolean fromList = strings != null;
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Clicking the third row gives action_id 3, and result_data_long 2 when the entries
            // came from a list or there is no item; otherwise result_data_long is the item's id.
            Intent result = new Intent()
                    .putExtra("action_id", position + 1)
                    .putExtra("result_data_long", fromList || item == null ? position : item.id)
                    .putExtra("result_data_string", entries.get(position));
            if (multiple) {
                ArrayList<String> checked = new ArrayList<>();
                // In multiple-choice mode ListView toggles the clicked row before calling this
                // listener, so one click changes that row and returns the resulting checked list.
                SparseBooleanArray states = list.getCheckedItemPositions();
                for (int i = 0; i < entries.size(); i++) {
                    if (states.get(i)) {
                        checked.add(entries.get(i));
                    }
                }
                result.putStringArrayListExtra("result_data_arraystring", checked);
            }
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
