/*
 * Camera screen that reads a card's number and expiry date from live frames. onCreate inflates the
 * binding, wires click and layout listeners, and starts or reuses CameraX initialization, chaining
 * the provider through a direct-executor transform and a main-thread listener. processImageProxy
 * turns each YUV frame into an ARGB bitmap, crops it to the preview's aspect ratio and then to
 * cropRect, logs input-image construction at most every 30 seconds, submits the crop to
 * textRecognizer and releases the frame from a main-thread listener. extractCardInfo parses
 * recognized text into scannedCard and, when two successive calls agree on non-empty values, sets
 * the result and finishes.
 */
package com.jalvebex.app.kwangdongmart.ui;

import app.event.EventEnvelope;

import app.runtime.CallbackAction;
import app.runtime.ProviderInitResolver;
import app.runtime.MainThreadRunnable;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import app.push2.AppLog;
import app.push2.EventLogger;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.push2.ImageFormatType;
import app.push2.ImageSourceType;
import app.push2.InputImageInfo;
import app.push2.LogEventType;
import app.push2.LoggerOptions;
import app.push2.LoggerRegistry;
import app.push2.PixelMath;
import app.push2.PushDispatchTask;
import com.google.android.gms.tasks.Tasks;

import app.error.CodedException;

import app.ui.SuccessListenerAdapter;
import app.ui.BindingInflater;
import app.ui.BaseActivity;

import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.executor.DirectExecutor;

import app.background.BackgroundExecutor;
import app.callback.ResultHandler;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.ImageAnalysis;
import kotlin.Lazy;
import kotlin.Triple;
import androidx.core.content.ContextCompat;
import app.databinding.ActivityCardScanBinding;
import app.detect.DetectionCallable;
import app.future.FutureHandle;
import com.google.mlkit.vision.common.InputImage;
import app.info.InputImageInfoBuilder;
import app.lang.TextRegex;
import app.listener.LayoutReadyListener;
import app.listener.ScanClickListener;
import app.model.CardNumberData;
import app.support.FunctionAdapter;
import app.support.ValueHolder;
import app.version.VersionResolver;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

import com.google.android.gms.tasks.ListenerEntry;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;

import app.util.ImageUtils;
import app.util.MainThreadExecutor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lang.GroupValues;
import kotlin.text.StringsKt;

/** ── 카드 스캔 화면 ────────────────────────────────────────────────────── */
public final class CardScanActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    // ── 뷰 ───────────────────────────────────────────────────────────────────
    public final Lazy viewBindingLazy
            = kotlin.LazyKt.lazy(new BindingInflater(this, 1));

    // ── 카메라/ML Kit ─────────────────────────────────────────────────────────
    public CameraSelector cameraSelector;
    public Preview            preview;
    public ImageAnalysis       imageAnalysis;
    public FutureChain     cameraProviderFuture;
    public ProcessCameraProvider      cameraProvider;
    /**
     * Must be assigned before the first frame reaches processImageProxy, which synchronizes on it
     * and would throw on null.
     */
    public TextRecognizerImpl textRecognizer;

    /**
     * Crop area in preview coordinates; processImageProxy swaps its axes for 90 and 270 degree
     * frames and scales it into bitmap pixels. It starts empty.
     */
    public Rect   cropRect = new Rect(0, 0, 0, 0);
    /**
     * Preview sizes are divisors when scaling frames, so they must be non-zero before frames
     * arrive, since zero gives an infinite or NaN scale.
     */
    public float  previewWidth;
    public float  previewHeight;

    public final CardNumberData scannedCard    = new CardNumberData(); // 인식 결과
    public final CardNumberData lastScannedCard = new CardNumberData(); // 이전 결과 (연속 일치 확인)
    /**
     * Runs recognition success callbacks on the main thread.
     */
    public final MainThreadExecutor uiDispatcher
            = new MainThreadExecutor(TaskExecutors.MAIN_THREAD);

    // ── 정규식 패턴 ───────────────────────────────────────────────────────────
    public final TextRegex groupPattern         = new TextRegex("\\d{4}");
    /**
     * Accepts four groups of four digits on one line with spaces, on four lines, or as two lines
     * of two groups, e.g. 1234 5678 9012 3456.
     */
    public final TextRegex cardNumberPattern    = new TextRegex("(\\d{4} ){3}\\d{4}|(\\d{4}\\n){3}\\d{4}|\\d{4} \\d{4}\\n\\d{4} \\d{4}");
    /**
     * Month 01 to 12, a slash, then year 23 to 99, so 08/27 matches while 13/25 and 08/22 do not.
     */
    public final TextRegex expiryPattern        = new TextRegex("(0[1-9]|1[012])/(2[3-9]|[3-9]\\d)");
    /**
     * These three are the separate alternatives of cardNumberPattern, tested with matches() to
     * choose how the matched lines are joined.
     */
    public final TextRegex spacedCardPattern    = new TextRegex("(\\d{4} ){3}\\d{4}");
    public final TextRegex twoLineCardPattern   = new TextRegex("\\d{4} \\d{4}\\n\\d{4} \\d{4}");
    public final TextRegex newlineCardPattern   = new TextRegex("(\\d{4}\\n){3}\\d{4}");

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lazy creates the binding on first access and returns the same instance afterwards.
        ActivityCardScanBinding binding = (ActivityCardScanBinding) viewBindingLazy.getValue();
        binding.setLifecycleOwner(this);

        binding.actionButton.setOnClickListener(new ScanClickListener(this, 0));
        binding.actionText.setOnClickListener(new ScanClickListener(this, 1));

        // 뷰 레이아웃 완료 리스너 등록
        binding.guideView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(binding.guideView, this, 0));
        // Views have no measured size during onCreate; these callbacks fire after layout.
        binding.previewView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(binding.previewView, this, 1));

        // 카메라 프로바이더 초기화
        ProcessCameraProvider provider = ProcessCameraProvider.sAppInstance;
        Object lock = provider.mLock;
        FutureHandle initFuture;
        // Under the provider's lock, the CameraX initialization future is created only when none
        // exists and is stored on the provider, so later onCreate calls share one initialization.
        synchronized (lock) {
            initFuture = provider.mCameraXInitializeFuture;
            if (initFuture == null) {
                CameraX cameraInstance = new CameraX(this);
                initFuture = CallbackToFutureAdapter.getFuture(new ProviderInitResolver(provider, cameraInstance, 3));
                provider.mCameraXInitializeFuture = initFuture;
            }
        }

        // transformAsync passes the finished initialization to the callback on the direct
        // executor, the thread that completes the future; the listener below runs on the main
        // thread once the chained future completes, whether it succeeded or failed.
        CallbackAction providerCallback = new CallbackAction(6, this);
        DirectExecutor directExecutor = CameraXExecutors.directExecutor();
        cameraProviderFuture = Futures.transformAsync(initFuture, new FunctionAdapter(19, providerCallback),
                directExecutor);

        cameraProviderFuture.addListener(new MainThreadRunnable(4, this),
                ContextCompat.getMainExecutor(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Closes the screen whenever camera permission is missing or revoked on return.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) finish();
    }

    // ── 카드 정보 추출 및 검증 ────────────────────────────────────────────────

    public final void extractCardInfo(String text, boolean isCheckScannedCard) {
        AppLog.debug("###", "getCardNumber()");

        // find returns the first match or null; group 0 is the whole match, and a missing match or
        // null group becomes an empty string, so the length checks below never see null.
        ValueHolder cardMatch = TextRegex.find(cardNumberPattern, text);
        String rawCardNumber;
        if (cardMatch != null) {
            // The groups are built once per match and cached on it.
            if (cardMatch.cachedGroups == null) {
                cardMatch.cachedGroups = new GroupValues(cardMatch);
            }
            GroupValues cardGroups = (GroupValues) cardMatch.cachedGroups;
            rawCardNumber = (String) cardGroups.get(0);
            if (rawCardNumber == null) rawCardNumber = "";
        } else {
            rawCardNumber = "";
        }
        scannedCard.cardNumber = rawCardNumber;

        ValueHolder expMatch = TextRegex.find(expiryPattern, text);
        String rawExpiry;
        if (expMatch != null) {
            if (expMatch.cachedGroups == null) {
                expMatch.cachedGroups = new GroupValues(expMatch);
            }
            GroupValues expGroups = (GroupValues) expMatch.cachedGroups;
            rawExpiry = (String) expGroups.get(0);
            if (rawExpiry == null) rawExpiry = "";
        } else {
            rawExpiry = "";
        }
        scannedCard.cardExpire = rawExpiry;

        // 카드 패턴에 따라 공백/줄바꿈 제거
        if (!isCheckScannedCard) {
            // With the flag false, every space and newline is dropped whatever layout matched,
            // e.g. 1234 5678 9012 3456 becomes 1234567890123456.
            String cardNum = scannedCard.cardNumber;
            cardNum = StringsKt.replace(cardNum, " ", "", false);
            cardNum = StringsKt.replace(cardNum, "\n", "", false);
            scannedCard.cardNumber = cardNum;
        } else if (twoLineCardPattern.matches(scannedCard.cardNumber)) {
            // 2줄 패턴 (XXXX XXXX\nXXXX XXXX)
            List<String> lines = StringsKt.split(scannedCard.cardNumber, new String[]{"\n"}, false, 0);
            // The second line is put before the first, so 1111 2222 over 3333 4444 becomes
            // 3333444411112222; the size check guards the indexes.
            if (lines.size() >= 2) {
                String merged = "" + lines.get(1) + lines.get(0);
                merged = StringsKt.replace(merged, " ", "", false);
                merged = StringsKt.replace(merged, "\n", "", false);
                scannedCard.cardNumber = merged;
            }
        } else if (newlineCardPattern.matches(scannedCard.cardNumber)) {
            // 줄바꿈 카드 번호 패턴 (XXXX\nXXXX\nXXXX\nXXXX)
            List<String> lines = StringsKt.split(scannedCard.cardNumber, new String[]{"\n"}, false, 0);
            // The four lines are joined last to first, so 1111, 2222, 3333 and 4444 on separate
            // lines become 4444333322221111.
            if (lines.size() >= 4) {
                String merged = "" + lines.get(3) + lines.get(2) + lines.get(1) + lines.get(0);
                merged = StringsKt.replace(merged, " ", "", false);
                merged = StringsKt.replace(merged, "\n", "", false);
                scannedCard.cardNumber = merged;
            }
        }

        AppLog.debug("###", "[CardScanActivity] 카드번호 길이: " + scannedCard.cardNumber.length()
                + " / 유효기간 길이: " + scannedCard.cardExpire.length());

        // 카드번호 & 유효기간이 이전 결과와 연속으로 일치하면 결과 반환
        if (scannedCard.cardNumber.length() > 0
                && scannedCard.cardExpire.length() > 0
                && kotlin.jvm.internal.Intrinsics.areEqual(lastScannedCard.cardNumber, scannedCard.cardNumber)
                && kotlin.jvm.internal.Intrinsics.areEqual(lastScannedCard.cardExpire, scannedCard.cardExpire)) {

            // Reached only when this call repeats the previous call's non-empty number and expiry,
            // so one read alone never completes the scan.
            Intent intent = new Intent(this,
                    MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("cardNum", scannedCard.cardNumber);
            intent.putExtra("expireDate", scannedCard.cardExpire);
            // The callback extra this screen was started with is passed back unchanged.
            intent.putExtra("callback", getIntent().getStringExtra("callback"));

            setResult(RESULT_OK, intent);
            finish();
        }

        // 현재 결과를 "마지막 결과"로 복사
        lastScannedCard.cardNumber = scannedCard.cardNumber;
        lastScannedCard.cardExpire = scannedCard.cardExpire;
    }

    // ── CameraX ImageProxy 처리 ───────────────────────────────────────────────

    public final void processImageProxy(SettableImageProxy imageProxy) {
        AppLog.debug("###", "[CardScanActivity] processImageProxy()");

        Image mediaImage = imageProxy.delegate.getImage();
        // A proxy without an underlying Image produces no bitmap and nothing is submitted.
        if (mediaImage == null) return;

        int originalRotation = imageProxy.imageInfo.getRotationDegrees();

        // YUV_420_888 이미지를 ARGB 비트맵으로 변환
        if (mediaImage.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Unsupported image format " + mediaImage.getFormat());
        }
        Image.Plane[] planes = mediaImage.getPlanes();
        ArrayList<byte[]> planeBytes = new ArrayList<>(planes.length);
        // Each plane buffer is copied whole and then rewound, restoring its position for any later
        // reader of the same buffer.
        for (Image.Plane plane : planes) {
            ByteBuffer buffer = plane.getBuffer();
            byte[] bytes = new byte[buffer.capacity()];
            buffer.get(bytes);
            ((Buffer) buffer).rewind();
            planeBytes.add(bytes);
        }
        // Row strides can exceed the width because of padding, so offsets use strides rather than
        // width; the U plane's row and pixel strides are reused to index the V plane.
        int yRowStride = planes[0].getRowStride();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        int width = mediaImage.getWidth();
        int height = mediaImage.getHeight();
        int[] pixels = new int[width * height];
        int index = 0;
        for (int row = 0; row < height; row++) {
            int yRowOffset = yRowStride * row;
            // Chroma is subsampled two by two, so row and column are halved: pixels (0,0), (0,1),
            // (1,0) and (1,1) all read the same U and V sample.
            int uvRowOffset = (row >> 1) * uvRowStride;
            for (int col = 0; col < width; col++) {
                int yValue = planeBytes.get(0)[yRowOffset + col] & 0xff;
                // The pixel stride is 1 for planar and 2 for interleaved chroma, and this index
                // handles both the same way.
                int uvIndex = uvRowOffset + (col >> 1) * uvPixelStride;
                int uValue = planeBytes.get(1)[uvIndex] & 0xff;
                int vValue = planeBytes.get(2)[uvIndex] & 0xff;
                // Luma is offset by 16 and floored at 0; chroma is centred on 128.
                int yOffset = yValue - 16;
                int uOffset = uValue - 128;
                int vOffset = vValue - 128;
                if (yOffset < 0) {
                    yOffset = 0;
                }
                // The coefficients are fixed point scaled by 1024, which the >> 10 below undoes;
                // for Y=16 and U=V=128, the red, green and blue sums are all 0 before clamping.
                int yScaled = yOffset * 1192;
                int red = vOffset * 1634 + yScaled;
                int green = yScaled - vOffset * 833 - uOffset * 400;
                int blue = uOffset * 2066 + yScaled;
                // Alpha is forced to 0xff and the three channel bytes are packed as ARGB, filled
                // row by row to match setPixels with a stride of width.
                pixels[index] = (PixelMath.clamp(red) >> 10 & 0xff) << 16 | 0xff000000
                        | (PixelMath.clamp(green) >> 10 & 0xff) << 8
                        | PixelMath.clamp(blue) >> 10 & 0xff;
                index++;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // 뷰와 비율 보정
        Triple cropInfo = originalRotation == 90 || originalRotation == 270
                ? new Triple(
                new Rect(cropRect.top, cropRect.left, cropRect.bottom, cropRect.right),
                previewHeight, previewWidth)
                : new Triple(
                new Rect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom),
                previewWidth, previewHeight);

        // For 90 and 270 degree frames, the rectangle's axes and the preview size are swapped into
        // the unrotated frame's orientation, e.g. cropRect (10, 20, 110, 70) becomes (20, 10, 70,
        // 110).
        Rect adjustedCropRect   = (Rect)  cropInfo.getFirst();
        float previewWidthAdj   = ((Number) cropInfo.getSecond()).floatValue();
        float previewHeightAdj  = ((Number) cropInfo.getThird()).floatValue();

        float scaleX       = bitmap.getWidth()  / previewWidthAdj;
        float scaleY       = bitmap.getHeight() / previewHeightAdj;
        // The smaller scale fits the preview's aspect ratio inside the bitmap, and that area is
        // then centred. For a 640x480 bitmap and a 400x200 preview, the scales are 1.6 and 2.4,
        // the minimum is 1.6, and the crop spans x 0 to 640 and y 80 to 400.
        float cropDecScale = Math.min(scaleX, scaleY);

        float startX = (bitmap.getWidth()  - (previewWidthAdj  * cropDecScale)) / 2;
        float startY = (bitmap.getHeight() - (previewHeightAdj * cropDecScale)) / 2;
        float endX   = previewWidthAdj  * cropDecScale + startX;
        float endY   = previewHeightAdj * cropDecScale + startY;

        // 1차 크롭: 미리보기 화면 비율에 맞춰 잘라냄
        Rect subCropRect = new Rect((int) startX, (int) startY, (int) endX, (int) endY);
        bitmap = ImageUtils.crop(bitmap, subCropRect);

        // 재계산
        scaleX       = bitmap.getWidth()  / previewWidthAdj;
        scaleY       = bitmap.getHeight() / previewHeightAdj;
        // After the first crop both scales are about equal (1.6 and 1.6 in the example); the
        // larger is taken, and cropRect is multiplied by it to move from preview to bitmap pixels.
        float cropIncScale = Math.max(scaleX, scaleY);

        // 2차 크롭: cropRect 적용
        Rect cropRectAdj = new Rect(
                (int) (adjustedCropRect.left  * cropIncScale),
                (int) (adjustedCropRect.top   * cropIncScale),
                (int) (adjustedCropRect.right * cropIncScale),
                (int) (adjustedCropRect.bottom * cropIncScale)
        );
        bitmap = ImageUtils.crop(bitmap, cropRectAdj);

        AppLog.debug("###", "originalRotation: " + originalRotation);

        // Timing starts before the InputImage is built, so the logged duration covers its
        // construction and the logger lookup.
        long startTime = SystemClock.elapsedRealtime();
        InputImage inputImage = new InputImage(bitmap, originalRotation);
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();
        int allocationByteCount = bitmap.getAllocationByteCount();

        // 입력 이미지 생성 이벤트 로거 조회
        EventLogger eventLogger;
        synchronized (LoggerRegistry.class) {
            byte flags = (byte) ((byte) 1 | 2);
            if (flags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((1 & flags) == 0) {
                    builder.append(" enableFirelog");
                }
                if ((flags & 2) == 0) {
                    builder.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            LoggerOptions options = new LoggerOptions();
            // The logger map is created on first use inside the class lock and is then asked for
            // the logger matching these options.
            synchronized (LoggerRegistry.class) {
                if (LoggerRegistry.loggers == null) {
                    LoggerRegistry.loggers = new LazyInstanceMap(1);
                }
                eventLogger = (EventLogger) LoggerRegistry.loggers.get(options);
            }
        }
        long constructionTime = SystemClock.elapsedRealtime() - startTime;
        LogEventType eventType = LogEventType.INPUT_IMAGE_CONSTRUCTION;

        // 같은 이벤트는 30초에 한 번만 기록
        long now = SystemClock.elapsedRealtime();
        HashMap lastLogTimes = eventLogger.lastLogTimes;
        // A missing entry means this event type was never logged, so the first frame is always
        // recorded; the time is stored before the event is built.
        if (lastLogTimes.get(eventType) == null
                || now - (Long) lastLogTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
            lastLogTimes.put(eventType, now);
            InputImageInfoBuilder infoBuilder = new InputImageInfoBuilder();
            infoBuilder.formatType = ImageFormatType.BITMAP;
            infoBuilder.originType = ImageSourceType.BITMAP;
            // Masking with 0x7fffffff clears the sign bit so each logged value is non-negative;
            // the duration uses the matching long mask.
            infoBuilder.byteCount = allocationByteCount & 0x7fffffff;
            infoBuilder.height = imageHeight & 0x7fffffff;
            infoBuilder.width = imageWidth & 0x7fffffff;
            infoBuilder.durationMs = 0x7fffffffffffffffL & constructionTime;
            infoBuilder.rotation = originalRotation & 0x7fffffff;
            InputImageInfo imageInfo = new InputImageInfo(infoBuilder);
            EventEnvelope envelope = new EventEnvelope(13, false);
            envelope.payload = imageInfo;
            ValueHolder event = new ValueHolder(envelope);
            TaskImpl versionTask = eventLogger.versionTask;
            // The version comes from the logger's version task when that task has succeeded,
            // otherwise from VersionResolver using the app name.
            String version = versionTask.isSuccessful()
                    ? (String) versionTask.getResult()
                    : VersionResolver.INSTANCE.resolve(eventLogger.appName);
            // Sending runs on a background executor, off the frame-processing path.
            BackgroundExecutor.INSTANCE.execute(new PushDispatchTask(eventLogger, event, version));
        }

        // 텍스트 인식 요청
        MobileVisionBase detector = textRecognizer;
        TaskImpl textTask;
        // The checks and submission happen under the detector's lock; a closed detector fails with
        // code 14, and a crop under 32 pixels on either side fails with code 3 without running
        // recognition.
        synchronized (detector) {
            if (detector.closed.get()) {
                textTask = Tasks.forException(new CodedException("This detector is already closed!", 14));
            } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                // Detection is scheduled with the detector's own executor and cancellation token.
                textTask = detector.task.callAfterLoad(detector.executor, new DetectionCallable(detector, inputImage),
                        detector.cancellationSource.token);
            } else {
                textTask = Tasks.forException(
                        new CodedException("InputImage width and height should be at least 32!", 3));
            }
        }

        MainThreadExecutor dispatcher = uiDispatcher;
        ResultHandler handler    = new ResultHandler(3, this);

        // Successful results go to the ResultHandler on the main thread through uiDispatcher.
        textTask.addOnSuccessListener(dispatcher, new SuccessListenerAdapter(handler, 1));
        // 인식 완료 후 imageProxy 정리
        CallbackAction closeAction = new CallbackAction(9, imageProxy);
        // The close action is queued straight onto the task's listener list, and notifyIfComplete
        // follows so that a task already finished, such as the failed ones above, can still
        // dispatch it.
        textTask.listeners.enqueue(new ListenerEntry(TaskExecutors.MAIN_THREAD,
                closeAction));
        textTask.notifyIfComplete();
    }
}
