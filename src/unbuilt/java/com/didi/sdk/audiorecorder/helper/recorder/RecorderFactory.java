/*
 * Creates a new PcmRecorder instance on each request.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

class RecorderFactory {

    PcmRecorder createRecorder(com.didi.sdk.audiorecorder.ninetyfourudslslh_2 config) {
        // Each call returns a separate ninetyfourxibua object, so callers do not share one
        // recorder.
        return new com.didi.sdk.audiorecorder.helper.recorder.modules.ninetyfourxibua();
    }
}
