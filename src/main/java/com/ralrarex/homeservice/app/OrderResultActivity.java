/*
 * Shows the id of a newly placed order and starts a CountdownTask on a Timer. Finishing the
 * screen, including through the title back button, cancels that timer and opens the user's order
 * list, so leaving this screen always leads to the orders.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.base.BaseActivity;

import java.util.Timer;

public class OrderResultActivity extends BaseActivity implements View.OnClickListener {

	TextView timeView;

	private String orderId;
	private TextView orderNumView;
	private Timer timer;

	public static void start(Context context, String orderId) {
		final Intent intent = new Intent(context, OrderResultActivity.class);
		intent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_result);

		final Intent intent = getIntent();
		orderId = intent.getStringExtra("BUNDLE_KEY_ORDER_ID");

		initViews();
		startCountdown();
	}

	private void initViews() {
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		orderNumView.setText(orderId);

		final View backButton = findViewById(R.id.iv_left_title_button);
		backButton.setOnClickListener(this);

		final TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
		titleView.setText("下单成功");

		timeView = (TextView) findViewById(R.id.tv_time);
	}

	private void startCountdown() {
		timer = new Timer();
		final CountdownTask task = new CountdownTask(this);
		// Delay and period are both 1000 ms, so the task first runs one second after onCreate and
		// then once a second.
		timer.schedule(task, 1000, 1000);
	}

	@Override
	public void finish() {
		super.finish();
		// Cancelled after super.finish(), because a Timer thread keeps firing its task until it is
		// cancelled, even after the screen closes.
		timer.cancel();
		OrderListActivity.startMyOrders(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left_title_button:
				finish();
				break;
		}
	}
}
