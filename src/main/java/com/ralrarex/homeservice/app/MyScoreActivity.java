/*
 * Shows the user's total score and a list of score entries fetched from the server. onCreate binds
 * the views, attaches a ScoreAdapter as both the list's adapter and its item-click listener, then
 * requests the score. showScore is private and is reached only through the static onScoreLoaded;
 * it ignores a null result and otherwise fills the adapter and the total.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.ScoreAdapter;
import com.ralrarex.homeservice.app.model.MyScore;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.Arrays;

public class MyScoreActivity extends BaseActivity implements View.OnClickListener
{

	private TextView totalScoreView;

	private ListView scoreList;
	private ScoreAdapter scoreAdapter;

	private MyScore score;

	// 供积分请求的回调调用
	static void onScoreLoaded(MyScoreActivity activity, MyScore score)
	{
		// The only caller of showScore in this class.
		activity.showScore(score);
	}

	public static void start(Context context)
	{
		Intent intent = new Intent(context, MyScoreActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_score);
		initViews();
		loadScore();
	}

	private void initViews()
	{
		TextView titileView = (TextView) findViewById(R.id.tv_activity_title);
		View leftBtn = findViewById(R.id.iv_left_title_button);
		totalScoreView = (TextView) findViewById(R.id.tv_score_total);

		titileView.setText(R.string.text_my_score);
		leftBtn.setOnClickListener(this);

		scoreList = (ListView) findViewById(R.id.lv_scores);
		scoreAdapter = new ScoreAdapter(this);
		scoreList.setAdapter(scoreAdapter);
		// The same adapter object handles row taps as well as supplying the rows.
		scoreList.setOnItemClickListener(scoreAdapter);
	}

	private void loadScore()
	{
		showLoadingDialog();
		// No parameters are sent; the "data" field of the response is parsed into MyScore.
		RequestManager.add(new DataRequest(
				"http://app.service-portal.example/android/v1/user/get_user_score.php", null,
				new ScoreListener(this), "data", MyScore.class));
	}

	private void showScore(MyScore score)
	{
		// A null score leaves the list and the total unchanged.
		if (score != null)
		{
			this.score = score;
			// The entry array is wrapped as a list before it is handed to the adapter.
			scoreAdapter.setData(Arrays.asList(this.score.getList()));
			totalScoreView.setText(String.valueOf(this.score.getSum_score()));
		}
	}

	@Override
	public void onClick(View v)
	{
		// Clicks rejected by ClickUtils.isClickAllowed are dropped; among accepted ones, only the
		// back button acts.
		if (ClickUtils.isClickAllowed(v))
		{
			switch (v.getId())
			{
				case R.id.iv_left_title_button:
					finish();
					break;

				default:
					break;
			}
		}

	}
}
