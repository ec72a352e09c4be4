/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only, with the SDK's
 * short method names. Requests fill, and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

public class AdColonyAdOptions {
    private boolean confirmationDialog;
    private boolean resultsDialog;

    public AdColonyAdOptions a(boolean confirmationDialog) {
        this.confirmationDialog = confirmationDialog;
        return this;
    }

    public AdColonyAdOptions b(boolean resultsDialog) {
        this.resultsDialog = resultsDialog;
        return this;
    }
}
