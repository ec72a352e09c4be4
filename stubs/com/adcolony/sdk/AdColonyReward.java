/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only. Requests fill,
 * and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

public class AdColonyReward {
    private final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean success() {
        return true;
    }
}
