/*
 * Shows the comment options of one group as toggle chips in a grid and keeps the choices on the
 * option entities themselves. The constructor picks the first group and registers the adapter as
 * the grid's item click listener. After that, taps toggle an entry's select flag and redraw it.
 * selectGroup switches to another group's options, and clearSelection resets the current ones.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.CommentInfoBean;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.List;

public class CommentOptionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * The active group's options. Each entry carries its own select flag inside groups, so a
     * choice is still there after switching to another group and back.
     */
    List<CommentInfoBean.DataEntity.CommentOptionEntity.OptionsEntity> options;
    private int layoutRes = R.layout.item_textview_repair_explain;
    private NoScrollGridView gridView;
    private List<CommentInfoBean.DataEntity.CommentOptionEntity> groups;

    /**
     * Here groupId is a list index into groups, while selectGroup matches by entity id. A
     * layoutRes of 0 keeps the default chip layout.
     */
    public CommentOptionAdapter(Context context, List<CommentInfoBean.DataEntity.CommentOptionEntity> groups, int groupId, NoScrollGridView gridView, int layoutRes) {
        this.gridView = gridView;
        this.groups = groups;
        this.options = this.groups.get(groupId).getOptions();
        this.context = context;
        if (layoutRes != 0) {
            this.layoutRes = layoutRes;
        }
        this.gridView.setOnItemClickListener(this);
    }

    /**
     * The last group whose id matches wins. With no match, options stays null and getCount reports
     * 0. This method issues no refresh.
     */
    public void selectGroup(int groupId) {
        this.options = null;
        for (int i = 0; i < groups.size(); i++) {
            if(groups.get(i).getId() == groupId){
                options = groups.get(i).getOptions();
            }
        }
    }

    @Override
    public int getCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView == null) {
            holder = new OptionViewHolder();
            // Recycled rows reuse the holder stored under the R.id.tag_holder key, so only new
            // rows inflate and look up the text view.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder.explainText = (TextView) convertView.findViewById(R.id.tv_item_explain);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag(R.id.tag_holder);
        }

        CommentInfoBean.DataEntity.CommentOptionEntity.OptionsEntity optionsEntity = options.get(position);
        holder.explainText.setText(optionsEntity.getDesc());

        // Selected chips get the filled border with white text; the others get the plain border
        // with the normal text color.
        if (optionsEntity.isSelect()) {
            holder.explainText.setBackgroundResource(R.drawable.textview_border_selected);
            holder.explainText.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            holder.explainText.setBackgroundResource(R.drawable.textview_border);
            holder.explainText.setTextColor(context.getResources().getColor(R.color.text_color_3));

        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped entry in place, then redraws so its border and color follow the new
        // state.
        options.get(position).setSelect(!options.get(position).isSelect());
        notifyDataSetChanged();
    }

    /**
     * Clears only the options of the current group. Options of other groups keep their flags.
     */
    public void clearSelection() {
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the whole current list, chosen or not; chosen entries are the ones whose isSelect is
     * true.
     */
    public List<CommentInfoBean.DataEntity.CommentOptionEntity.OptionsEntity> getSelectedOptions() {
        return options;
    }

    class OptionViewHolder {
        TextView explainText;
    }

}
