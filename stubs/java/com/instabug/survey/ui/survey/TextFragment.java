// Stand-in for the bug-report SDK's Text survey question screen (obfuscated in the SDK; named as the
// tree names it). The SDK's screens are not rebuilt: it shows nothing.
package com.instabug.survey.ui.survey;

import androidx.fragment.app.Fragment;

import com.instabug.survey.models.Survey;

public class TextFragment extends Fragment {

    private Survey survey;

    public static TextFragment newInstance(Survey survey) {
        TextFragment fragment = new TextFragment();
        fragment.survey = survey;
        return fragment;
    }
}
