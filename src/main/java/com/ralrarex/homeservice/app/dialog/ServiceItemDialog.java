/*
 * Lets the user choose a service item's properties. onCreate builds one option group per property,
 * plus, for type 2, one per factor. Each option carries its group and option index, so a click
 * updates both the highlight and the item's chosen value. Confirm checks the type 1 quantity
 * limits, writes num into the item, closes the dialog and hands the item to the callback. setItem,
 * and setType when needed, must come before the dialog is first shown.
 */
package com.ralrarex.homeservice.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.view.AutoWrapLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务项目的属性。
 * 类型 1（保养套餐）：每个属性选一个数量，数量之和须在套餐的 min_num 与 max_num 之间；
 * 类型 2（回收）：每个属性和每个成色选项各选一项（属性默认第一项）。
 */
public class ServiceItemDialog extends Dialog implements View.OnClickListener {
    private ServiceItem item;
    /**
     * Defaults to type 1, so a dialog that is never given a type applies the package limits in
     * confirm.
     */
    private int type = 1;
    /**
     * Written into the item only when confirm succeeds.
     */
    private int num = 1;
    private Callback callback;
    /** 每组选项的 TextView：先是属性，再是成色选项 */
    private final List<List<TextView>> groups = new ArrayList<>();

    public ServiceItemDialog(Context context) {
        super(context);
        // The title feature must be requested before content is set, so it is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setItem(ServiceItem item) {
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_item);
        ((TextView) findViewById(R.id.tv_name)).setText(item.getName());
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        LinearLayout container = (LinearLayout) findViewById(R.id.ll_props);
        if (item.getGps() != null) {
            for (ServiceItem.Gps gps : item.getGps()) {
                // A pv_id of -1 marks an unset property. For type 2 it falls back to the first
                // value, which throws if the property has no values.
                if (type == 2 && gps.getPv_id() == -1) {
                    gps.setPv_id(gps.getProp_values()[0].getPv_id());
                }
                // Stays -1 when no value matches pv_id, which leaves every option in the group
                // unhighlighted.
                int selected = -1;
                String[] values = new String[gps.getProp_values().length];
                for (int i = 0; i != values.length; i++) {
                    values[i] = gps.getProp_values()[i].getItem();
                    if (gps.getProp_values()[i].getPv_id() == gps.getPv_id()) {
                        selected = i;
                    }
                }
                addGroup(container, gps.getProp_name(), values, selected);
            }
        }
        // Factor groups come after all property groups, and select relies on this order to map a
        // group index back to a property or a factor.
        if (type == 2 && item.getFactor() != null) {
            for (ServiceItem.Factor factor : item.getFactor()) {
                addGroup(container, factor.getName(), factor.getOptions(), factor.getSelectIndex());
            }
        }
    }

    /**
     * Inflates one labelled group with a tappable option for each value, highlights the option at
     * selected (-1 highlights none), and records the option views under the next group index.
     */
    private void addGroup(LinearLayout container, String name, String[] values, int selected) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View groupView = inflater.inflate(R.layout.item_service_item_prop, container, false);
        ((TextView) groupView.findViewById(R.id.tv_prop_name)).setText(name);
        AutoWrapLayout valuesLayout = (AutoWrapLayout) groupView.findViewById(R.id.awl_values);
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i != values.length; i++) {
            TextView valueView = (TextView) inflater.inflate(R.layout.layout_cause_option, valuesLayout, false);
            valueView.setText(values[i]);
            valueView.setSelected(i == selected);
            // The value of groups.size() before this group is added equals this group's index; for
            // example, the first factor after three properties is tagged as group 3.
            valueView.setTag(R.id.tag_data, new int[]{groups.size(), i});
            valueView.setOnClickListener(this);
            valuesLayout.addView(valueView);
            views.add(valueView);
        }
        groups.add(views);
        container.addView(groupView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                // Any other clicked view is an option whose tag holds its group index and option
                // index.
                int[] tag = (int[]) v.getTag(R.id.tag_data);
                select(tag[0], tag[1]);
                break;
        }
    }

    /**
     * Highlights only the tapped option in its group and writes the choice back into the item, so
     * confirm and the callback see the latest selection.
     */
    private void select(int group, int index) {
        List<TextView> views = groups.get(group);
        for (int i = 0; i != views.size(); i++) {
            views.get(i).setSelected(i == index);
        }
        // With three properties, for example, group 2 sets the third property's pv_id and group 3
        // sets the first factor's selectIndex.
        int gpsCount = item.getGps() == null ? 0 : item.getGps().length;
        if (group < gpsCount) {
            ServiceItem.Gps gps = item.getGps()[group];
            gps.setPv_id(gps.getProp_values()[index].getPv_id());
        } else {
            item.getFactor()[group - gpsCount].setSelectIndex(index);
        }
    }

    private void confirm() {
        if (type == 1 && item.getGps() != null) {
            // Each selected value's text is read as a quantity and summed over all properties;
            // text that is not an integer throws NumberFormatException.
            int count = 0;
            for (ServiceItem.Gps gps : item.getGps()) {
                for (ServiceItem.PropValues value : gps.getProp_values()) {
                    if (value.getPv_id() == gps.getPv_id()) {
                        count += Integer.parseInt(value.getItem());
                    }
                }
            }
            // Selections of "2" and "1" give 3, which passes with a min_num of 2 and a max_num of
            // 4, while a total of 5 shows the "at most" toast and keeps the dialog open.
            if (count < item.getMin_num()) {
                Toast.makeText(getContext(), "该套餐至少选择" + item.getMin_num() + "件", Toast.LENGTH_SHORT).show();
                return;
            }
            if (count > item.getMax_num()) {
                Toast.makeText(getContext(), "该套餐最多选择" + item.getMax_num() + "件", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The quantity is set only after the limits pass, and the dialog closes before the
        // callback runs.
        item.setNum(num);
        dismiss();
        if (callback != null) {
            callback.onConfirm(item);
        }
    }

    /**
     * Receives the item after confirm, with its selections and num already written into it.
     */
    public interface Callback {
        /**
         * @param item 选好属性的服务项目，num 为数量
         */
        void onConfirm(ServiceItem item);
    }
}
