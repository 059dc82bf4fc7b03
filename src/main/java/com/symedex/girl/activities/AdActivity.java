/*
 * Shows one full-screen ad and then closes itself. The boolean extra KEY_LAST_BANNER from the
 * launching intent picks the network. When it is true, a MobileCore interstitial is shown with no
 * layout. Otherwise the progress layout is inflated and a StartApp ad is loaded, and that SDK's
 * load and display callbacks come back to this class. A received ad hides the progress view and is
 * shown, while a failed load, a dismissed ad or a clicked ad each finish the activity.
 */
package com.symedex.girl.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.symedex.girl.R;
import com.symedex.girl.services.LockScreenService;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class AdActivity extends AppCompatActivity implements AdEventListener,AdDisplayListener {

    final String MOBILE_CORE_DEV_HASH = "YOUR_MOBILECORE_DEV_HASH";

    private final String StartApp_id="YOUR_STARTAPP_APP_ID";

    StartAppAd startAppAd;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so the StartApp path is taken.
        boolean banner=getIntent().getBooleanExtra(LockScreenService.KEY_LAST_BANNER,false);
        if (banner){
            MobileCore.init(this, MOBILE_CORE_DEV_HASH, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
            MobileCore.showInterstitial(this, new CallbackResponse() {
                @Override
                public void onConfirmation(CallbackResponse.TYPE type) {
                    // Every outcome closes the activity, "not ready" too, since this branch sets
                    // no content view.
                    finish();
                }
            });
        } else {
            setContentView(R.layout.activity_ad);
            startAppAd=new StartAppAd(this);
            StartAppSDK.init(this,StartApp_id,true);

            // Passing this as the AdEventListener makes either onReceiveAd or onFailedToReceiveAd
            // follow the load.
            startAppAd.loadAd(this);

        }

    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The progress view exists only in the StartApp branch's layout, which is the only branch
        // that loads this ad.
        findViewById(R.id.progress).setVisibility(View.GONE);
        // This activity is also the AdDisplayListener, so adHidden and adClicked close it.
        startAppAd.showAd(this);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        finish();
    }

    @Override
    public void adHidden(Ad ad) {
        finish();
    }

    /**
     * A shown ad needs no action; the activity stays open until the ad is hidden or clicked.
     */
    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {
        finish();
    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
