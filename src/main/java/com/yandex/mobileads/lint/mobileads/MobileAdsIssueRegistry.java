/*
 * Registers this project's lint checks with lint. It hands over two issues, taken from the
 * outdated Mobile Ads provider and the AppMetrica interval provider singletons, along with vendor
 * details and the lint API level.
 */
package com.yandex.mobileads.lint.mobileads;

import androidx.annotation.NonNull;

import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.client.api.Vendor;
import com.android.tools.lint.detector.api.Issue;
import com.yandex.mobileads.lint.appmetrica.AppMetricaIntervalVersionIssueProvider;
import com.yandex.mobileads.lint.base.vendor.VendorProvider;
import com.yandex.mobileads.lint.mobileads.outdated.MobileAdsOutdatedVersionIssueProvider;

import java.util.Arrays;
import java.util.List;

public class MobileAdsIssueRegistry extends IssueRegistry {

    @Override
    public List<Issue> getIssues() {
        return Arrays.asList(
                MobileAdsOutdatedVersionIssueProvider.getInstance().getMobileAdsIssue(),
                AppMetricaIntervalVersionIssueProvider.getInstance().getAppMetricaIssue()
        );
    }

    @NonNull
    @Override
    public Vendor getVendor() {
        return VendorProvider.INSTANCE.createVendorInfo();
    }

    @Override
    public int getApi() {
        // Reports to lint the lint API version these checks were built against.
        return 10;
    }
}
