/*
 * Binds a list of year cards that can be bought to ListView rows, each showing the card's name,
 * its visit count, its description, the current and old prices, and a buy button. The constructor
 * pulls the list out of the response; if the response or its data is null, the list stays null and
 * getCount reports zero rows. A tap on buy reads the stored access token. With no token it calls
 * the StartIntentListener; otherwise it passes the tapped card's id and price to the
 * StartIntentResultListener. Both listeners come in through setters, so the host registers them
 * before rows can be tapped.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.NoYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.util.List;

public class MaintainYearCardAdapter extends BaseAdapter {
    private static final String TYPE_YEARCARD = "yearcard";
    public static final String BUNDLE_KEY_LOGIN_TYPE = "BUNDLE_KEY_LOGIN_TYPE";
    private Activity mActivity;
    /**
     * Card entries shown as rows. This stays null when the constructor gets no usable response,
     * and it is read by position on each bind and on each buy tap.
     */
    private List<NoYearCardInfoBean.DataEntity.YearcardListEntity> mData;
    ListView mMaintainSingleListview;
    private Context mContext;
    private int LOGIN_TYPE_TO_YEAR_CARD_ADAPTER = 4;
    private StartIntentListener mListener;
    private StartIntentResultListener mResultListener;

    /**
     * Only the list and the ListView are kept from the arguments besides the context; rows are
     * inflated from ContextHelper's context, not from this one.
     */
    public MaintainYearCardAdapter(Context context, NoYearCardInfoBean response, ListView maintainClassifyListview) {
        this.mContext = context;
        if (response != null && response.getData() != null) {
            mData = response.getData().getYearcard_list();
        }

        mMaintainSingleListview = maintainClassifyListview;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list is not indexed for any position.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolad mViewHolad;
        if (convertView == null) {
            mViewHolad = new ViewHolad();
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_maintain_no_year_card, null);
            mViewHolad.mItemYearCardTitle = ((TextView) convertView.findViewById(R.id.item_year_card_title));
            mViewHolad.mItemYearCardServiceConut = ((TextView) convertView.findViewById(R.id.item_year_card_service_conut));
            mViewHolad.mItemYearCardServiceContent = ((TextView) convertView.findViewById(R.id.item_year_card_service_content));
            mViewHolad.mItemMaintainYearCardNewPrice = ((TextView) convertView.findViewById(R.id.item_maintain_year_card_new_price));
            mViewHolad.mItemMaintainYearCardOldPrice = ((TextView) convertView.findViewById(R.id.item_maintain_year_card_old_price));
            mViewHolad.mItemMaintainYearCardBuy = ((Button) convertView.findViewById(R.id.item_maintain_year_card_buy));
            // Storing the holder under a resource-id key leaves the view's plain tag free.
            convertView.setTag(R.id.tag_holder, mViewHolad);
        } else {
            mViewHolad = (ViewHolad) convertView.getTag(R.id.tag_holder);
        }

        final NoYearCardInfoBean.DataEntity.YearcardListEntity yearcardListEntity = mData.get(position);
        mViewHolad.mItemYearCardTitle.setText(yearcardListEntity.getName());
        // The visit count is wrapped in a fixed label; for example, a count of 3 puts 3 between
        // the label's two parts.
        mViewHolad.mItemYearCardServiceConut.setText("上门服务" + yearcardListEntity.getCount() + "次");
        mViewHolad.mItemYearCardServiceContent.setText(yearcardListEntity.getDesc());
        // Appending an empty string turns the numeric price into text. Passing an int straight to
        // setText would be treated as a string resource id.
        mViewHolad.mItemMaintainYearCardNewPrice.setText(yearcardListEntity.getPrice() + "");
        mViewHolad.mItemMaintainYearCardOldPrice.setText("原价:￥" + yearcardListEntity.getOld_price());
        mViewHolad.mItemMaintainYearCardBuy.setTag(position);
        // A new listener replaces the old one on every bind, so a recycled button always acts on
        // the row it currently shows through the captured position.
        mViewHolad.mItemMaintainYearCardBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at tap time rather than bind time, so a login that finishes
                // while the list is open takes effect on the next tap.
                String userAccessToken = AppPreferences.getInstance().getToHomeAccessToken();
                // Not logged in: let the host start the login flow first
                if (userAccessToken == null) {
                    mListener.OnStartIntentListener();
                } else {

                    // The entry is looked up again in mData at tap time, using the position
                    // captured when the row was bound.
                    String id = mData.get(position).getId();
                    mResultListener.OnStartIntentListener(id,
                            mData.get(position).getPrice());

                }
            }
        });
        return convertView;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnStartIntentListener(StartIntentListener listener) {
        mListener = listener;
    }

    public void setOnStartIntentResultListener(StartIntentResultListener listener) {
        mResultListener = listener;
    }

    /**
     * Callback for a buy tap when no access token is stored.
     */
    public interface StartIntentListener {
        void OnStartIntentListener();
    }

    /**
     * Callback for a buy tap when a token is present. It receives the tapped card's id and its
     * integer price, and it shares its method name with the other callback.
     */
    public interface StartIntentResultListener {
        void OnStartIntentListener(String id, int price);
    }

    /**
     * Row child views, looked up once when the row is inflated and reused on every later bind.
     */
    class ViewHolad {
        TextView mItemYearCardTitle;
        TextView mItemYearCardServiceConut;
        TextView mItemYearCardServiceContent;
        TextView mItemMaintainYearCardNewPrice;
        TextView mItemMaintainYearCardOldPrice;
        Button mItemMaintainYearCardBuy;
    }
}
