/*
 * Shows service items grouped by type as a row of type tabs over a grid, with a list of service
 * packages below. setItems groups the items by maintain type, sorts the types, builds one tab per
 * type and fills the grid with the first type's items; the view's constructors call initView,
 * which must run before it. Clicking a tab runs selectType, which collapses the grid if it is
 * showing and otherwise expands it with the chosen type's items. Both paths animate with a
 * ValueAnimator and move the grid, its divider and the package list through translateViews. Item
 * and package clicks are passed on to the registered listeners.
 */
package com.ralrarex.homeservice.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.adapter.ServiceItemGridAdapter;
import com.ralrarex.homeservice.app.adapter.ServicePackageAdapter;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.model.ServiceItemType;
import com.ralrarex.homeservice.framework.utils.ClickUtils;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.view.NoScrollGridView;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectServiceItemView extends LinearLayout implements
		View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener {
	/**
	 * Kept index-aligned with typeViews after sorting; selectType reads both lists by the same
	 * index.
	 */
	private List serviceItemTypes = new ArrayList();	//服务项目的类型,按照一定的顺序排序
	private Map itemsByType = new HashMap();	//服务项目按照其类型的匹配map
	private List extraItems = new ArrayList();	//服务套餐item
	private List typeViews = new ArrayList();
	/**
	 * Holds a type value, not a list index; it stays 0 until a tab is chosen or initSelect is set.
	 */
	private int selectedType = 0;
	private ValueAnimator expandAnimator;
	private ValueAnimator collapseAnimator;
	private ServiceItemGridAdapter serviceItemAdapter;
	private ServicePackageAdapter packageAdapter;
	private String activityName;
	private LinearLayout typeContainer;
	private ImageView serviceItemBottomDivider;
	private ImageView packageTopDivider;
	private OnAnimatingListener animatingListener;
	private OnServiceItemClickListener serviceItemClickListener;
	private OnServicePackageClickListener packageClickListener;
	NoScrollGridView serviceItemGrid;
	private NoScrollListView packageList;

	public SelectServiceItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	public SelectServiceItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SelectServiceItemView(Context context) {
		super(context);
		initView();
	}
	
	public void setOnAnimatingListener(OnAnimatingListener lis) {
		animatingListener = lis;
	}

	public void setActivityName(String name) {
		activityName = name;
	}
	
	public void setOnServiceItemClickListener(OnServiceItemClickListener lis) {
		serviceItemClickListener = lis;
	}
	
	public void setOnServicePackageClickListener(OnServicePackageClickListener lis) {
		packageClickListener = lis;
	}

	/**
	 * Inflates the layout into this view and caches child references. The type row and top divider
	 * are brought to front so the translated grid and package list pass beneath them.
	 */
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_select_service_item, this, true);
		
		typeContainer = (LinearLayout) this.findViewById(R.id.ll_service_item_type);
		View topDivider = this.findViewById(R.id.iv_server_item_top_divider_line);
		serviceItemGrid = (NoScrollGridView) this.findViewById(R.id.gv_service_item);
		serviceItemBottomDivider = (ImageView) this.findViewById(R.id.iv_service_item_bottom_divider_line);
		packageList = (NoScrollListView) this.findViewById(R.id.lv_service_package);
		packageTopDivider = (ImageView) this.findViewById(R.id.iv_service_package_top_divider_line);
		
		typeContainer.bringToFront();
		topDivider.bringToFront();
		serviceItemGrid.setOnItemClickListener(this);
		packageList.setOnItemClickListener(this);
	}
	
	public void setItems(ServiceItem[] items, ServiceItem[] possibleExtras) {
		setItems(items, possibleExtras, false);
	}
	
	/**
	 * Items are appended to any groups and types held from earlier calls, since nothing here
	 * clears the map or lists. A new ServiceItemType is created only the first time its maintain
	 * type appears, and it takes that first item's type name.
	 */
	public void setItems(ServiceItem[] items, ServiceItem[] possibleExtras, boolean initSelect) {
		if (items != null) {
			for (ServiceItem item : items) {
				List tmp;
				if (itemsByType.containsKey(item.getMaintain_type())) {
					tmp = (List) itemsByType.get(item.getMaintain_type());
				} else {
					ServiceItemType type = new ServiceItemType();
					type.setType(item.getMaintain_type());
					type.setName(item.getMaintain_type_name());
					serviceItemTypes.add(type);
					
					tmp = new ArrayList();
					itemsByType.put(item.getMaintain_type(), tmp);
				}
				tmp.add(item);
			}
		}
					
		if (!serviceItemTypes.isEmpty()) {
			// Tabs are built after sorting, so typeViews follows the sorted order.
			Collections.sort(serviceItemTypes, new ServiceItemTypeComparator(this));
			addTypeViews();

			//默认展示第一个类型下的服务项
			int firstSelect = ((ServiceItemType)serviceItemTypes.get(0)).getType();
			// The grid adapter is created here, and showServiceGrid later depends on it existing.
			showServiceItems((List)itemsByType.get(firstSelect));
			//如果只有一个类型，则直接展示出来就可以了
			if (serviceItemTypes.size() != 1) {
				if (initSelect) {
					selectedType = firstSelect;

					View selectItem = (View)typeViews.get(0);
					ImageView arrow = (ImageView)findChildView(selectItem, R.id.iv_arrow);
					arrow.setImageResource(R.drawable.icon_arrow_down);
				} else {
					serviceItemGrid.setVisibility(View.GONE);
					serviceItemBottomDivider.setVisibility(View.GONE);
				}
			}
		}
		
		// Packages are kept in extraItems; translateViews also checks this list to decide whether
		// to move the package views.
		if (possibleExtras != null && possibleExtras.length != 0) {
			Collections.addAll(extraItems, possibleExtras);
		}
		
		//添加服务套餐
		showServicePackages(extraItems);
	}

	/**
	 * Adds one tab per type with a divider between neighbours, so three types give five children.
	 * Each tab carries its ServiceItemType under tag_data, which onClick reads back.
	 */
	private void addTypeViews() {
		if (serviceItemTypes.size() == 1) {
			typeContainer.setVisibility(View.GONE);
			return;
		}
		
		for (int i = 0; i < serviceItemTypes.size(); i++) {
			ServiceItemType iType = (ServiceItemType)serviceItemTypes.get(i);
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			LinearLayout v = (LinearLayout)inflater.inflate(R.layout.item_service_item_type, typeContainer, false);
			ImageView iconView = (ImageView)findChildView(v, R.id.iv_icon);
			TextView nameText = (TextView)findChildView(v, R.id.iv_name);
			
			// Type 1 and type 2 get their own icons, and every other type shares the generic icon.
			if (iType.getType() == 1) {
				iconView.setBackgroundResource(R.drawable.icon_big_device);
			} else if (iType.getType() == 2) {
				iconView.setBackgroundResource(R.drawable.icon_small_device);
			} else {
				iconView.setBackgroundResource(R.drawable.icon_service_type_more);
			}
			
			nameText.setText(iType.getName());
			v.setOnClickListener(this);
			v.setTag(R.id.tag_data, iType);
			typeViews.add(v);
			typeContainer.addView(v);
			
			if (i < serviceItemTypes.size() - 1) {
				View v1 = inflater.inflate(R.layout.layout_vertical_divider_line, typeContainer, false);
				typeContainer.addView(v1);
			}
		}
	}
	
	/**
	 * The adapter is made lazily with activityName, so setActivityName has to be called before the
	 * first call to be passed on.
	 */
	public void showServiceItems(List items) {
		if (serviceItemAdapter == null) {
			serviceItemAdapter = new ServiceItemGridAdapter(getContext(), activityName);
			serviceItemGrid.setAdapter(serviceItemAdapter);
		}
		serviceItemAdapter.setData(items, 4);
	}
	
	/**
	 * An empty or null list only hides the package divider and never creates the package adapter.
	 */
	public void showServicePackages(List items) {
		if (items == null || items.isEmpty()) {
			packageTopDivider.setVisibility(View.GONE);
		} else {
			if (packageAdapter == null) {
				packageAdapter = new ServicePackageAdapter(getContext(), activityName);
				packageList.setAdapter(packageAdapter);
			}
			packageAdapter.setData(items);
		}
	}
	
	/**
	 * Stores found children in a SparseArray on the parent's tag_holder tag, so repeated lookups
	 * on the same tab skip findViewById.
	 */
	public View findChildView(View parent, int id) {
		SparseArray cache = (SparseArray)parent.getTag(R.id.tag_holder);
		if (cache == null) {
			cache = new SparseArray();
			parent.setTag(R.id.tag_holder, cache);
		}
		
		View view = (View) cache.get(id);
		if (view == null) {
			view = parent.findViewById(id);
			cache.put(id, view);
		}
		return view;
	}
	
	/**
	 * Points the chosen tab's arrow down and every other arrow up. It then toggles the grid: an
	 * open grid collapses, and a closed one is made visible and expanded with the new
	 * selectedType.
	 */
	private void selectType(ServiceItemType selectType) {
		for (int i = 0; i < serviceItemTypes.size(); i++) {
			View v = (View)typeViews.get(i);
			ImageView imageView = (ImageView)findChildView(v, R.id.iv_arrow);
			ServiceItemType iType = (ServiceItemType)serviceItemTypes.get(i);
			if (iType.getType() == selectType.getType()) {
				imageView.setImageResource(R.drawable.icon_arrow_down); 
			} else {
				imageView.setImageResource(R.drawable.icon_arrow_up);
			}
		}
		
		selectedType = selectType.getType();
		if (serviceItemGrid.getVisibility() == View.VISIBLE) {
			hideServiceGrid();
		} else {
			serviceItemGrid.setVisibility(View.VISIBLE);
			serviceItemBottomDivider.setVisibility(View.VISIBLE);
			showServiceGrid();
		}
	}
	
	/**
	 * The current translation is saved on the grid under tag_data before animating.
	 */
	private void hideServiceGrid() {
		float height = serviceItemGrid.getHeight();
		serviceItemGrid.setTag(R.id.tag_data, Float.valueOf(serviceItemGrid.getTranslationY()));
		
		final float FINAL_TRANSLATION = height;
		// The first collapse runs 0 to the grid height in 300 ms. Later collapses animate only the
		// remaining distance and scale the time to match: with height 300 and translationY -100,
		// the remaining distance is 200 and the duration is 200 ms.
		if (collapseAnimator == null) {
			collapseAnimator = ValueAnimator.ofFloat(0, FINAL_TRANSLATION);
			collapseAnimator.addUpdateListener(new GridCollapseUpdateListener(this));
			collapseAnimator.setDuration(300L);
			collapseAnimator.addListener(new GridCollapseListener(this));
		} else {
			// remaining distance, duration scaled to it
			float duration = Math.abs(FINAL_TRANSLATION - Math.abs(serviceItemGrid.getTranslationY()));
			collapseAnimator.setDuration((long) (300 * (duration / height)));
			collapseAnimator.setFloatValues(0, duration);
		}
		
		collapseAnimator.start();
	}
	
	/**
	 * Needs serviceItemAdapter from an earlier setItems call and a group for selectedType.
	 */
	final void showServiceGrid() {
		List items = (List) itemsByType.get(Integer.valueOf(selectedType));
		serviceItemAdapter.setData(items, 4);
		
		int view_height = DisplayUtils.dipToPx(72.8f);
		// Rows are ceil(count / 4), matching the 4 passed to setData. Six items give 2 rows, so
		// the views first jump up by 2 × 72.8 dp and the animator then runs 0 to minus that
		// height.
		int gridHeight = (int) Math.ceil(items.size() * 1.0 / 4) * view_height;
		translateViews(gridHeight * -1);
		
		serviceItemGrid.setTag(R.id.tag_data,Float.valueOf(serviceItemGrid.getTranslationY()));
		final float FINAL_TRANSLATION = gridHeight * -1;
		if (expandAnimator == null) {
			expandAnimator = ValueAnimator.ofFloat(0, FINAL_TRANSLATION);
			expandAnimator.addUpdateListener(new GridExpandUpdateListener(this));
			expandAnimator.setDuration(300L);
		} else {
			expandAnimator.setFloatValues(0, FINAL_TRANSLATION);
		}
		expandAnimator.start();
	}
	
	/**
	 * Moves the grid and its divider by y, and moves the package views only when packages exist,
	 * then reports y to the animating listener.
	 */
	final void translateViews(float y) {
		serviceItemGrid.setTranslationY(y);
		serviceItemBottomDivider.setTranslationY(y);
		if (extraItems != null && !extraItems.isEmpty()) {
			packageTopDivider.setTranslationY(y);
			packageList.setTranslationY(y);
		}
		
		if (animatingListener != null) {
			animatingListener.onTranslationChanged(y);
		}
	}
	
	/**
	 * Returns early when ClickUtils.isClickAllowed rejects the view. Only views with id ll_root
	 * are handled, and a click on the type already selected does nothing.
	 */
	public void onClick(View view) {
		if (!ClickUtils.isClickAllowed(view)) {
			return;
		}
		
		switch(view.getId()) {
			case R.id.ll_root:	//种类
				ServiceItemType selectType = (ServiceItemType)view.getTag(R.id.tag_data);
				if (selectType != null && selectType.getType() != selectedType) {
					selectType(selectType);
				}
			break;
		}
	}
	
	/**
	 * Picks the adapter by the id of the clicked AdapterView and sends the item at that position
	 * to the matching listener, if one is set.
	 */
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if (!ClickUtils.isClickAllowed(view)){
			return;
		}
		
		ServiceItem selectItem;
		switch(adapterView.getId()) {
		case R.id.gv_service_item:
			selectItem = (ServiceItem)serviceItemAdapter.getItem(position);
			if (serviceItemClickListener != null) {
				serviceItemClickListener.onServiceItemClick(view, selectItem);
			}
			break;
		case R.id.lv_service_package:
			selectItem = (ServiceItem)packageAdapter.getItem(position);
			if (packageClickListener != null) {
				packageClickListener.onPackageClick(view, selectItem);
			}
			break;
		}
	}
	
	/**
	 * Receives every translation value passed to translateViews, including each step of the expand
	 * and collapse.
	 */
	public static interface OnAnimatingListener {
		public void onTranslationChanged(float translation);
	}
	
	public static interface OnServiceItemClickListener {
		public void onServiceItemClick(View v, ServiceItem item);
	}
	
	public static interface OnServicePackageClickListener {
		public void onPackageClick(View v, ServiceItem item);
	}
}
