/*
 * Wires the chat feature into the SDK core. init2 creates the SdkDismissState and ChatPreferences
 * singletons, registers disk caches and starts synchronization, and release2 stops sync and
 * flushes the caches. The consumer from createCoreEventListener reacts to session, network and
 * user events by managing caches and sync, and subscribeToCoreEvents and disposeSubscription
 * manage its subscription. getPluginPromptOptions supplies the chat entry for the invocation
 * prompt. init2 must run before a logged_out event is handled or getLastChatTime is called, since
 * both read ChatPreferences.instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.instabug.chat.ChatPlugin;
import com.instabug.chat.ChatPluginUtils;
import com.instabug.chat.InstabugChat;
import com.instabug.chat.R;
import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.chat.cache.LoadDiskCachesRunnable;
import com.instabug.chat.synchronization.SynchronizationManager;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEventSubscriber;
import com.instabug.library.core.plugin.PluginPromptOption;
import com.instabug.library.invocation.invocationdialog.InstabugDialogActivity;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChatPluginHelper {

    ChatPluginHelper() { }

    /**
     * Order matters here. ChatPreferences.instance is assigned before anything can read it, and
     * the disk caches are registered on the calling thread before LoadDiskCachesRunnable is queued
     * on the IO pool, so that task starts only after registration.
     */
    public static void init2(Context context) {
        SdkDismissState.instance = new SdkDismissState();

        SharedPreferences preferences = context.getSharedPreferences("com.instabug.chat",
                Context.MODE_PRIVATE);
        ChatPreferences.instance = new ChatPreferences(preferences);
        ChatDiskCaches.registerDiskCaches(context);

        PoolProvider.postIOTask(new LoadDiskCachesRunnable());

        SynchronizationManager.getInstance().init(context);
    }

    /**
     * Stops synchronization first and then writes the in-memory chat caches to disk; unlike the
     * "finished" session event, this calls release rather than stop.
     */
    public static void release2() {
        SynchronizationManager.getInstance().release();
        ChatDiskCaches.saveCachesToDisk();
    }


    /**
     * Returns an empty list when in-app messaging is not enabled. Otherwise the list holds one
     * option whose badge is the unread chat count at the moment of the call, and whose title comes
     * from PlaceHolderUtils for START_CHATS, with the localized talk-to-us string passed as the
     * default.
     */
    public static ArrayList<PluginPromptOption> getPluginPromptOptions(final Context context) {
        ArrayList<PluginPromptOption> options = new ArrayList<PluginPromptOption>();

        if (InstabugCore.getFeatureState(Feature.IN_APP_MESSAGING) == Feature.State.ENABLED) {
            PluginPromptOption option = new PluginPromptOption();
            option.setOrder(3);
            option.setInvocationMode(4);
            option.setNotificationCount(ChatsCacheManager.getUnreadCount());
            option.setIcon(R.drawable.ib_core_ic_talk_to_us);
            option.setTitle(
                    PlaceHolderUtils.getPlaceHolder(
                            InstabugCustomTextPlaceHolder.Key.START_CHATS,
                            LocaleUtils.getLocaleStringResource(
                                    Instabug.getLocale(context),
                                    com.instabug.library.R.string.instabug_str_talk_to_us,
                                    context
                            )
                    )
            );
            // Brings the chat plugin to the foreground and opens the chats or a new chat
            option.setOnInvocationListener(new PluginPromptOption.OnInvocationListener() {
                @Override
                public void onInvoke(Uri uri) {
                    // getXPlugin may return null; then the state change is skipped, but the dialog
                    // activity and chat screen are still opened.
                    ChatPlugin chatPlugin = (ChatPlugin) InstabugCore.getXPlugin(ChatPlugin.class);
                    if (chatPlugin != null) chatPlugin.setState(1);
                    InstabugSDKLogger.d(ChatPluginHelper.class, "setPluginStateForeground->change plugin state to FOREGROUND");
                    context.startActivity(InstabugDialogActivity.getIntent(context, null, null, null, true));
                    // With at least one valid cached chat the chat list is shown; with none a new
                    // chat is opened.
                    if (ChatsCacheManager.getValidChats().size() > 0) {
                        InstabugChat.showChats();
                    } else {
                        InstabugChat.openNewChat();
                    }
                }
            });
            options.add(option);
        }

        return options;
    }

    public static Disposable subscribeToCoreEvents(Consumer<SDKCoreEvent> eventConsumer) {
        return SDKCoreEventSubscriber.subscribe(eventConsumer);
    }

    /**
     * The consumer captures appContext and checks the feature state on every event, so it ignores
     * all events while in-app messaging is off and needs no resubscription when the feature is
     * toggled.
     */
    public static Consumer<SDKCoreEvent> createCoreEventListener(final Context appContext) {
        return new Consumer<SDKCoreEvent>() {
            @Override
            public void accept(SDKCoreEvent coreEvent) throws Exception {
                if (InstabugCore.getFeatureState(Feature.IN_APP_MESSAGING) != Feature.State.ENABLED) {
                    return;
                }
                switch (coreEvent.getType()) {
                    // A started session registers the disk caches before refreshing and syncing. A
                    // finished session saves the caches before refreshing and stopping sync, and
                    // other values only reach break.
                    case "session":
                        if (coreEvent.getValue().equals("started")) {
                            ChatDiskCaches.registerDiskCaches(appContext);
                            ChatPluginUtils.refresh(appContext);
                            SynchronizationManager.getInstance().sync();
                        }

                        if (coreEvent.getValue().equals("finished")) {
                            ChatDiskCaches.saveCachesToDisk();
                            ChatPluginUtils.refresh(appContext);
                            SynchronizationManager.getInstance().stop();
                        }
                        break;
                    // Regaining network saves the caches and then restarts sync; other network
                    // values are ignored.
                    case "network":
                        if (coreEvent.getValue().equals("activated")) {
                            ChatDiskCaches.saveCachesToDisk();
                            ChatPluginUtils.refresh(appContext);
                            SynchronizationManager.getInstance().sync();
                        }
                        break;
                    case "invocation":
                        coreEvent.getValue().equals("invoked");
                        if (coreEvent.getValue().equals("dismissed")) {
                            return;
                        }
                        break;
                    // Login triggers a sync. Logout resets the last chat time to 0 through
                    // ChatPreferences.instance, so it depends on init2 having run.
                    case "user":
                        if (coreEvent.getValue().equals("logged_in")) {
                            SynchronizationManager.getInstance().sync();
                        }
                        if (coreEvent.getValue().equals("logged_out")) {
                            ChatPreferences.instance.setLastChatTime(0L);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Does nothing for null or an already disposed subscription, so repeated calls are harmless.
     */
    public static void disposeSubscription(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();
    }

    /**
     * Reads the raw preferences directly. When the key was never written the result is the current
     * time, so two calls on an empty store return different values.
     */
    public static long getLastChatTime() {
        return ChatPreferences.instance.preferences.getLong("ibc_last_chat_time", System.currentTimeMillis());
    }
}
