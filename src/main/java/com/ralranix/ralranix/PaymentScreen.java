/*
 * Shows the Pro upgrade offer in the app's custom font and, on its button, opens PaypalPayment
 * with a fade transition. A static reference to the newest instance lets other classes finish this
 * screen from outside.
 */
package com.ralranix.ralranix;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The "Upgrade to Pro" offer ($9.9, one time fee). Its button opens PaypalPayment;
 * PaymentDetailsToServer closes this screen through getInstance() once the payment is sent.
 */
public class PaymentScreen extends ActionBarActivity {
	/**
	 * Set in each onCreate, so it points at the most recently created screen and is null until one
	 * has been created.
	 */
	static PaymentScreen instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_screen);
		instance = this;
		Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
		TextView offer = (TextView) findViewById(R.id.offerText);
		offer.setTypeface(custom_font);
		Button pay = (Button) findViewById(R.id.pay);
		pay.setTypeface(custom_font);
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PaymentScreen.this, PaypalPayment.class));
				overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
			}
		});
	}

	public static PaymentScreen getInstance() {
		return instance;
	}
}
