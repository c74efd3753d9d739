/*
 * Loads AdMob ads: an interstitial that shows itself the moment it finishes loading, and a banner
 * placed in the activity's adView.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;

import com.mivevo.MirrorFotoCollage.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class AdManager {
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private Context context;
    public AdManager(Context c)
    {
        context=c;
    }
    
    public final void loadInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        // The stored context is cast to Activity, so a constructor given any other Context fails
        // here with ClassCastException.
        this.interstitialAd = new InterstitialAd((Activity) this.context);
		interstitialAd.setAdListener(new AdListener() {
            public final void onAdLoaded() {
                super.onAdLoaded();
                AdManager.this.interstitialAd.show();
            }
        });
      
        interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_ID_INTER));
        interstitialAd.loadAd(adRequest);
    }
public static void loadBannerAd(Activity activity){
    // Needs the current layout to contain adView; otherwise findViewById returns null and loadAd
    // throws.
    AdView adView = activity.findViewById(R.id.adView);
   AdRequest adRequest = new AdRequest.Builder().build();
   adView.loadAd(adRequest);
}
}
