// Stand-in for ML Kit's telemetry event details: its name, the options it reports and the payload record.
package app.event;

import app.push2.LogEventType;

public final class EventEnvelope {
    public final int type;
    public final boolean flag;
    public LogEventType eventName;
    public Object options;
    public Object payload;

    public EventEnvelope(int type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }
}
