package app.auth;

import java.io.Serializable;

/**
 * The push configuration that PushManager reads from the push manifest. Its fields are all
 * public, so callers may bypass the setters; Serializable with no explicit serialVersionUID.
 */
public final class LoginRequest implements Serializable {

    public String pushType;
    public String propertyPushType;
    public String deviceId;
    public String phoneNumber;
    public String loginName;
    public String password;
    public String version;
    public String extra;
    public String deviceType;
    public String policy;
    public String remark;
    public boolean useReceivePermission;
    public boolean rememberMe;
    public boolean dataEncryption;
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
     * Defaults apply only to new instances; pushType, propertyPushType, deviceId, phoneNumber,
     * loginName and password stay null until set.
     */
    public LoginRequest() {
        version = "3.6";
        extra = "";
        deviceType = "mobile";
        policy = "user";
        remark = "";
        useReceivePermission = false;
        // rememberMe is the one flag that starts true.
        rememberMe = true;
        dataEncryption = false;
        forced = false;
    }

    public final String getPushType() {
        return pushType;
    }

    public final void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * One-way: nothing in this class resets dataEncryption to false.
     */
    public final void enableDataEncryption() {
        dataEncryption = true;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setExtra(final String extra) {
        this.extra = extra;
    }

    public final void setServiceType(final String serviceType) {
        this.serviceType = serviceType;
    }

    public final void setAgentPackageName(final String agentPackageName) {
        this.agentPackageName = agentPackageName;
    }

    public final void setRestartInterval(final String restartInterval) {
        this.restartInterval = restartInterval;
    }

    public final void setReceiveConfirmType(final String receiveConfirmType) {
        this.receiveConfirmType = receiveConfirmType;
    }
}
