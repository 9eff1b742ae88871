/*
 * Tracks created activities in creation order, handles navigation across activities, and acts as
 * one registered listener for app-wide login, logout and unload events. Activity lifecycles must
 * call the onCreate, onStart, onStop, onDestroy and onResume hooks so that the list, the
 * foreground counter and the task groups stay accurate. Task groups work in three steps:
 * startNewTask gives an activity an index, updateIntent copies that index into outgoing intents,
 * and fetchTaskIndex reads it when the child is created, so cancelTask can later finish the whole
 * group. On a logged-in user's first foreground entry of a day, it fetches adverts and shows the
 * first one as a dialog.
 */
package com.branotro.business.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.OnLoginListener;
import com.branotro.business.listener.OnLogoutListener;
import com.branotro.business.listener.UnloadListener;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.MainTabActivity;
import com.branotro.business.ui.activity.SplashActivity;
import com.branotro.business.ui.activity.WelcomeActivity_;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.ui.bean.Advertisement;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ActivityManager implements OnLoginListener, OnLogoutListener, UnloadListener {

    private static final boolean LOG = false;
    private static final String TAG = "ActivityManager";
    private static final String EXTRA_TASK_INDEX = "com.branotro.business.manager.ActivityManager.EXTRA_TASK_INDEX";
    /**
     * Created eagerly. It must stay declared above the static block, because static initialisers
     * run in textual order and the block would otherwise register null.
     */
    private static final ActivityManager instance = new ActivityManager();

    /**
     * Count of activities that have started and not yet stopped, leaving out WelcomeActivity_.
     * Example: start A gives 1, start B gives 2, stop A gives 1, and stop B gives 0, which marks
     * the app as in the background.
     */
    private int compatStartCount = 0;
    private boolean isCompatForeground = false;
    /**
     * Set only by the requestAdvList callbacks. It is true when the latest advert request returned
     * at least one item.
     */
    private boolean isShowAdvHave = false;
    /**
     * Holds the first advert from the latest successful request; showAdvDialog does nothing while
     * it is null.
     */
    private Advertisement advertisement;//广告信息

    private final KpApplication application = KpApplication.getInstance();
    /**
     * Activities in onCreate order, so the last element is treated as the top. Entries are removed
     * by onDestroy, rebuildStack or finishAllActivity.
     */
    private final ArrayList<Activity> activities = new ArrayList<>();
    /**
     * Next index handed out by startNewTask; it only ever grows.
     */
    private int nextTaskIndex = 0;
    /**
     * Maps each activity to its task-group index. Weak keys let entries disappear once an activity
     * is garbage collected, so onDestroy does no explicit removal.
     */
    private final WeakHashMap<Activity, Integer> taskIndexes = new WeakHashMap<>();


    /**
     * Reads the group index that updateIntent stamped on the launching intent. A value of -1 means
     * there is none, which leaves the activity ungrouped, so cancelTask will only move its task to
     * the background.
     */
    private void fetchTaskIndex(Activity activity, Intent intent) {
        final int index = intent.getIntExtra(EXTRA_TASK_INDEX, -1);
        if (index == -1) {
            return;
        }
        LogUtils.logDebug(activity, "Fetch task index " + index);
        taskIndexes.put(activity, index);
    }

    static {
        // Loading this class registers the singleton for login, logout and unload events.
        KpApplication.getInstance().addListener(instance);
    }


    public static ActivityManager getInstance() {
        return instance;
    }

    private ActivityManager() {
    }

    /**
     * Removes activities already marked as finishing, so loops skip those whose finish() has been
     * called but whose onDestroy has not yet removed them.
     */
    private void rebuildStack() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
    }

    /**
     * 开始一个新的activity 并且结束当前的activity
     *
     * @param context
     * @param clz
     */
    public static void startActivityFinish(Activity context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        // Resolving first avoids ActivityNotFoundException. The current activity is finished only
        // when the target exists, so an unknown class leaves the user where they are.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
            context.finish();
        } else {
            LogUtils.logInfo("TAG", "找不到指定activity");
        }
    }


    /**
     * 启动一个新的activity 且接受响应码
     *
     * @param context
     * @param clz
     * @param requestCode
     */
    public static void startActivityForResult(FragmentActivity context, Class<?> clz, int requestCode) {
        Intent intent = new Intent(context, clz);
        // Same resolve guard as startActivityFinish; a class that does not resolve is only logged.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivityForResult(intent, requestCode);
        } else {
            LogUtils.logInfo(TAG, "没有找到指定的activity");
        }
    }

    /**
     * 启动一个新的activity 且不接受响应码
     *
     * @param context
     * @param clz
     */
    public static void startToActivity(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        } else {
            LogUtils.logInfo(TAG, "没有找到指定的activity");
        }
    }

    public static void turnOnCamera(Activity activity, File file) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开摄像头Intent
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity, "com.branotro.business.provider", file);//通过FileProvider创建一个content类型的Uri
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
            fileUri = Uri.fromFile(file); // 指定照片保存路径
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        activity.startActivityForResult(cameraIntent, 0);// 0 为相机
    }

    /**
     * Finishes every tracked activity that shares this activity's group index, including the
     * activity itself; with no index it moves the whole task to the background instead. Example:
     * startNewTask(A) assigns 0, A launches B through updateIntent, B records 0, so cancelTask(B)
     * finishes both A and B.
     */
    public void cancelTask(Activity activity) {
        final Integer index = taskIndexes.get(activity);
        LogUtils.logDebug(activity, "Cancel task " + index);
        if (index == null) {
            // Backgrounds the task
            activity.moveTaskToBack(true);
            return;
        }
        for (Map.Entry<Activity, Integer> entry : taskIndexes.entrySet()) {
            // Integer values are compared with equals, so boxed values match by value.
            if (index.equals(entry.getValue())) {
                entry.getKey().finish();
            }
        }
    }

    /**
     * With except set to true, finishes every live activity. With false, keeps only the first
     * MainTabActivity in creation order; for example, [MainTab1, Login, MainTab2] finishes Login
     * and MainTab2. The final rebuildStack removes the activities that are now finishing, so
     * getTopActivity sees the survivor.
     */
    public void clearStack(boolean except) {
        rebuildStack();
        Activity found = null;
        for (Activity activity : activities) {
            if (except || found != null || !(activity instanceof MainTabActivity)) {
                activity.finish();
            } else {
                found = activity;
            }
        }
        rebuildStack();
    }


    /**
     * Compares the exact runtime class, so subclasses of clz keep running.
     */
    public <T extends Activity> void finishActivity(Class<T> clz) {
        rebuildStack();
        for (Activity a : activities) {
            if (a.getClass() == clz) {
                a.finish();
            }
        }
    }

    /**
     * Finishes everything and empties the list at once, before any onDestroy runs, so the later
     * removals in onDestroy find nothing. An exception from one finish is printed, so the
     * remaining activities are still finished.
     */
    public void finishAllActivity() {
        if (activities == null) {
            return;
        }
        for (int i = 0; i < activities.size(); i++) {
            try {
                if (activities.get(i) != null) {
                    activities.get(i).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activities.clear();
    }



    /**
     * Returns the most recently created tracked activity without pruning, so it may be one that is
     * already finishing. Returns null when the list is empty.
     */
    public Activity getTopActivity() {
        return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    /**
     * Prunes first so that a finishing MainTabActivity does not count; the context argument is not
     * used.
     */
    public boolean hasMainActivity(Context context) {
        rebuildStack();
        for (Activity activity : activities) {
            if (activity instanceof MainTabActivity) {
                return true;
            }
        }
        return false;
    }

    //是否有广告要显示
    public boolean isShowADVHave() {
        return isShowAdvHave;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Adds the activity before pruning, then records any task index carried by the launching
     * intent.
     */
    public void onCreate(Activity activity) {
        activities.add(activity);
        rebuildStack();

        fetchTaskIndex(activity, activity.getIntent());
    }

    /**
     * Cancels HTTP requests tied to this activity and dismisses the shared loading dialog, so
     * neither outlives the activity.
     */
    public void onDestroy(Activity activity) {
        activities.remove(activity);

        HttpManager.getInstance().cancelRequest(activity);
        LoadDialogControl.getInstance().dismissDialog();
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    /**
     * Starts the application load when the splash screen resumes and the application reports it is
     * not loaded yet.
     */
    public void onResume(Activity activity) {
        if (!application.isLoaded() && activity instanceof SplashActivity) {
            application.dispatchLoad();
        }
    }

    /**
     * Only the move from background to foreground runs the advert check; later starts just raise
     * the counter. Adverts are requested when a user is logged in and the saved advert date is
     * empty or differs from today. showAdvDialog saves today's date, so later foreground entries
     * on the same day skip the request.
     */
    public void onStart(Activity activity) {
        if (activity instanceof WelcomeActivity_) {
            return;
        }
        ++compatStartCount;

        // Emulates the foreground/background callbacks
        if (!isCompatForeground) {
            LogUtils.logInfo("TAG", "onStart:" + compatStartCount);
            LogUtils.logInfo("TAG", "onStart:" + isCompatForeground);
            isCompatForeground = true;
            if (UserSession.getUserInfo() != null) {//是否登陆
                if (TextUtils.isEmpty(UserSession.getAdvDate())
                        || !TextUtils.equals(DateUtils.getToday(), UserSession.getAdvDate())) {
                    //每天第一次启动app 显示广告弹框
                    //判断是否有广告存在
                    requestAdvList(activity);
                }
            }
        }
    }

    /**
     * Every stop decrements the counter, WelcomeActivity_ excluded; at zero or below the app is
     * treated as backgrounded.
     */
    public void onStop(Activity activity) {
        if (activity instanceof WelcomeActivity_) {
            return;
        }
        --compatStartCount;
        LogUtils.logInfo("TAG", "onStop:" + isCompatForeground);
        // Using <= 0 rather than == 0 still switches to the background even if stops ever
        // outnumber starts.
        if (compatStartCount <= 0) {
            LogUtils.logInfo("TAG", "onStop:" + compatStartCount);
            isCompatForeground = false;
        }
    }

    @Override
    public void onUnload() {
        clearStack(true);
    }

    /**
     * Passes the check result to each WxPayCheckListener the application returns, in the order it
     * returns them.
     */
    public void onWxPayCheck(boolean isSuccess) {
        for (WxPayCheckListener listener : KpApplication.getInstance().getObservers(WxPayCheckListener.class)) {
            LogUtils.logDebug(listener, "onWxPayCheck");
            listener.onWxPayCheck(isSuccess);
        }
    }

    /**
     * Called from WXPayEntryActivity one second after a WeChat pay response; hands the raw
     * response to each registered WxPayResultListener.
     */
    public void onWxPayResult(BaseResp result) {
        for (WxPayResultListener listener : KpApplication.getInstance().getObservers(WxPayResultListener.class)) {
            LogUtils.logDebug(listener, "onWxPayResult");
            listener.onWxPayResult(result);
        }
    }

    @Override
    public void onLogin(UserInfo info, OnLoginListener.LoginType type) {
        if (OnLoginListener.LoginType.LOGIN_RETRY_ACTIVE == type) {
            return;
        }
        clearStack(false);
    }

    @Override
    public synchronized void onLogout(OnLogoutListener.LogoutType type) {
        clearStack(false);

        if (type != OnLogoutListener.LogoutType.CRUSH_OFFLINE) {
            Activity top = getTopActivity();
            if (top != null) {
                finishAllActivity();
                LoginActivity_.intentBuilder(top).start();
            }
        }

    }

    /**
     * A null activity skips the request. The callbacks set isShowAdvHave and keep the first
     * advert. The dialog is shown at once, unless the starting activity is the main page and that
     * page is not in the foreground; then only the flag is set.
     */
    public void requestAdvList(final Activity activity) {
        if (activity != null) {
            AdvModel advModel = new AdvModel(ActivityManager.this);
            advModel.requestAdvertLisement(new OnHttpCallback<List<Advertisement>>() {
                @Override
                public boolean onError(BaseDataResponse<List<Advertisement>> t) {
                    isShowAdvHave = false;
                    //广告获取失败的时候，业务流程顺序正常走，不显示广告图
                    return true;
                }

                @Override
                public void onSuccess(BaseDataResponse<List<Advertisement>> t) {
                    List<Advertisement> data = t.data;
                    if (data != null && data.size() > 0) { //判断广告数组存在数据，才显示广告
                        advertisement = data.get(0);
                        isShowAdvHave = true;
                        //这里主页特殊处理
                        if (activity instanceof MainActivity_) { //当前如果是主页
                            if (((MainActivity_) activity).isForeground()) {//判断主页是否在前台运行
                                showAdvDialog();
                            }
                        } else {
                            showAdvDialog();
                        }
                    } else {
                        isShowAdvHave = false;
                    }
                }
            });
        }
    }

    /**
     * Shows nothing unless there is a live top activity and a stored advert. It saves today's date
     * before showing the dialog, which is what stops onStart from requesting again the same day.
     */
    public void showAdvDialog() {//展示广告弹框
        Activity topActivity = getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            if (advertisement == null) {
                return;
            }
            //本地sp更新广告日期
            UserSession.saveAdvDate(DateUtils.getToday());
            UseDialogControl.getInstance().showADVialog(topActivity, advertisement);
        }
    }


    /**
     * Starts a new group with this activity as its first member. Indexes are never reused: three
     * calls give 0, 1 and 2.
     */
    public void startNewTask(Activity activity) {
        taskIndexes.put(activity, nextTaskIndex);
        LogUtils.logDebug(activity, "Start new task " + nextTaskIndex);
        ++nextTaskIndex;
    }

    /**
     * Call this on intents this activity launches so the child joins its group; an ungrouped
     * activity leaves the intent unchanged.
     */
    public void updateIntent(Activity activity, Intent intent) {
        final Integer index = taskIndexes.get(activity);
        if (index == null) {
            return;
        }
        intent.putExtra(EXTRA_TASK_INDEX, index);
    }

}
