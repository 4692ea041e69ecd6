// Stand-in for the NAS device's message processing: one handler answers one WebSocket message
// (msg_type, and cmd where the message has one), as the app's briletor/JsonUtils builds it.
package stand.device;

import com.google.gson.JsonObject;

public interface MessageHandler {
    /**
     * Answers one message. The returned object (usually {@link MessageRequest#reply(String)}) goes
     * back to the sender; null sends nothing. An exception is answered with status "operate_fail".
     */
    JsonObject handle(MessageRequest request) throws Exception;
}
