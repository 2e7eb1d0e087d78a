// Stand-in for the bug-report SDK's survey screen contract (obfuscated in the SDK; named as the tree
// names it): the survey card's height and its loading state.
package com.instabug.survey.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.instabug.library.core.ui.BaseContract;

public interface SurveyContract {

    interface View extends BaseContract.View<AppCompatActivity> {
        void setHeight(int height);

        void setHeightAnimated(int height);

        void setLoadingVisible(boolean visible);
    }
}
