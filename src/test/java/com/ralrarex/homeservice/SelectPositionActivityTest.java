/*
 * Tests of the map position picker, driven by a LocationClient whose static position the tests
 * set. With a fix it lists nearby places, places a marker, and lists places again when the
 * position changes. Without a fix a tapped map point's place is returned. A keyword search lists
 * places of the city. The position is static, so an After hook clears it after every test.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.ralrarex.homeservice.bean.LocationBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectPositionActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @After
    public void noFix() {
        // Null means no fix, which the map-tap test relies on to see the location failure toast.
        LocationClient.setPosition(null);
    }

    private static SelectPositionActivity open() {
        Activity edit = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPositionActivity.start(edit, 1000);
        return EditAddressActivityTest.open(edit, SelectPositionActivity.class);
    }

    private static List<String> places(Activity position, int list) {
        // Texts of the rows in the list view with the given id.
        return AppHost.texts(position.findViewById(list));
    }

    @Test
    public void locatesAndListsThePlacesAround() {
        LocationClient.setPosition("22.5431,114.0579,广东省,深圳市,福田区,福中三路");
        SelectPositionActivity position = open();
        // Only the first two nearby rows are compared: the place name, then the street address.
        assertEquals(List.of("深圳市民中心", "福田区福中三路1号"), places(position, R.id.lvPoiList).subList(0, 2));
        assertNotNull(position.marker);

        // the device moved: locate again
        LocationClient.setPosition("22.5173,113.9450,广东省,深圳市,南山区,滨海大道");
        position.findViewById(R.id.ibMLLocate).performClick();
        // settle lets the new location's search answer; the loading indicator is expected hidden
        // once the rows arrive.
        AppHost.settle(800);
        assertEquals("深圳湾公园", places(position, R.id.lvPoiList).get(0));
        assertEquals(View.GONE, position.findViewById(R.id.ivMLPLoading).getVisibility());
    }

    @Test
    public void tappedMapPositionIsReturned() {
        SelectPositionActivity position = open();
        // No fix was set for this test, so opening the picker shows the location failure toast.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

        // The map click listener is called directly with the coordinates a tap on the map would
        // pass.
        position.mapClickListener.onMapClick(new LatLng(39.9339, 116.4547));
        AppHost.settle(800);
        ListView nearby = position.findViewById(R.id.lvPoiList);
        assertEquals("三里屯太古里", places(position, R.id.lvPoiList).get(0));
        nearby.performItemClick(nearby.getChildAt(0), 0, 0);

        // Picking a nearby row returns RESULT_OK with a LocationBean of that place, whose
        // longitude is the tapped 116.4547 within 1e-6.
        assertEquals(Activity.RESULT_OK, shadowOf(position).getResultCode());
        LocationBean place = (LocationBean) shadowOf(position).getResultIntent().getSerializableExtra("BUNDLE_KEY_LOCATION_BEAN");
        assertEquals("北京市朝阳区", place.getCity() + place.getDistrict());
        assertEquals("朝阳区三里屯路19号", place.getAddStr());
        assertEquals(116.4547, place.getLongitude(), 1e-6);
    }

    @Test
    public void keywordSearchListsThePlacesOfTheCity() {
        LocationClient.setPosition("22.5431,114.0579,广东省,深圳市,福田区,福中三路");
        SelectPositionActivity position = open();
        TextView search = position.findViewById(R.id.etMLCityPoi);
        // Typing starts the city search; its results list takes the place of the main layout,
        // which goes GONE.
        search.setText("深圳");
        AppHost.settle(800);
        assertTrue(places(position, R.id.lvMLCityPoi).containsAll(List.of("深圳市民中心", "深圳湾公园", "深圳北站")));
        assertEquals(View.GONE, position.findViewById(R.id.llMLMain).getVisibility());

        // no such place; back leaves the search list first
        search.setText("天安门");
        AppHost.settle(800);
        assertEquals("没有搜索到相关地点", ShadowToast.getTextOfLatestToast());
        // With the search list open, back closes it and shows the main layout instead of finishing
        // the screen.
        position.onBackPressed();
        assertEquals(View.VISIBLE, position.findViewById(R.id.llMLMain).getVisibility());
        assertFalse(position.isFinishing());
    }
}
