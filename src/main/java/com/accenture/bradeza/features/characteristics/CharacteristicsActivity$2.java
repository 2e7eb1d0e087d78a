package com.accenture.bradeza.features.characteristics;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import unnamed.CustomSnackbar;

/**
 * Holds the activity to finish. A new instance is made for each error snackbar in
 * retrieveVehicleData.
 */
final class CharacteristicsActivity$2 extends BaseTransientBottomBar.BaseCallback<CustomSnackbar> {
    final CharacteristicsActivity activity;

    CharacteristicsActivity$2(CharacteristicsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismissed(CustomSnackbar transientBottomBar, int event) {
        activity.finish();
    }
}
