/*
 * Plain mutable holder for one item's title, subtitle and content strings.
 */
package com.didi.map.sdk.assistant;

public class ItemInfo {
    public String title;
    public String subtitle;
    public String content;
}
