/*
 * Holds survey show and dismiss callbacks plus flags in a shared static instance that SurveyUtils
 * reads. Nothing here assigns that instance.
 */
package unnamed;

import com.instabug.survey.OnDismissCallback;
import com.instabug.survey.OnShowCallback;

public final class SurveyState {

    public static SurveyState instance;

    public OnDismissCallback onDismissCallback;
    public OnShowCallback onShowCallback;
    public boolean showEnabled = true;
    public boolean dismissed = false;

    private StringBuilder buffer = new StringBuilder();

}
