// Stand-in for the Baidu suggestion search (see SuggestionSearch.java).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
