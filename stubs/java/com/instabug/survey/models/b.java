// Stand-in for the bug-report SDK's survey question (obfuscated survey.models.b in this SDK
// version, with the names its callers use): the question's type (c), one of the types in b.a.
package com.instabug.survey.models;

import java.io.Serializable;

public class b implements Serializable {

    private static final long serialVersionUID = 1L;

    public a c;

    public enum a {
        MCQ,
        NPS,
        STAR_RATE,
        TEXT
    }
}
