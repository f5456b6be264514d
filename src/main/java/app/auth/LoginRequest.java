package app.auth;

import java.io.Serializable;

/**
 * Mutable login payload whose fields are all public, so callers may bypass the setters;
 * Serializable with no explicit serialVersionUID.
 */
public final class LoginRequest implements Serializable {

    public String sessionToken;
    public String userName;
    public String deviceId;
    public String phoneNumber;
    public String loginName;
    public String password;
    public String clientVersion;
    public String extra;
    public String platform;
    public String accountType;
    public String remark;
    public boolean autoLogin;
    public boolean rememberMe;
    public boolean refreshed;
    public boolean forced;
    // Set from the push manifest's receiver and upns tags.
    public boolean fileLog;
    public boolean allowGuest;
    public String receiverServerUrl;
    public String logServerUrl;
    public String serviceType;
    public String agentPackageName;
    public String restartInterval;
    public String receiveConfirmType;

    /**
     * Defaults apply only to new instances; sessionToken, userName, deviceId, phoneNumber,
     * loginName and password stay null until set.
     */
    public LoginRequest() {
        clientVersion = "3.6";
        extra = "";
        platform = "mobile";
        accountType = "user";
        remark = "";
        autoLogin = false;
        // rememberMe is the one flag that starts true.
        rememberMe = true;
        refreshed = false;
        forced = false;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final void setDeviceId(final String deviceId1) {
        deviceId = deviceId1;
    }

    /**
     * One-way: nothing in this class resets refreshed to false.
     */
    public final void markRefreshed() {
        refreshed = true;
    }

    public final void setPassword(String password1) {
        password = password1;
    }

    public final void setLoginName(String loginName1) {
        loginName = loginName1;
    }

    public final void setExtra(final String str) {
        extra = str;
    }

    public final void setServiceType(final String serviceType1) {
        serviceType = serviceType1;
    }

    public final void setAgentPackageName(final String agentPackageName1) {
        agentPackageName = agentPackageName1;
    }

    public final void setRestartInterval(final String restartInterval1) {
        restartInterval = restartInterval1;
    }

    public final void setReceiveConfirmType(final String receiveConfirmType1) {
        receiveConfirmType = receiveConfirmType1;
    }
}
