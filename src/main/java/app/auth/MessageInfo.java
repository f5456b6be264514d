package app.auth;

import java.io.Serializable;

/**
 * One received push message as the receive and read confirmations send it back to the server.
 */
public final class MessageInfo implements Serializable {
    /**
     * Every field is kept as a String, numeric ones included; nothing here parses them.
     */
    public String seqNo;
    public String cuid;
    public String projectId;
    public String psid;
    public String pushType;
    public String senderCode;
    public String sendDate;
    public String messageId;
    public String statusKind;
    public String ackType;
    public String version;
}
