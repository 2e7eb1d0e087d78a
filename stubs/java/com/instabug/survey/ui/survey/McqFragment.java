// Stand-in for the bug-report SDK's Mcq survey question screen (obfuscated in the SDK; named as the
// tree names it). The SDK's screens are not rebuilt: it shows nothing.
package com.instabug.survey.ui.survey;

import androidx.fragment.app.Fragment;

import com.instabug.survey.models.Survey;

public class McqFragment extends Fragment {

    private Survey survey;

    public static McqFragment newInstance(Survey survey) {
        McqFragment fragment = new McqFragment();
        fragment.survey = survey;
        return fragment;
    }
}
