// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch: a city search answers, on the main thread,
// with the places of the stand-in's table (core.PlaceTable) in that city whose name holds the keyword, a page
// at a time; RESULT_NOT_FOUND where none does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null)
            return false;
        List<PlaceTable> found = PlaceTable.search(option.city, option.keyword);
        int from = option.pageNum * option.pageCapacity;
        List<PoiInfo> page = new ArrayList<>();
        for (int i = from; i >= 0 && i < found.size() && i < from + option.pageCapacity; i++)
            page.add(found.get(i).toPoiInfo());

        final PoiResult result = new PoiResult();
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = page;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
