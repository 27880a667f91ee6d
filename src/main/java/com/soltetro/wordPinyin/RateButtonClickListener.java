package com.soltetro.wordPinyin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the store, where the user can rate it.
 */
final class RateButtonClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	RateButtonClickListener(AboutUsActivity inActivity) {
		activity = inActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
