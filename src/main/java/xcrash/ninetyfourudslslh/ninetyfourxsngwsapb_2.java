package xcrash.ninetyfourudslslh;

public final class ninetyfourxsngwsapb_2 {

    /**
     * Private constructor stops instantiation; the class declares no members.
     */
    private ninetyfourxsngwsapb_2() {
    }
    
}
