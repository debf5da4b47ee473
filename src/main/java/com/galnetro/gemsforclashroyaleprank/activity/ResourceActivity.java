/*
 * Lets the user pick a gem amount and a gold amount with plus and minus buttons, then moves on to
 * CardActivity, possibly after an interstitial. Each of the four click handlers reads the current
 * number back from its TextView, steps it by a fixed amount, writes it back and adjusts which
 * buttons are enabled, so the on-screen text is the only state. Gems move in steps of 1000 between
 * 1000 and 10000, and gold in steps of 100000 between 100000 and 1000000. Ads are set up as on the
 * other steps.
 */
package com.galnetro.gemsforclashroyaleprank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnetro.gemsforclashroyaleprank.AppActions;
import com.galnetro.gemsforclashroyaleprank.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ResourceActivity extends AppCompatActivity{
    /**
     * Bounds for the displayed amounts. The handlers compare against these but step by the
     * literals 1000 and 100000, so a value lands exactly on a bound only when it starts on that
     * step grid, for example 9000 + 1000 = 10000.
     */
    int maxGold = 1000000;
    int minGold = 100000;
    int maxGems = 10000;
    int minGems = 1000;
    /**
     * Scratch copies of the last parsed text. Each click overwrites them before they are used, so
     * they carry nothing between clicks.
     */
    int currentGold;
    int currentGems;

    Button gemPlusButton;
    Button gemMinusButton;
    Button goldPlusButton;
    Button goldMinusButton;
    Button nextButton;

    TextView gemValueView;
    TextView goldValueView;
    //ads
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Same setup as the other ad screens. It needs the inflated layout for R.id.adview and must
     * set adRequest before loadInterstitialAd uses it.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        if( getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Runs before the Next listener is attached, so interstitialAd already exists when it is
        // checked.
        setupAds();

        gemValueView = (TextView) findViewById(R.id.gem_value);
        goldValueView = (TextView) findViewById(R.id.gold_value);

        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same ad gating as the other screens. CardActivity opens at once, or from the
                // listener's onAdClosed() callback.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadInterstitialAd();
                            startActivity(new Intent(ResourceActivity.this, CardActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(ResourceActivity.this, CardActivity.class));
                }
            }
        });

        // The plus handlers reference the minus buttons, which are assigned a few lines below.
        // This works because the fields are read only when a click runs, after onCreate has
        // finished.
        gemPlusButton = (Button) findViewById(R.id.gem_plus);
        gemPlusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // parseInt throws NumberFormatException if the text is not a plain base-10 int, so
                // the layout's starting text must be numeric. Example: 9000 is below 10000 and
                // becomes 10000, which equals maxGems, so plus is disabled and minus stays
                // enabled.
                currentGems = Integer.parseInt(gemValueView.getText().toString());
                if (currentGems < maxGems) {
                    int newGemValue = currentGems + 1000;
                    gemValueView.setText(String.valueOf(newGemValue));
                    // Any step up leaves room to go down, so minus is re-enabled here in case it
                    // was disabled at the minimum.
                    if (!gemMinusButton.isEnabled()) {
                        gemMinusButton.setEnabled(true);
                    }
                    if (newGemValue == maxGems) {
                        if (gemPlusButton.isEnabled()) {
                            gemPlusButton.setEnabled(false);
                        }
                        if (!gemMinusButton.isEnabled()) {
                            gemMinusButton.setEnabled(true);
                        }
                    }
                } else {
                    // Reached only if plus is still enabled at or above the cap, such as in its
                    // starting layout state, because a disabled button receives no clicks. It
                    // corrects the enabled states and leaves the value as it is.
                    if (gemPlusButton.isEnabled()) {
                        gemPlusButton.setEnabled(false);
                    }
                    if (!gemMinusButton.isEnabled()) {
                        gemMinusButton.setEnabled(true);
                    }
                }
            }
        });
        gemMinusButton = (Button) findViewById(R.id.gem_minus);
        gemMinusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirror of the plus handler. For example, 2000 becomes 1000, which equals
                // minGems, so minus is disabled and plus is re-enabled, since any step down leaves
                // the value below the cap.
                currentGems = Integer.parseInt(gemValueView.getText().toString());
                if (currentGems > minGems) {
                    int newGemValue = currentGems - 1000;
                    gemValueView.setText(String.valueOf(newGemValue));
                    if (!gemPlusButton.isEnabled()) {
                        gemPlusButton.setEnabled(true);
                    }
                    if (newGemValue == minGems) {
                        if (gemMinusButton.isEnabled()) {
                            gemMinusButton.setEnabled(false);
                        }
                        if (!gemPlusButton.isEnabled()) {
                            gemPlusButton.setEnabled(true);
                        }
                    }
                } else {
                    // Reached only when minus is still enabled at or below 1000. The value is left
                    // unchanged and only the enabled states are corrected.
                    if (gemMinusButton.isEnabled()) {
                        gemMinusButton.setEnabled(false);
                    }
                    if (!gemPlusButton.isEnabled()) {
                        gemPlusButton.setEnabled(true);
                    }
                }
            }
        });

        goldPlusButton = (Button) findViewById(R.id.gold_plus);
        goldPlusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same scheme for gold with a step of 100000. For example, 900000 becomes 1000000,
                // which equals maxGold, so plus is disabled. A value already at or above 1000000
                // takes the else branch and only the enabled states change.
                currentGold = Integer.parseInt(goldValueView.getText().toString());
                if (currentGold < maxGold) {
                    int newGoldValue = currentGold + 100000;
                    goldValueView.setText(String.valueOf(newGoldValue));
                    if (!goldMinusButton.isEnabled()) {
                        goldMinusButton.setEnabled(true);
                    }
                    if (newGoldValue == maxGold) {
                        if (goldPlusButton.isEnabled()) {
                            goldPlusButton.setEnabled(false);
                        }
                        if (!goldMinusButton.isEnabled()) {
                            goldMinusButton.setEnabled(true);
                        }
                    }
                } else {
                    if (goldPlusButton.isEnabled()) {
                        goldPlusButton.setEnabled(false);
                    }
                    if (!goldMinusButton.isEnabled()) {
                        goldMinusButton.setEnabled(true);
                    }
                }
            }
        });
        goldMinusButton = (Button) findViewById(R.id.gold_minus);
        goldMinusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Steps gold down by 100000. For example, 200000 becomes 100000, which equals
                // minGold, so minus is disabled and plus is re-enabled. At or below 100000 the
                // else branch leaves the text unchanged.
                currentGold = Integer.parseInt(goldValueView.getText().toString());
                if (currentGold > minGold) {
                    int newGoldValue = currentGold - 100000;
                    goldValueView.setText(String.valueOf(newGoldValue));
                    if (!goldPlusButton.isEnabled()) {
                        goldPlusButton.setEnabled(true);
                    }
                    if (newGoldValue == minGold) {
                        if (goldMinusButton.isEnabled()) {
                            goldMinusButton.setEnabled(false);
                        }
                        if (!goldPlusButton.isEnabled()) {
                            goldPlusButton.setEnabled(true);
                        }
                    }
                } else {
                    if (goldMinusButton.isEnabled()) {
                        goldMinusButton.setEnabled(false);
                    }
                    if (!goldPlusButton.isEnabled()) {
                        goldPlusButton.setEnabled(true);
                    }
                }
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
            // The up arrow enabled in onCreate is handled as a back press to the previous step.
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
