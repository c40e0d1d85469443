/*
 * Signs a student in by mobile number. On tapping sign-in it checks connectivity, saves the
 * number, sends it with an app hash and the FCM token to the school login service, and starts a
 * 30-second lockout countdown. The app hash is computed in onCreate from the package name and
 * signing certificate and kept in haskeyfinal, which both Loginapi and SendHaskey put into their
 * URLs. The status in the login reply picks the next step: OTP verification, going straight to
 * student selection with a logged-in flag saved, or resetting the countdown and the sign-in
 * button. Tapping the secret label sends the hash to a portal service for this school id.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.application.AppController;
import com.pelsator.thecambridge.customfonts.MyEditText;
import com.pelsator.thecambridge.customfonts.MyTextView;
import com.pelsator.thecambridge.extras.ParseJSONForLogin;
import com.pelsator.thecambridge.models.Schoolmodelmessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the login screen's views, the running countdown and the last service reply; responceapi
 * and Status are overwritten by whichever of Loginapi or SendHaskey answers last.
 */
public class StudentLoginActivity extends BaseActivity {
	public MyTextView forgotpass,signin;
	public MyEditText tv_mobileno;
	public String getmobileno;
	String otp,mobile;
	public String otpfromjson;
	private ProgressDialog pDialog;
	/**
	 * Length of the app hash string kept after Base64 encoding; 9 hashed bytes encode to 12
	 * characters, of which the first 11 are kept.
	 */
	public static final int NUM_BASE64_CHAR = 11;
	/**
	 * Number of leading digest bytes that are encoded; fewer than 8 bytes yields under 11 Base64
	 * characters and makes the substring in hash throw.
	 */
	public static final int NUM_HASHED_BYTES = 9;
	private static final String HASH_TYPE = "SHA-256";
	private static final String TAG = StudentLoginActivity.class.getSimpleName();
	TextView tv_secret;
	String Status="";
	String responceapi="";
	/**
	 * School identifier sent alongside the hash by SendHaskey.
	 */
	String Schoolid="school.example";
	/**
	 * Set as a side effect of hash() during onCreate and empty until then; the login and
	 * hash-registration URLs embed it as it stands.
	 */
	String haskeyfinal="";
	public ArrayList<Schoolmodelmessage> usersArray = new ArrayList<>();
	/**
	 * Assigned by createTick; the reset paths call cancel on it, so they rely on createTick having
	 * run first.
	 */
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_login);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		tv_mobileno		=	(MyEditText)findViewById(R.id.mobile_no);
		forgotpass	    =	(MyTextView)findViewById(R.id.forgotpass);
		// Hidden until a sign-in attempt starts the countdown, which reuses this label to show the
		// seconds left.
		forgotpass.setVisibility(View.GONE);
		// Each signing certificate gives one hash; hash() also stores the latest one in
		// haskeyfinal, so with several signatures the last one is the one sent.
		List<String> hashes = new ArrayList<>();
		try {
			PackageManager manager = getPackageManager();
			String pkgName = getPackageName();
			int flags = PackageManager.GET_SIGNATURES;
			PackageInfo packageInfo = manager.getPackageInfo(pkgName, flags);
			Signature[] signatures = packageInfo.signatures;
			for (Signature signature : signatures) {
				String hash = hash(pkgName, signature.toCharsString());
				if (hash != null) {
					hashes.add(String.format("%s", hash));
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, haskeyfinal stays empty and the login URL carries an
			// empty haskey.
			Log.e(TAG, "Unable to find package to obtain hash.", e);
		}

		tv_secret = (TextView)findViewById(R.id.tv_secret);
		// Tapping this label registers the computed hash with the portal service.
		tv_secret.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SendHaskey();

			}
		});


		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Please wait...");
		// Cancelable, so the user can dismiss the wait indicator before the reply arrives.
		pDialog.setCancelable(true);

		signin		    =	(MyTextView)findViewById(R.id.signin1);
		signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				// Sign-in proceeds only with an active, connected network; otherwise a toast is
				// shown and nothing is saved or sent.
				if (netInfo != null && netInfo.isConnected()) {


					getmobileno = tv_mobileno.getText().toString();



					// The typed number is saved before the request is made, even if the service
					// later rejects it.
					SharedPreferences sharedPreferencesmobile = getApplicationContext().getSharedPreferences("MyPrefmobile", Context.MODE_PRIVATE);
					SharedPreferences.Editor mEditormobileno = sharedPreferencesmobile.edit();
					mEditormobileno.putString("key_namemobile", getmobileno);
					mEditormobileno.apply();
					// createTick runs right after the request is enqueued; the callback code that
					// cancels timer is posted to the main thread with runOnUiThread, so it runs
					// only after this handler returns and timer has been assigned.
					Loginapi();
					createTick();

				}
				else {
					Toast.makeText(StudentLoginActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
				}


			}
		});

	}

	private boolean isPaused = false;
	private boolean isCanceled = false;

	/**
	 * Locks sign-in for 30 seconds: the button is disabled, the label shows the seconds left, and
	 * onFinish re-enables it. Each failed or rejected login reverses these steps early by
	 * cancelling timer.
	 */
	public void createTick() {
		isPaused = false;
		isCanceled = false;
		forgotpass.setVisibility(View.VISIBLE);
		signin.setEnabled(false);

		timer=new CountDownTimer(30000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Both flags are reset to false above; if either is set, the timer stops itself
				// without reaching onFinish and leaves sign-in disabled.
				if (isPaused || isCanceled) {
					cancel();
				} else {
					// Integer division truncates, e.g. 29,400 ms left shows "Wait for 29 Seconds".
					forgotpass.setText("Wait for "+ millisUntilFinished / 1000+" Seconds");
				}
			}

			@Override
			public void onFinish() {
				// Reached only when the countdown runs to the end without a reset.
				forgotpass.setText("Login again");
				signin.setEnabled(true);
			}
		}.start();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action-bar home arrow is handled, mapped to back; other items fall through to
		// the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Volley variant of the login call: it sends the mobile number and FCM token without the app
	 * hash and hands the JSON reply to showJSON.
	 */
	public void sendRequest() {
		showpDialog();
		String url = "https://school.example/webservice/WebServiceAndroid.asmx/LoginAuthenticate?Mobile="+getmobileno+"&Gcm="+ FirebaseInstanceId.getInstance().getToken();
		Log.e("new request url ",url);

		Log.e("FCM","RV..."+ FirebaseInstanceId.getInstance().getToken());
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				hidepDialog();
				showJSON(response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hidepDialog();
				Toast.makeText(StudentLoginActivity.this,String.valueOf(error.getMessage()),Toast.LENGTH_LONG).show();
				// Undoes createTick so the user can try again at once.
				timer.cancel();
				forgotpass.setVisibility(View.GONE);
				signin.setEnabled(true);

			}
		});
		// 30-second timeout, one retry and a backoff multiplier of 1.0, so the second attempt also
		// waits up to 30 seconds.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
		requestQueue.add(jsonObjectRequest);
		Log.e("request queue",requestQueue.getSequenceNumber() + "");
	}

	/**
	 * Only the status "Sucessfully-Login" leads on to OTP entry, carrying the typed number and the
	 * OTP from the reply; any other status is treated as an unregistered user.
	 */
	private void showJSON(String json) {
		ParseJSONForLogin pj = new ParseJSONForLogin(json);
		Schoolmodelmessage s=pj.parseJSONForLogin();

		if (pj.getLoginStatus().equals("Sucessfully-Login"))
		{
			otpfromjson=s.getOtp();
			Intent	in=new Intent(StudentLoginActivity.this,OTPVerifyActivity.class);

			in.putExtra("MOBILE",getmobileno);
			in.putExtra("OTP",otpfromjson);
			startActivity(in);
			finish();
		}
		else {

			Toast.makeText(StudentLoginActivity.this,"Not Registered User",Toast.LENGTH_LONG).show();
			timer.cancel();
			forgotpass.setVisibility(View.GONE);
			signin.setEnabled(true);

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Main login call: sends the typed number, the app hash and the FCM token by GET, then routes
	 * on the LoginStatus in the reply.
	 */
	public void Loginapi() {


		// Built when the call starts, so it uses the haskeyfinal and token current at that moment.
		final String NEWURL = "https://school.example/webservice/WebServiceAndroid.asmx/LoginAuthenticate2?Mobile="+ getmobileno+"&haskey="+haskeyfinal+"&Gcm="+ FirebaseInstanceId.getInstance().getToken();
		OkHttpClient client = new OkHttpClient();
		JSONObject jsonObject = new JSONObject();
		try {
			showpDialog();
			jsonObject.put("", "");
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		Request request = new Request.Builder().url(NEWURL).get().build();
		// enqueue runs these callbacks on an OkHttp worker thread, which is why the view and
		// Activity work below is posted with runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Call call, okhttp3.Response response) throws IOException {

				Log.e("Url",NEWURL);
				// The body can be read only once; it is kept in responceapi for the posted
				// Runnable.
				responceapi = response.body().string();
				Log.e("LoginResponce",""+response.code());
				hidepDialog();
				// A non-2xx reply does nothing further, and the countdown keeps sign-in disabled
				// until it finishes.
				if (response.isSuccessful()) {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									JSONObject object = new JSONObject(responceapi);
									Status="";
									JSONArray array = object.getJSONArray("Login");
									// Each pass reads element 0, so status, OTP and number come
									// from the first entry of the Login array.
									for (int i = 0; i < array.length(); i++) {
										Status = array.getJSONObject(0).getString("LoginStatus").toString();
										otp = array.getJSONObject(0).getString("OTPno").toString();
										mobile = array.getJSONObject(0).getString("Mobileno").toString();
									}
									Log.e("s", Status);
									Log.e("m", mobile);
									// Rejected number: the countdown is cancelled and the button
									// re-enabled.
									if(Status.equals("Not Registered User")){
										timer.cancel();
										forgotpass.setVisibility(View.GONE);
										signin.setEnabled(true);
										Toast.makeText(StudentLoginActivity.this,"Not Registered User",Toast.LENGTH_LONG).show();
									}
									else if(Status.equals("Login-Sucessuflly-Otp"))
									{
										// OTP needed: the verification screen gets the number and
										// OTP as returned by the service, not the typed text.
										Intent	in=new Intent(StudentLoginActivity.this,OTPVerifyActivity.class);
										in.putExtra("MOBILE",mobile);
										in.putExtra("OTP",otp);
										startActivity(in);
										finish();
									}
									else if(Status.equals("Login-Sucessuflly-NotOtp"))
									{
										// Login without OTP: the user is flagged as logged in and
										// the number is saved under MOBILE in MyPref, where the
										// student selection screen reads it for its profile
										// request.
										timer.cancel();
										forgotpass.setVisibility(View.GONE);
										signin.setEnabled(true);
										SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
										SharedPreferences.Editor editor = sharedPreferences.edit();
										editor.putBoolean("key_name", true);
										editor.putString("MOBILE", getmobileno);
										editor.apply();
										Intent in = new Intent(StudentLoginActivity.this, StudentSelectionActivity.class);
										in.putExtra("MOBILE", getmobileno);
										hidepDialog();
										startActivity(in);
										finish();


									}else{
										// Any other status is shown to the user as the message
										// text.
										Toast.makeText(StudentLoginActivity.this,Status,Toast.LENGTH_LONG).show();
										timer.cancel();
										forgotpass.setVisibility(View.GONE);
										signin.setEnabled(true);
									}



								} catch (JSONException exception) {
									// Malformed JSON or a missing key lands here and resets the
									// screen the same way as a rejection.
									exception.printStackTrace();
									Toast.makeText(StudentLoginActivity.this,"Error: "+exception.getMessage(),Toast.LENGTH_LONG).show();
									timer.cancel();
									forgotpass.setVisibility(View.GONE);
									signin.setEnabled(true);
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						hidepDialog();
					}
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				// Network-level failure such as no connection or a timeout; it is reported as
				// missing internet and the screen is reset.
				Log.e("LoginResponce","fail");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hidepDialog();
						Toast.makeText(StudentLoginActivity.this,"Internet Not Available!",Toast.LENGTH_LONG).show();
						timer.cancel();
						forgotpass.setVisibility(View.GONE);
						signin.setEnabled(true);
					}
				});
			}
		});
	}

	/**
	 * The guards keep the shared dialog from being shown twice or dismissed when it is not
	 * showing.
	 */
	public void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}
	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	// Builds the 11-character app hash from the package name and signing certificate
	private String hash(String pkg, String sig) {
		// Input is the package name and the certificate's character form, joined by one space.
		String text = pkg + " " + sig;
		try {

			MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
			// StandardCharsets is available from API 19, so the text is fed to the digest only on
			// those versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				messageDigest.update(text.getBytes(StandardCharsets.UTF_8));
			}

			byte[] hashSignature = messageDigest.digest();

			// Keeps the first 9 of the 32 SHA-256 digest bytes.
			hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES);

			// No padding and no line breaks: 9 bytes are exactly 72 bits, which encode to 12
			// characters.
			String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);

			// Trims to 11 characters, dropping the last of the 12.
			base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR);

			Log.e(TAG, String.format("pkg: %s -- hash: %s", pkg, base64Hash));
			Log.e("base64Hash",base64Hash);
			// Side effect: the most recent hash becomes the value later sent by Loginapi and
			// SendHaskey.
			haskeyfinal=base64Hash;
			return base64Hash;
		} catch (NoSuchAlgorithmException e) {
			// The method then returns null; onCreate skips null hashes, and haskeyfinal keeps its
			// previous value.
			Log.e(TAG, "hash:NoSuchAlgorithm", e);
		}
		return null;
	}

	/**
	 * Sends haskeyfinal with Schoolid to the portal service and toasts the Result field of its
	 * reply.
	 */
	public void SendHaskey() {
		final OkHttpClient client = new OkHttpClient();
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", "");
			// Replaces the shared dialog with a new one, so later hidepDialog calls act on this
			// instance.
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(true);
			showpDialog();
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		final Request request = new Request.Builder().url("https://portal.example/webservice/AdminWebService.asmx/UserInsert_HasKey?Schoolid="+Schoolid+"&HasKey="+haskeyfinal).get().build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Call call, okhttp3.Response response) throws IOException {
				Log.e("urlexam","https://portal.example/webservice/AdminWebService.asmx/UserInsert_HasKey?Schoolid="+Schoolid+"&HasKey="+haskeyfinal);
				responceapi = response.body().string();
				hidepDialog();
				Log.e("responceexam",responceapi);
				// A non-2xx reply shows nothing beyond hiding the dialog.
				if (response.isSuccessful()) {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									JSONObject object = new JSONObject(responceapi);

									// The Result string is shown as received; a missing key is
									// only logged.
									Status=object.getString("Result");
									Toast.makeText(StudentLoginActivity.this,""+Status,Toast.LENGTH_LONG).show();

								} catch (JSONException exception) {
									exception.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						hidepDialog();
					}
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {

				// A failed call just hides the dialog without a message.
				hidepDialog();
			}
		});
	}



}
