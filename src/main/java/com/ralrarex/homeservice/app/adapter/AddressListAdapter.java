package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务地址列表，默认地址打勾
 */
public class AddressListAdapter extends BaseAdapter {
    private final Context context;
    private List<Address.UserAddress> addresses = new ArrayList<>();

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Address.UserAddress> addresses) {
        this.addresses = addresses;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        }
        Address.UserAddress address = addresses.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(address.getContactor());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(address.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(address.getDetail() + address.getDoorplate());
        convertView.findViewById(R.id.iv_select).setVisibility(address.getUdefault() == 1 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
