package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;

/** Speaks texts to the driver (the system's text-to-speech). */
public class TTService {

    private static final TTService INSTANCE = new TTService();

    private TextToSpeech tts;
    private boolean ready;
    private String pending;
    private int pendingMode;

    public static TTService getInstance() {
        return INSTANCE;
    }

    /**
     * Speaks the text (queueMode: TextToSpeech.QUEUE_FLUSH or QUEUE_ADD). Before the engine is
     * ready the last text waits for it.
     */
    public synchronized int playTts(String text, int queueMode) {
        if (tts == null) {
            // The engine is created on the first call, with the app context.
            tts = new TextToSpeech(ContextProviderService.getInstance().getAppContext(), status -> {
                synchronized (TTService.this) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready && pending != null) {
                        tts.speak(pending, pendingMode, null, null);
                    }
                    // Cleared whether or not init succeeded; when it fails the waiting text is
                    // dropped and ready stays false.
                    pending = null;
                }
            });
        }
        // Only the last text waits, replacing any earlier one, and SUCCESS is returned though
        // nothing has been spoken yet.
        if (!ready) {
            pending = text;
            pendingMode = queueMode;
            return TextToSpeech.SUCCESS;
        }
        return tts.speak(text, queueMode, null, null);
    }
}
