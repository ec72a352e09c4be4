package com.jh.params;

/**
 * The caller's parameters of a interstitial request.
 */
public class InterstitialParams {
}
