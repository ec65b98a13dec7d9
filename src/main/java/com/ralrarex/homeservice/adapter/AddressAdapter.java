/*
 * Binds a list of user addresses to rows showing contact, phone and full address, and marks each
 * row by whether it can be served. The service city is read once, at construction, from the
 * channel string; getView compares each address's city and district against it to show a select
 * icon, no icon, or an error icon with dimmed text. Data arrives only through setAddressData,
 * which swaps the list and refreshes. Each row's modify icon carries its address entry as a tag
 * and gets an AddressClickListener built with this adapter.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.config.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setAddressData is first called.
     */
    private List<AddressInfoBean.DataEntity.UserAddressEntity> addresses = new ArrayList<>();
    Activity activity;
    private int cityId;
    AddressInfoBean.DataEntity data;

    public AddressAdapter(Activity activity) {
        this.activity = activity;
        // The channel string must be a decimal integer, or parseInt throws NumberFormatException;
        // getView compares the result with each address's city.
        this.cityId = Integer.parseInt(ChannelUtil.getChannel());
    }

    /**
     * Keeps the caller's list reference and refreshes at once.
     */
    public void setAddressData(List<AddressInfoBean.DataEntity.UserAddressEntity> addresses, AddressInfoBean.DataEntity data) {
        this.addresses = addresses;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        AddressHolder holder;
        if (contentView ==null) {
            holder = new AddressHolder();
            // Inflating against parent without attaching lets the row use the list's layout
            // params; the holder is stored under R.id.tag_holder and read back when the row is
            // recycled.
            contentView = LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false);
            holder.modifyIcon = (ImageView) contentView.findViewById(R.id.iv_modify);
            holder.selectIcon = (ImageView) contentView.findViewById(R.id.iv_select);
            holder.nameView = (TextView) contentView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) contentView.findViewById(R.id.tv_phone);
            holder.addressView = (TextView) contentView.findViewById(R.id.tv_address);
            contentView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (AddressHolder) contentView.getTag(R.id.tag_holder);
        }

        AddressInfoBean.DataEntity.UserAddressEntity item = addresses.get(position);
        holder.nameView.setText(item.getContactor());
        holder.phoneView.setText(String.valueOf(item.getMobile()));
        // Detail and doorplate are joined with no separator between them.
        holder.addressView.setText(item.getDetail() + item.getDoorplate());

        // Every bind first resets all three texts to the normal color, because a recycled row may
        // still carry the dimmed color from an unservable address in case 3.
        int address_text_color = activity.getResources().getColor(R.color.text_color_9);

        holder.nameView.setTextColor(address_text_color);
        holder.phoneView.setTextColor(address_text_color);
        holder.addressView.setTextColor(address_text_color);
        // 地址的三种显示情况
        // 1: 是当前匹配城市的默认地址
        if (item.getUdefault() == 1 && cityId == item.getCity() && item.getDist() != 0) {
            // A default address also needs a matching city and a nonzero dist; e.g. udefault 1 and
            // a matching city but dist 0 falls through to the error case.
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setImageResource(R.drawable.icon_address_select);
        }
        // 2: 地址匹配城市, 但是不是default的地址
        else if (cityId == item.getCity() && item.getDist() != 0) {
            // INVISIBLE rather than GONE keeps the icon's space, so the text stays aligned with
            // rows that show an icon.
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        // 3: 地址不能服务
        else {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setImageResource(R.drawable.icon_address_error);
            // The dimmed color is applied after the reset above, so only unservable rows keep it.
            address_text_color = activity.getResources().getColor(R.color.text_color_12);
            holder.nameView.setTextColor(address_text_color);
            holder.phoneView.setTextColor(address_text_color);
            holder.addressView.setTextColor(address_text_color);


        }

        // The entry rides on the icon's tag because the listener is built with only the adapter;
        // each rebind of a recycled row replaces the old listener with a new one.
        holder.modifyIcon.setTag(item);
        holder.modifyIcon.setOnClickListener(new AddressClickListener(this));

        return contentView;
    }

    private static class AddressHolder {
        ImageView modifyIcon;
        ImageView selectIcon;
        TextView nameView;
        TextView phoneView;
        TextView addressView;
    }
}
