// Stand-in for the bug-report SDK's SurveysCacheManager: the surveys kept on the device. It keeps
// each survey added (once) in memory for the life of the process; saving it to disk writes
// nothing more.
package com.instabug.survey.cache;

import com.instabug.survey.models.Survey;

import java.util.ArrayList;
import java.util.List;

public class SurveysCacheManager {

    private static final List<Survey> surveys = new ArrayList<>();

    public static synchronized void addSurvey(Survey survey) {
        if (!surveys.contains(survey)) {
            surveys.add(survey);
        }
    }

    public static void saveCacheToDisk() {
    }
}
