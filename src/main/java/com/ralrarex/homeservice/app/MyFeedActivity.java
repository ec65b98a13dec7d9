/*
 * Collects a feedback message and an optional phone number and posts both to the feedback
 * endpoint. The commit button goes through isValidClick, then submitFeedback checks that the
 * message is non-empty and, only when a phone number was typed, that it passes
 * CommonUtils.isValidPhone. A loading dialog is shown before the request is queued, and the
 * response goes to FeedbackListener.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.CommonUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class MyFeedActivity extends BaseActivity implements View.OnClickListener
{
	private EditText feedbackEdit;
	private EditText phoneEdit;

	public static void start(Context context)
	{
		Intent intent = new Intent(context, MyFeedActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_feed);

		initViews();
	}

	public void initViews()
	{
		TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
		View leftBtn = findViewById(R.id.iv_left_title_button);
		feedbackEdit = (EditText) findViewById(R.id.et_feedback);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		View commitBtn = findViewById(R.id.tv_commit);

		titleView.setText(R.string.text_message);

		leftBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_left_title_button:
				finish();
				break;
			case R.id.tv_commit:
				// Submission runs only when isValidClick accepts the click.
				if (isValidClick(v))
				{
					submitFeedback();
				}
				break;
		}

	}

	/**
	 * Shows a toast and returns false when the typed number fails CommonUtils.isValidPhone.
	 */
	private boolean checkPhone()
	{
		String cellPhone = phoneEdit.getText().toString();
		if (!CommonUtils.isValidPhone(cellPhone))
		{
			Toast.makeText(this, R.string.tip_please_enter_a_valid_phone_number, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	private void submitFeedback()
	{
		String feedback = feedbackEdit.getText().toString();
		String cellPhone = phoneEdit.getText().toString();

		if (feedback.isEmpty())
		{
			Toast.makeText(this, R.string.tip_feedback, Toast.LENGTH_SHORT).show();
			return;
		}

		// An empty phone field skips validation, so feedback can be sent without a number.
		if (!TextUtils.isEmpty(cellPhone) && !checkPhone())
		{
			return;
		}

		Map<String, String> params = new HashMap<String, String>(1);
		params.put("content", feedback);
		// The mobile parameter is sent even when empty.
		params.put("mobile", cellPhone);

		showLoadingDialog();
		// Void.class is passed as the target type of the response's "data" field.
		RequestManager.addRequest(new DataRequest("http://app.service-portal.example/android/v1/feedback.php", params,
				new FeedbackListener(this), "data", Void.class));
	}
}
