/*
 * Collects a user name before the flow continues. Next is wired in onCreate and opens
 * ResourceActivity only when the field holds more than whitespace; otherwise it marks the field
 * with an error and stays. The options menu comes from menu_others. The Up arrow acts as Back, the
 * privacy, share and rate items pass the activity to AppActions to build and start their intents,
 * and any other id goes to the superclass.
 */
package com.galnetro.gemsforclashroyaleprank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galnetro.gemsforclashroyaleprank.AppActions;
import com.galnetro.gemsforclashroyaleprank.R;

/**
 * Asks for the player's user name. Next opens ResourceActivity only when a name is given, and no
 * ad is shown on this screen.
 */
public class UserActivity extends AppCompatActivity {

    EditText userNameEditText;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // getSupportActionBar returns null when the theme gives no action bar, and this check
        // keeps onCreate from failing in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        userNameEditText = (EditText) findViewById(R.id.username);
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimming first makes a name of only spaces, such as "  ", count as empty, so it
                // gets the error instead of opening the next screen.
                if (userNameEditText.getText().toString().trim().isEmpty()) {
                    userNameEditText.setError("Enter your user name");
                } else {
                    // The entered name is not put into the intent; the next screen gets a plain
                    // intent with no extras.
                    startActivity(new Intent(UserActivity.this, ResourceActivity.class));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_others, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through the back path, so the activity finishes just as it would on the
                // Back button.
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
                // Ids not matched above are handled by AppCompatActivity.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
