/*
 * Keeps one shared registry of in-flight Retrofit calls keyed by Context. execute files a call and
 * enqueues it with a RequestCallback subclass whose response and failure paths unregister the call
 * before handing the result to the caller's callback. cancel takes a Context's whole list out of
 * the map and cancels each call in it. All three paths work on the same plain HashMap.
 */
package unnamed;

import android.content.Context;

import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs calls asynchronously; callers and callbacks are on the main thread. Each pending call is
 * filed under its Context until it completes, so cancel(Context) can drop the calls of a screen.
 */
public class RequestManager {

    private static RequestManager instance = new RequestManager();

    private final Map<Context, List<Call<?>>> pendingCalls = new HashMap<>();

    public static RequestManager getInstance() {
        return instance;
    }

    public <T extends ResponseModel> void execute(final Context context, final Call<T> call, RequestCallback.HttpCallback<T> callback) {
        if (!pendingCalls.containsKey(context)) {
            pendingCalls.put(context, new ArrayList<Call<?>>());
        }
        pendingCalls.get(context).add(call);
        call.enqueue(new RequestCallback<T>(callback) {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // Unregistering first means the finished call is already gone from its list when
                // the caller's callback runs.
                remove(context, call);
                super.onResponse(c, response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable e) {
                remove(context, call);
                super.onFailure(c, e);
            }
        });
    }

    public void cancel(Context context) {
        // The list leaves the map before any call is cancelled, so a failure callback that still
        // arrives for one of these calls finds no list in remove and changes nothing.
        List<Call<?>> calls = pendingCalls.remove(context);
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }

    private void remove(Context context, Call<?> call) {
        List<Call<?>> calls = pendingCalls.get(context);
        // The Context entry is dropped only when this call was in its list and the list is now
        // empty, so a Context with other pending calls keeps its entry.
        if (calls != null && calls.remove(call) && calls.isEmpty()) {
            pendingCalls.remove(context);
        }
    }
}
