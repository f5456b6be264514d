package base;

import android.app.job.JobParameters;
import android.app.job.JobService;

import m.client.push.library.service.UPNSJobService;

/**
 * Job service base of the UPNS service: the system-created instance becomes the shared one, and
 * a started job brings the MQTT connection up.
 */
public abstract class BaseJobService extends JobService {
    @Override
    public void onCreate() {
        super.onCreate();
        // Each created service replaces the shared instance, and the cast requires the subclass to
        // be UPNSJobService.
        UPNSJobService.instance = (UPNSJobService) this;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        ((UPNSJobService) this).reconnect(getApplicationContext(), true);
        // false means the job is finished once reconnect returns, so the system holds nothing for
        // it.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks the system not to reschedule the stopped job.
        return false;
    }
}
