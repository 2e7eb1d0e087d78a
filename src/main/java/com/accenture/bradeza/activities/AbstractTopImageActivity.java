/*
 * Base activity for screens whose toolbar has a title view and one navigation image button. The
 * button shows a back chevron, a close cross, or nothing. Subclasses pick the mode with
 * setActionButton. navigationUpClose, which receives the clicked View, finishes the activity in
 * either visible mode.
 */
package com.accenture.bradeza.activities;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.accenture.bradeza.R;

import unnamed.BaseActivity;

public abstract class AbstractTopImageActivity extends BaseActivity {

    public enum Action {
        NONE, BACK, CLOSE
    }

    /**
     * Stays null until setActionButton is called; navigationUpClose switches on it.
     */
    protected AbstractTopImageActivity.Action action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setActionButton(Action action) {
        AppCompatImageButton buttonActions = findViewById(R.id.toolbar_navigationupclose);
        this.action = action;

        switch (action) {
            case BACK:
                buttonActions.setImageResource(R.drawable.ic_chevron_left_white_24dp);
                buttonActions.setVisibility(View.VISIBLE);
                break;
            case CLOSE:
                buttonActions.setImageResource(R.drawable.ic_close_white_24dp);
                buttonActions.setVisibility(View.VISIBLE);
                break;
            default:
                // NONE uses INVISIBLE rather than GONE, so the hidden button still takes its space
                // in the toolbar.
                buttonActions.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    @TargetApi(21)
    public void navigationUpClose(View view) {
        // Requires setActionButton to have run first, since a switch on a null action throws
        // NullPointerException; NONE falls through and does nothing.
        switch (action) {
            case BACK:
                finish();
                break;
            case CLOSE:
                finish();
                break;
        }
    }
}
