/*
 * Combines three groups of behavior, switched by the instance type and the initialized flag. The
 * first group checks flash state over camera capture requests. The second is a set of push helpers
 * that call init when needed and then hand registration, badge, receipt and account work to the
 * config-side PushManager. The third is image decoding: decodeImage reads bounds and EXIF
 * orientation through readImageInfo, rewinds or reopens the stream, subsamples with
 * computeSampleOptions, then scales, flips and rotates the bitmap with one matrix. The constructor
 * sets initialized from capability lookups and init sets it true; the image methods read it only
 * to decide whether to write debug logs.
 */
package app.helper;

import service.ReceiveConfirm;

import service.ServiceHolder;

import app.auth.LoginRequest;
import app.auth.MessageInfo;

import app.push.PushUtil;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;
import app.push2.PermissionChecker;
import app.push2.PermissionInfo;

import app.internal.PushLog;

import imaging.ImageOrientation;
import imaging.ImageRequest;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import limits.Defaults;

import scale.ScaleModeHelper;

import capability.AutoFlashCapability;
import capability.FlashCapability;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import action.CaptureAction;

import register.RegisterCallback;

import permission.PermissionUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.camera2.CaptureRequest;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import imaging.ImageFileInfo;
import com.mcore.permission.MCorePermissionActivity;
import com.mcore.permission.provider.MCorePermissionProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

public final class PushManager {
    /**
     * Created lazily by getInstance and null until then.
     */
    public static PushManager instance = null;
    /**
     * Fixed at construction; finalize also reads it to decide whether to clear the cached push
     * config.
     */
    public final int type;
    public boolean initialized;

    // The type selects which capability check sets the flag; type 4 is the shared push instance.
    public PushManager(int type) {
        this.type = type;
        switch (type) {
            case 1:
                initialized = false;
                break;
            case 2:
                initialized = DeviceQuirks.instance.get(FlashCapability.class) != null;
                break;
            case 3:
                initialized = DeviceQuirks.instance.get(AutoFlashCapability.class) != null;
                break;
            // Leaves initialized at its default false; init sets it true later.
            case 4:
                break;
            // Any other type, including 0 or a negative value, checks the service holder for a
            // receive-confirm entry.
            default:
                initialized = ServiceHolder.instance.get(ReceiveConfirm.class) != null;
                break;
        }
    }

    /**
     * Returns true as soon as any request has AE mode 2 or 3, which camera2 defines as auto flash
     * and always flash. When the flag is unset or user input is not empty, it returns false
     * without scanning; an empty list also gives false.
     */
    public boolean isAutoFlashActive(ArrayList<CaptureRequest> captureRequestList, boolean isUserInputEmpty) {
        if (this.initialized && isUserInputEmpty) {
            Iterator<CaptureRequest> it = captureRequestList.iterator();
            while (it.hasNext()) {
                int aeMode = it.next().get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (aeMode == 2 || aeMode == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isAutoFlashActive, but on FLASH_MODE, where 2 is torch; requests with no flash
     * mode set are skipped.
     */
    public boolean isTorchEnabled(ArrayList<CaptureRequest> captureRequestList, boolean isUserInputEmpty) {
        if (this.initialized && isUserInputEmpty) {
            Iterator<CaptureRequest> it = captureRequestList.iterator();
            while (it.hasNext()) {
                Integer flashMode = it.next().get(CaptureRequest.FLASH_MODE);
                if (flashMode != null && flashMode == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    // Copies the request and forces the flash mode off.
    public static CaptureConfig applyFlashOff(CaptureConfig captureConfig) {
        CaptureConfig.Builder builder = new CaptureConfig.Builder();
        builder.tag = captureConfig.tag;
        // The tag, surfaces and parameters are carried into a new builder, so the passed config
        // object itself is not modified.
        Iterator<DeferrableSurface> it = Collections.unmodifiableList(captureConfig.items).iterator();
        while (it.hasNext()) {
            builder.items.add(it.next());
        }
        builder.add(captureConfig.params);
        MutableOptionsBundle options = MutableOptionsBundle.create();
        // FLASH_MODE 0 is the camera2 value for flash off; it is wrapped as an option of a capture
        // action added after the copied parameters.
        options.set(CaptureAction.createOptionKey(CaptureRequest.FLASH_MODE), 0);
        builder.add(new CaptureAction(12, OptionsBundle.from(options)));
        return builder.build();
    }

    /**
     * Creates the type 4 instance with initialized forced to false, so the first push call through
     * it runs init.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            PushManager shared = new PushManager(4);
            shared.initialized = false;
            instance = shared;
        }
        return instance;
    }

    /**
     * Loads manifest settings through the config-side manager, then marks this instance
     * initialized so later calls skip this step.
     */
    public void init(Context context) {
        app.config.PushManager manager = app.config.PushManager.getInstance();
        manager.getClass();
        app.config.PushManager.loadManifest(context);
        initialized = true;
    }

    /**
     * With no network it only logs and returns. Otherwise it initializes if needed and registers
     * the client id and name, passing first through the notification permission flow when that
     * flow applies.
     */
    public void registerServiceAndUser(Context context, String clientId, String name) {
        if (!PushUtil.checkNetwork(context)) {
            PushLog.log("b", "[registerServiceAndUser] network is not connected.");
            return;
        }
        if (!this.initialized) {
            init(context);
        }
        app.config.PushManager pushManager = app.config.PushManager.getInstance();
        pushManager.getClass();
        RegisterCallback registerCallback = new RegisterCallback(pushManager, context, clientId, name);
        // On Android 13+ the notification permission is requested before registering, unless disabled
        boolean permissionPass = PushUtil.getUserBoolean(context, "PERMISSION_PASS", true);
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 33, or with PERMISSION_PASS stored as false, the else branch calls
        // registerUser directly.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU && permissionPass) {
            Context providerContext = MCorePermissionProvider.appContext;
            // Close and confirm texts come from the provider's context; the deny texts and the
            // settings button text come from the caller's context.
            String closeText = providerContext.getString(2131820672);
            String confirmText = providerContext.getString(2131820673);
            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
            String denyTitle = context.getString(2131820671);
            String denyMessage = context.getString(2131820670);
            String settingButtonText = context.getString(2131820669);
            // The library banner is logged once per process; the XOR flips the static flag from
            // false to true.
            if (!PermissionInfo.versionLogged) {
                Log.w("MCore Permission ", "version  \t\t[ 2.0.0.1 ]");
                Log.w("MCore Permission ", "release_date \t[ 2023.01.02 ]");
                Log.w("MCore Permission ", "name\t\t\t[ MCore Permission ]");
                PermissionInfo.versionLogged ^= true;
            }
            if (PermissionChecker.isEmpty(permissions)) {
                throw new IllegalArgumentException("You must setPermissions() on MCorePermission");
            }
            // If POST_NOTIFICATIONS is not denied, registration happens at once and no screen is
            // shown.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU && !PermissionUtil.isDenied("android.permission.POST_NOTIFICATIONS")) {
                Log.w("permission_Check::", "POST_NOTIFICATIONS_permission_isGranted");
                app.config.PushManager.registerUser(context, clientId, name);
            } else {
                // Otherwise the permission activity starts as a new task with the deny and
                // settings-button texts; the rationale title and message are passed as null.
                Intent intent = new Intent(providerContext, MCorePermissionActivity.class);
                intent.putExtra("permissions", permissions);
                intent.putExtra("rationale_title", (CharSequence) null);
                intent.putExtra("rationale_message", (CharSequence) null);
                intent.putExtra("deny_title", denyTitle);
                intent.putExtra("deny_message", denyMessage);
                intent.putExtra("package_name", providerContext.getPackageName());
                intent.putExtra("setting_button", true);
                intent.putExtra("denied_dialog_close_text", closeText);
                intent.putExtra("rationale_confirm_text", confirmText);
                intent.putExtra("setting_button_text", settingButtonText);
                intent.putExtra("screen_orientation", -1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The listener stack is created on first use; push puts the register callback at
                // its head just before the activity starts.
                if (MCorePermissionActivity.listeners == null) {
                    MCorePermissionActivity.listeners = new ArrayDeque<>();
                }
                MCorePermissionActivity.listeners.push(registerCallback);
                providerContext.startActivity(intent);
                // Stores false under IS_FIRST_REQUEST_ plus the permission name, marking that the
                // permission has now been requested.
                String permission = permissions[0];
                PermissionUtil.context.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit()
                        .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
            }
        } else {
            app.config.PushManager.registerUser(context, clientId, name);
        }
    }

    /**
     * Broadcasts a badge update with this package, its launcher activity class and the parsed
     * count; for example "7" sends badge_count 7. A non-numeric badgeNumber makes Integer.parseInt
     * throw NumberFormatException before anything is sent.
     */
    public void updateBadgeCount(Context context, String badgeNumber) {
        if (!this.initialized) {
            init(context);
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        PackageManager packageManager = context.getPackageManager();
        Intent launcherIntent = new Intent("android.intent.action.MAIN");
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(launcherIntent, 0).iterator();
        // Finds this app's launcher activity
        String className;
        // Takes the first launcher activity whose package name matches, ignoring case; with no
        // match the class name extra is null.
        while (true) {
            if (!iterator.hasNext()) {
                className = null;
                break;
            }
            ResolveInfo info = iterator.next();
            if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                className = info.activityInfo.name;
                break;
            }
        }
        intent.putExtra("badge_count_class_name", className);
        intent.putExtra("badge_count", Integer.parseInt(badgeNumber));
        context.sendBroadcast(intent);
    }

    /**
     * Parses the payload into a MessageInfo and sends a receive confirmation. Any exception, such
     * as malformed JSON, is caught and only printed, so the caller never sees a failure.
     */
    public void handlePushMessage(Context context, String jsonData) {
        if (!this.initialized) {
            init(context);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            MessageInfo info = new MessageInfo();
            // Most of these defaults are overwritten below; version ends as "2" on both paths.
            info.seqNo = "";
            info.cuid = "GUEST";
            info.projectId = "";
            info.psid = "";
            info.pushType = "UPNS";
            info.senderCode = "";
            info.sendDate = "";
            info.messageId = "";
            info.version = "3";
            String messageUniqueKey;
            String seqNo;
            String senderCode;
            String sendDate;
            String psid;
            String cuid;
            // Payloads without an mps key use upper-case top-level keys, carry their own CUID and
            // PSID, and are tagged UPNS.
            if (!jsonObject.has("mps")) {
                cuid = PushUtil.getJsonStringSafe(jsonObject, "CUID");
                psid = PushUtil.getJsonStringSafe(jsonObject, "PSID");
                messageUniqueKey = PushUtil.getJsonStringSafe(jsonObject, "MESSAGEID");
                seqNo = PushUtil.getJsonStringSafe(jsonObject, "SEQNO");
                senderCode = PushUtil.getJsonStringSafe(jsonObject, "SENDERCODE");
                sendDate = PushUtil.getJsonStringSafe(jsonObject, "SENDDATE");
                PushUtil.getJsonStringSafe(jsonObject, "DB_IN");
                info.pushType = "UPNS";
            } else {
                // With mps, fields come from the nested object in lower case, while PSID and CUID
                // come from values stored on the device; the message is tagged GCM. An mps value
                // that is not an object throws and lands in the catch.
                JSONObject mps = jsonObject.getJSONObject("mps");
                String gcmPsid = PushUtil.getStringOrEmpty(context, "GCM_PSID");
                String storedCuid = PushUtil.getStringOrEmpty(context, "CUID");
                messageUniqueKey = PushUtil.getJsonStringSafe(mps, "messageuniquekey");
                seqNo = PushUtil.getJsonStringSafe(mps, "seqno");
                senderCode = PushUtil.getJsonStringSafe(mps, "sender");
                sendDate = PushUtil.getJsonStringSafe(mps, "senddate");
                PushUtil.getJsonStringSafe(mps, "db_in");
                info.pushType = "GCM";
                cuid = storedCuid;
                psid = gcmPsid;
            }
            info.projectId = PushUtil.getProjectId(context);
            info.version = "2";
            info.seqNo = seqNo;
            info.senderCode = senderCode;
            info.sendDate = sendDate;
            info.messageId = messageUniqueKey;
            info.psid = psid;
            info.cuid = cuid;
            app.config.PushManager.getInstance().getClass();
            String clientVersion = app.config.PushManager.getPushConfig(context).version;
            app.config.PushManager.getInstance().getClass();
            app.config.PushManager.sendReceiveConfirm(context, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only the shared push instance clears the cached push config.
    @Override
    public void finalize() throws Throwable {
        switch (type) {
            case 4: {
                app.config.PushManager manager = app.config.PushManager.getInstance();
                manager.getClass();
                if (app.config.PushManager.pushConfig != null) {
                    app.config.PushManager.pushConfig = null;
                }
                // super.finalize runs on both paths, after any clearing.
                super.finalize();
                return;
            }
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Picks BitmapFactory's inSampleSize from the source size and the request, writes it into the
     * request's own options object and returns that same object. Sample type 1 keeps full size.
     * Type 2 divides by the maximum bitmap size and rounds up, so a width 2.5 times the maximum
     * gives 3.
     */
    public BitmapFactory.Options computeSampleOptions(ImageSize imageSize, ImageRequest imageRequest) {
        int sampleSize;
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();

        int scaleType = imageRequest.sampleType;
        if (scaleType == 1) {
            sampleSize = 1;
        } else if (scaleType == 2) {
            ImageSize maxSize = Defaults.MAX_SIZE;
            int widthRatio = (int) Math.ceil((float) width / maxSize.getWidth());
            int heightRatio = (int) Math.ceil((float) height / maxSize.getHeight());
            sampleSize = Math.max(widthRatio, heightRatio);
        } else {
            // Type 3 limits factors to powers of two; the other types allow any integer.
            boolean powerOfTwo = scaleType == 3;
            ImageSize targetSize = imageRequest.targetSize;
            int targetWidth = targetSize.getWidth();
            int scaleMode = ScaleModeHelper.toOrdinal(imageRequest.scaleMode);
            int targetHeight = targetSize.getHeight();
            // Mode 0 fits the whole image inside the target. For 4000x3000 into 1000x1000, the
            // power-of-two loop on the halves 2000x1500 stops at 2 once both halves fit; the plain
            // branch takes max(4, 3) = 4.
            if (scaleMode == 0) {
                if (powerOfTwo) {
                    int halfWidth = width / 2;
                    int halfHeight = height / 2;
                    for (sampleSize = 1; halfWidth / sampleSize > targetWidth || halfHeight / sampleSize > targetHeight; sampleSize *= 2) {
                    }
                } else {
                    sampleSize = Math.max(width / targetWidth, height / targetHeight);
                }
            } else if (scaleMode == 1) {
                if (powerOfTwo) {
                    int halfWidth = width / 2;
                    int halfHeight = height / 2;
                    for (sampleSize = 1; halfWidth / sampleSize > targetWidth && halfHeight / sampleSize > targetHeight; sampleSize *= 2) {
                    }
                } else {
                    sampleSize = Math.min(width / targetWidth, height / targetHeight);
                }
            } else {
                sampleSize = 1;
            }
            // Integer division gives 0 when the image is smaller than its target, for example
            // 500/1000, so the factor is raised to 1.
            if (sampleSize < 1) {
                sampleSize = 1;
            }

            // Keeps the decoded image within the maximum bitmap size
            ImageSize maxSize = Defaults.MAX_SIZE;
            int maxWidth = maxSize.getWidth();
            // Keeps raising the factor, doubling or adding one, until both decoded sides fit; the
            // result can exceed the target-based choice.
            while (width / sampleSize > maxWidth || height / sampleSize > maxSize.getHeight()) {
                if (powerOfTwo) {
                    sampleSize *= 2;
                    continue;
                }
                sampleSize++;
            }
        }
        // Here initialized serves only as the switch for debug logging.
        if (sampleSize > 1 && this.initialized) {
            L.d("Subsample original image (%1$s) to %2$s (scale = %3$d) [%4$s]", imageSize, new ImageSize(width / sampleSize, height / sampleSize), sampleSize, imageRequest.cacheKey);
        }
        BitmapFactory.Options options = imageRequest.options;
        options.inSampleSize = sampleSize;
        return options;
    }

    /**
     * Returns null when no stream is available or the bitmap cannot be decoded; an IOException
     * from getStream propagates to the caller.
     */
    public Bitmap decodeImage(ImageRequest imageRequest) throws IOException {
        ImageDownloader streamLoader = imageRequest.loader;
        String uri = imageRequest.uri;
        Object extra = imageRequest.extra;
        InputStream inputStream = streamLoader.getStream(uri, extra);
        String cacheKey = imageRequest.cacheKey;
        if (inputStream == null) {
            L.e("No stream for image [%s]", cacheKey);
            return null;
        }
        ImageFileInfo imageInfo;
        Bitmap bitmap;
        try {
            // Reading the bounds consumes the stream, so it must be rewound before the real
            // decode.
            imageInfo = readImageInfo(inputStream, imageRequest);
            // Rewinds the stream after reading the bounds, or reopens it when that is not possible
            boolean rewound = false;
            // reset depends on the stream's mark; if it throws, the stream is closed and fetched
            // again with the same uri and extra.
            if (inputStream.markSupported()) {
                try {
                    inputStream.reset();
                    rewound = true;
                } catch (IOException unused) {
                }
            }
            if (!rewound) {
                IoUtils.closeSilently(inputStream);
                inputStream = streamLoader.getStream(uri, extra);
            }
            bitmap = BitmapFactory.decodeStream(inputStream, null, computeSampleOptions(imageInfo.imageSize, imageRequest));
        } finally {
            // Closes whichever stream was used last, also when decoding throws.
            IoUtils.closeSilently(inputStream);
        }
        if (bitmap == null) {
            L.e("Image can't be decoded [%s]", cacheKey);
        } else {
            ImageOrientation imageOrientation = imageInfo.exif;
            int rotation = imageOrientation.rotation;
            Matrix matrix = new Matrix();
            int scaleType = imageRequest.sampleType;
            boolean loggingEnabled = this.initialized;
            // Sample types 5 and 6 add an exact scale on top of subsampling. Type 5 only shrinks;
            // type 6 also enlarges when both sides differ.
            if (scaleType == 5 || scaleType == 6) {
                ImageSize srcSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight(), rotation);
                boolean stretch = scaleType == 6;
                ImageSize targetSize = imageRequest.targetSize;
                int targetWidth = targetSize.getWidth();
                int srcWidth = srcSize.getWidth();
                float srcWidthF = srcWidth;
                float widthScale = srcWidthF / targetWidth;
                int srcHeight = srcSize.getHeight();
                float srcHeightF = srcHeight;
                int targetHeight = targetSize.getHeight();
                float heightScale = srcHeightF / targetHeight;
                int scaleMode = imageRequest.scaleMode;
                // Keeps the target width and derives the height, or the reverse. For 2000x1000
                // into 500x500, widthScale is 4 and heightScale is 2: mode 1 gives 500x250 and
                // scale 0.25, mode 2 gives 1000x500 and scale 0.5.
                if (scaleMode == 1 && widthScale >= heightScale || scaleMode == 2 && widthScale < heightScale) {
                    targetHeight = (int) (srcHeightF / widthScale);
                } else {
                    targetWidth = (int) (srcWidthF / heightScale);
                }
                float scale;
                if (!stretch && targetWidth < srcWidth && targetHeight < srcHeight
                        || stretch && targetWidth != srcWidth && targetHeight != srcHeight) {
                    scale = targetWidth / srcWidthF;
                } else {
                    scale = 1.0f;
                }
                if (Float.compare(scale, 1.0f) != 0) {
                    matrix.setScale(scale, scale);
                    if (loggingEnabled) {
                        L.d("Scale subsampled image (%1$s) to %2$s (scale = %3$.5f) [%4$s]", srcSize,
                                new ImageSize((int) (srcWidthF * scale), (int) (srcHeightF * scale)), scale, cacheKey);
                    }
                }
            }
            // Flip and rotation are post-concatenated, so the scale applies first, then the
            // mirror, then the rotation.
            if (imageOrientation.flip) {
                matrix.postScale(-1.0f, 1.0f);
                if (loggingEnabled) {
                    L.d("Flip image horizontally [%s]", cacheKey);
                }
            }
            if (rotation != 0) {
                matrix.postRotate(rotation);
                if (loggingEnabled) {
                    L.d("Rotate image on %1$d° [%2$s]", rotation, cacheKey);
                }
            }
            // createBitmap can return the source bitmap itself when nothing changes, so the
            // original is recycled only when a new bitmap was made.
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
            }
            bitmap = transformed;
        }
        return bitmap;
    }

    /**
     * Reads only the bounds and MIME type, which leaves the stream advanced. EXIF orientation is
     * added only when requested for a JPEG at a file uri; other inputs get a default
     * ImageOrientation.
     */
    public static ImageFileInfo readImageInfo(InputStream inputStream, ImageRequest imageRequest) {
        // flip starts true and stays true only in the cases that never clear it.
        boolean flip = true;
        ImageOrientation imageOrientation;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        if (!imageRequest.checkExif || !"image/jpeg".equalsIgnoreCase(options.outMimeType)) {
            imageOrientation = new ImageOrientation();
        } else {
            String uri = imageRequest.uri;
            Scheme uriSchemeFromUri = Scheme.ofUri(uri);
            Scheme uriScheme = Scheme.FILE;
            // Only file uris are read, using the path left after crop removes the scheme.
            if (uriSchemeFromUri == uriScheme) {
                int rotation = 0;
                try {
                    // EXIF orientations 2, 4, 5 and 7 are mirrored
                    switch (new ExifInterface(uriScheme.crop(uri)).getAttributeInt("Orientation", 1)) {
                        case 2:
                            break;
                        case 3:
                            flip = false;
                            rotation = 180;
                            break;
                        case 4:
                            rotation = 180;
                            break;
                        // Cases 8 and 6 clear flip and fall through to 5 and 7 for their rotation.
                        // So 6 gives 90 degrees without a flip and 7 gives 90 degrees with one.
                        // Orientation 1 or an unknown value means no rotation and no flip.
                        case 8:
                            flip = false;
                        case 5:
                            rotation = 270;
                            break;
                        case 6:
                            flip = false;
                        case 7:
                            rotation = 90;
                            break;
                        default:
                            flip = false;
                            break;
                    }
                } catch (IOException unused) {
                    // An unreadable EXIF block leaves rotation 0 and no flip.
                    L.w("Can't read EXIF tags from file [%s]", uri);
                    flip = false;
                }
                imageOrientation = new ImageOrientation(rotation, flip);
            } else {
                imageOrientation = new ImageOrientation();
            }
        }
        return new ImageFileInfo(new ImageSize(options.outWidth, options.outHeight, imageOrientation.rotation), imageOrientation);
    }

    /**
     * Initializes if needed and returns the push config loaded for this context, as a
     * LoginRequest.
     */
    public LoginRequest getAccountInfo(Context context) {
        if (!this.initialized) {
            init(context);
        }
        app.config.PushManager manager = app.config.PushManager.getInstance();
        manager.getClass();
        return app.config.PushManager.getPushConfig(context);
    }
}
