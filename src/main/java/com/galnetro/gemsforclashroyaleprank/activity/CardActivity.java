/*
 * Shows the cards step and moves on to ChestActivity when Next is tapped, with no ads on this
 * screen. Its options menu is menu_main: the exit item calls onBackPressed, and the privacy, share
 * and rate items pass this activity to AppActions.
 */
package com.galnetro.gemsforclashroyaleprank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.galnetro.gemsforclashroyaleprank.AppActions;
import com.galnetro.gemsforclashroyaleprank.R;

public class CardActivity extends AppCompatActivity {

    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);
        // getSupportActionBar() is called again for each use instead of being held in a local.
        // Both calls are skipped when it returns null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // findViewById must run after setContentView because the button is in the inflated
        // activity_cards layout. Each tap starts a new ChestActivity and leaves this one in the
        // back stack.
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CardActivity.this, ChestActivity.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Each item handled here returns true to consume the event. The up arrow enabled in
        // onCreate has the id android.R.id.home, which no case matches, so it reaches the default
        // branch and super decides.
        switch (item.getItemId()) {
            case R.id.app_exit:
                onBackPressed();
                result = true;
                break;

            case R.id.app_privacy:
                result = true;
                AppActions.showPrivacyPolicy(this);
                break;

            case R.id.app_share:
                result = true;
                AppActions.shareApp(this);
                break;

            case R.id.app_rate:
                result = true;
                AppActions.rateApp(this);
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
