/*
 * Registrar callback used after a server-info reconnect request: whatever the result, it drops an
 * open MQTT connection and asks the service to reconnect.
 */
package app.push.receiver;

import app.internal.PushLog;
import mqtt.MqttException;
import mqtt.MqttClientImpl;

import android.content.Context;

import java.util.HashMap;

import m.client.push.library.service.UPNSJobService;

public final class ReconnectCallback extends BasePushRegistrar {

    public final UPNSJobService service;
    public final Context context;

    public ReconnectCallback(UPNSJobService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void onResult(HashMap result) {
        PushLog.log(service.logTag, service.logTag + " RECONNECT_SERVERINFO task Completed! resultCode:: " + result.toString());

        if (UPNSJobService.client != null && ((MqttClientImpl) UPNSJobService.client.connection).connected) {
            try {
                // Only a successful close clears the shared static client and resets the reconnect
                // count; a failing close leaves both as they were before reconnectIfNecessary
                // runs.
                UPNSJobService.client.close();
                UPNSJobService.client = null;
                service.reconnectCount = 0;
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        service.reconnectIfNecessary(context);
    }
}
