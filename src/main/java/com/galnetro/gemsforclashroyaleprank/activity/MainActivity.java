/*
 * Entry screen of the flow. It shows ads, gates Next behind an agreement checkbox and asks for
 * confirmation before closing. Next may show an interstitial first and then opens UserActivity.
 * Back presses and the menu's exit item lead to the same confirmation dialog, because the exit
 * case calls the overridden onBackPressed.
 */
package com.galnetro.gemsforclashroyaleprank.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galnetro.gemsforclashroyaleprank.AppActions;
import com.galnetro.gemsforclashroyaleprank.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * First screen. Unlike the later steps, it does no getSupportActionBar() setup. Next leads on
 * only while the agreement box allows it.
 */
public class MainActivity extends AppCompatActivity {

    Button nextButton;
    CheckBox agreeCheckBox;
    //ads
    AdRequest adRequest;
    /**
     * Shared between setupAds, loadInterstitialAd and the Next listener. onAdClosed reloads it so
     * that a later Next tap can show another ad.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Must run after setContentView for the R.id.adview lookup, and it sets adRequest before
     * loadInterstitialAd reads it. The first interstitial fetch starts here, so an ad may be ready
     * by the first Next tap.
     */
    private void setupAds() {
        // setup ad request
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.admob_test_device))
                .build();

        // setup banner ad
        adView = (AdView)findViewById(R.id.adview);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // setup interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        loadInterstitialAd();
    }
    private void loadInterstitialAd(){
        interstitialAd.loadAd(adRequest);

    }

    // Creating the Alert Dialog
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so this screen closes only when Yes calls finish().
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        // Setting Dialog Message
        alertDialogBuilder.setMessage("Are you sure to exit?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }
                });
        // The empty listener still gives the dialog a No button, and pressing it just dismisses
        // the dialog with no other effect.
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Called before the Next and checkbox listeners are attached, so interstitialAd and
        // adRequest are set when the first click arrives.
        setupAds();

        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // UserActivity opens immediately, or from the listener's onAdClosed() callback after
                // the next interstitial load starts.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadInterstitialAd();
                            startActivity(new Intent(MainActivity.this, UserActivity.class));
                        }
                    });
                } else {
                        startActivity(new Intent(MainActivity.this, UserActivity.class));
                }
            }
        });
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        // The listener fires only on later changes, so the button's state before the first toggle
        // comes from the layout. Checking the box enables Next with a black background and white
        // text. Unchecking disables it, and a disabled button receives no clicks, so neither the
        // ad nor UserActivity can be reached.
        agreeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    nextButton.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundColor(getResources().getColor(R.color.colorBlackLite));
                    nextButton.setTextColor(getResources().getColor(R.color.colorBlack));
                }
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
        switch (item.getItemId()) {
            // Calls the overridden onBackPressed, so exiting from the menu asks the same Yes/No
            // question as the back key.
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
