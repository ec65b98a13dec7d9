/*
 * Collects feedback text and an optional phone number and posts them to the feedback endpoint.
 * initSlider finds the views by id, sets the title, hides the bottom line, and routes back and
 * commit clicks to onClick. A commit that passes isValidClick calls submitFeedback. That method
 * requires non-empty content and a phone that is either empty or accepted by
 * AppUtil.isPhoneNumber, then sends both values, with the response going to MyFeedSubmitCallback.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class MyFeedActivity extends BaseSliderActivity implements View.OnClickListener {

	private EditText feedbackEdit;
	private EditText phoneEdit;
	private TextView bottomLine;

	public static void start(Context context) {
		Intent starter = new Intent(context, MyFeedActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_feed);

		initSlider();
	}

	/**
	 * Views are looked up directly with findViewById, so this must run after setContentView or
	 * every lookup returns null.
	 */
	public void initSlider() {
		TextView tvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
		View leftButton = findViewById(R.id.iv_left_title_button);
		feedbackEdit = (EditText) findViewById(R.id.et_feedback);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		View tvCommit = findViewById(R.id.tv_commit);

		tvActivityTitle.setText(R.string.text_message);

		bottomLine = (TextView) findViewById(R.id.buttom_line);
		bottomLine.setVisibility(View.GONE);

		leftButton.setOnClickListener(this);
		tvCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_title_button:
			finish();
			break;
		case R.id.tv_commit:
			// isValidClick gates the submit, so a commit tap it rejects sends nothing.
			if (isValidClick(v)) {
				submitFeedback();
			}
			break;
		}
	}
	/**
	 * Shows its own toast on failure, so callers only branch on the result.
	 */
	private boolean isPhoneValid() {
		if (AppUtil.isPhoneNumber(phoneEdit.getText().toString())) {
			return true;
		} else {
			Toast.makeText(this,
					R.string.tip_please_enter_a_valid_phone_number,
					Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	private void submitFeedback() {
		String content = feedbackEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		// Empty content stops here with a toast and no request, whatever the phone field holds.
		if (content.isEmpty()) {
			Toast.makeText(this, R.string.tip_feedback, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(phone) || isPhoneValid()) {
			// The capacity of 1 is only an initial size; the map grows to hold both entries.
			Map<String, String> params = new HashMap<>(1);
			params.put("content", content);
			params.put("mobile", phone);
			showLoadingDialog();
			HttpClient
					.request("http://app.example/api/v2/feedback.php", new MyFeedSubmitCallback(this), params);
		}
	}
}
