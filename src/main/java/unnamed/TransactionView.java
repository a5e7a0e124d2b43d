package unnamed;

import com.ellelio.bike.bean.pay.TransactionRecordResponse;
import com.ellelio.framework.http.exception.ClientException;

import java.util.List;

/**
 * Receives one transaction page or its error, plus the list of type labels.
 */
public interface TransactionView extends BaseView {
    void showTransactions(int page, TransactionRecordResponse.TransactionRecordResponseData data, ClientException e);

    void showTransactionTypes(List<String> types);
}
