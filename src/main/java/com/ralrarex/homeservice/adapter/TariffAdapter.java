/*
 * Shows a two-level price list. Each outer row holds a group name and a nested non-scrolling list
 * of item prices. The type fixed at construction picks the source: 0 uses the accessory price
 * groups of the tariff data, and 1 uses the price groups. Each bind builds a PriceAdapter or
 * AccessoriesAdapter over that group's entries, and each inner row shows a name and a "￥"-prefixed
 * price. One TariffViewHolder class serves both levels, and each level stores its holder under its
 * own tag key.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.TariffBaen;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.List;

public class TariffAdapter extends BaseAdapter {
    private ListView listView;
    /**
     * 0 selects accessory prices and 1 selects price groups. Any other value, or a null list for
     * the chosen type, gives an empty list.
     */
    private int type;
    private TariffBaen tariff;
    private Context context;

    public TariffAdapter(Context pContext, TariffBaen tariff, ListView listView, int type) {
        context = pContext;
        this.tariff = tariff;
        this.listView = listView;
        this.type = type;
    }

    @Override
    public int getCount() {
        // getCount, getItem and getView all branch on the same type and null checks, so they agree
        // on which list backs the adapter.
        if (type == 0 && tariff.getData().getAccessories_price() != null) {
            return tariff.getData().getAccessories_price().size();
        } else if (type == 1 && tariff.getData().getPrice() != null) {
            return tariff.getData().getPrice().size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        if (type == 0 && tariff.getData().getAccessories_price() != null) {
            return tariff.getData().getAccessories_price().get(position);
        } else if (type == 1 && tariff.getData().getPrice() != null) {
            return tariff.getData().getPrice().get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TariffViewHolder holder;
        // 配件价目表
        if (type == 0 && tariff.getData().getAccessories_price() != null) {
            TariffBaen.DataEntity.AccessoriesPriceEntity priceEntity = tariff.getData().getAccessories_price().get(position);

            if (convertView == null) {
                holder = new TariffViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_repair_price, null);
                holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.repairList = (NoScrollListView) convertView.findViewById(R.id.lv_repair_price);

                // The type 0 branch keys its holder under R.id.tag_holder and the type 1 branch
                // under R.id.tag_data. The type is fixed per adapter, so a recycled view always
                // carries the key its own branch set.
                convertView.setTag(R.id.tag_holder, holder);
            } else {
                holder = (TariffViewHolder) convertView.getTag(R.id.tag_holder);
            }

            holder.goodsName.setText(priceEntity.getName());
            // A new inner adapter is built on each bind, so a recycled row always shows the
            // current group's entries.
            AccessoriesAdapter accessoriesAdapter = new AccessoriesAdapter(priceEntity.getData());
            holder.repairList.setAdapter(accessoriesAdapter);
        } else if (type == 1 && tariff.getData().getPrice() != null) {
            // Price groups (审价收费标准): same row layout, but the inner list holds check entries.
            TariffBaen.DataEntity.PriceEntity priceEntity = tariff.getData().getPrice().get(position);
            // 审价收费标准
            if (convertView == null) {
                holder = new TariffViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_repair_price, null);
                holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.repairList = (NoScrollListView) convertView.findViewById(R.id.lv_repair_price);

                convertView.setTag(R.id.tag_data, holder);
            } else {
                holder = (TariffViewHolder) convertView.getTag(R.id.tag_data);
            }

            holder.goodsName.setText(priceEntity.getName());
            PriceAdapter priceAdapter = new PriceAdapter(priceEntity.getData());
            holder.repairList.setAdapter(priceAdapter);
        } else {
            // Reached under the same conditions where getCount returns 0.
            convertView = null;
        }

        return convertView;
    }

    /**
     * Inner list of one price group. It reads the outer adapter's context to inflate its rows, and
     * a null entry list shows as empty.
     */
    public class PriceAdapter extends BaseAdapter {
        private List<TariffBaen.DataEntity.PriceEntity.DataCheckEntity> dataCheckEntities;

        PriceAdapter(List<TariffBaen.DataEntity.PriceEntity.DataCheckEntity> dataCheckEntities) {
            this.dataCheckEntities = dataCheckEntities;
        }

        @Override
        public int getCount() {
            return dataCheckEntities != null ? dataCheckEntities.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dataCheckEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TariffViewHolder holder;
            if (convertView == null) {
                holder = new TariffViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tariff_list, null);
                holder.content = (TextView) convertView.findViewById(R.id.item_tariff_tv_content);
                holder.price = (TextView) convertView.findViewById(R.id.item_tariff_tv_price);

                // The holder is stored under R.id.tag_timestamp, separate from the keys the outer
                // rows use.
                convertView.setTag(R.id.tag_timestamp, holder);

            } else {
                holder = (TariffViewHolder) convertView.getTag(R.id.tag_timestamp);
            }

            holder.content.setText(dataCheckEntities.get(position).getName());
            // Prices are shown as given, prefixed with the "￥" sign.
            holder.price.setText("￥" +dataCheckEntities.get(position).getPrice());


            return convertView;
        }
    }

    /**
     * Inner list of one accessory group, built the same way as PriceAdapter but over accessory
     * entries.
     */
    public class AccessoriesAdapter extends BaseAdapter {
        private List<TariffBaen.DataEntity.AccessoriesPriceEntity.DataAccessoriesEntity> dataAccessoriesEntities;

        AccessoriesAdapter(List<TariffBaen.DataEntity.AccessoriesPriceEntity.DataAccessoriesEntity> dataAccessoriesEntities) {
            this.dataAccessoriesEntities = dataAccessoriesEntities;
        }

        @Override
        public int getCount() {
            return dataAccessoriesEntities != null ? dataAccessoriesEntities.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dataAccessoriesEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TariffViewHolder holder;
            if (convertView == null) {
                holder = new TariffViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tariff_list, null);
                holder.content = (TextView) convertView.findViewById(R.id.item_tariff_tv_content);
                holder.price = (TextView) convertView.findViewById(R.id.item_tariff_tv_price);

                // The holder is stored under R.id.tag_timestamp1, separate from the keys the other
                // row kinds use.
                convertView.setTag(R.id.tag_timestamp1, holder);

            } else {
                holder = (TariffViewHolder) convertView.getTag(R.id.tag_timestamp1);
            }

            holder.content.setText(dataAccessoriesEntities.get(position).getName());
            holder.price.setText("￥" +dataAccessoriesEntities.get(position).getPrice());

            return convertView;
        }
    }

    /**
     * Outer rows fill only goodsName and repairList; inner rows fill only content and price.
     */
    class TariffViewHolder {
        public TextView goodsName;
        public NoScrollListView repairList;
        public TextView content;
        public TextView price;

    }
}
