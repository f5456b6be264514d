// Stand-in for ML Kit's telemetry system-info record.
package app.sysinfo;

import app.push2.MlLanguageList;

public final class SystemInfo {
    public String appId;
    public String appVersion;
    public MlLanguageList languages;
    public Boolean isClearcutClient;
    public String sdkVersion;
    public String libraryName;
    public String instanceId;
    public Integer apiLevel;
    public Integer moduleVersion;
}
