package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every server answer carries: errno 0 means done, any other value is the server's
 * error code with errmsg telling why. A request that gets no answer has errno -1
 * ({@link NetEngine#ERRNO_NO_ANSWER}); an HTTP error status is passed as errno.
 */
public class BaseNetResponse {

    /**
     * gson fills these by their JSON names. An answer with no errno keeps 0, which reads as done.
     */
    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;
}
