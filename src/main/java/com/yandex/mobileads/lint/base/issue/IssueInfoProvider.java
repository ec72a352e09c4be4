package com.yandex.mobileads.lint.base.issue;

import androidx.annotation.NonNull;

/**
 * Supplies the data that IssueCreator turns into a lint Issue.
 */
public interface IssueInfoProvider {

    @NonNull
    IssueInfo getIssueInfo();
}
