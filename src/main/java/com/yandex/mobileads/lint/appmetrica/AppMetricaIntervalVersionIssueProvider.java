/*
 * Lazily creates one provider and, on first request, one Issue built by IssueCreator from the
 * AppMetrica issue info; both steps use the LOCK monitor.
 */
package com.yandex.mobileads.lint.appmetrica;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tools.lint.detector.api.Issue;
import com.yandex.mobileads.lint.base.issue.IssueCreator;

public final class AppMetricaIntervalVersionIssueProvider {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppMetricaIntervalVersionIssueProvider sInstance;

    /**
     * Guards both singleton creation and the lazy creation of the Issue.
     */
    private static final Object LOCK = new Object();

    @NonNull
    private final IssueCreator mIssueCreator;

    @Nullable
    private Issue mIssue;

    private AppMetricaIntervalVersionIssueProvider() {
        mIssueCreator = new IssueCreator();
    }

    @NonNull
    public static AppMetricaIntervalVersionIssueProvider getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppMetricaIntervalVersionIssueProvider();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    public Issue getAppMetricaIssue() {
        synchronized (LOCK) {
            if (mIssue == null) {
                mIssue = mIssueCreator.createIssue(new AppMetricaIntervalIssueInfoProvider());
            }
        }
        // Read after the synchronized block that every caller passes through, so the write made
        // inside it is visible here.
        return mIssue;
    }
}
