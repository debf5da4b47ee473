/*
 * Closing screen after a generation. Rate passes this activity to AppActions, and Try Again
 * returns to MainActivity to restart the flow. It shows no ads, and menu_others supplies the menu,
 * handled as on the other later steps.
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

public class LastActivity extends AppCompatActivity {

    Button tryAgainButton, rateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Makes the same call as the app_rate menu item below, so both lead to the same rating
        // action.
        rateButton = (Button) findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.rateApp(LastActivity.this);
            }
        });
        tryAgainButton = (Button) findViewById(R.id.try_again);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFlags replaces any flags on the intent with FLAG_ACTIVITY_CLEAR_TOP. If a
                // MainActivity is already in this task, every activity above it is finished, so
                // back from there does not step back through the flow.
                startActivity(new Intent(LastActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_others, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Treats the up arrow as a back press, which returns to the activity that started this
            // one.
            case android.R.id.home:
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
