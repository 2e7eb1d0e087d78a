/*
 * Holds in-memory SDK state as public fields behind a lazily created shared instance. The fields
 * cover flags for invocation, recording, onboarding, reporting and privacy, attached file paths,
 * callbacks and attachment limits. It also holds a cache of at most ten Uri-to-name entries that
 * evicts its first-inserted entry when a new Uri arrives while full. Callers read and write the
 * fields directly.
 */
package unnamed;

import android.net.Uri;

import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.OnSdkDismissedCallback;
import com.instabug.library.OnSdkInvokedCallback;
import com.instabug.library.invocation.OnInvokeCallback;
import com.instabug.library.model.Report;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class InstabugState {
    public ArrayList<String> attachedFiles;
    public LinkedHashMap<Uri, String> cachedFileNames;
    public boolean isAttachmentsEnabled;
    public boolean isInvoked;
    public boolean isOnboardingShown;
    public boolean isPrivacyAccepted;
    public boolean isRecordingEnabled;
    public boolean isReporting;
    public boolean isSdkEnabled;
    public InstabugCustomTextPlaceHolder customTextPlaceHolder = null;
    public Locale locale = null;
    public int sdkState = -2;
    public long lastInvokeTime = 0;

    @Deprecated
    public Runnable legacyRunnable = null;
    public OnInvokeCallback invokeCallback = null;
    public Report.OnReportCreatedListener reportCreatedListener = null;
    public int dismissTimeoutMs = 30000;
    public int minAttachments;
    public int maxAttachments;
    public OnSdkInvokedCallback sdkInvokedCallback = null;
    public OnSdkDismissedCallback sdkDismissedCallback = null;
    public static InstabugState instance = null;

    public InstabugState() {
        this.isInvoked = false;
        this.isRecordingEnabled = false;
        this.isOnboardingShown = false;
        this.isSdkEnabled = false;
        this.isReporting = false;
        this.isAttachmentsEnabled = true;
        this.isPrivacyAccepted = false;
        this.attachedFiles = new ArrayList<>();
        // The 10 here is only an initial capacity. The ten-entry bound comes from addCachedUri,
        // and insertion order is what makes the first key the oldest.
        this.cachedFileNames = new LinkedHashMap<>(10);
    }

    /**
     * Example: with ten entries cached, adding a new Uri drops the first-inserted key before the
     * put, so the size stays at ten. Re-adding a cached Uri skips eviction and replaces its name
     * in place. Because LinkedHashMap keeps insertion order on re-insert, that Uri does not move
     * to the end.
     */
    public final void addCachedUri(Uri uri, String str) {
        if (this.cachedFileNames.size() == 10 && !this.cachedFileNames.containsKey(uri)) {
            this.cachedFileNames.remove(this.cachedFileNames.keySet().iterator().next());
        }
        this.cachedFileNames.put(uri, str);
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls. The
     * public static field can also be replaced directly, and the next call then returns the
     * replacement.
     */
    public static InstabugState getInstance() {
        InstabugState instabugState = instance;
        if (instabugState != null) {
            return instabugState;
        }
        InstabugState instabugState2 = new InstabugState();
        instance = instabugState2;
        return instabugState2;
    }
}
