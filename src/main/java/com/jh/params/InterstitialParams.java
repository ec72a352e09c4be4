package com.jh.params;

/**
 * The caller's parameters of an interstitial request.
 */
public class InterstitialParams {
}
