// Stand-in for the bug-report SDK's SurveyActivity: the screen that hosts a survey's fragments (in
// R.id.instabug_fragment_container). Its obfuscated members in this SDK version: a() is the
// display mode (a survey opens in PRIMARY mode), b(survey) dismisses the survey and closes the
// screen.
package com.instabug.survey.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.instabug.survey.models.Survey;

public class SurveyActivity extends AppCompatActivity {

    private f displayMode = f.PRIMARY;

    public f a() {
        return displayMode;
    }

    public void b(Survey survey) {
        if (survey != null) {
            survey.setDismissed();
        }
        finish();
    }
}
