package com.ralranix.ralranix;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import com.paypal.payments.PaymentService;

/**
 * Takes the $9.9 one-time payment through the payment service. A payment it confirms goes to
 * PaymentDetailsToServer, which records it, unlocks Pro and closes both payment screens; an
 * unpaid answer unlocks nothing and tells the user.
 */
public class PaypalPayment extends ActionBarActivity {
	static PaypalPayment instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		PaymentService.Confirmation confirmation = PaymentService.pay("9.9", "USD", "Rocket Resume Builder Pro");
		if (confirmation == null) {
			Toast.makeText(this, "Payment not completed. Pro is not unlocked.", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		new PaymentDetailsToServer(confirmation.id, confirmation.createTime, confirmation.state, this).execute("");
	}

	public static PaypalPayment getInstance() {
		return instance;
	}
}
