/*
 * Shows score records in a list, where each row has a description, a time and a signed score.
 * setData replaces the list and redraws it, and item clicks do nothing.
 */
package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.MyScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细列表
 */
public class ScoreAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    /**
     * Starts as an empty list so getCount works before setData is called; passing null to setData
     * would make getCount throw.
     */
    private List<MyScore.Score> scores = new ArrayList<>();

    public ScoreAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyScore.Score> scores) {
        this.scores = scores;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field is rewritten below so nothing from an old row
        // remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score, parent, false);
        }
        // A positive score gets a leading plus: 5 shows "+5", -3 shows "-3" and 0 shows "0".
        MyScore.Score score = scores.get(position);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(score.getDesc());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(score.getAdd_time());
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(
                (score.getScore() > 0 ? "+" : "") + score.getScore());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 积分明细只做展示
    }
}
