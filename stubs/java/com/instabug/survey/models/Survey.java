// Stand-in for the bug-report SDK's Survey model: a survey, its questions and what the SDK keeps
// about showing it (dismissed, cancelled, to be shown again, opt-in, sessions since last shown).
// Surveys come from the SDK's server, which is not rebuilt.
package com.instabug.survey.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Survey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList<b> questions = new ArrayList<>();
    private boolean dismissed;
    private boolean cancelled;
    private boolean optInSurvey;
    private boolean shouldShowAgain = true;
    private int sessionCounter;

    public ArrayList<b> getQuestions() {
        return questions;
    }

    public int getSessionCounter() {
        return sessionCounter;
    }

    public void resetSessionsCounter() {
        sessionCounter = 0;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isOptInSurvey() {
        return optInSurvey;
    }

    public void setDismissed() {
        dismissed = true;
    }

    public void setShouldShowAgain(boolean shouldShowAgain) {
        this.shouldShowAgain = shouldShowAgain;
    }
}
