// Stand-in for the bug-report SDK's thank-you screen contract (obfuscated in the SDK; named as the
// tree names it): after a report the user may go on in a chat, see the chats or leave.
package com.instabug.chat.ui;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface ThanksContract {

    interface ThanksView extends BaseContract.View<Fragment> {
        void finishActivity();

        void addToChat();

        void showChats();

        void startNewChat();

        void setPoweredByVisibility(boolean visible);
    }

    interface ThanksPresenterContract extends BaseContract.Presenter {
        void handleAction(int action);

        void checkWhiteLabeling();
    }
}
