/*
 * Queries EPG programmes with the typed text after each edit and lists their titles. The programs
 * field keeps the current results, so a clicked position maps back to its programme, whose id and
 * channel id are returned to the caller.
 */
package com.lcs.lazyiptvdeluxe.ui.tv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import database.AppDatabase;
import dhu.nac.gsgjeztlvyjlap.R;
import model.EpgProgram;

/** Searches EPG programme titles; choosing a programme returns its id and EPG channel. */
public class ActivityTvSearch extends AppCompatActivity {

    /**
     * This list is replaced, never edited, on each text change, and the adapter gets the titles in
     * the same order, so positions match.
     */
    public List<EpgProgram> programs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_search);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the results without a query; otherwise searchPrograms runs
                // on the UI thread after every edit.
                programs = s.length() == 0 ? new ArrayList<>() : AppDatabase.getInstance().epgDao().searchPrograms(s.toString());
                adapter.clear();
                for (EpgProgram program : programs) {
                    adapter.add(program.title);
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes programs directly, which works because the adapter holds one
            // title per programme in the same order.
            EpgProgram program = programs.get(position);
            setResult(RESULT_OK, new Intent().putExtra("id_epg", program.id).putExtra("id_epgchannel", program.channelId));
            finish();
        });
    }
}
