/* Stand-in for the Yandex Mobile Ads SDK (ad services are not rebuilt): called members only. Loads
 * fill, and shows play, through the listener on the main looper. */
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdShown();

    void onAdDismissed();

    void onLeftApplication();

    void onReturnedToApplication();

    void onRewarded(Reward reward);

    void onAdClicked();

    void onImpression(ImpressionData impressionData);
}
