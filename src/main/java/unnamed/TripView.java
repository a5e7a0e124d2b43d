package unnamed;

import com.ellelio.bike.bean.trip.TripResponse;
import com.ellelio.framework.http.exception.ClientException;

import java.util.List;

/**
 * Receives one trip page or its error, plus the list of months to pick from.
 */
public interface TripView extends BaseView {
    void showTrips(int page, TripResponse.TripResponseData data, ClientException e);

    void showTripDates(List<String> dates);
}
