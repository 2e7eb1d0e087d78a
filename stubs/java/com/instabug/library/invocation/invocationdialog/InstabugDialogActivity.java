// Stand-in for the bug-report SDK's InstabugDialogActivity: the screen of its invocation prompt.
// The prompt's UI is not rebuilt: the activity closes as soon as it is opened.
package com.instabug.library.invocation.invocationdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.instabug.library.core.plugin.PluginPromptOption;

import java.util.ArrayList;

public class InstabugDialogActivity extends Activity {

    public static Intent getIntent(Context context, String title, Uri screenshotUri,
                                   ArrayList<PluginPromptOption> options, boolean shouldOverrideAnimation) {
        Intent intent = new Intent(context, InstabugDialogActivity.class);
        intent.putExtra("dialog_title", title);
        intent.putExtra("screenshot_uri", screenshotUri);
        intent.putExtra("should_override_animation", shouldOverrideAnimation);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
