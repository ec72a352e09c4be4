/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only. Requests fill,
 * and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

/** The stand-in shows no pre- or post-popup dialogs, so these options change nothing. */
public class AdColonyAdOptions {

    public AdColonyAdOptions enableConfirmationDialog(boolean confirmationDialog) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean resultsDialog) {
        return this;
    }
}
