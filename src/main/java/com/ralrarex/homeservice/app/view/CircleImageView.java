/*
 * Compound view that inflates a layout holding an icon and a label and fills both from XML
 * attributes. It also carries angle, position and circle id values that other code sets and reads
 * through plain accessors.
 */
package com.ralrarex.homeservice.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;

public class CircleImageView extends FrameLayout
{
	private int iconResId;
	private String name;
	/**
	 * Both default to 0, and nothing in this class uses them itself.
	 */
	private float angle = 0;
	private int position = 0;
	private int circleId;

	public float getAngle()
	{
		return angle;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getCircleId()
	{
		return circleId;
	}

	public void setCircleId(int circleId)
	{
		this.circleId = circleId;
	}

	public CircleImageView(Context context)
	{
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (attrs != null)
		{
			// Attributes are read by index: 0 is the name, 1 the icon resource (default -1) and 2
			// the circle id (default -1). Without attrs, the name stays null and iconResId stays
			// 0.
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleImageView);
			name = typedArray.getString(0);
			iconResId = typedArray.getResourceId(1, -1);
			circleId = typedArray.getInt(2, -1);
		}
		// initView runs after the attributes are read, so the label and icon use those values; a
		// later setName does not update the label.
		initView();
	}

	private void initView()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_circle_image, this);
		TextView tvName = (TextView) findViewById(R.id.tv_name);
		tvName.setText(name);
		ImageView ivIcon = (ImageView) findViewById(R.id.iv_icon);
		ivIcon.setImageResource(iconResId);
	}
}
