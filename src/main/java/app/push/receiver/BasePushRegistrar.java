package app.push.receiver;

import app.auth.GuestAccount;
import app.internal.PushLog;
import app.push.DateUtil;
import app.push.PushUtil;

import android.content.Context;

import java.util.Calendar;

public abstract class BasePushRegistrar extends PushRegistrar {

    /**
     * serviceId 서비스 등록을 해야 하는 시점인지 판단하여 적절히 등록
     */
    public final void registService(Context context, GuestAccount guestAccount) {
        // An unset PSID comes back as an empty string rather than null, so the equals check below
        // cannot throw.
        String registeredPSID = PushUtil.getStringOrEmpty(context, "GCM_PSID");
        if (registeredPSID.equals("")) {
            // case 1. psid가 없으면 등록한다.
            executeAsync(1, context, guestAccount);
            // Request type 1 is dispatched to registerService in PushTask.doInBackground.
            PushLog.log("a", "[registService] REGISTER_PUSHSERVICE 1");
        } else {
            // psid가 있는 경우
            if (!registeredPSID.equals(guestAccount.psid)) {
                // case 2. psid가 다른데 업데이트 한다.
                // Request type 2 also ends in registerService; it is kept separate so the log
                // tells an update apart from a first registration.
                executeAsync(2, context, guestAccount);
                PushLog.log("a", "[registService] UPDATE_PUSHSERVICE 2");
            } else {
                // psid가 존재하고 psid가 같으면 업뎃일로 계산..
                Calendar cal = Calendar.getInstance();
                String year = DateUtil.pad(cal.get(Calendar.YEAR), 4);
                String month = DateUtil.pad(cal.get(Calendar.MONTH) + 1, 2);
                String day = DateUtil.pad(cal.get(Calendar.DAY_OF_MONTH), 2);
                String hour = DateUtil.pad(cal.get(Calendar.HOUR_OF_DAY), 2);
                String minute = DateUtil.pad(cal.get(Calendar.MINUTE), 2);
                String second = DateUtil.pad(cal.get(Calendar.SECOND), 2);

                //psid 업데이트 일자 counting 설정값
                int headMonthCount = PushUtil.getIntStorage(1, context, "1");

                //psid 업데이트일자 local storage에 기록한 값
                String localUpdateDate = PushUtil.getStringStorage(context, "0", "0");

                // A stored value that is not numeric throws NumberFormatException here, before any
                // request is sent.
                int localTime = Integer.parseInt(localUpdateDate);
                // Passing the month count negated asks getDateBefore for a date that many months
                // back. localTime and checkDate are logged but never compared, so this branch
                // always registers.
                String beforeMonth = DateUtil.getDateBefore(headMonthCount * -1);
                int checkDate = Integer.parseInt(beforeMonth);

                PushLog.log("a", "[registService] localUpdateDate:" + localUpdateDate + ", chkDate:" + checkDate);

                // case 3. psid가 같아도 업데이트 일자와 상관없이 서비스 등록을 요청한다.
                // The registration is always requested whatever the stored update date, which
                // makes the date calculation above diagnostic only.
                executeAsync(1, context, guestAccount);
                PushLog.log("a", "[registService] REGISTER_PUSHSERVICE 6");
            }
        }
    }

    /**
     * 디바이스 정보에 기반하여 임의의 신규 계정을 생성한후
     * 계정을 등록/연결 작업까지 진행한다.
     */
    public final void registerNewDevice(Context context) {
        // This builds a fresh guest account from stored device data. If a stored key is missing,
        // that field is the empty string.
        GuestAccount guestAccount = new GuestAccount();
        guestAccount.appId = PushUtil.getProjectId(context);
        guestAccount.deviceId = PushUtil.getStringOrEmpty(context, "DEVICE_ID");
        guestAccount.pnsid = "GCM";
        guestAccount.cuid = PushUtil.getCuid(context, "GUEST", "GCM");
        guestAccount.psid = PushUtil.getStringOrEmpty(context, "GCM_PSID");
        // Request type 3 is dispatched to deleteService.
        executeAsync(3, context, guestAccount);
    }

    /**
     * 업데이트 일자 기준으로 서비스 요청
     * 1. local에 저장된 값이 0이 아니고
     * 2. local 업데이트 일자가 checkDate보다 같거나 크면 registerService API 호출
     * 3. 그 외에는 getService API 호출
     */
    public final void checkUpdateDate(Context context, GuestAccount guestAccount) {
        PushLog.log("a", "##### upPushServiceDate call");

        Calendar cal = Calendar.getInstance();

        //현재 년월일시분초
        String year = DateUtil.pad(cal.get(Calendar.YEAR), 4);
        String month = DateUtil.pad(cal.get(Calendar.MONTH) + 1, 2);
        String day = DateUtil.pad(cal.get(Calendar.DAY_OF_MONTH), 2);
        String hour = DateUtil.pad(cal.get(Calendar.HOUR_OF_DAY), 2);
        String minute = DateUtil.pad(cal.get(Calendar.MINUTE), 2);
        String second = DateUtil.pad(cal.get(Calendar.SECOND), 2);

        //psid 업데이트 일자 counting 설정값
        int headMonthCount = PushUtil.getIntStorage(1, context, "1");
        //psid 업데이트일자 local storage에 기록한 값
        String localUpdateDate = PushUtil.getStringStorage(context, "0", "0");

        // The default "0" parses to 0. A non-numeric stored date throws and no request is made.
        int localTime = Integer.parseInt(localUpdateDate);
        String beforeMonth = DateUtil.getDateBefore(headMonthCount * -1);
        int checkDate = Integer.parseInt(beforeMonth);

        PushLog.log("a", "######### checkLocalUpdateDate:" + localUpdateDate + " ::: checkDate:" + checkDate);

        // "0" means no update has been recorded yet. Only a recorded date on or after the cutoff
        // skips the lookup and goes straight to registration (type 1). Anything else queries first
        // (type 0).
        if (!"0".equals(localUpdateDate) && localTime >= checkDate) {
            executeAsync(1, context, guestAccount);
        } else {
            executeAsync(0, context, guestAccount);
        }
    }

    /**
     * Unregisters the push service of the account in storage (request type 3): the stored channel,
     * its PSID and CUID, the device id and the receiver server.
     */
    public final void execute(Context context) {
        GuestAccount guestAccount = new GuestAccount();
        guestAccount.appId = PushUtil.getProjectId(context);
        guestAccount.deviceId = PushUtil.getDeviceId(context);
        guestAccount.pnsid = PushUtil.getStringOrEmpty(context, "API_TYPE");
        guestAccount.cuid = PushUtil.getCuid(context, "GUEST", guestAccount.pnsid);
        guestAccount.psid = PushUtil.getStringOrEmpty(context, guestAccount.pnsid.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        guestAccount.receiverServerUrl = PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL");
        executeAsync(3, context, guestAccount);
    }
}
