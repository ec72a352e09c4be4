package com.weltaria.common;

/**
 * How the SDK is shipped: inside an app of the maker's, or as an SDK in another's app.
 */
public enum AppType {
    APP, SDK
}
