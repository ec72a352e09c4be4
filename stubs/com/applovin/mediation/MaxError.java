/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): called members only. A load fills
 * through the listener on the main looper, from a network and with a revenue the caller may set. */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
