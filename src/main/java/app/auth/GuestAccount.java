package app.auth;

import java.io.Serializable;

/**
 * Guest account payload with public fields and no setters.
 */
public final class GuestAccount implements Serializable {

    public String guestId;
    public String userType;
    public String guestToken;
    public String channel;
    public String nickname;
    public String role;
    public String contact;

    /**
     * Every string starts non-null; userType and role both default to "GUEST".
     */
    public GuestAccount() {
        guestId = "";
        userType = "GUEST";
        guestToken = "";
        channel = "UPNS";
        nickname = "";
        role = "GUEST";
        contact = "";
    }
}
