/*
 * Callback that receives newly arrived messages and returns a message list.
 */
package unnamed;

import com.instabug.chat.model.Message;

import java.util.List;

public interface NewMessagesListener {
    List<Message> onNewMessagesReceived(List<Message> messages);
}
