// Stand-in for the bug-report SDK's feature-request comment (obfuscated featuresrequest.models.a in
// this SDK version, with the field names its callers use): its text (c), whether the app's team
// wrote it (d_4), its author's name (e), the author's avatar url (f) and local file (i), and
// whether it is shown expanded (h). Read from a timeline item {"type": "comment", "body",
// "admin", "user_name", "avatar", "date"}.
package com.instabug.featuresrequest.models;

import org.json.JSONObject;

public class a extends d {

    public String c;
    public boolean d_4;
    public String e;
    public String f;
    public boolean h;
    public String i;

    static a read(JSONObject json) {
        a comment = new a();
        comment.date = json.optLong("date");
        comment.c = json.optString("body", "");
        comment.d_4 = json.optBoolean("admin");
        comment.e = json.isNull("user_name") ? null : json.optString("user_name", null);
        comment.f = json.isNull("avatar") ? null : json.optString("avatar", null);
        return comment;
    }
}
