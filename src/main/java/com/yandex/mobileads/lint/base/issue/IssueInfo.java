/*
 * Supplies what IssueCreator needs to build a lint Issue: the id, the user-facing description, the
 * severity and the implementing detector class.
 */
package com.yandex.mobileads.lint.base.issue;

import androidx.annotation.NonNull;

import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Severity;

public interface IssueInfo {
    @NonNull
    String getIssueId();

    @NonNull
    String getDescription();

    @NonNull
    Severity getSeverity();

    @NonNull
    Class<? extends Detector> getDetectorClass();
}
