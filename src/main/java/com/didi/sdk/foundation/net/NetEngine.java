package com.didi.sdk.foundation.net;

import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends {@link NetRequest}s over HTTP (okhttp) and reads the JSON answers (gson) into the type
 * the callback names. execute() waits for the answer on the calling thread; send() returns at
 * once with a key that cancel() takes. A cancelled request calls nothing back.
 */
public class NetEngine {

    /** errno of a request that got no usable answer (server unreachable, connection broken, not JSON). */
    public static final int ERRNO_NO_ANSWER = -1;

    private static final NetEngine INSTANCE = new NetEngine();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    public static NetEngine getInstance() {
        return INSTANCE;
    }

    /** The URL of a server named by the code, on the base server of RequestEnvService. */
    public static String buildUrl(String host) {
        return RequestEnvService.getInstance().getUrl(host);
    }

    public <T> void execute(NetRequest request, NetRequestCallback<T> callback) {
        String id = nextId();
        Call call = newCall(request);
        try (Response response = call.execute()) {
            deliver(request, callback, id, response);
        } catch (IOException e) {
            fail(request, callback, id, ERRNO_NO_ANSWER, e.toString());
        }
    }

    public <T> Object send(final NetRequest request, final NetRequestCallback<T> callback) {
        final String id = nextId();
        Call call = newCall(request);
        calls.put(id, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(id);
                if (!call.isCanceled()) {
                    fail(request, callback, id, ERRNO_NO_ANSWER, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                calls.remove(id);
                try (Response r = response) {
                    deliver(request, callback, id, r);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
        return id;
    }

    /** Cancels a request sent by send(); null or a finished request is ignored. */
    public void cancel(Object key) {
        Call call = key == null ? null : calls.remove(key);
        if (call != null) {
            call.cancel();
        }
    }

    private String nextId() {
        return "req-" + ids.incrementAndGet();
    }

    private Call newCall(NetRequest request) {
        HttpUrl url = HttpUrl.get(request.url);
        Request.Builder builder = new Request.Builder();
        if (request.method == NetRequestType.POST) {
            if (request.body != null) {
                builder.post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), request.body));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : request.params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                builder.post(form.build());
            }
        } else {
            HttpUrl.Builder query = url.newBuilder();
            if (request.body != null) {
                query.encodedQuery(request.body);
            }
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            url = query.build();
        }
        if (!request.needCache) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        OkHttpClient c = request.needRetry ? client : client.newBuilder().retryOnConnectionFailure(false).build();
        return c.newCall(builder.url(url).build());
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(NetRequest request, NetRequestCallback<T> callback, String id, Response response)
            throws IOException {
        String text = response.body() != null ? response.body().string() : "";
        if (!response.isSuccessful()) {
            fail(request, callback, id, response.code(), errorMessage(text, response.message()));
            return;
        }
        if (callback == null) {
            return;
        }
        final T result;
        try {
            Type type = answerType(callback.getClass());
            result = type == String.class ? (T) text : (T) gson.fromJson(text, type);
        } catch (RuntimeException e) {
            fail(request, callback, id, ERRNO_NO_ANSWER, "unreadable answer: " + e);
            return;
        }
        post(request, () -> callback.onSuccess(id, result));
    }

    /** The errmsg of an error answer's JSON, else the HTTP status message. */
    private String errorMessage(String text, String statusMessage) {
        try {
            BaseNetResponse answer = gson.fromJson(text, BaseNetResponse.class);
            if (answer != null && answer.errmsg != null) {
                return answer.errmsg;
            }
        } catch (RuntimeException notJson) {
            // not JSON: the status message tells it
        }
        return statusMessage;
    }

    private void fail(NetRequest request, NetRequestCallback<?> callback, String id, int errno, String errmsg) {
        if (callback == null) {
            return;
        }
        BaseNetResponse failure = new BaseNetResponse();
        failure.errno = errno;
        failure.errmsg = errmsg;
        post(request, () -> callback.onFailure(id, failure));
    }

    private static void post(NetRequest request, Runnable runnable) {
        if (request.threadType == ThreadType.MAIN) {
            ThreadUtils.runOnMainThread(runnable);
        } else {
            runnable.run();
        }
    }

    /** The T of NetRequestCallback&lt;T&gt; as the callback's class declares it; BaseNetResponse if it does not. */
    private static Type answerType(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == NetRequestCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : BaseNetResponse.class;
                }
            }
        }
        return BaseNetResponse.class;
    }
}
