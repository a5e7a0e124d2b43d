/*
 * Runs Baidu place searches within a city through one shared PoiSearch and posts each answer on
 * the EventBus. Each answer is paired with the keyword stored by the most recent search call.
 */
package unnamed;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import org.greenrobot.eventbus.EventBus;

/**
 * Place search in a city; each answer is posted as a PoiSearchResult with the keyword it was for.
 */
public class PoiSearchHelper implements OnGetPoiSearchResultListener {

    /**
     * Created lazily on the first getInstance call.
     */
    private static PoiSearchHelper instance;
    private PoiSearch poiSearch = PoiSearch.newInstance();
    private String keyword;

    public static PoiSearchHelper getInstance() {
        if (instance == null) {
            instance = new PoiSearchHelper();
        }
        return instance;
    }

    private PoiSearchHelper() {
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    public void search(String city, String keyword, int page) {
        // Stored so that the result callback can label its answer with this keyword.
        this.keyword = keyword;
        // The page number is passed through unchanged.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(page));
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        EventBus.getDefault().post(new PoiSearchResult(result, keyword));
    }
}
