/*
 * Sets up app-wide services when the process starts: analytics and component initializers,
 * preferences, Timber logging, the Dagger graph, an RxJava error handler, a job dispatcher, fonts
 * and activity lifecycle tracking. onCreate runs these steps in a fixed order and stores the
 * application in a static instance. onTerminate cancels scheduled jobs and clears subscriptions.
 * Static accessors expose the instance, the shared job dispatcher and the session component to
 * other classes.
 */
package com.accenture.bradeza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.ui.onboarding.WelcomeMessage;

import dagger.android.DispatchingAndroidInjector;

import java.util.List;

import dagger.android.AndroidInjector;
import unnamed.AppComponent;
import unnamed.AppPreferences;
import unnamed.ActivityLifecycleTracker;
import unnamed.AppInitializer;
import unnamed.BaseApplication;
import unnamed.BuildVariantStore;
import unnamed.CarListManager;
import unnamed.ComponentInitializer;
import unnamed.DaggerAppComponent;
import timber.log.Timber.DebugTree;
import unnamed.FirebaseHelper;
import unnamed.FontConfig;
import unnamed.Fonts;
import com.firebase.jobdispatcher.GooglePlayDriver;
import dagger.android.HasActivityInjector;
import io.reactivex.plugins.RxJavaPlugins;
import unnamed.SessionComponent;
import timber.log.Timber;
import unnamed.TrackingComponent;
import unnamed.WiringComponent;

/**
 * Application main class
 */
public class CustomApplication extends BaseApplication implements HasActivityInjector {

    public DispatchingAndroidInjector<Activity> activityInjector;
    public CarListManager subscriptions;
    public BuildVariantStore buildUtils;
    public TrackingComponent analyticsTracker;
    public WiringComponent wiringComponent;
    private SessionComponent sessionComponent;
    public AppComponent appComponent;
    /**
     * Set in onCreate only after the three initializers have run, so any code they trigger that
     * calls getInstance on first start sees null.
     */
    private static CustomApplication instance;
    /**
     * Shared static dispatcher created in onCreate and null until then; onTerminate cancels all
     * jobs it scheduled.
     */
    public static FirebaseJobDispatcher jobDispatcher;

    public static synchronized CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.init(this);
        FirebaseHelper.initFirebaseAnalytics(this, true);
        ComponentInitializer.init(this);

        instance = this;
        AppPreferences.initialize(getApplicationContext());
        // Plant a DebugTree into Timber
        DebugTree debugTree = new DebugTree();
        // Refuses to plant Timber's own forest tree, which would feed every log call back into
        // Timber.
        if (debugTree == Timber.asTree()) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        Timber.plant(debugTree);
        appComponent = DaggerAppComponent.builder()
                .application(this)
                .build();
        appComponent.injectApplication(this);
        // Sends every RxJava error that no subscriber can receive to the empty ignoreError. Such
        // errors are dropped instead of reaching the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(CustomApplication::ignoreError);

        jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));

        // Stores the build country under WIRED_COUNTRY. AppPreferences must already be initialized
        // above and buildUtils must be non-null at this point.
        AppPreferences.getInstance().setString("WIRED_COUNTRY", buildUtils.getBuildCountry());

        Fonts.init(this, new FontConfig.Builder().build());

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    //Empty consumer to avoid crashes
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /***
     * Initialize Instabug
     *
     * @param application the application
     */
    public static void initInstabug(Application application) {
        // Builds Instabug for the given application with a shake gesture as the trigger, then
        // disables its welcome message and enables its debug mode; onCreate does not call this
        // static method.
        new Instabug.Builder(application, "YOUR_INSTABUG_TOKEN")
                .setInvocationEvent(InstabugInvocationEvent.SHAKE)
                .build();
        Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED);
        Instabug.setDebugEnabled(true);

    }

    /**
     * Cancels scheduled jobs and clears subscriptions when the application terminates
     */
    @Override
    public void onTerminate() {
        jobDispatcher.cancelAll();
        subscriptions.clearSubscription();
        super.onTerminate();
    }

    /**
     * Casts the application context of any Context from this app to this class and returns its
     * sessionComponent field.
     */
    public static SessionComponent getSessionComponent(Context context) {
        return ((CustomApplication) context.getApplicationContext()).sessionComponent;
    }

    @Override
    public final AndroidInjector activityInjector() {
        return activityInjector;
    }

}
