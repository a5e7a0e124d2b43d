/*
 * Registers the login redirect interceptor on the shared ActivityNavigator, after passing it six
 * activity classes through exempt. Each call to init appends another interceptor, so it is meant
 * to run once, before screens are launched.
 */
package unnamed;

import com.ellelio.bike.ui.activity.bike.BikeLocationActivity;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.main.UpgradeActivity;
import com.ellelio.bike.ui.activity.user.AboutActivity;
import com.ellelio.bike.ui.activity.user.CityActivity;
import com.ellelio.bike.ui.activity.user.UseGuideActivity;

public class InterceptorSetup {
    public static void init(){
        //登陆跳转拦截器配置
        registerInterceptors();
    }

    private static void registerInterceptors() {
        LoginRedirectInterceptor interceptor = new LoginRedirectInterceptor();
        interceptor.exempt(MainActivity.class);
        interceptor.exempt(CityActivity.class);
        interceptor.exempt(UpgradeActivity.class);
        interceptor.exempt(BikeLocationActivity.class);
        interceptor.exempt(UseGuideActivity.class);
        interceptor.exempt(AboutActivity.class);
        // Adding the interceptor last means it is fully configured before any launch can consult
        // it.
        ActivityNavigator.getInstance().addInterceptor(interceptor);
    }
}
