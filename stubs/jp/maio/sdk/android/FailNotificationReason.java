/* Stand-in for the Maio SDK (ad services are not rebuilt): called members only. After init every
 * zone of the media has an ad; a show plays through the listener on the main looper. */
package jp.maio.sdk.android;

public enum FailNotificationReason {
    RESPONSE, NETWORK_NOT_READY, NETWORK, UNKNOWN, AD_STOCK_OUT, VIDEO
}
