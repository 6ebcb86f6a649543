/*
 * The face-verification entry point. Both verify overloads ignore their argument and go to finish,
 * which logs a warning and calls the listener on the caller's thread with CODE_UNAVAILABLE before
 * verify returns. The request, session and result types only carry data.
 */
package com.didi.sdk.business.api;

/**
 * Face verification of the driver. The face SDK is not part of this build, so every verification
 * ends at once with CODE_UNAVAILABLE.
 */
public class FaceVerifyService {

    public static final int CODE_UNAVAILABLE = -1;

    private static final FaceVerifyService INSTANCE = new FaceVerifyService();

    public static FaceVerifyService getInstance() {
        return INSTANCE;
    }

    public void verify(SessionParams params, Listener listener) {
        finish(listener);
    }

    public void verify(Request request, Listener listener) {
        finish(listener);
    }

    private void finish(Listener listener) {
        BusinessLogger.getInstance().warning("face verification is not available", null);
        // A null listener is allowed; only the warning is logged.
        if (listener != null) {
            listener.onFinish(CODE_UNAVAILABLE);
        }
    }

    /** What a face verification gave; a code left null is not known. */
    public static class UserFaceVerifyResult {
        public String sessionId;
        /**
         * Boxed so that an unknown code can be null rather than a misleading 0.
         */
        public Integer resultCode;
        public Integer subCode;
        public String resultMessage;
    }

    public interface Listener {
        void onFinish(int code);
    }

    public static class Request {
        public String bizCode;
        public String driverId;
        public String greatId;
        public boolean testEnv;
    }

    public static class SessionParams {
        public String bizCode;
        public String sessionId;

        /**
         * Each setter fills the same instance that build returns.
         */
        public static class Builder {
            private final SessionParams params = new SessionParams();

            public Builder bizCode(String bizCode) {
                params.bizCode = bizCode;
                return this;
            }

            public Builder sessionId(String sessionId) {
                params.sessionId = sessionId;
                return this;
            }

            public SessionParams build() {
                return params;
            }
        }
    }
}
