/*
 * Shows a row of seven day cells and, once a day is tapped, a panel of that day's time periods.
 * setDate fills the cells from a DayTime list and must run before any tap, because building the
 * panel reads that list. A tap while closed highlights the day, slides every cell to x 0 and
 * slides the time panel in from the right. Any tap while open plays the reverse slides. The open
 * flag, the cached left positions and the lazily built animators are shared by both paths.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.DayTime;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DateView extends FrameLayout implements View.OnClickListener {

	private ObjectAnimator timeExpandAnim, timeCollapseAnim;
	private AnimatorSet expandAnimSet, collapseAnimSet;
	LinearLayout[] dayLayouts;
	private TextView[] dayTexts, weekTexts;

	private LinearLayout timeLayout, timeTypeLayout;

	private int screenWidth;
	/**
	 * The panel's resting x when open is the first day cell's width plus 20dp converted by
	 * DisplayUtils.dipToPx. For example, a 100px cell plus 40px gives 140. It stays zero until the
	 * first tap computes it.
	 */
	private int expandedX;
	/**
	 * Set by selectDay and cleared by collapseTimeView. It decides what a day tap does and is what
	 * getIsOpen reports.
	 */
	private boolean open;

	List days;

	SelectTimeCallBack callBack;

	// each day`s left position
	private List<Integer> leftPositions;

	{
		leftPositions = new ArrayList<>();
	}

	public DateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DateView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_date, this);

		dayLayouts = new LinearLayout[7];
		dayLayouts[0] = (LinearLayout) findViewById(R.id.ll_date_01);
		dayLayouts[1] = (LinearLayout) findViewById(R.id.ll_date_02);
		dayLayouts[2] = (LinearLayout) findViewById(R.id.ll_date_03);
		dayLayouts[3] = (LinearLayout) findViewById(R.id.ll_date_04);
		dayLayouts[4] = (LinearLayout) findViewById(R.id.ll_date_05);
		dayLayouts[5] = (LinearLayout) findViewById(R.id.ll_date_06);
		dayLayouts[6] = (LinearLayout) findViewById(R.id.ll_date_07);

		for (int i = 0; i != dayLayouts.length; i++) {
			// The tag holds the cell's index, 0 to 6, which onClick reads back to know which day
			// was tapped.
			dayLayouts[i].setTag(i);
			dayLayouts[i].setOnClickListener(this);
		}

		dayTexts = new TextView[7];
		dayTexts[0] = (TextView) findViewById(R.id.tv_date_01);
		dayTexts[1] = (TextView) findViewById(R.id.tv_date_02);
		dayTexts[2] = (TextView) findViewById(R.id.tv_date_03);
		dayTexts[3] = (TextView) findViewById(R.id.tv_date_04);
		dayTexts[4] = (TextView) findViewById(R.id.tv_date_05);
		dayTexts[5] = (TextView) findViewById(R.id.tv_date_06);
		dayTexts[6] = (TextView) findViewById(R.id.tv_date_07);

		weekTexts = new TextView[7];
		weekTexts[0] = (TextView) findViewById(R.id.tv_week_01);
		weekTexts[1] = (TextView) findViewById(R.id.tv_week_02);
		weekTexts[2] = (TextView) findViewById(R.id.tv_week_03);
		weekTexts[3] = (TextView) findViewById(R.id.tv_week_04);
		weekTexts[4] = (TextView) findViewById(R.id.tv_week_05);
		weekTexts[5] = (TextView) findViewById(R.id.tv_week_06);
		weekTexts[6] = (TextView) findViewById(R.id.tv_week_07);

		timeLayout = (LinearLayout) findViewById(R.id.ll_time);

		// The first element of DisplayUtils.getScreenSize serves as this view's width and as the x
		// the time panel slides in from and back out to.
		screenWidth = DisplayUtils.getScreenSize(context)[0];
		setLayoutParams(new LayoutParams(screenWidth,
				LayoutParams.WRAP_CONTENT));

		timeTypeLayout = (LinearLayout) findViewById(R.id.ll_time_type);
	}

	/**
	 * Cells up to the list size are made visible and get the day of month parsed from a yyyy-MM-dd
	 * date, plus the weekday text. The list must not exceed seven entries. If parsing fails, the
	 * stack trace is printed, that cell's day text stays as it was, and the weekday is still set.
	 */
	@SuppressWarnings("unchecked")
	public void setDate(List days) {
		this.days = days;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		for (int i = 0; i != this.days.size(); i++) {
			dayLayouts[i].setVisibility(View.VISIBLE);
			DayTime day = (DayTime) this.days.get(i);
			Date date;
			try {
				date = df.parse(day.getDate());
				dayTexts[i].setText(String.valueOf(date.getDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			weekTexts[i].setText(day.getWeekday());
		}
	}

	@Override
	public void onClick(View v) {
		// Widths are only known after layout, so expandedX is measured on the first tap rather
		// than in initView.
		if (expandedX == 0) {
			expandedX = dayLayouts[0].getWidth() + DisplayUtils.dipToPx(20.0F);
		}
		// The layout lefts are captured once, on the first tap before any slide. View.X animations
		// move cells through translation, so these stay the positions collapse returns to.
		if (leftPositions.size() == 0) {
			for (int i = 0; i != dayLayouts.length; i++) {
				leftPositions.add(dayLayouts[i].getLeft());
			}
		}
		int index = (int) v.getTag();

		// While open, any day tap only collapses, whichever cell it was. A new day is chosen with
		// a further tap.
		if (open) {

			collapseTimeView();

		} else {

			selectDay(index);

		}
	}

	private void selectDay(int selectedDay) {
		for (int i = 0; i != dayLayouts.length; i++) {
			LinearLayout layout = dayLayouts[i];
			TextView dayText = dayTexts[i];
			TextView weekText = weekTexts[i];
			if (i == selectedDay) {
				// Brought to front so the chosen cell draws over the others once they all overlap
				// at x 0.
				layout.bringToFront();
				layout.setBackgroundResource(R.drawable.blue_bg);
				dayText.setTextColor(getResources().getColor(R.color.white));
				weekText.setTextColor(getResources().getColor(R.color.white));
			} else {
				layout.setBackgroundResource(R.color.transparent);
				dayText.setTextColor(getResources().getColor(R.color.text_color_6));
				weekText.setTextColor(getResources().getColor(R.color.text_color_9));
			}
		}

		// Built once and reused, so each cell's start x is its left at the first call, and later
		// taps replay that same motion.
		if (expandAnimSet == null) {
			List<Animator> items = new ArrayList<Animator>();
			for (int i = 0; i != dayLayouts.length; i++) {
				ObjectAnimator move = ObjectAnimator.ofFloat(dayLayouts[i], View.X, dayLayouts[i].getLeft(), 0);
				items.add(move);
			}
			expandAnimSet = new AnimatorSet();
			expandAnimSet.playTogether(items);
			expandAnimSet.setDuration(500);
			expandAnimSet.addListener(new ExpandAnimListener(this));
		}
		expandAnimSet.start();

		setupTimeView(selectedDay);

		timeLayout.setVisibility(View.VISIBLE);
		if (timeExpandAnim == null) {
			timeExpandAnim = ObjectAnimator.ofFloat(timeLayout, View.X, screenWidth, expandedX);
			timeExpandAnim.setDuration(500);
		}
		timeExpandAnim.start();

		open = true;
	}

	/**
	 * Mirrors selectDay. The cells slide from x 0 back to their cached lefts and the panel slides
	 * from expandedX out to screenWidth, each over 500 ms. Day colours and the panel's visibility
	 * are left unchanged.
	 */
	private void collapseTimeView() {
		if (collapseAnimSet == null) {
			List<Animator> items = new ArrayList<Animator>();
			for (int i = 0; i != dayLayouts.length; i++) {
				ObjectAnimator move = ObjectAnimator.ofFloat(dayLayouts[i], View.X, 0, leftPositions.get(i));
				items.add(move);
			}
			collapseAnimSet = new AnimatorSet();
			collapseAnimSet.playTogether(items);
			collapseAnimSet.setDuration(500);
		}
		collapseAnimSet.start();

		if (timeCollapseAnim == null) {
			timeCollapseAnim = ObjectAnimator.ofFloat(timeLayout, View.X, expandedX, screenWidth);
			timeCollapseAnim.setDuration(500);
		}
		timeCollapseAnim.start();

		open = false;
	}

	private void setupTimeView(final int selectedDay) {
		timeTypeLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		DayTime.Period[] periods = ((DayTime) days.get(selectedDay)).getPeriod();
		// With no periods the old rows are already removed, so the panel stays empty.
		if (periods.length == 0) {
			return;
		}
		// The number of rows is the period count divided by three, rounded up: 7 periods give 7 /
		// 3 + 1 = 3 rows, and 6 give 2.
		int lines = (periods.length % 3 == 0) ? (periods.length / 3) : (periods.length / 3 + 1);
		// these lists collect the items of all rows
		final List<LinearLayout> layouts = new ArrayList<LinearLayout>();
		final List<TextView> timeTexts = new ArrayList<TextView>();
		final List<TextView> characterTexts = new ArrayList<TextView>();
		for (int i = 0; i != lines; i++) {
			View line = inflater.inflate(R.layout.item_date_view, null);
			LinearLayout[] tempLayouts = {
					(LinearLayout) line.findViewById(R.id.rl_time_01),
					(LinearLayout) line.findViewById(R.id.rl_time_02),
					(LinearLayout) line.findViewById(R.id.rl_time_03) };
			layouts.addAll(Arrays.asList(tempLayouts));
			TextView[] tempTexts = {
					(TextView) line.findViewById(R.id.tv_time_01),
					(TextView) line.findViewById(R.id.tv_time_02),
					(TextView) line.findViewById(R.id.tv_time_03) };
			timeTexts.addAll(Arrays.asList(tempTexts));
			TextView[] tempCtexts = {
					(TextView) line.findViewById(R.id.tv_desc_01),
					(TextView) line.findViewById(R.id.tv_desc_02),
					(TextView) line.findViewById(R.id.tv_desc_03) };
			characterTexts.addAll(Arrays.asList(tempCtexts));

			for (int j = 0; j != 3; j++) {
				// The period index for row i, column j is i * 3 + j, so row 1, column 2 is 5. With
				// 7 periods the last row fills only index 6, and the cells for 7 and 8 keep the
				// row layout's own settings.
				int index = i * 3 + j;
				if (index < periods.length) {
					final DayTime.Period period = periods[index];
					final LinearLayout layout = tempLayouts[j];
					final TextView timeText = tempTexts[j];
					final TextView cText = tempCtexts[j];
					final int innerIndex = index;
					layout.setVisibility(View.VISIBLE);
					// Every listener gets the same three list objects, which hold the cells of all
					// rows once the loop ends. It also gets this cell's own views and its day and
					// period indexes.
					layout.setOnClickListener(new TimeItemClickListener(this, layouts,
                            timeTexts, characterTexts, layout, timeText, cText,
                            selectedDay, innerIndex));
					tempTexts[j].setText(period.getSection_desc());
					// An empty or null period description hides the second line. Otherwise the
					// description is shown in parentheses.
					if (TextUtils.isEmpty(period.getPeriod_desc())) {
						tempCtexts[j].setVisibility(View.GONE);
					} else {
						tempCtexts[j].setVisibility(View.VISIBLE);
						tempCtexts[j].setText("(" + period.getPeriod_desc() + ")");
					}
				}
			}
			timeTypeLayout.addView(line);
		}
	}

	/**
	 * Only restores the unselected colours. The open flag, cell positions and time panel are left
	 * as they are.
	 */
	public void resetSelection() {
		for (int i = 0; i != dayLayouts.length; i++) {
			dayLayouts[i].setBackgroundResource(R.color.transparent);
			dayTexts[i].setTextColor(getResources().getColor(R.color.text_color_6));
			weekTexts[i].setTextColor(getResources().getColor(R.color.text_color_9));
		}
	}

	public boolean getIsOpen() {
		return open;
	}

	public void setSelectTimeCallBack(SelectTimeCallBack cb) {
		this.callBack = cb;
	}

	public interface SelectTimeCallBack {
		void onTimeSelected(DayTime data);
	}
}
