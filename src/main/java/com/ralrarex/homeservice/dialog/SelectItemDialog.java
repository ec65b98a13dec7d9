/*
 * Single-choice list dialog. onCreate reads title and items once and hands the items to an adapter
 * that tracks the selected row. Confirm reports the selected index to clickListener, cancel
 * reports BUTTON_NEGATIVE, and a background tap closes the dialog silently.
 */
package com.ralrarex.homeservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;

import java.util.List;

public class SelectItemDialog extends Dialog
    implements View.OnClickListener {

  /**
   * Read only in onCreate; assign it before the first show, since the adapter keeps the list it is
   * given then.
   */
  public List<ItemLabel> items;

  /**
   * Also read only in onCreate, so later changes are not shown.
   */
  public String title;

  private TextView titleView;

  public DialogInterface.OnClickListener clickListener;
  private ItemAdapter adapter = new ItemAdapter();

  protected SelectItemDialog(Context context) {
    super(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_select_item);

    View rootView = findViewById(R.id.fl_root);
    View contentView = findViewById(R.id.ll_content);
    titleView = (TextView) findViewById(R.id.tv_title);
    ListView list = (ListView) findViewById(R.id.list_view);
    TextView cancelButton = (TextView) findViewById(R.id.tv_cancel);
    TextView confirmButton = (TextView) findViewById(R.id.tv_confirm);

    // The content height is fixed at three quarters of the screen height, e.g. 1920 px gives 1440,
    // whatever the number of items.
    int maxHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.75);
    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
    lp.height = maxHeight;

    titleView.setText(title);

    rootView.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);

    adapter.context = getContext();
    adapter.items = items;

    list.setAdapter(adapter);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_root:
        cancel();
        break;

      case R.id.tv_confirm:
        if (clickListener != null) {
          // Row positions are 0 or more and BUTTON_NEGATIVE is negative, so the listener can tell
          // a confirmed index from a cancel.
          clickListener.onClick(this, adapter.selectedIndex);
        }
        cancel();
        break;

      case R.id.tv_cancel:
        if (clickListener != null) {
          clickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
        cancel();
        break;
    }
  }

  private static class ItemAdapter extends BaseAdapter
      implements View.OnClickListener {

    private List<ItemLabel> items;
    private Context context;
    /**
     * Starts at 0, so the first row is preselected; there is no unselected state.
     */
    private int selectedIndex;

    @Override public int getCount() {
      // items must be non-null, because ListView calls this as soon as the adapter is set.
      return items.size();
    }

    @Override public Object getItem(int position) {
      return items.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // New rows get the holder and the click listener once; recycled rows reuse both, and only
      // their position tag is rebound below.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(
            R.layout.item_select_item, parent, false);
        holder.icon = (ImageView) convertView.findViewById(R.id.iv_check);
        holder.text = (TextView) convertView.findViewById(R.id.tv_text);
        convertView.setTag(R.id.tag_holder, holder);
        convertView.setOnClickListener(this);
      } else {
        holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
      }

      ItemLabel label = (ItemLabel) getItem(position);

      if (selectedIndex == position) {
        holder.icon.setImageResource(R.drawable.icon_checked);
      } else {
        holder.icon.setImageResource(R.drawable.icon_check);
      }
      holder.text.setText(label.getLabel());

      // Rebound on every bind, so a recycled row reports its current position when clicked.
      convertView.setTag(R.id.tag_data, position);

      return convertView;
    }

    @Override public void onClick(View v) {
      if (v.getTag(R.id.tag_data) != null) {
        selectedIndex = (Integer) v.getTag(R.id.tag_data);
        // Redraws the visible rows so the check icon moves to the new selection.
        notifyDataSetChanged();
      }
    }

    private static class ViewHolder {
      private ImageView icon;
      private TextView text;
    }
  }

  public interface ItemLabel {
    String getLabel();
  }
}
