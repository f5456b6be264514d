// Stand-in for the library class that app.config.PushManager.wrap builds around a payload: it keeps the payload.
package payload;

import core.Payload;

public final class PayloadWrapper {
    public final Payload payload;

    public PayloadWrapper(Payload payload) {
        this.payload = payload;
    }
}
