/*
 * Records that a chat message was read, holding the chat number, message id and read time. It
 * converts to and from JSON so OnDiskCache can store it.
 */
package unnamed;

import com.instabug.library.internal.storage.cache.Cacheable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadReceipt implements Cacheable {

    public long readAt;
    public String messageId;
    public String chatNumber;

    @Override
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chat_number", chatNumber)
                .put("message_id", messageId)
                .put("read_at", readAt);
        return jsonObject.toString();
    }

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // A missing key leaves that field's current value untouched, so partial JSON only
        // overwrites the fields it contains.
        if (jsonObject.has("chat_number")) {
            chatNumber = jsonObject.getString("chat_number");
        }
        if (jsonObject.has("message_id")) {
            messageId = jsonObject.getString("message_id");
        }
        if (jsonObject.has("read_at")) {
            readAt = jsonObject.getLong("read_at");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ReadReceipt)) {
            return false;
        }
        ReadReceipt readReceipt = (ReadReceipt) obj;
        // String.valueOf turns null into "null", so two null ids compare equal, and a null id also
        // equals the literal string "null".
        return String.valueOf(readReceipt.chatNumber).equals(String.valueOf(chatNumber)) &&
                String.valueOf(readReceipt.messageId).equals(String.valueOf(messageId)) &&
                readReceipt.readAt == readAt;
    }

    /**
     * Only chatNumber is hashed, so all receipts in one chat share a hash, and equal receipts
     * always have matching chatNumber strings.
     */
    @Override
    public int hashCode() {
        // null-safe, consistent with equals()
        return String.valueOf(chatNumber).hashCode();
    }
}
