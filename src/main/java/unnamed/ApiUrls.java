/*
 * Holds fixed web addresses built by adding endpoint paths to ApiConfig.getBaseUrl(). The fields
 * are computed once, when this class first loads, so a later change to ApiConfig does not reach
 * them.
 */
package unnamed;

public class ApiUrls {
    public final static String newsListUrl = ApiConfig.getBaseUrl() + "AppApi/BaseDataInfo/NewsList";
    public final static String civicServicesUrl = ApiConfig.getBaseUrl() + "AppApi/BaseDataInfo/CivicServices";
    /**
     * The %s placeholder takes the version through String.format before use.
     */
    public final static String copyrightInfoUrl = ApiConfig.getBaseUrl() + "AppApi/BaseDataInfo/CopyrightInfo?version=%s";
    public final static String serviceAgreementUrl = ApiConfig.getBaseUrl() + "AppApi/BaseDataInfo/ServiceAgreement";
    public final static String privacyPolicyUrl = ApiConfig.getBaseUrl() + "download/PrivacyPolicy.html";
}
