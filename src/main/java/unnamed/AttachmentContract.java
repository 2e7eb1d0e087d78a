/*
 * Declares the interfaces for an attachment screen split into presenter and view: the presenter
 * takes the user's cancel, send, attachment-type and text actions, while the view shows, clears
 * and hands back the message text and attachment.
 */
package unnamed;

import com.instabug.chat.model.Attachment;
import com.instabug.library.core.ui.BaseContract;

public final class AttachmentContract {

    public interface AttachmentPresenterContract extends BaseContract.Presenter {
        void onCancelClicked();

        void onSendClicked();

        void selectAttachmentType(int type);

        void setMessageText(String text);
    }

    public interface AttachmentView extends BaseContract.View<BaseActivity> {
        void clearInput();

        Attachment getAttachment();

        String getMessageText();

        void showAttachment(String text, Attachment attachment);

        void showMessageText(String text);
    }
}
