package unnamed;

import com.ellelio.bike.bean.pay.TransactionRecordResponse;
import com.ellelio.framework.http.exception.ClientException;

import java.util.List;

/**
 * Receives one transaction page or its error, plus the list of months to pick from.
 */
public interface TransactionView extends BaseView {
    void showTransactions(int page, TransactionRecordResponse.TransactionRecordResponseData data, ClientException e);

    void showTransactionDates(List<String> dates);
}
