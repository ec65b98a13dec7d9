// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.sug.SuggestionSearch: the files only release one.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    public void destroy() {
    }
}
