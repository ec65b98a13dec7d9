/*
 * Shows the values of a repair item's first gps entry as a grid of toggleable text cells. A click
 * flips the clicked value's select flag in its bean, tells the registered OnSelectListener the
 * position, and redraws. With a null or empty gps list the grid stays empty, because propValues is
 * never set.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;

import java.util.List;

public class RepairExplainAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

    private GridView gridView;
    private RepairInfoBean.DataEntity.GpsEntity gpsEntity;
    private List<RepairInfoBean.DataEntity.GpsEntity.PropValuesEntity> propValues;
    private TextView explainView;
    private Context context;

    public RepairExplainAdapter(GridView gridView, List<RepairInfoBean.DataEntity.GpsEntity> gpsEntities,
                         Context context){

        this.gridView = gridView;
        // Only the first entry is used, and any further gps entries are ignored.
        if(gpsEntities != null && gpsEntities.size() != 0){
            gpsEntity = gpsEntities.get(0);
            propValues = gpsEntities.get(0).getProp_values();

        }
        this.context = context;
        bindListener();
    }

    private void bindListener(){
        gridView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return propValues != null ? propValues.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return propValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call, and convertView is not reused.
        convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(
                R.layout.item_textview_repair_explain, null);
        explainView = (TextView) convertView.findViewById(R.id.tv_item_explain);

        RepairInfoBean.DataEntity.GpsEntity.PropValuesEntity propValuesEntity = propValues.get(position);
        // Values longer than four characters wrap their text, while shorter ones get a fixed 70 by
        // 30 dp box, so short labels line up in equal cells. Both keep a 10 dp right margin. The
        // item text must be non-null, because its length is read.
        if(propValuesEntity.getItem().length()>4){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ContextHelper.dpToPx(10), 0);
            explainView.setLayoutParams(lp);
        }else{
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(70.0F), DisplayUtils.dipToPx(30.0F));
            lp.setMargins(0,0,ContextHelper.dpToPx(10), 0);
            explainView.setLayoutParams(lp);
        }
        explainView.setText(propValuesEntity.getItem());

        if (propValuesEntity.isSelect()) {
            explainView.setBackgroundResource(R.drawable.textview_border_selected);
            explainView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            explainView.setBackgroundResource(R.drawable.textview_border);
            explainView.setTextColor(context.getResources().getColor(R.color.text_color_3));
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the clicked value flips and the others keep their state, so several values can be
        // selected at once, and a second tap on a value clears it.
        for (int i = 0; i < propValues.size(); i++) {
            if (i == position) {
                propValues.get(i).setIsSelect(!propValues.get(i).isSelect());
            }
        }

        // The listener is called without a null check, so setOnSelectListener must run before the
        // first click. It receives the grid position even on a tap that deselects.
        listener.onSelect(position);
        notifyDataSetChanged();
    }

    public interface OnSelectListener{
        void onSelect(int position);
    }

    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }
}
