/*
 * Lazily created singleton that answers clicks from the invocation dialog and supplies the
 * dialog's title. getDialogTitle loads the localized title for the Instabug locale, then lets a
 * custom INVOCATION_HEADER placeholder replace it. onClick treats the clicked index as a position
 * in InvocationManager's available prompt options and invokes that option, passing the URI when
 * one is given.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.R;
import com.instabug.library.core.plugin.PluginPromptOption;
import com.instabug.library.invocation.InvocationManager;
import com.instabug.library.invocation.invocationdialog.InstabugDialogListener;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.PlaceHolderUtils;

public final class InvocationDialogHandler implements InstabugDialogListener.InstabugDialogCallbacks {
    private static InvocationDialogHandler instance = null;

    public static InvocationDialogHandler getInstance() {
        if (instance == null) {
            instance = new InvocationDialogHandler();
        }
        return instance;
    }

    public static String getDialogTitle(Context context) {
        String title = LocaleUtils.getLocaleStringResource(Instabug.getLocale(context), R.string.instabug_str_invocation_dialog_title, context);
        title = PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.INVOCATION_HEADER, title);

        return title;
    }

    @Override
    public void onClick(int i, String s, Uri uri) {
        // The index must line up with the order of getAvailablePromptOptions at click time; a null
        // uri selects the no-argument invoke.
        if (uri != null) {
            ((PluginPromptOption) InvocationManager.getInstance().getAvailablePromptOptions().get(i)).invoke(uri);
        } else {
            ((PluginPromptOption) InvocationManager.getInstance().getAvailablePromptOptions().get(i)).invoke();
        }
    }
}
