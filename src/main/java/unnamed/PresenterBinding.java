package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Read at runtime; unset members fall back to the ApiService and BasePresenter types.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterBinding {

    Class<? extends ApiService> value() default ApiService.class;

    Class<? extends BasePresenter> presenter() default BasePresenter.class;

}
