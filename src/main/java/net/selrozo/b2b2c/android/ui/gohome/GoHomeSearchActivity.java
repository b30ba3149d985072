/*
 * Shows a keyword field and a search button that hands the keyword, together with this screen's
 * own chain_id extra, to the result list and then closes.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import net.selrozo.b2b2c.android.R;

/**
 * A keyword box for one store (extra chain_id); searching opens GoHomeSearchListActivity with
 * chain_id and keyword.
 */
public class GoHomeSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_home_search);
        final EditText etKeyword = (EditText) findViewById(R.id.et_keyword);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoHomeSearchActivity.this, GoHomeSearchListActivity.class);
                // Read only at click time, so a missing chain_id is passed on as null.
                intent.putExtra("chain_id", getIntent().getStringExtra("chain_id"));
                // The text goes out as typed, untrimmed, and may be empty.
                intent.putExtra("keyword", etKeyword.getText().toString());
                startActivity(intent);
                // Finishing here removes the search box from the back stack, so Back from the
                // result list skips it.
                finish();
            }
        });
    }
}
