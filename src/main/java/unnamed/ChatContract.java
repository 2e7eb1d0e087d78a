/*
 * Declares the interfaces for a chat screen split into presenter and view. The presenter builds
 * messages and attachments, takes camera and gallery results through onActivityResult, and sends,
 * removes or refreshes chat content. The view, bound to a Fragment, renders messages and the
 * loading, refreshing, empty, error and retry states, and opens the pickers or recording
 * interface.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.instabug.chat.model.Attachment;
import com.instabug.chat.model.Chat;
import com.instabug.chat.model.Message;
import com.instabug.library.core.ui.BaseContract;

import java.util.List;

public final class ChatContract {

    interface ChatPresenterContract extends BaseContract.Presenter {
        Attachment createAttachment(Uri uri, String type);

        Message createMessage(String text, Attachment attachment);

        /**
         * Unlike createMessage, this takes the chat id directly and carries text only, with no
         * attachment.
         */
        Message createTextMessage(String chatId, String text);

        List<com.instabug.chat.model.a> convertMessages(List<Message> messages);

        Chat getChat();

        /**
         * Takes Android's activity-result arguments; the returned Intent may be null, for example
         * when the user cancels.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void openCamera();

        void openGallery();

        void refreshChat();

        void removeAttachment();

        void cancelAttachment();

        void sendAttachment(Attachment attachment);

        void sendMessage(Message message);

        void setMessageText(String text);
    }

    interface ChatView extends BaseContract.View<Fragment> {
        void hideLoading();

        void showAttachment(Uri uri, String type);

        void showCameraPicker();

        void showEmptyState();

        void showError();

        void showGalleryPicker();

        void showMessages(List<Message> messages);

        void showRecordingUi();

        void showRefreshing();

        void showRetry();
    }
}
