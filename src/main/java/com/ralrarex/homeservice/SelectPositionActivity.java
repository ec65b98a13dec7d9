/*
 * Lets the user pick a place on a map. The map starts at zoom 16 with the location layer on, and a
 * location request is sent at creation. Each map tap, and each finished pan or zoom, reverse
 * geocodes the point. The callback objects receive this activity and call back into its
 * package-visible members, such as showPoiResults and showLocationList. showLocationList swaps the
 * main panel for the search list, and back restores the main panel before it leaves the screen.
 * onDestroy shuts down the map and the helper's geocoder, POI search and suggestion objects.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.ralrarex.homeservice.adapter.LocationAdapter;
import com.ralrarex.homeservice.adapter.PoiAdapter;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.helper.LocationHelper;

import java.util.List;

/**
 * @描述: 选择位置: 地图标志点,显示附近的地点列表,搜索地点列表
 */
public class SelectPositionActivity extends BaseActivity {
	
	//地图
	private MapView mapView;
	/**
	 * Taken from mapView in onCreate and nulled in onDestroy.
	 */
	BaiduMap baiduMap;
	
	//搜索输入框,附近地点列表,搜索结果列表
	EditText searchEdit;
	ListView poiListView,searchListView;
	private ImageButton locateButton;

	//定位相关
	LocationBean location;
	boolean isFirst = true;
	
	//地图标志点
	Marker marker = null;
	private LocationAdapter locationAdapter;
	List<LocationBean> locationList;
	List<PoiInfo> poiList;
	
	//其它
	ImageView loadingView;
	private LinearLayout mainLayout;
	private PoiAdapter poiAdapter;
	Context context;

	/**
	 * Starts the screen for a result under the given requestCode.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent it = new Intent();
		it.setClass(activity, SelectPositionActivity.class);
		activity.startActivityForResult(it, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化SDK
		SDKInitializer.initialize(getApplicationContext());
		// Comes after the map SDK is initialized, because this layout inflates the MapView.
		setContentView(R.layout.activity_position_select);

		context = this;
		
		locateButton = (ImageButton) findViewById(R.id.ibMLLocate);
		searchEdit = (EditText) findViewById(R.id.etMLCityPoi);
		poiListView = (ListView) findViewById(R.id.lvPoiList);
		searchListView = (ListView) findViewById(R.id.lvMLCityPoi);
		loadingView = (ImageView) findViewById(R.id.ivMLPLoading);
		mainLayout = (LinearLayout)findViewById(R.id.llMLMain);
		ImageView backButton = (ImageView)findViewById(R.id.iv_left_title_button);
		backButton.setOnClickListener(new BackClickListener(this));
		
		mapView = (MapView) findViewById(R.id.mMapView);
		LocationHelper.hideOverlays(mapView,true,true);
		baiduMap = mapView.getMap();
		// 设置地图缩放级别16
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
		baiduMap.setOnMapStatusChangeListener(mapStatusListener);
		baiduMap.setOnMapClickListener(mapClickListener);
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);

		bindListeners();

		//请求定位
		requestLocation();
	}

	/**
	 * @描述: 切换列表显示
	 */
	private void switchPanel(int panelType) {
		// Panel 1 shows the search list in place of the main layout. Any other value restores the
		// main layout and empties locationList, so old search results are gone when the list is
		// next shown.
		if (panelType == 1) {
			mainLayout.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
		} else {
			searchListView.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			if(locationList != null)
				locationList.clear();
		}
	}

	public void requestLocation() {
		LocationHelper.startLocation(context,2000,new LocateCallback(this));
	}
	
	public void searchPoi() {
		// With no location fix yet, the city is an empty string, which is passed on to the search
		// as it is.
		String city = (location == null)?"":location.getCity();
		LocationHelper.searchPoi(city, searchEdit.getText().toString().trim(),0,new PoiSearchCallback(this));
	}
	
	public void reverseGeocode(LatLng point) {
		LocationHelper.reverseGeocode(point.latitude,point.longitude,new GeoCodeCallback(this));
	}

	private void bindListeners() {
		//搜索输入框:点击/输入监听
		searchEdit.setOnClickListener(new SearchEditClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		//重新定位监听
		locateButton.setOnClickListener(new LocateButtonClickListener(this));
		//附近地点列表点击监听
		poiListView.setOnItemClickListener(new PoiItemClickListener(this));
		//搜索结果列表点击监听
		searchListView.setOnItemClickListener(new SearchResultClickListener(this));
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back from the search list returns to the main panel instead of leaving the screen.
		if (mainLayout.getVisibility() == View.GONE) {//搜索列表是否显示
			switchPanel(0);
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Stops and hides the loading image and shows the nearby list. The adapter is created on the
	 * first result; later results are handed to it with setPois.
	 */
	void showPoiResults(List<PoiInfo> poiList) {
		//显示附近地点列表
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		poiListView.setVisibility(View.VISIBLE);
		if(poiAdapter ==null){
			poiAdapter = new PoiAdapter(context, poiList);
			poiListView.setAdapter(poiAdapter);
		} else {
			poiAdapter.setPois(poiList);
		}
	}
	
	/**
	 * Creates the adapter over locationList on first use and afterwards only calls
	 * notifyDataSetChanged. It then shows the search panel.
	 */
	final void showLocationList() {
		if(locationAdapter == null) {
			locationAdapter = new LocationAdapter(context, locationList);
			searchListView.setAdapter(locationAdapter);
		} else {
			locationAdapter.notifyDataSetChanged();
		}
		switchPanel(1);//切换显示搜索列表
	}
	

	/**
	 * @描述: 地图移动监听
	 */
	BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
		@Override
		public void onMapStatusChangeStart(MapStatus arg0) {
		}

		@Override
		public void onMapStatusChange(MapStatus status) {
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus status) {
			// Reads the final centre from the map rather than from the callback argument, so each
			// finished pan or zoom looks up the new centre.
			MapStatus ms = baiduMap.getMapStatus();
			reverseGeocode(ms.target);
		}
	};

	/**
	 * @描述: 地图点击监听
	 */
	BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
		
		@Override
		public boolean onMapPoiClick(MapPoi arg0) {
			return false;
		}
		
		@Override
		public void onMapClick(LatLng loc) {
			// Only the first tap creates the marker; later taps move it to the tapped point.
			if (marker == null) {
				marker = LocationHelper.addMarker(loc.latitude, loc.longitude, R.drawable.icon_map_marker, baiduMap, 9, false);/* 添加图标 */
			} else {
				marker.setPosition(loc);
			}
			//请求反地理编码
			reverseGeocode(loc);
		}
	};
	

	@Override
	protected void onDestroy() {
		locateButton.setImageBitmap(null);
		locateButton.setImageResource(0);

		if (baiduMap != null) {
			// 关闭定位图层
			baiduMap.setMyLocationEnabled(false);
			baiduMap = null;
		}
		if (mapView != null) {
			mapView.destroyDrawingCache();
			// Releases the map view, then clears the reference.
			mapView.onDestroy();
			mapView = null;
		}
		marker = null;
		// Destroys the helper objects used by this screen's reverse geocode and POI lookups.
		LocationHelper.destroyGeoCoder();
		LocationHelper.destroyPoiSearch();
		LocationHelper.destroySuggestion();

		super.onDestroy();
	}
	
	Animation loadingAnimation = null;

	/**
	 * Handler tied to this activity; LocationHandler processes its messages.
	 */
	Handler handler = new LocationHandler(this);

}
