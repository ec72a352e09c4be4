/*
 * Holds one lazily created provider and, inside it, one lazily created Issue for the Mobile Ads
 * interval check, so every caller receives the same Issue object. Both are built under a single
 * static lock. getInstance uses double-checked locking on a volatile field, and getMobileAdsIssue
 * creates the Issue from the interval info provider through IssueCreator.
 */
package com.yandex.mobileads.lint.mobileads.interval;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tools.lint.detector.api.Issue;
import com.yandex.mobileads.lint.base.issue.IssueCreator;

public final class MobileAdsIntervalVersionIssueProvider {

    /**
     * volatile makes the unlocked first null check see a fully constructed instance.
     */
    private static volatile MobileAdsIntervalVersionIssueProvider sInstance;
    private static final Object LOCK = new Object();

    @NonNull
    private final IssueCreator mIssueCreator;

    @Nullable
    private Issue mIssue;

    private MobileAdsIntervalVersionIssueProvider() {
        mIssueCreator = new IssueCreator();
    }

    @NonNull
    public static MobileAdsIntervalVersionIssueProvider getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new MobileAdsIntervalVersionIssueProvider();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    public Issue getMobileAdsIssue() {

        synchronized (LOCK) {
            if (mIssue == null) {
                MobileAdsIntervalIssueInfoProvider issueProvider = new MobileAdsIntervalIssueInfoProvider();
                mIssue = mIssueCreator.createIssue(issueProvider);
            }
        }

        return mIssue;
    }
}
