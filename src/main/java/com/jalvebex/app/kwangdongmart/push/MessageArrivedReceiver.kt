/*
 * Handles the push-arrived broadcast by logging the payload as JSON, raw string and bytes, then
 * turning the JSON into a stored message and a system notification before passing it to
 * PushManager. handlePushPayload reads the title and body from aps.alert, and an image URL and a
 * link from mps.ext, which is either JSON or a '|' separated list. With an image URL it stores a
 * type 8 row and loads the image through the singleton ImageLoader. Otherwise it stores a type 0
 * row and posts a text notification at once. Notifications use the seqno as their id, and tapping
 * opens MainActivity or the launcher IntroActivity, depending on whether the app is running.
 */
package com.jalvebex.app.kwangdongmart.push

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import app.channel.ChannelFactory
import limits.Defaults
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import app.image.ImageRequest
import app.imageloader.DisplayOptions
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderConfigBuilder
import app.imageloader.ImageLoaderConfiguration
import app.imageloader.ImageLoaderEngine
import app.imageloader.LoadTask
import app.load.LoadRequest
import app.internal.DebugLog
import app.helper.PushManager
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import app.notification.BigTextStyle
import app.notification.NotificationBuilder
import executors.ExecutorFactory
import com.nostra13.universalimageloader.utils.L as ImageLog
import app.push2.MessageStoreProvider
import com.nostra13.universalimageloader.utils.StorageUtils
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator
import com.nostra13.universalimageloader.core.assist.ImageSize
import app.store.MessageStore
import app.task.TaskRunner
import com.jalvebex.app.kwangdongmart.R
import com.jalvebex.app.kwangdongmart.common.BaseApplication
import com.jalvebex.app.kwangdongmart.ui.IntroActivity
import com.jalvebex.app.kwangdongmart.ui.MainActivity
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONException
import org.json.JSONObject

class MessageArrivedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        var rawPayload: String? = null
        // Only the package-prefixed GCM_MESSAGE_ARRIVED action passes, compared case-sensitively.
        // A null intent yields a null action, which never equals the expected string, so it
        // returns too.
        if (!intent?.action.equals(context?.packageName + ".GCM_MESSAGE_ARRIVED", false)) {
            return
        }
        try {
            // A missing JSON extra becomes an empty string, which JSONObject rejects at the next
            // parse. The catch below then ends the call before any notification or PushManager
            // handling.
            val json = intent?.extras?.getString("JSON") ?: ""
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    rawPayload = extras.getString("ORIGINAL_PAYLOAD_STRING")
                }
            }
            val payloadBytes = intent?.extras?.getByteArray("ORIGINAL_PAYLOAD_BYTES") ?: ByteArray(0)
            DebugLog.log(JSONObject(json).toString(2))
            DebugLog.log("received raw data : $rawPayload")
            val charset = Charset.forName("utf-8")
            DebugLog.log("received bytes data : " + String(payloadBytes, charset))
            if (context != null) {
                handlePushPayload(context, JSONObject(json))
            }
            // PushManager gets the JSON string after the local handling, and still gets it when
            // the context is null.
            PushManager.getInstance().handlePushMessage(context, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handlePushPayload(context: Context, payload: JSONObject) {
        val mps = payload.optJSONObject("mps")
        val aps = payload.optJSONObject("aps")
        val ext = mps?.optString("ext")
        val seqNo = mps?.optString("seqno")
        val alert = aps?.optString("alert")
        var title = context.getString(R.string.app_name)
        var body = ""
        // optString returns an empty string, not null, for a missing key, so seqNo is null only
        // when the mps object is absent; in that case nothing is stored or shown.
        if (seqNo != null) {
            try {
                // When the alert is missing or not valid JSON the default title and an empty body
                // are kept.
                val alertJson = JSONObject(alert)
                title = alertJson.optString("title", context.getString(R.string.app_name))
                body = alertJson.optString("body")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both values start empty. apelIconImageFullUrl later chooses between the image and
            // text notification, and apelIconUrl becomes the link opened on tap.
            var apelIconImageFullUrl = ""
            var apelIconUrl = apelIconImageFullUrl
            try {
                val extJson = JSONObject(ext)
                Log.d("###", "[MessageArrivedReceiver] extJson: $extJson")
                apelIconImageFullUrl = extJson.optString("imageUrl")
                apelIconUrl = extJson.optString("url")
            } catch (e2: JSONException) {
                e2.printStackTrace()
                // ext is not JSON: read it as a '|' separated list whose first field is the message kind
                val params = if (ext != null) ArrayList(ext.split("|")) else null
                if (params != null) {
                    try {
                        // The raw ext string is written under EXT, so the stored payload keeps it.
                        payload.remove("EXT")
                        payload.put("EXT", ext)
                        // Example: "3|a|b" gives kind 3 and link "b", and "8|a|img|lnk" gives
                        // image "img" and link "lnk", while "8|a|img" sets only the image. Exactly
                        // two fields or a non-numeric first field throws here, which leaves both
                        // values empty.
                        if (params.size > 1) {
                            val kind = Integer.parseInt(params[0])
                            if (kind != 8) {
                                apelIconUrl = params[2]
                            } else {
                                apelIconImageFullUrl = params[2]
                                if (params.size >= 4) {
                                    apelIconUrl = params[3]
                                }
                            }
                        }
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            }
            Log.d("###", "[MessageArrivedReceiver] imageUrl: $apelIconImageFullUrl, link: $apelIconUrl")
            try {
                // A non-empty image URL picks type 8 and the image path; otherwise type 0 and the
                // text notification. If seqno is not an integer, parseInt throws after the row is
                // inserted, so no notification appears.
                if (apelIconImageFullUrl.length > 0) {
                    MessageStoreProvider.getStore(context)
                    MessageStore.insert(seqNo, 8, title, body, ext, payload.toString())
                    showImageNotification(context, Integer.parseInt(seqNo), title, body, apelIconImageFullUrl, apelIconUrl)
                } else {
                    MessageStoreProvider.getStore(context)
                    MessageStore.insert(seqNo, 0, title, body, ext, payload.toString())
                    showNotification(context, Integer.parseInt(seqNo), title, body, apelIconUrl)
                }
                MessageStoreProvider.getStore(context)
                val queryCursor = MessageStore.database.query("push_msg", null, null, null, null, null, null)
                if (queryCursor != null && queryCursor.count != 0) {
                    queryCursor.moveToFirst()
                }
                if (queryCursor != null && queryCursor.count > 0 && queryCursor.moveToFirst()) {
                    do {
                        try {
                            queryCursor.getInt(queryCursor.getColumnIndex("new"))
                        } catch (e5: Exception) {
                        }
                    } while (queryCursor.moveToNext())
                }
                // The cursor is closed whether or not it held rows.
                queryCursor?.close()
                // getString throws when aps has no badge key, which jumps to the catch and skips
                // the badge update. A missing aps passes null instead.
                val badge = if (aps != null) aps.getString("badge") else null
                PushManager.getInstance().updateBadgeCount(context, badge)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Posts a big-text notification under tag FCM with the given id, so a later post with the
         * same id replaces it. Title and text pass through NotificationBuilder.limit, and a tap
         * fires the PendingIntent from makeIntent carrying the link.
         */
        @JvmStatic
        fun showNotification(context: Context, notificationId: Int, title: String, message: String, link: String) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = context.getString(R.string.push_channel_id)
            val channelTitle = context.getString(R.string.push_channel_name)
            val builder = createNotificationBuilder(context, notificationManager, channelId, channelTitle)
            val pendingIntent = makeIntent(notificationId, context, link)
            val style = BigTextStyle()
            style.bigText = NotificationBuilder.limit(message)
            builder.setStyle(style)
            builder.contentTitle = NotificationBuilder.limit(title)
            builder.contentText = NotificationBuilder.limit(message)
            builder.contentIntent = pendingIntent
            builder.priority = 1
            builder.setAutoCancel(true)
            notificationManager.notify("FCM", notificationId, builder.build())
        }

        /**
         * Returns a builder bound to channelId. On Android O and later the channel is created and
         * configured first, because notifications there need a channel; creating an existing
         * channel again keeps the user's settings for it. Before O the priority is set on the
         * builder directly.
         */
        @JvmStatic
        fun createNotificationBuilder(context: Context, notificationManager: NotificationManager, channelId: String, channelTitle: String): NotificationBuilder {
            val builder = NotificationBuilder(context, channelId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = ChannelFactory.create(channelId, channelTitle)
                ChannelFactory.configure(channel)
                ChannelFactory.setLights(channel)
                ChannelFactory.setVibration(channel)
                notificationManager.createNotificationChannel(channel)
                builder.notification.icon = R.drawable.ic_notification
            } else {
                builder.notification.icon = R.drawable.ic_notification
                builder.priority = 1
            }
            return builder
        }

        /**
         * Picks the tap target: MainActivity when BaseApplication reports the app as running,
         * otherwise a MAIN/LAUNCHER intent for IntroActivity. The link is added as
         * INTENT_DATA_PUSH_URL only when it is non-empty.
         */
        @JvmStatic
        fun makeIntent(tag: Int, context: Context, link: String): PendingIntent {
            var launchIntent: Intent? = null
            if (BaseApplication.isRunning) {
                DebugLog.log("### [makeIntent] isRunning == true")
                val mainIntent = Intent(context, MainActivity::class.java)
                // CLEAR_TOP plus SINGLE_TOP reuses an existing activity instead of stacking another.
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (link.length > 0) {
                    mainIntent.putExtra("INTENT_DATA_PUSH_URL", link)
                }
                launchIntent = mainIntent
            } else {
                DebugLog.log("### [makeIntent] isRunning == false")
                val launcherIntent = Intent(context, IntroActivity::class.java)
                launcherIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                launcherIntent.action = "android.intent.action.MAIN"
                launcherIntent.addCategory("android.intent.category.LAUNCHER")
                if (link.length > 0) {
                    launcherIntent.putExtra("INTENT_DATA_PUSH_URL", link)
                }
                launchIntent = launcherIntent
            }
            // The tag as request code keeps one PendingIntent per notification id.
            val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            return PendingIntent.getActivity(context, tag, launchIntent, flags)
        }
    }

    /**
     * Loads the image through the singleton ImageLoader. It passes the bitmap, or null for an
     * empty URL, to an ImageNotificationListener that holds the notification's tag, texts and
     * link. A memory-cache hit posts at once. Otherwise a LoadTask runs inline for sync options or
     * on the engine's task executor.
     */
    fun showImageNotification(context: Context, tag: Int, title: String, message: String, image: String, link: String) {
        var imageUrl = image
        if (image.startsWith("http")) {
            // In this Kotlin literal "\\\\" is two backslash characters, so each doubled backslash
            // in an http URL becomes a slash.
            imageUrl = image.replace("\\\\", "/")
        }
        DebugLog.log("### [showImageNotification] image: $imageUrl")
        val mConfigBuilder = ImageLoaderConfigBuilder()
        var handler: Handler? = null
        // Every field is cleared first, so each null check below installs its default.
        mConfigBuilder.taskExecutor = null
        mConfigBuilder.taskExecutorForCachedImages = null
        mConfigBuilder.isCustomExecutor = false
        mConfigBuilder.isCustomExecutorForCachedImages = false
        mConfigBuilder.memoryCache = null
        mConfigBuilder.diskCache = null
        mConfigBuilder.fileNameGenerator = null
        mConfigBuilder.downloader = null
        mConfigBuilder.defaultDisplayOptions = null
        val appContext = context.applicationContext
        mConfigBuilder.context = appContext
        if (mConfigBuilder.taskExecutor == null) {
            mConfigBuilder.taskExecutor = ExecutorFactory.create(3, 3, 1)
        } else {
            mConfigBuilder.isCustomExecutor = true
        }
        if (mConfigBuilder.taskExecutorForCachedImages == null) {
            mConfigBuilder.taskExecutorForCachedImages = ExecutorFactory.create(3, 3, 1)
        } else {
            mConfigBuilder.isCustomExecutorForCachedImages = true
        }
        if (mConfigBuilder.diskCache == null) {
            if (mConfigBuilder.fileNameGenerator == null) mConfigBuilder.fileNameGenerator = HashCodeFileNameGenerator()
            val fileNameGenerator = mConfigBuilder.fileNameGenerator
            val defCacheDir = StorageUtils.getCacheDirectory(appContext, false)
            val cacheFile = File(defCacheDir, "uil-images")
            // The uil-images subfolder is used if it exists or can be created; otherwise the cache
            // directory itself is used.
            val individualCacheDir = if (cacheFile.exists() || cacheFile.mkdir()) cacheFile else defCacheDir
            val internalCacheDir = StorageUtils.getCacheDirectory(appContext, true)
            // Following UnlimitedDiskCache's argument order, the directory from
            // getCacheDirectory(appContext, true) is the main cache and the uil-images folder is
            // the reserve.
            mConfigBuilder.diskCache = UnlimitedDiskCache(internalCacheDir, individualCacheDir, fileNameGenerator)
        }
        if (mConfigBuilder.memoryCache == null) {
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryClass = activityManager.memoryClass
            // The cache takes an eighth of the available memory
            val availableMemory = (if ((appContext.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) activityManager.largeMemoryClass else memoryClass) * 1048576
            // Worked example: a memory class of 256 MB gives 268435456 bytes, so the LRU cache
            // holds up to 33554432 bytes. largeMemoryClass replaces memoryClass only when the app
            // declares a large heap.
            mConfigBuilder.memoryCache = LruMemoryCache(availableMemory / 8)
        }
        if (mConfigBuilder.downloader == null) {
            mConfigBuilder.downloader = BaseImageDownloader(appContext)
        }
        if (mConfigBuilder.decoder == null) {
            mConfigBuilder.decoder = PushManager(1)
        }
        if (mConfigBuilder.defaultDisplayOptions == null) {
            val defOptions = DisplayOptions(DisplayOptions())
            mConfigBuilder.defaultDisplayOptions = defOptions
        }
        val mConfig = ImageLoaderConfiguration(mConfigBuilder)
        val instance = ImageLoader.getInstance()
        // Only the first call installs an engine and a configuration. Later calls log a warning
        // and keep the first, so the configuration built above is then dropped and all the code
        // below reads the installed one.
        synchronized(instance) {
            if (instance.configuration == null) {
                ImageLog.i("Initialize ImageLoader with configuration")
                instance.engine = ImageLoaderEngine(mConfig)
                instance.configuration = mConfig
            } else {
                ImageLog.w("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.")
            }
        }
        val imageLoader = ImageLoader.getInstance()
        val listener = ImageNotificationListener(this, context, tag, title, message, link)
        val configuration = imageLoader.configuration as ImageLoaderConfiguration?
            ?: throw IllegalStateException("ImageLoader must be init with configuration before using")
        val displayMetrics = configuration.resources.displayMetrics
        // The configuration's screen size is the decode target, and values of zero or less fall
        // back to the display metrics below.
        var screenWidth = displayMetrics.widthPixels
        var screenHeight = displayMetrics.heightPixels
        ImageSize(screenWidth, screenHeight)
        val loaderConfiguration = imageLoader.configuration as ImageLoaderConfiguration
        val options = loaderConfiguration.defaultDisplayOptions
        val imageRequest = ImageRequest()
        imageRequest.uri = imageUrl
        if (loaderConfiguration == null) {
            throw IllegalStateException("ImageLoader must be init with configuration before using")
        }
        // An empty URL removes its cache-key entry and posts the notification with no bitmap.
        if (TextUtils.isEmpty(imageUrl)) {
            val engine = imageLoader.engine as ImageLoaderEngine
            val cacheKeyId = if (TextUtils.isEmpty(imageUrl)) imageRequest.hashCode() else imageUrl.hashCode()
            engine.cacheKeys.remove(cacheKeyId)
            val emptyDrawable = options.imageForEmptyUri
            val emptyResId = options.imageResForEmptyUri
            if (emptyDrawable != null || emptyResId != 0) {
                val resources = (imageLoader.configuration as ImageLoaderConfiguration).resources
                if (emptyResId != 0) {
                    resources.getDrawable(emptyResId)
                }
            }
            listener.postNotification(null)
        } else {
            val loaderMetrics = (imageLoader.configuration as ImageLoaderConfiguration).resources.displayMetrics
            val displayWidth = loaderMetrics.widthPixels
            val displayHeight = loaderMetrics.heightPixels
            val defaultSize = Defaults.MAX_SIZE
            if (screenWidth <= 0) {
                screenWidth = displayWidth
            }
            if (screenHeight <= 0) {
                screenHeight = displayHeight
            }
            val targetSize = ImageSize(screenWidth, screenHeight)
            // The memory-cache key joins the URL and the target size: URL u on a 1080x1920 screen
            // gives u_1080x1920. The engine maps the URL's hash to this key.
            val memoryCacheKey = imageUrl + "_" + screenWidth + "x" + screenHeight
            val engine = imageLoader.engine as ImageLoaderEngine
            val cacheKeyId = if (TextUtils.isEmpty(imageUrl)) imageRequest.hashCode() else imageUrl.hashCode()
            engine.cacheKeys.put(cacheKeyId, memoryCacheKey)
            val cachedImage = (imageLoader.configuration as ImageLoaderConfiguration).memoryCache.get(memoryCacheKey)
            // A cached bitmap that has not been recycled is reused, which skips the download and
            // posts straight away.
            if (cachedImage != null && !cachedImage.isRecycled) {
                ImageLog.i("Load image from memory cache [%s]", memoryCacheKey)
                listener.postNotification(cachedImage)
            } else {
                val loadingDrawable = options.imageOnLoading
                val loadingResId = options.imageResOnLoading
                if (loadingDrawable != null || loadingResId != 0) {
                    val resources = (imageLoader.configuration as ImageLoaderConfiguration).resources
                    if (loadingResId != 0) {
                        resources.getDrawable(loadingResId)
                    }
                }
                val locks = (imageLoader.engine as ImageLoaderEngine).uriLocks
                // One ReentrantLock per URL is kept in the engine's uriLocks map and handed to
                // every load of that URL, so concurrent loads of the same image share it.
                var loadFromUriLock = locks[imageUrl] as ReentrantLock?
                if (loadFromUriLock == null) {
                    loadFromUriLock = ReentrantLock()
                    locks[imageUrl] = loadFromUriLock
                }
                // The request bundles what the LoadTask gets: the URI, target size, options,
                // listener, lock and cache key.
                val loadingInfo = LoadRequest()
                loadingInfo.uri = imageUrl
                loadingInfo.imageRequest = imageRequest
                loadingInfo.targetSize = targetSize
                loadingInfo.options = options
                loadingInfo.listener = listener
                loadingInfo.uriLock = loadFromUriLock
                loadingInfo.memoryCacheKey = memoryCacheKey
                val taskEngine = imageLoader.engine as ImageLoaderEngine
                if (!options.isSyncLoading) {
                    handler = options.handler
                    // Async loads use a handler. When the options give none, one is made for the
                    // main looper, but only if this runs on the main thread, which is where
                    // onReceive runs.
                    if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
                        handler = Handler()
                    }
                }
                val displayTask = LoadTask(taskEngine, loadingInfo, handler)
                // Sync options run the task on this thread, inside the broadcast. Otherwise it is
                // wrapped in a TaskRunner and queued on the engine's task executor.
                if (options.isSyncLoading) {
                    displayTask.run()
                } else {
                    val executorEngine = imageLoader.engine as ImageLoaderEngine
                    executorEngine.taskExecutor.execute(TaskRunner(executorEngine, displayTask, 20, false))
                }
            }
        }
    }
}
