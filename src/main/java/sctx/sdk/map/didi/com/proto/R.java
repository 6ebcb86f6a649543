package sctx.sdk.map.didi.com.proto;

public final class R {
    public static final class string {
        
        public static final int app_name=0x7f1000bd;

        private string() {
        }
    }


    private R() {
    }
}
