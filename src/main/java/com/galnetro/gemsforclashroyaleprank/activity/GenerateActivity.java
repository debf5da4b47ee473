/*
 * Final generation step. After an optional interstitial it shows a non-cancelable progress dialog,
 * then a success dialog whose OK button opens LastActivity. startProcessing shows the progress
 * dialog, then hideProcessingAfterDelay posts a runnable on the shared handler. That runnable
 * dismisses the progress dialog and calls showSuccessDialog. progressDialog and handler are fields
 * so that onDestroy can drop the pending runnable and close the dialog if the screen goes away
 * during the wait. Ads are set up as on the other steps, and menu_others supplies the menu.
 */
package com.galnetro.gemsforclashroyaleprank.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.galnetro.gemsforclashroyaleprank.AppActions;
import com.galnetro.gemsforclashroyaleprank.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GenerateActivity extends AppCompatActivity{

    Button transferButton;
    /**
     * A new dialog is assigned on each startProcessing call. Both the delayed runnable and
     * onDestroy read this field.
     */
    ProgressDialog progressDialog;
    /**
     * Created in the field initialiser, so one handler serves every delayed task this screen
     * posts, and onDestroy can clear all of them at once.
     */
    Handler handler = new Handler();
    //ads
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    AdView adView;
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

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog. It closes
     * only through the delayed runnable or onDestroy.
     */
    public void startProcessing() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Processing...");
        progressDialog.setMessage("Please be patient. Your resources are generated and transferring to the account");
        progressDialog.setCancelable(false);
        progressDialog.show();

        hideProcessingAfterDelay();
    }

    public void hideProcessingAfterDelay() {
        // A no-argument Handler posts to the looper of the thread that creates it, here the main
        // thread, so the runnable may touch the dialogs. 5000 ms gives a 5 second wait, which
        // onDestroy cancels.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isShowing guards against a dialog that was already dismissed. showSuccessDialog
                // runs either way, so the success step still follows.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                showSuccessDialog();
            }
        }, 5000);
    }

    /**
     * This dialog is also non-cancelable, so OK is its only exit. The dialog dismisses itself on
     * the button press, LastActivity is started, and this activity stays in the back stack.
     */
    public void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Success!!")
                .setMessage("Generated resources are transferred to your account. Click OK to continue...")
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(GenerateActivity.this, LastActivity.class));
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // setupAds runs after setContentView so that R.id.adview exists. It runs before the
        // transfer listener is attached, so interstitialAd is ready to be checked.
        setupAds();

        transferButton = (Button) findViewById(R.id.transfer);
        transferButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same pattern as the other screens. Processing starts at once, or from the
                // listener's onAdClosed() callback after a fresh interstitial load is requested.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadInterstitialAd();
                            startProcessing();
                        }
                    });
                } else {
                    startProcessing();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so the runnable
        // cannot dismiss a dialog or build an AlertDialog on a destroyed activity. The progress
        // dialog is dismissed here so that its window is not left attached to the finished
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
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
            // The up arrow enabled in onCreate is handled as a back press.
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
