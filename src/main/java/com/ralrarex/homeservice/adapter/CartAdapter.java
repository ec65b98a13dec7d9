/*
 * Keeps the list of chosen appliances for a year card and renders each as a row with a name, a
 * count, and minus, plus and delete controls. addHome takes new picks and merges a pick whose
 * sku_id is already listed into that row. The per-row click listeners route into increase,
 * decrease and removal, which change counts in place and call notifyDataSetChanged so that getView
 * rebinds. Each increase is checked against a total cap (maxCount over baseCount plus all row
 * counts), a per-group cap and a per-item cap, and a max_num of 0 means no cap. Changes made from
 * the row buttons are reported through OnCountChangeListener, which must be set before any row is
 * clicked.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HasYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {
    private Context context;

    private NoScrollListView listView;

    /**
     * Row currently being bound; getView reassigns it on every call.
     */
    private HasYearCardInfoBean.DataEntity.HomesEntity selectedHome;
    /**
     * Entries are the very objects passed to addHome, so count changes made here are made on those
     * objects.
     */
    List<HasYearCardInfoBean.DataEntity.HomesEntity> selectedHomes = new ArrayList<>();
    /**
     * Holder of the row most recently bound by getView; showNum writes through it, so it must run
     * after getView has set it for the current row.
     */
    CountViewHolder holder = null;

    /**
     * Ceiling for getTotalCount. increase checks it only while the year card's limit_num is
     * nonzero, and addHome only while it is positive.
     */
    private int maxCount;
    /**
     * Starting value for getTotalCount, so the cap applies to baseCount plus the rows' counts.
     */
    private int baseCount;
    private HasYearCardInfoBean.DataEntity yearCard;


    public CartAdapter(Context context, NoScrollListView listView, int maxCount, int baseCount, HasYearCardInfoBean.DataEntity yearCard) {
        this.context = context;
        this.listView = listView;
        this.maxCount = maxCount;
        this.baseCount = baseCount;
        this.yearCard = yearCard;

    }

    @Override
    public int getCount() {
        return selectedHomes.size();
    }

    @Override
    public Object getItem(int position) {
        return selectedHomes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated and its child views are looked up once, then the holder is
        // stored under R.id.tag_holder so that recycled rows skip findViewById.
        if(convertView == null){
            holder = new CountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_has_year_card_num, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_year_card_item_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_year_card_item_delete);
            holder.reduceButton = (Button) convertView.findViewById(R.id.btn_reduce);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
            convertView.setTag(R.id.tag_holder,holder);
        }else {
            holder = (CountViewHolder) convertView.getTag(R.id.tag_holder);
        }


        int height = convertView.getHeight();

        selectedHome = selectedHomes.get(position);

        holder.nameView.setText(selectedHome.getName());
        showNum(selectedHome.getNum());

        // A count of 1 is the floor, since decrease ignores clicks there, so the minus button gets
        // the inactive drawable; the else branch restores the active one because a recycled view
        // may still carry the inactive background.
        if(selectedHome.getNum() == 1){
            holder.reduceButton.setBackgroundResource(R.drawable.btn_order_minus_no);
        }else {
            holder.reduceButton.setBackgroundResource(R.drawable.button_order_minus_selector);

        }

        // Listeners are recreated on every bind with the current position; each change calls
        // notifyDataSetChanged, so positions are refreshed before the next click.
        holder.deleteView.setOnClickListener(new RemoveHomeListener(position));

        holder.reduceButton.setTag(position);
        holder.reduceButton.setOnClickListener(new  DecreaseClickListener(position));
        holder.addButton.setTag(position);
        holder.addButton.setOnClickListener(new IncreaseClickListener(position));

        return convertView;
    }

    static class CountViewHolder{
        TextView nameView;
        ImageView deleteView;
        Button reduceButton;
        TextView numView;
        Button addButton;
    }

    /**
     * Checks run in order: total cap, then group cap, then the item's own max_num, and only when
     * all pass is num raised by one, the list refreshed and the new total reported. Example:
     * baseCount 1, rows with counts 2 and 2, maxCount 5; getTotalCount gives 5, so with a nonzero
     * limit_num the click only shows the total-cap toast.
     */
    private void increase(int position){
        if(yearCard.getLimit_num() == 0 || getTotalCount() < maxCount){
            HasYearCardInfoBean.DataEntity.HomesEntity home = selectedHomes.get(position);
            // The row itself is already in selectedHomes, so its own count is part of the group
            // sum.
            if(hasGroup(home) && isGroupFull(home)){
                Toast.makeText(ContextHelper.getContext(), home.getGroup() + "品类最多只能选" + home.getMax_num() + "台", Toast.LENGTH_SHORT).show();
            }else {
                int num = selectedHomes.get(position).getNum();

                if(home.getMax_num() == 0 || num < home.getMax_num()){
                    num++;
                    home.setNum(num);
                    notifyDataSetChanged();
                    listener.onCountChanged(getTotalCount());
                }else {
                    Toast.makeText(ContextHelper.getContext(), home.getName() + "最多只可选" + home.getMax_num() + "台", Toast.LENGTH_SHORT).show();
                }
            }

        }else {
            Toast.makeText(ContextHelper.getContext(), "本次最多只能选" + maxCount + "台家电", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Counts never drop below 1 here; a row is removed only through RemoveHomeListener.
     */
    private void decrease(int position){
        int num = selectedHomes.get(position).getNum();
        if(num != 1){
            num--;
            selectedHomes.get(position).setNum(num);
            notifyDataSetChanged();
            listener.onCountChanged(getTotalCount());
            // Sets the floor drawable on the minus button as soon as the count reaches 1; getView
            // sets the same drawable on the rebind triggered above.
            if(num == 1){
                holder.reduceButton.setBackgroundResource(R.drawable.btn_order_minus_no);
            }
        }
    }

    /**
     * Concatenating with an empty string turns the int into its decimal text.
     */
    private void showNum(int num){
        holder.numView.setText(""+num);
    }

    /**
     * Rejects the pick with a toast if the total cap or the group cap is already reached.
     * Otherwise a row with the same sku_id has its count raised by one, or a toast is shown if it
     * is at max_num, and a new sku is appended as is, keeping whatever num the object carries.
     */
    public void addHome(HasYearCardInfoBean.DataEntity.HomesEntity home) {
        if(selectedHomes != null){
            if(yearCard.getLimit_num() > 0 && getTotalCount() >= maxCount){
                Toast.makeText(ContextHelper.getContext(), "本次最多只能选" + maxCount + "台家电", Toast.LENGTH_SHORT).show();
                return;
            }

            if(hasGroup(home) && isGroupFull(home)){
                Toast.makeText(ContextHelper.getContext(), home.getGroup() + "品类最多只能选" + home.getMax_num() + "台", Toast.LENGTH_SHORT).show();
                return;
            }

            // Stays true only when no listed row shares home's sku_id, which decides whether home
            // is appended.
            boolean isEmpty = true;
            for(int i = 0; i < selectedHomes.size(); i++){
                if(selectedHomes.get(i).getSku_id().equals(home.getSku_id())){
                    if(home.getMax_num() == 0 || selectedHomes.get(i).getNum() < home.getMax_num()){
                        selectedHomes.get(i).setNum(selectedHomes.get(i).getNum()+1);
                        isEmpty = false;
                    }else {
                        Toast.makeText(ContextHelper.getContext(), home.getName() + "最多只可选" + home.getMax_num() + "台", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            if(isEmpty){
                selectedHomes.add(home);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A group is present when getGroup is neither null nor empty, per TextUtils.isEmpty.
     */
    public boolean hasGroup(HasYearCardInfoBean.DataEntity.HomesEntity home){
        return !TextUtils.isEmpty(home.getGroup());
    }

    /**
     * Sums the counts of every selected row in home's group and compares the sum with home's own
     * max_num, which serves as the group cap here; 0 means unlimited. Example: max_num 3 and two
     * group rows with counts 2 and 1 give 3, so the group is full. Callers check hasGroup first,
     * because getGroup is dereferenced.
     */
    public boolean isGroupFull(HasYearCardInfoBean.DataEntity.HomesEntity home){
        int maxCount = home.getMax_num();
        int groupCount = 0;
        for(int i = 0; i < selectedHomes.size(); i++){
            HasYearCardInfoBean.DataEntity.HomesEntity temp = selectedHomes.get(i);
            if(home.getGroup().equals(temp.getGroup())){
                groupCount += temp.getNum();
            }
        }

        if(maxCount != 0 && groupCount >= maxCount){
            return true;
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the adapter's entries.
     */
    public List<HasYearCardInfoBean.DataEntity.HomesEntity> getSelectedHomes() {
        return selectedHomes;
    }

    /**
     * Adds the num of every row to baseCount; for example, baseCount 2 with rows of 1 and 3 gives
     * 6.
     */
    public int getTotalCount(){
        int count = baseCount;
        for(int i = 0; i < selectedHomes.size(); i++){
            count += selectedHomes.get(i).getNum();
        }
        return count;
    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    OnCountChangeListener listener;

    /**
     * Resets the removed entry's num to 1 before dropping it, so if the same object is passed to
     * addHome again it comes back with a count of 1; then it refreshes and reports the new total.
     */
    class RemoveHomeListener implements View.OnClickListener {
        private int position;

        public RemoveHomeListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            HasYearCardInfoBean.DataEntity.HomesEntity home = selectedHomes.get(position);
            home.setNum(1);
            selectedHomes.remove(position);
            notifyDataSetChanged();
            listener.onCountChanged(getTotalCount());
        }
    }

    class DecreaseClickListener implements View.OnClickListener {
        private int position;

        public DecreaseClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
                decrease(position);
        }
    }

    class IncreaseClickListener implements View.OnClickListener {
        private int position;

        public IncreaseClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            increase(position);
        }
    }

    /**
     * Receives the new getTotalCount value, baseCount included, after each button-driven change.
     */
    public interface OnCountChangeListener {
        public void onCountChanged(int count);
    }
}
