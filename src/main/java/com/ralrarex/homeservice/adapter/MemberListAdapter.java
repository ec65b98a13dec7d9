/*
 * Renders member entries as a vertical list in which each row's divider lines depend on its place
 * in the list, and routes taps by each entry's show_type and type. Rows with show_type 1 can open
 * the recharge screen. Other rows open login, an H5 page or a toast, depending on their type and
 * on whether an access token is stored. The adapter keeps the list it was given, so that list must
 * be non-null and must still hold a tapped row's position when the tap arrives.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.RechargeActivity;
import com.ralrarex.homeservice.bean.MemberBean;
import com.ralrarex.homeservice.bean.PushMessage;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.helper.ToastUtil;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {
    private List<MemberBean.DataBean.ListsBean> members;
    private Context context;

    public MemberListAdapter(Context context, List<MemberBean.DataBean.ListsBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        // There is no null check here, so members must be non-null.
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragmemt_member_list_item, parent, false);
            holder.startLineView = (TextView) convertView.findViewById(R.id.tv_member_start_line);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_member_item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_list_item_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_list_item_content);
            holder.containerView = (LinearLayout) convertView.findViewById(R.id.ll_member_list_item_container);
            holder.middleLineView = (TextView) convertView.findViewById(R.id.tv_member_item_middle_line);
            holder.endLineView = (TextView) convertView.findViewById(R.id.tv_member_end_line);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }

        // Each field is read from the entry at this position on every bind, so recycled rows
        // always show the current entry.
        ImageLoader.loadImageWithFallback(members.get(position).getImage(), holder.iconView, R.drawable.icon_loading, 1);
        holder.titleView.setText(members.get(position).getName());
        holder.contentView.setText(members.get(position).getDesc());

        // Divider rules: a lone row shows the start and end lines; the first of several shows the
        // start and middle lines; the last shows only the end line; any other row shows only the
        // middle line. Every branch sets all three lines, because a recycled row keeps its old
        // visibility.
        if (members.size() == 1) {
            holder.startLineView.setVisibility(View.VISIBLE);
            holder.middleLineView.setVisibility(View.GONE);
            holder.endLineView.setVisibility(View.VISIBLE);
        } else if (position == 0 && members.size() > 1) {
            holder.startLineView.setVisibility(View.VISIBLE);
            holder.middleLineView.setVisibility(View.VISIBLE);
            holder.endLineView.setVisibility(View.GONE);
        } else if (position == members.size() - 1 && members.size() > 1) {
            holder.startLineView.setVisibility(View.GONE);
            holder.middleLineView.setVisibility(View.GONE);
            holder.endLineView.setVisibility(View.VISIBLE);
        } else {
            holder.startLineView.setVisibility(View.GONE);
            holder.middleLineView.setVisibility(View.VISIBLE);
            holder.endLineView.setVisibility(View.GONE);
        }

        // The listener keeps only the position and looks the entry up again at click time.
        convertView.setOnClickListener(new MemberItemClickListener(context, position));
        return convertView;
    }

    static class ViewHolder {
        TextView startLineView, middleLineView, endLineView;
        ImageView iconView;
        TextView titleView;
        TextView contentView;
        LinearLayout containerView;
    }

    private class MemberItemClickListener implements View.OnClickListener {
        private Context context;
        private int position;

        public MemberItemClickListener(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // For show_type 1, only the type buy_member acts: it maps to index 0 and opens
            // recharge on channel buy_normal, and any other type does nothing.
            if (members.get(position).getShow_type() == 1) {

                String type = members.get(position).getType();
                int index = -1;
                // A switch on a String throws NullPointerException when the value is null, so
                // every entry must carry a type.
                switch (type) {
                    case "buy_member":
                        index = 0;
                        break;
                }
                switch (index) {
                    case 0:
                        RechargeActivity.startWithChannel(context, "buy_normal");
                        break;
                }
            } else {
                String type = members.get(position).getType();
                switch (type) {
                    // With no stored token, the entry's type, url and sub_url go into a
                    // PushMessage with show type 0, which is handed to LoginActivity with code
                    // 0x08. With a token, the H5 page opens with the token appended and the
                    // entry's name as its title.
                    case "members_area":
                        if (StringUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
                            PushMessage msg = new PushMessage();
                            msg.setType(members.get(position).getType());
                            msg.setShowType("0");
                            msg.setUrl(members.get(position).getUrl());
                            msg.setSub_url(members.get(position).getSub_url());
                            LoginActivity.launchWithPush(context, 0x08, msg);
                        } else {
                            AndroidH5Activity.launchWithButtons(context, PushRouter.appendToken(members.get(position).getUrl()), members.get(position).getName(), false, members.get(position).getType(), members.get(position).getSub_url());

                        }
                        break;
                    // score_play makes no login check and opens with an empty title, though the
                    // token is still appended.
                    case "score_play":
                        AndroidH5Activity.launchWithButtons(context, PushRouter.appendToken(members.get(position).getUrl()), "", false, members.get(position).getType(), members.get(position).getSub_url());
                        break;
                    case "disable":
                        // The toast tells the user the feature is coming soon.
                        ToastUtil.showToast(context, "即将上线，敬请期待！", Toast.LENGTH_SHORT);
                        break;
                    default:
                        // Any other type opens the raw URL through launchWithFlag, without
                        // appending the token.
                        AndroidH5Activity.launchWithFlag(context, members.get(position).getUrl(), members.get(position).getName(), true);
                        break;
                }
            }

        }
    }
}
