package xcrash.lib;

public final class R {

    /**
     * Private constructor stops instantiation; the class declares no members.
     */
    private R() {
    }
    
}
