/*
 * Shows a slide-up cart panel listing ServiceItem entries and keeps the cart itself in a static
 * list, so every instance and the static helpers work on the same items. addItem and reduceItem
 * find an entry by goods id and selected property values. updateItemNum then sets its count, moves
 * it to the front or removes it at zero, and reports the change to NumChangeCallback. refreshViews
 * rebuilds the row views from the list, and each row's buttons get listeners that call back into
 * this view. Tapping outside the inner panel, or the delete-all control, hides the panel with an
 * ObjectAnimator on its vertical translation.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表视图，包含相应的动画、数据保存功能
 */
public class CartListView extends FrameLayout implements View.OnClickListener {
	private LayoutInflater inflater;
	LinearLayout cartListLayout;
	RelativeLayout cartListBg;
	private LinearLayout insideLayout;
	private ObjectAnimator showAnimator;
	private ObjectAnimator hideAnimator;
	private NumChangeCallback numChangeCallback;

	/**
	 * 购物车列表,数据临时保存于此;
	 */
	private static List cartItems = new ArrayList();
	
	/**
	 * Passed as the first argument to NetworkImageView.setImageUrl when row images are loaded.
	 */
	private String activityName;
	
	public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public CartListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CartListView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_cart_list, this);
		cartListLayout = (LinearLayout) findViewById(R.id.ll_cart_list);
		cartListBg = (RelativeLayout) findViewById(R.id.rl_cart_list_bg);
		// The outer frame handles clicks, so a tap on the area outside the panel hides the cart
		// (see onClick).
		setOnClickListener(this);
		insideLayout = (LinearLayout) findViewById(R.id.ll_inside);
		// 点击inside不隐藏
		insideLayout.setOnClickListener(this);
		findViewById(R.id.rl_delete_all).setOnClickListener(this);
	}

	public void refreshViews() {
		// Rows are recreated from scratch each time, so the list, not the views, holds the state.
		cartListLayout.removeAllViews();
		for (int position = 0; position != cartItems.size(); position++) {
			View view = createItemView((ServiceItem) cartItems.get(position), true);
			cartListLayout.addView(view);
		}
	}

	/**
	 * 根据ServiceItem创建一项view
	 */
	public View createItemView(final ServiceItem item, boolean setListener) {
		// Inflated with no parent; the caller adds the row to a container.
		View view = inflater.inflate(R.layout.item_cart_list, null);
		NetworkImageView niv = (NetworkImageView) view.findViewById(R.id.niv_goods_img);
		TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
		TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tv_price);
		final TextView tvGoodsNum = (TextView) view.findViewById(R.id.tv_num);
		TextView tvGoodsNumK = (TextView) view.findViewById(R.id.tv_goods_num);
		Button btnReduce = (Button) view.findViewById(R.id.btn_reduce);
		Button btnAdd = (Button) view.findViewById(R.id.btn_add);

		if (!TextUtils.isEmpty(item.getImg_url_gray())) {
			niv.setDefaultImageResId(R.drawable.icon_default);
			niv.setImageUrl(activityName, item.getImg_url_gray(), new DefaultImageListener());
		}
		tvGoodsName.setText(item.getName());

		// The row price is the unit price times the quantity; for example 12.5 × 3 gives 37.5, and
		// the "#.##" pattern drops trailing zeros, so 40.0 shows as "40".
		float price = item.getPrice() * item.getNum();
		tvGoodsPrice.setText(getContext().getString(R.string.text_price, new DecimalFormat("#.##").format(price)));
		tvGoodsNum.setText(String.valueOf(item.getNum()));

		// The property line appears only when both the min and max counts are non-zero. For each
		// property group with a chosen value (pv_id other than -1), it lists the group name, "x"
		// and the chosen value's item, joined by "、".
		if (item.getMin_num() != 0 && item.getMax_num() != 0) {
			tvGoodsNumK.setVisibility(View.VISIBLE);
			ServiceItem.Gps[] gpsArray = item.getGps();
			StringBuilder sb = new StringBuilder();
			for (int j = 0; j != gpsArray.length; j++) {
				ServiceItem.Gps gps = gpsArray[j];
				if (gps.getPv_id() != -1) {
					int pvid = gps.getPv_id();
					ServiceItem.PropValues[] pvs = gps.getProp_values();
					for (int k = 0; k != pvs.length; k++) {
						if (pvid == pvs[k].getPv_id()) {
							sb.append(gps.getProp_name()).append("x").append(pvs[k].getItem());
							sb.append("、");
							break;
						}
					}
				}
			}
			// 去掉末尾的分隔符
			if (sb.length() > 0) {
				sb.replace(sb.length() - 1, sb.length(), "");
			}
			tvGoodsNumK.setText(sb.toString());

		}

		// getCartItem passes false, so its preview row has inert buttons.
		if (setListener) {
			btnReduce.setOnClickListener(new ReduceClickListener(this, tvGoodsNum, item, view, tvGoodsPrice));
			btnAdd.setOnClickListener(new AddClickListener(this, tvGoodsNum, item, tvGoodsPrice));
		}
		return view;
	}

	final void updateItemViews(ServiceItem item, TextView priceTV, TextView numTV, int newNum) {
		// Recomputes the row price for newNum in the same format as createItemView; the count text
		// is read from the item itself.
		float price = item.getPrice() * newNum;
		priceTV.setText(getContext().getString(R.string.text_price, new DecimalFormat("#.##").format(price)));
		numTV.setText(String.valueOf(item.getNum()));
	}

	/**
	 * 减一项
	 */
	public void reduceItem(ServiceItem item) {
		// Passes the stored count minus one, so reaching 0 removes the entry through
		// updateItemNum.
		int index = findItemIndex(item);
		updateItemNum(item, ((ServiceItem) cartItems.get(index)).getNum() - 1, false);
	}

	/**
	 * 增加数量
	 */
	public void addItem(ServiceItem item, int n) {
		int index = findItemIndex(item);
		// An absent item starts from 0, so adding n gives a count of n; true is forwarded to
		// onItemUpdated.
		updateItemNum(item, (index != -1 ? ((ServiceItem) cartItems.get(index)).getNum() : 0) + n, true);
	}

	/**
	 * 根据goods_id和gps信息获取项目在购物车列表中的索引
	 */
	private int findItemIndex(ServiceItem item) {
		// An entry matches when it has the same goods id and, if it has property groups, the same
		// pv_id at every group position; an entry without groups matches on the id alone. Returns
		// the first match, or -1.
		for (int index = 0; index != cartItems.size(); index++) {
			if (((ServiceItem) cartItems.get(index)).getGoods_id().equals(item.getGoods_id())) {
				ServiceItem.Gps[] gpsList_1 = ((ServiceItem) cartItems.get(index)).getGps();
				if (gpsList_1 == null) {// 没有GPS
					return index;
				}
				int gpsIndex = 0;
				for (int k = 0; k != gpsList_1.length; k++)
					if (gpsList_1[k].getPv_id() == (item.getGps())[k].getPv_id()) {
						gpsIndex++;
					}
				if (gpsIndex == gpsList_1.length) {// 全部GPS项目匹配
					return index;
				}
			}
		}
		return -1;
	}

	/**
	 * 更新数量 若该项存在则更新;若不存在且num不为0则添加到第一项;若num等于0则移除
	 * 
	 * @param all
	 *            传给回调的onItemUpdated
	 */
	final void updateItemNum(ServiceItem item, int num, boolean all) {
		// Both the caller's item and the stored entry get the new count, because they may be
		// different objects that were matched by id and properties.
		int index = findItemIndex(item);
		if (index != -1) {
			// 找到了;
			if (num == 0) {
				// 要移除
				if (numChangeCallback != null) {
					// The callback receives the stored entry before it is taken out of the list.
					numChangeCallback.onItemRemoved((ServiceItem) cartItems.get(index));
				}
				item.setNum(0);
				cartItems.remove(index);
			} else {// 更新数据
				item.setNum(num);
				ServiceItem newItem = (ServiceItem) cartItems.get(index);
				newItem.setNum(num);
				// Removing the entry and re-inserting it at index 0 keeps the most recently
				// changed entry first, which getCartItem relies on.
				cartItems.remove(index);
				cartItems.add(0, newItem);
			}
		} else {// 没有找到
			if (num != 0) {// 如果要更新数量为0，则没有事情可做;其他情况则添加
				item.setNum(num);
				// 添加到第一项
				cartItems.add(0, item);
			}
		}
		// The panel hides whenever the list ends up empty, including when a zero count was
		// requested for an absent item.
		if (cartItems.size() == 0) {// 没有项目了，隐藏自己
			setVisibility(INVISIBLE);
			if (numChangeCallback != null) {
				numChangeCallback.onCartCleared();
			}
		} else {
			if (numChangeCallback != null) {
				numChangeCallback.onItemUpdated(item, all);
			}
		}
	}

	public void setNumChangeCallBack(NumChangeCallback callback) {
		this.numChangeCallback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v == this) {// 点击列表以外则隐藏
			hide();
		} else {
			switch (v.getId()) {
			case R.id.rl_delete_all:// 删除所有
				// Clears the shared list directly, without per-item onItemRemoved calls and
				// without resetting the items' counts.
				cartItems.clear();
				if (numChangeCallback != null) {
					numChangeCallback.onCartCleared();
				}
				hide();
				break;
			}
		}
	}

	/**
	 * 服务项目价格总和
	 */
	public float getTotalPrice() {
		// Sums price times count over all entries; an empty cart gives 0.
		float totalPrice = 0;
		for (int i = 0; i != cartItems.size(); i++) {
			ServiceItem si = (ServiceItem) cartItems.get(i);
			float ot = si.getPrice();
			totalPrice += si.getNum() * ot;
		}
		return totalPrice;
	}

	/**
	 * 选择的服务个数
	 */
	public int getTotalNum() {
		int totalNum = 0;
		for (int i = 0; i != cartItems.size(); i++) {
			totalNum += ((ServiceItem) cartItems.get(i)).getNum();
		}
		return totalNum;
	}

	public boolean hasItems() {
		return cartItems.size() != 0;
	}

	/**
	 * 获取购物车清单List
	 */
	public List getCartServiceItemList() {
		// Returns the shared list object itself, so changes made by the caller affect the cart.
		return cartItems;
	}

	/**
	 * 设置购物车清单List
	 */
	public static void setCartServiceItemList(List list) {
		// Replaces the list for every instance; later calls work on the object passed in.
		cartItems = list;
	}

	/**
	 * 清空购物车
	 */
	public static void clearCart() {
		cartItems.clear();
	}

	public interface NumChangeCallback {
		public void onItemUpdated(ServiceItem item, boolean updateView);

		public void onItemRemoved(ServiceItem item);

		public void onCartCleared();
	}

	public void postDelayedHide() {
		// The hide runs 100 ms later, posted through the inner layout.
		insideLayout.postDelayed(new DelayedHideRunnable(this), 100);
	}

	public void hide() {
		animateHide();
	}

	final void animateShow() {
		if (showAnimator == null) {
			showAnimator = new ObjectAnimator();
			showAnimator.setTarget(insideLayout);
			showAnimator.setProperty(View.TRANSLATION_Y);

			showAnimator.addListener(new ShowAnimatorListener(this));
		}
		// Slides the panel up from one panel height below its resting place to 0. The animator is
		// created once and reused, with fresh values set from the current height on each start.
		showAnimator.setFloatValues(insideLayout.getHeight(), 0f);
		showAnimator.start();
	}

	private void animateHide() {
		if (hideAnimator == null) {
			hideAnimator = new ObjectAnimator();
			hideAnimator.setTarget(insideLayout);
			hideAnimator.setProperty(View.TRANSLATION_Y);

			hideAnimator.addListener(new HideAnimatorListener(this));
		}
		// The reverse of animateShow; what happens when the slide ends is left to
		// HideAnimatorListener.
		hideAnimator.setFloatValues(0f, insideLayout.getHeight());
		hideAnimator.start();
	}

	/**
	 * 购物车第一项的View
	 */
	public View getCartItem() {
		// Builds a row with no listeners for the front entry, which updateItemNum keeps as the
		// most recently changed; get(0) throws IndexOutOfBoundsException if the cart is empty.
		return createItemView((ServiceItem) cartItems.get(0), false);
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
}
