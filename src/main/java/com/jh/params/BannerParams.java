package com.jh.params;

/**
 * The caller's parameters of a banner request.
 */
public class BannerParams {
}
