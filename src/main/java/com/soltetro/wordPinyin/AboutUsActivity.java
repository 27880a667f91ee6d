/*
 * Shows the about screen with its action bar title turned on, and wires the rate button to a
 * RateButtonClickListener that is given this activity.
 */
package com.soltetro.wordPinyin;

import android.os.Bundle;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;

public class AboutUsActivity extends SherlockActivity {

	public Button rateButton = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        setContentView(R.layout.about_us);

        rateButton = (Button) findViewById(R.id.about_us_rate_button);
        rateButton.setOnClickListener(new RateButtonClickListener(this ));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Drops the button reference once the activity is torn down.
		rateButton = null;
	}
	
}
