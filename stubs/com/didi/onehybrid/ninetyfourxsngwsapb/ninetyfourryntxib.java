package com.didi.onehybrid.ninetyfourxsngwsapb;

/**
 * Stand-in for the OneHybrid web SDK's JS callback function (obfuscated name kept as the code
 * imports it): what a module calls to answer the page.
 */
public interface ninetyfourryntxib {

    void onCallBack(Object... args);
}
