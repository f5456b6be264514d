/*
 * Runs one job chosen by an integer code against the given context. The jobs are showing or
 * building a loading dialog, requesting runtime permissions, stopping a refresh indicator, or
 * starting push handling. Codes 0 to 4 cast the context to BaseActivity and code 5 to
 * MainActivity, so the context must be that type. Any other code starts PushCoordinator, including
 * the 7 that code 6 schedules on its own thread.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.WindowManager
import android.widget.ImageView
import app.action.PushAction
import app.coordinator.PushCoordinator
import app.dialog.LoadingDialog
import androidx.appcompat.app.AppCompatDialog
import com.jalvebex.app.kwangdongmart.R
import com.jalvebex.app.kwangdongmart.ui.MainActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several activity or background actions, selected by [action].
 */
class UiActionTask(val context: Context, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = context as BaseActivity
                // A finishing or destroyed activity is skipped, so nothing is posted to a dead
                // window.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread(LoadingAnimationRunnable(activity, 2))
                }
            }
            // Request codes 101, 102 and 104 let the permission result callback tell these three
            // requests apart.
            1 -> (context as BaseActivity).requestAppPermissions(arrayOf("android.permission.READ_CONTACTS"), 101)
            2 -> (context as BaseActivity).requestAppPermissions(arrayOf("android.permission.CAMERA"), 102)
            3 -> (context as BaseActivity).requestAppPermissions(
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                104
            )
            4 -> {
                val activity = context as BaseActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Build the loading dialog once and keep it on the activity
                    if (activity.loadingDialog == null) {
                        val holder = LoadingDialog(0)
                        val dialog = AppCompatDialog(activity, 0)
                        holder.dialog = dialog
                        dialog.setContentView(R.layout.dialog_loading)
                        // The dialog is not cancelable, so the back key cannot dismiss it while
                        // work runs.
                        dialog.setCancelable(false)
                        // The transparent window background leaves only the layout visible, and
                        // the half dim darkens what lies behind it.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                        dialog.window?.setDimAmount(0.5f)
                        val view = dialog.findViewById<ImageView>(R.id.img_loading)
                        holder.imageView = view
                        val background: Drawable? = if (view != null) view.background else null
                        // The animation comes from the ImageView's background, so img_loading in
                        // dialog_loading must have an AnimationDrawable background.
                        holder.animation = background as AnimationDrawable
                        activity.loadingDialog = holder
                    }
                    try {
                        activity.runOnUiThread(LoadingAnimationRunnable(activity, 0))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            5 -> (context as MainActivity).getBinding().refreshLayout.setRefreshing(false)
            // This pool has no core threads and at most one worker, so its thread ends after the
            // task. Code 7 falls to the else branch, which means the push start runs off the
            // caller's thread.
            6 -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                .execute(UiActionTask(context, 7))
            else -> {
                val pushAction = PushAction(1)
                val callback = PushCoordinator.defaultCallback
                PushCoordinator.start(context, pushAction, callback, false)
            }
        }
    }
}
