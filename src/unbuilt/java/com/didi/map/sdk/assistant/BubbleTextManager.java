/*
 * Process-wide singleton that caches bubble text as a list of TextContent entries and, per
 * keyword, a list of candidate strings, each read back by a uniform random pick. The Holder
 * instance is created on first use and shared, so setTextContents and putTexts change what every
 * later caller sees.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.sdk.util.collection.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BubbleTextManager {
    public static final String EMPTY = "";

    private static class Holder {
        static final BubbleTextManager INSTANCE = new BubbleTextManager();
    }

    public static BubbleTextManager getInstance() {
        return Holder.INSTANCE;
    }

    private List<TextContent> textContents;
    private Map<String, List<String>> keywordTexts = new HashMap<>();

    private BubbleTextManager() {}

    public void setTextContents(List<TextContent> textContents) {
        this.textContents = textContents;
    }

    /**
     * Returns null when the list is null or empty; otherwise nextInt(size) picks an index from 0
     * to size-1, so size 3 gives 0, 1 or 2.
     */
    public TextContent randomTextContent() {
        if (!CollectionUtil.isEmpty(textContents)) {
            Random random = new Random();
            return textContents.get(random.nextInt(textContents.size()));
        }
        return null;
    }

    /**
     * A null or empty list is ignored, so any earlier list stored for the keyword stays in place.
     */
    public void putTexts(String keyword, List<String> texts) {
        if (!CollectionUtil.isEmpty(texts)) {
            keywordTexts.put(keyword, texts);
        }
    }

    /**
     * Returns EMPTY rather than null when the keyword is unknown or its list is empty.
     */
    public String getRandomText(String keyword) {
        if (!CollectionUtil.isMapEmpty(keywordTexts)) {
            List<String> texts = keywordTexts.get(keyword);
            if (!CollectionUtil.isEmpty(texts)) {
                return texts.get(new Random().nextInt(texts.size()));
            }
        }
        return EMPTY;
    }
}
