/*
 * Second chest step, reached from ChestActivity, with no ads. Both of its buttons lead to
 * GenerateActivity, and menu_others supplies the menu items handled below.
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

public class Chest2Activity extends AppCompatActivity implements View.OnClickListener {

    Button yesButton, notNowButton;

    /**
     * Both yesButton and notNowButton use this method. The view argument is never examined, so
     * either button opens a new GenerateActivity on top of this screen.
     */
    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, GenerateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chest2);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Both registrations pass this, so a click on either button goes to the single onClick
        // above.
        yesButton = (Button) findViewById(R.id.yes);
        yesButton.setOnClickListener(this);
        notNowButton = (Button) findViewById(R.id.not_now);
        notNowButton.setOnClickListener(this);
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
            // android.R.id.home is the up arrow enabled in onCreate. Handling it with
            // onBackPressed returns to whichever screen started this one.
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
