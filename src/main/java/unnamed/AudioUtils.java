/*
 * Static helpers that switch the device microphone mute state through the system AudioManager and
 * check whether RECORD_AUDIO is granted. Both mute methods first reset the audio mode to normal,
 * then call setMicrophoneMute only when the current state differs from the one wanted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import androidx.core.content.ContextCompat;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

public final class AudioUtils {

    /**
     * Mutes the microphone. Make sure to call
     * {@link #unmuteMicrophone(Context)} after completing
     * your work.
     *
     * @param context Your application context
     */

    public static void muteMicrophone(Context context) {
        AudioManager audioManager;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // A repeated mute call finds the flag already set and leaves it alone.
        if (!audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(true);
        }
    }

    public static void unmuteMicrophone(Context context) {
        AudioManager audioManager;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(false);
        }
    }

    public static boolean hasRecordAudioPermission() {
        // The permission is checked against whichever activity the tracking delegate reports as
        // current, not against a passed context.
        return ContextCompat.checkSelfPermission(InstabugInternalTrackingDelegate.getInstance().getCurrentActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
