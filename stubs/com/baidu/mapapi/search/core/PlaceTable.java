// Part of the Baidu search stand-in (no such class in the SDK): the small table of places that the stand-in
// PoiSearch and GeoCoder answer from, in place of Baidu's servers.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    public final String uid, name, province, city, district, street, streetNumber;
    public final LatLng location;

    private static final List<PlaceTable> PLACES = new ArrayList<>();

    static {
        add("sz001", "深圳市民中心", "广东省", "深圳市", "福田区", "福中三路", "1号", 22.5431, 114.0579);
        add("sz002", "华强北商业街", "广东省", "深圳市", "福田区", "华强北路", "1002号", 22.5455, 114.0885);
        add("sz003", "东门步行街", "广东省", "深圳市", "罗湖区", "解放路", "2001号", 22.5466, 114.1206);
        add("sz004", "世界之窗", "广东省", "深圳市", "南山区", "深南大道", "9037号", 22.5360, 113.9730);
        add("sz005", "深圳湾公园", "广东省", "深圳市", "南山区", "滨海大道", "3001号", 22.5173, 113.9450);
        add("sz006", "深圳北站", "广东省", "深圳市", "龙华区", "致远中路", "28号", 22.6096, 114.0294);
        add("bj001", "天安门广场", "北京市", "北京市", "东城区", "东长安街", "1号", 39.9055, 116.3976);
        add("bj002", "王府井步行街", "北京市", "北京市", "东城区", "王府井大街", "255号", 39.9140, 116.4110);
        add("bj003", "三里屯太古里", "北京市", "北京市", "朝阳区", "三里屯路", "19号", 39.9339, 116.4547);
        add("bj004", "中关村广场", "北京市", "北京市", "海淀区", "中关村大街", "27号", 39.9834, 116.3162);
        add("bj005", "北京西站", "北京市", "北京市", "丰台区", "莲花池东路", "118号", 39.8946, 116.3214);
    }

    private PlaceTable(String uid, String name, String province, String city, String district, String street,
                       String streetNumber, double lat, double lng) {
        this.uid = uid;
        this.name = name;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.location = new LatLng(lat, lng);
    }

    private static void add(String uid, String name, String province, String city, String district, String street,
                            String streetNumber, double lat, double lng) {
        PLACES.add(new PlaceTable(uid, name, province, city, district, street, streetNumber, lat, lng));
    }

    /** The places of a city ("深圳" or "深圳市") whose name holds the keyword. */
    public static List<PlaceTable> search(String city, String keyword) {
        List<PlaceTable> found = new ArrayList<>();
        String wanted = bareCity(city);
        for (PlaceTable place : PLACES)
            if (wanted.length() > 0 && bareCity(place.city).equals(wanted) && place.name.contains(keyword))
                found.add(place);
        return found;
    }

    /** The places of the table, nearest to a point first. */
    public static List<PlaceTable> byDistance(final LatLng point) {
        List<PlaceTable> sorted = new ArrayList<>(PLACES);
        Collections.sort(sorted, new Comparator<PlaceTable>() {
            @Override
            public int compare(PlaceTable a, PlaceTable b) {
                return Double.compare(a.distanceTo(point), b.distanceTo(point));
            }
        });
        return sorted;
    }

    public String address() {
        return district + street + streetNumber;
    }

    public PoiInfo toPoiInfo() {
        PoiInfo info = new PoiInfo();
        info.uid = uid;
        info.name = name;
        info.address = address();
        info.city = city;
        info.location = location;
        return info;
    }

    // metres, on a sphere
    double distanceTo(LatLng p) {
        double lat1 = Math.toRadians(location.latitude), lat2 = Math.toRadians(p.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(p.longitude - location.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String bareCity(String city) {
        if (city == null)
            return "";
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
