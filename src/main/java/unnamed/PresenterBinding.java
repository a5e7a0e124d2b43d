package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Read at runtime; unset members fall back to the ApiService and RequestInterceptor types.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterBinding {

    Class<? extends ApiService> service() default ApiService.class;

    Class<? extends RequestInterceptor> interceptor() default RequestInterceptor.class;

}
