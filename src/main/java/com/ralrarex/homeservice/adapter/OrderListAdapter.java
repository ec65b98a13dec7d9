/*
 * Binds a list of orders to rows and routes the row actions. getView fills each row and sets the
 * main button's label and visibility, plus the rebook button's visibility, from the order's
 * payment, comment, finish and rebook flags. The two buttons get OrderButtonClickListener and
 * AgainBuyClickListener, which call back into payOrder, openComment and jumpAgain. payOrder shows
 * a loading dialog and posts to the server. PayTypeCallback then handles the reply using this
 * adapter's activity, dialog and refresh listener. Tapping a row opens the order details screen.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.OrderCommentActivity;
import com.ralrarex.homeservice.OrderDetailsActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.PushMessage;
import com.ralrarex.homeservice.bean.SimpleOrderBean;
import com.ralrarex.homeservice.dialog.LoadingDialog;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.helper.PushRouter;

import java.util.HashMap;
import java.util.List;

/**
 * @描述： 订单列表的Adapter.
 */
public class OrderListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * These package-visible fields are read directly by the listener and callback classes in this
     * package.
     */
    Activity activity;
    private ListView listView;
    LoadingDialog loadingDialog;

    List<SimpleOrderBean.DataEntity.OrdersEntity> orders;

    /**
     * PayTypeCallback calls this when the pay lookup returns a non-200 status, so it must be set
     * before payOrder runs.
     */
    OnRefreshListener listener;

    public OrderListAdapter(Activity activity, ListView lv, List<SimpleOrderBean.DataEntity.OrdersEntity> orders) {
        this.activity = activity;
        this.orders = orders;
        this.listView = lv;
        // The adapter registers itself as the row click handler, so rows open order details
        // without further setup.
        lv.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return orders.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_order, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_type_pic);
            holder.typeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_type_state);
            holder.goodName = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_good_time);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_good_addr);
            holder.commentButton = (TextView) convertView.findViewById(R.id.tv_comment_order);
            holder.againButton = (TextView) convertView.findViewById(R.id.tv_again_buy);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.priceTitle = (TextView) convertView.findViewById(R.id.tv_price_title);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag(R.id.tag_holder);
        }

        SimpleOrderBean.DataEntity.OrdersEntity entity = orders.get(position);

        // The icon resource is shown as the placeholder while the order type icon loads.
        ImageLoader.loadImageWithPlaceholder(entity.getSid_ico(), holder.icon, R.drawable.icon_checked);
        holder.typeName.setText(entity.getSid_name());
        holder.stateText.setText(entity.getOrder_status_desc());

        // Goods names are joined with "、", so ["A", "B", "C"] becomes "A、B、C". With no names the
        // text is not set, and a recycled row keeps its earlier text.
        if (null != entity.getGoods_name() && entity.getGoods_name().size() > 0) {
            String goodsName = "";
            for (int index = 0; index < entity.getGoods_name().size(); index++) {
                if (index == 0) {
                    goodsName += entity.getGoods_name().get(index);
                } else {
                    goodsName += "、" + entity.getGoods_name().get(index);
                }
            }
            holder.goodName.setText(goodsName);
        }
        // Urgent orders show only the booked day. Other orders append the booked period after a
        // space.
        if (entity.getIs_urgent() == 1) {
            holder.timeText.setText(entity.getBook_day());
        } else {
            holder.timeText.setText(entity.getBook_day() + " " + entity.getBook_period());
        }
        holder.addressText.setText(entity.getAddress_detail());

        //年卡支付的订单不显示金额
        if (entity.getIs_yearcard() == 1) {
            holder.priceText.setText("年卡支付");
            holder.priceTitle.setVisibility(View.GONE);
        } else {
            holder.priceText.setText("￥" + entity.getTotal_price());
            holder.priceTitle.setVisibility(View.VISIBLE);
        }

        // When no payment is needed, one of three comment-based layouts is used. A nonzero payment
        // flag shows only the Pay button and hides the rebook button.
        if (entity.getCan_alipay() == 0) { //不需要支付，可评论的需求判断
            // If none of the three cases match, for example when is_finish is neither 0 nor 1,
            // both buttons keep whatever visibility the recycled row had.
            if (entity.getCan_comment() == 0 && entity.getIs_finish() == 1) {
                //「1」不可评价，完成状态，直接复购
                holder.commentButton.setText("再次预约");
                holder.commentButton.setTextColor(activity.getResources().getColor(R.color.new_blue));
                holder.commentButton.setBackgroundResource(R.drawable.selector_shape_tv_blue);
                holder.againButton.setVisibility(View.GONE);

                // Case 1 puts rebooking on the main button. Its click reaches
                // OrderButtonClickListener's jumpAgain branch because both flags are 0. The button
                // is shown only when can_again is 1.
                if (entity.getCan_again() == 1) {
                    holder.commentButton.setVisibility(View.VISIBLE);
                } else {
                    holder.commentButton.setVisibility(View.GONE);
                }

            } else if (entity.getCan_comment() == 0 && entity.getIs_finish() == 0) {
                //「2」不可评价，未完成状态，复购
                if (entity.getCan_again() == 1) {
                    holder.againButton.setVisibility(View.VISIBLE);
                } else {
                    holder.againButton.setVisibility(View.GONE);
                }
                // Case 2 hides the main button, so the separate rebook button is the only action
                // left.
                holder.commentButton.setVisibility(View.GONE);
            } else if (entity.getCan_comment() == 1) { //已完成需求可评论
                // Case 3 shows the comment button, which OrderButtonClickListener routes to
                // openComment. The rebook button also appears when can_again is 1.
                holder.commentButton.setText("评价");
                holder.commentButton.setTextColor(activity.getResources().getColor(R.color.text_color_6));
                holder.commentButton.setBackgroundResource(R.drawable.selector_btn_bg);
                if (entity.getCan_again() == 1) {
                    holder.againButton.setVisibility(View.VISIBLE);
                } else {
                    holder.againButton.setVisibility(View.GONE);
                }
                holder.commentButton.setVisibility(View.VISIBLE);

            }

        } else {
            holder.commentButton.setText("支付");
            holder.commentButton.setTextColor(activity.getResources().getColor(R.color.white));
            holder.commentButton.setBackgroundResource(R.drawable.selector_default_text);
            holder.againButton.setVisibility(View.GONE);
            holder.commentButton.setVisibility(View.VISIBLE);

        }

        // Listeners are rebuilt on every bind so the captured position matches the order shown in
        // a recycled row.
        holder.commentButton.setTag(position);
        holder.commentButton.setOnClickListener(new OrderButtonClickListener(this, position));
        holder.againButton.setTag(position);
        holder.againButton.setOnClickListener(new AgainBuyClickListener(this, position));

        return convertView;
    }

    /**
     * The loading dialog is created once and then reused. PayTypeCallback dismisses it on both
     * success and failure. The callback keeps the entity so it can read the order id and urgency
     * flag when the reply arrives.
     */
    final void payOrder(int position, View view) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        SimpleOrderBean.DataEntity.OrdersEntity entity = orders.get(position);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", entity.getOrder_id());
        HttpClient.post("https://app.shop.example/api/v2/order/get_pay.php", new PayTypeCallback(this, entity), params);
    }

    /**
     * 复购跳转
     *
     * @param position 订单的角标
     */
    void jumpAgain(int position) {
        // Without rebook data the message falls back to fixed show type and type values.
        // PushRouter decides what screen any message opens.
        SimpleOrderBean.DataEntity.OrdersEntity.AgainJumpEntity entity = orders.get(position).getAgain_jump();
        PushMessage message = new PushMessage();
        if (entity != null) {
            message.setType(entity.getType());
            message.setShowType(entity.getShow_type());
            message.setUrl(entity.getUrl());
            message.setId(entity.getId());
        } else {
            message.setShowType("2");
            message.setType("0");
        }
        PushRouter.getInstance().route(activity, message, false);
    }

    final void openComment(int position) {
        OrderCommentActivity.start(activity, orders.get(position).getOrder_id());
    }

    /**
     * Appends to the same list object the adapter was built with, so the caller's list grows too.
     * The argument must be non-null for addAll.
     */
    public void addOrders(List<SimpleOrderBean.DataEntity.OrdersEntity> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the details screen for the tapped order's id.
        OrderDetailsActivity.startOrderDetails(activity, orders.get(position).getOrder_id());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    class OrderViewHolder {
        public ImageView icon;
        public TextView typeName;
        public TextView stateText;
        public TextView goodName;
        public TextView timeText;
        public TextView addressText;
        public TextView commentButton;
        public TextView againButton;
        public TextView priceText;
        public TextView priceTitle;
    }


}
