package app.auth;

import java.io.Serializable;

/**
 * A register request's ids (sent as the intent extra regist_push_info): the values of the push
 * server's APP_ID, CUID, DEVICE_ID, PNSID, PSID and CNAME parameters, and the receiver server URL;
 * public fields and no setters.
 */
public final class GuestAccount implements Serializable {

    public String appId;
    public String cuid;
    public String deviceId;
    public String pnsid;
    public String psid;
    public String cname;
    public String receiverServerUrl;

    /**
     * Every string starts non-null; cuid and cname both default to "GUEST".
     */
    public GuestAccount() {
        appId = "";
        cuid = "GUEST";
        deviceId = "";
        pnsid = "UPNS";
        psid = "";
        cname = "GUEST";
        receiverServerUrl = "";
    }
}
