/*
 * Acts as the process-wide hub that components reach through the static instance. AppListener
 * objects are added once, looked up by interface type through a per-type cache, and called by the
 * dispatch and lifecycle methods. WxPayListener observers are kept in separate per-type lists.
 * dispatchLoad marks the app loaded and starts a 30-second loop on the handler that calls
 * ResumeListener objects. terminate stops that loop and posts exit, which calls UnloadListener
 * objects, makes getObservers return empty, and kills the process.
 */
package com.branotro.business.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.branotro.business.R;
import com.branotro.business.listener.AppListener;
import com.branotro.business.listener.BaseListener;
import com.branotro.business.listener.ForegroundListener;
import com.branotro.business.listener.LowMemoryListener;
import com.branotro.business.listener.OnLoginListener;
import com.branotro.business.listener.OnLogoutListener;
import com.branotro.business.listener.ResumeListener;
import com.branotro.business.listener.UnloadListener;
import com.branotro.business.listener.WxPayListener;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.utils.CrashHandler;
import com.branotro.business.utils.FinalizerFix;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KpApplication extends Application {

    /**
     * Set in the constructor; getInstance throws until it is set.
     */
    private static KpApplication instance;

    private final Handler handler = new Handler();
    //当前Activity
    private Activity currentActivity;
    /**
     * Becomes true in dispatchLoad, only after every ForegroundListener has returned.
     */
    private boolean loaded;
    /**
     * Set by terminate; once true, unloadCheckRunnable stops rescheduling itself.
     */
    private boolean exiting;
    /**
     * Set in exit after the UnloadListener callbacks; from then on getObservers returns an empty
     * list.
     */
    private boolean unloaded;
    //已添加的监听
    private final ArrayList<BaseListener> listeners;
    //按类型缓存的监听
    private Map<Class<? extends AppListener>, Collection<? extends AppListener>> listenerCache;
    //按类型注册的观察者
    private Map<Class<? extends WxPayListener>, Collection<? extends WxPayListener>> observerCache;

    public KpApplication() {
        instance = this;
        loaded = false;
        exiting = false;
        unloaded = false;
        listeners = new ArrayList<>();
        listenerCache = new HashMap<>();
        observerCache = new HashMap<>();
        Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                final Thread thread = new Thread(r, "Background executor service");
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    //退出应用
    private void exit() {
        // Listeners are called first because nothing runs after killProcess.
        for (UnloadListener unloadListener : getListeners(UnloadListener.class)) {
            LogUtils.logDebug(unloadListener, "onUnload");
            unloadListener.onUnload();
        }
        unloaded = true;
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void scheduleUnloadCheck() {
        // Reposts the same Runnable 30000 ms (30 s) ahead on the handler.
        postDelayed(unloadCheckRunnable, 30000L);
    }

    //每30秒通知一次ResumeListener，退出前持续执行
    private final Runnable unloadCheckRunnable = new Runnable() {
        @Override
        public void run() {
            for (ResumeListener resumeListener : getListeners(ResumeListener.class)) {
                resumeListener.onResume();
            }
            // The flag is checked after the callbacks, so a terminate call made during them still
            // stops the next round.
            if (!exiting) {
                scheduleUnloadCheck();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate runs any code that may need them.
        MultiDex.install(this);
    }

    //添加监听
    public void addListener(BaseListener listener) {
        // A listener equal to one already added is ignored. A new listener clears every cached
        // per-type view, so the next getListeners call rebuilds it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listenerCache.clear();
        }
    }

    /**
     * There is no duplicate check, so registering the same object twice makes it appear twice in
     * the list until it is unregistered twice.
     */
    public <T extends WxPayListener> void registerObserver(Class<T> key, T value) {
        getOrCreateObservers(key).add(value);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    //获取指定类型的监听
    @SuppressWarnings("unchecked")
    public <T extends AppListener> Collection<T> getListeners(Class<T> key) {
        // The cache is filled on first lookup and cleared whenever a new listener is added.
        Collection<T> objs = (Collection<T>) listenerCache.get(key);
        // On a miss the whole listener list is scanned with isInstance. One object implementing
        // both ResumeListener and UnloadListener is therefore returned for both keys.
        if (objs == null) {
            objs = new ArrayList();
            for (Object object : listeners) {
                if (key.isInstance(object)) {
                    objs.add((T) object);
                }
            }
            // The cached result is wrapped read-only so callers cannot change what later lookups
            // return.
            objs = Collections.unmodifiableCollection(objs);
            listenerCache.put(key, objs);
        }
        return objs;
    }

    @SuppressWarnings("unchecked")
    public <T extends WxPayListener> Collection<T> getObservers(Class<T> key) {
        // Returns a read-only view over the live list, so later register or unregister calls show
        // through it; after exit the result is always empty.
        return unloaded ? Collections.<T>emptyList() : Collections.unmodifiableCollection(getOrCreateObservers(key));
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //设置线程优先级
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        // Making sure these classes are initialized right now
        TypedArray typedArray = getResources().obtainTypedArray(R.array.preload_classes);
        for (int i = 0; i < typedArray.length(); i++) {
            try {
                // Each class named in preload_classes is loaded and initialised now; a missing
                // name becomes a RuntimeException and aborts startup.
                Class.forName(typedArray.getString(i));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        // Returns the TypedArray to the resources once every name has been read.
        typedArray.recycle();

        //应用错误捕获
        initUpdater();

        //应用终结器看门狗
        FinalizerFix.stopFinalizerWatchdog();
    }

    private void initUpdater() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        crashHandler.setCollectDeviceInfo(false);
    }

    public void dispatchLoad() {
        for (ForegroundListener foregroundListener : getListeners(ForegroundListener.class)) {
            LogUtils.logDebug(foregroundListener, "onLoad");
            // Each ForegroundListener receives onRefresh, and loaded is set only after the loop
            // ends.
            foregroundListener.onRefresh();
        }
        loaded = true;
        // Starts the periodic ResumeListener loop; its first round runs 30 s from now.
        scheduleUnloadCheck();
    }

    public void dispatchLogin(UserInfo info, OnLoginListener.LoginType loginType) {
        for (OnLoginListener loginListener : getListeners(OnLoginListener.class)) {
            LogUtils.logDebug(loginListener, "onLogin");
            loginListener.onLogin(info, loginType);
        }
    }

    @Override
    public void onLowMemory() {
        // Listeners are called first, then the framework hook runs, then GlideUtils.clearMemory.
        for (LowMemoryListener lowMemoryListener : getListeners(LowMemoryListener.class)) {
            lowMemoryListener.onLowMemory();
        }
        super.onLowMemory();
        GlideUtils.clearMemory(this);
    }

    @Override
    public void onTerminate() {
        terminate();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // A full clear through GlideUtils happens only when the UI is hidden; every level is still
        // passed to trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            GlideUtils.clearMemory(this);
        }
        GlideUtils.trimMemory(this, level);
    }

    public void dispatchLogout(OnLogoutListener.LogoutType logoutType) {
        for (OnLogoutListener logoutListener : getListeners(OnLogoutListener.class)) {
            LogUtils.logDebug(logoutListener, "onLogout");
            logoutListener.onLogout(logoutType);
        }
    }

    public <T extends WxPayListener> void unregisterObserver(Class<T> clazz, T value) {
        getOrCreateObservers(clazz).remove(value);
    }

    public void terminate() {
        // Set before posting so the periodic loop stops rescheduling even if a round runs before
        // exit does.
        exiting = true;
        // exit runs later on the handler's thread, after messages already queued, not inside this
        // call.
        post(new Runnable() {
            @Override
            public void run() {
                exit();
            }
        });
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @SuppressWarnings("unchecked")
    private <T extends WxPayListener> Collection<T> getOrCreateObservers(Class<T> clazz) {
        // Creates and stores an empty list on first use, so register, unregister and getObservers
        // on a new key all share that one list.
        Collection<T> objs = (Collection<T>) observerCache.get(clazz);
        if (objs == null) {
            objs = new ArrayList<>();
            observerCache.put(clazz, objs);
        }
        return objs;
    }

    public static KpApplication getInstance() {
        // Throws IllegalStateException if called before the application object is constructed.
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

}
