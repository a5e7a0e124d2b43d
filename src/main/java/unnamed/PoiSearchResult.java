/*
 * Public mutable pair of a Baidu PoiResult and the keyword string given at construction.
 */
package unnamed;

import com.baidu.mapapi.search.poi.PoiResult;

public class PoiSearchResult {
    public PoiResult result;
    public String keyword;

    public PoiSearchResult(PoiResult result, String keyword) {
        this.result = result;
        this.keyword = keyword;
    }
}
