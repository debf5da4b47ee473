/*
 * Chest selection step that shows a banner ad and may show a full-screen interstitial before it
 * leads to Chest2Activity. setupAds builds one AdRequest, loads the banner with it and starts the
 * first interstitial load. loadInterstitialAd reuses that same request for later loads. The Next
 * button shows the interstitial only when one is ready, and the menu comes from menu_main.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChestActivity extends AppCompatActivity {

    Button nextButton;
    //ads
    AdRequest adRequest;
    /**
     * Created once in setupAds. The same instance is shown and reloaded across clicks, so the
     * listener it holds decides where navigation goes after it closes.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Must run after setContentView because it looks up R.id.adview in the layout. It must also
     * assign adRequest before loadInterstitialAd, which reads that field. addTestDevice marks
     * requests from the listed device as test requests.
     */
    private void setupAds() {
        // setup ad request
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.admob_test_device))
                .build();

        // setup banner ad
        adView = (AdView)findViewById(R.id.adview);
        adView.loadAd(adRequest);
        // The banner becomes visible only from the listener's onAdLoaded() callback.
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
    /**
     * Reuses the adRequest built in setupAds. It is called once during setup and again from
     * onAdClosed, so a fresh ad is fetched for the next Next tap.
     */
    private void loadInterstitialAd(){
        interstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chests);
        if( getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Called before the Next listener is attached, so interstitialAd is already created when
        // onClick checks it.
        setupAds();

        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Chest2Activity opens right away when isLoaded() is false. Otherwise it opens only
                // from the listener's onAdClosed() callback, after the next interstitial load is
                // started. The listener is replaced on every click.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadInterstitialAd();
                            startActivity(new Intent(ChestActivity.this, Chest2Activity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(ChestActivity.this, Chest2Activity.class));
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
            // This class keeps the default onBackPressed, so the exit item goes back only one
            // screen. The up arrow's android.R.id.home matches no case and falls to the default
            // branch.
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
