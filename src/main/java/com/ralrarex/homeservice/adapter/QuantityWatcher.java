/*
 * Copies a typed quantity from an input row into its goods entry and reports the new totals. It
 * reads the row position from the EditText's tag, which FurnitureServiceAdapter.getView sets on
 * each bind, so the watcher follows whichever row its field currently shows.
 */
package com.ralrarex.homeservice.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrarex.homeservice.bean.FurnitureServiceDetailInfoBean;

class QuantityWatcher implements TextWatcher {
    final FurnitureServiceAdapter host;
    private FurnitureServiceAdapter.GoodsHolder holder;

    public QuantityWatcher(FurnitureServiceAdapter host, FurnitureServiceAdapter.GoodsHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int position = (int)holder.numInput.getTag();

        if (s.length() > 0) {
            // The whole text must parse as an int; empty text takes the other branch and sets 0.
            int num = Integer.parseInt(s.toString());
            // E.g. position 4 with 3 select goods maps to writeGoods index 1, the same offset
            // getView uses.
            FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity goodsEntity = host.writeGoods.get(position - host.selectGoods.size());
            goodsEntity.setNum(num);
        } else {
            FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity goodsEntity = host.writeGoods.get(position - host.selectGoods.size());
            //删除后goods的num设置为0
            goodsEntity.setNum(0);
        }
        // Totals are recomputed over all goods after every edit, through the host's listeners,
        // which must already be set.
        host.priceListener.onPriceChanged(host.getTotalPrice());
        host.countListener.onCountChanged(host.getTotalCount());
    }
}
