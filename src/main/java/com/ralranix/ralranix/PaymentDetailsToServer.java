/*
 * Sends a payment confirmation to the server in the background and closes the payment screens
 * afterwards. The constructor keeps the confirmation id, date-time, status and a context;
 * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground posts these with
 * the stored "email" as form fields, reads the JSON reply and, when its "paymentStatus" is "true",
 * saves "paymentStatus" as "true" in preferences. onPostExecute dismisses the dialog, shows a
 * success toast only for "true", and finishes any PaypalPayment and PaymentScreen instances.
 */
package com.ralranix.ralranix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentDetailsToServer extends AsyncTask<String, Void, String>
{
	private ProgressDialog dialog;
	private String sPaymentConfirmationId = null;
	private String sPaymentDateTime = null;
	private String sPaymentStatus = null;
	private SharedPreferences sharedpreferences;
    private String line = null;
    private String result = null;
    /**
     * The server's "paymentStatus" value; it stays null if reading or parsing fails, and it is
     * what doInBackground returns.
     */
    private String paymentResponse = null;
    private InputStream is = null;
	Context ctx;
	PaymentDetailsToServer(String paymentConfirmationId, String paymentDateTime, String paymentStatus, Context context){
		this.sPaymentConfirmationId = paymentConfirmationId;
		this.sPaymentDateTime = paymentDateTime;
		this.sPaymentStatus = paymentStatus;
		this.ctx = context;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		dialog = new ProgressDialog(ctx);
		dialog.setCancelable(false);
		dialog.show(); 
		dialog.setMessage("wait...");
		
	}
	
	@Override
	protected String doInBackground(String ... arg0)
	{
		// Uses the application context, because this runs on the worker thread while ctx may be an
		// activity.
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		
		ArrayList<NameValuePair> paymentDetails = new ArrayList<NameValuePair>();
		paymentDetails.add(new BasicNameValuePair("payment_confirmation_id", sPaymentConfirmationId));
		paymentDetails.add(new BasicNameValuePair("payment_date_time", sPaymentDateTime));
		paymentDetails.add(new BasicNameValuePair("payment_status", sPaymentStatus));
		// An empty email is sent when none is stored.
		paymentDetails.add(new BasicNameValuePair("email_id", sharedpreferences.getString("email", "")));
		
		try
		{
        	HttpClient httpclient = new DefaultHttpClient();  
        	HttpPost httppost = new HttpPost("https://api.example/Application/payment.php");
        	httppost.setEntity(new UrlEncodedFormEntity(paymentDetails));
        	HttpResponse response = httpclient.execute(httppost);
        	HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 1", e.toString());
            // This message is not "true", so onPostExecute shows no toast but still closes the
            // screens.
            return "Internet connection Failed";
        }
        
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null)
            {
                sb.append(line + "\n");
            }
            is.close();
            result=sb.toString();
            Log.e("pass 2", "connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 2", e.toString());
            // paymentResponse is still null here, so the result is null.
            return paymentResponse;
        }
        
        try
        {
            JSONObject json_data = new JSONObject(result);   
            paymentResponse = json_data.getString("paymentStatus");
			// Only the exact string "true" marks the payment as done; any other value leaves the
			// preference as it was.
			if(paymentResponse.equals("true"))
			{
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString("paymentStatus", "true");
				editor.commit();
			}
			
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }
		return paymentResponse;
	}
	
	@Override
	protected void onPostExecute(String s)
	{
		super.onPostExecute(s);
		dialog.dismiss();
		// toasts must be shown on the UI thread
		if("true".equals(s))
		Toast.makeText(ctx, "Your transaction has been successfully completed", Toast.LENGTH_SHORT).show();
		// The payment screens are closed whatever the outcome.
		if(PaypalPayment.getInstance() != null)
		PaypalPayment.getInstance().finish();
		if(PaymentScreen.getInstance() != null)
		PaymentScreen.getInstance().finish();
	}

}
