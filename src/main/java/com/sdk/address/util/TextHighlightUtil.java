/*
 * Trims a trailing city unit from city names and builds SpannableStrings that color every literal
 * occurrence of one or more keywords. Each keyword is passed through Pattern.quote, so characters
 * such as dots or brackets match themselves instead of acting as regex syntax.
 */
package com.sdk.address.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sdk.address.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 联想词，中间使用不同的颜色来高亮
 */
public class TextHighlightUtil {

    public static String trimCityName(Context context, CharSequence originCityName) {
        // Null or empty input yields an empty string, never null.
        String result = "";
        if (!TextUtils.isEmpty(originCityName)) {
            // The last character is dropped only when it equals the localized city string and the
            // name is longer than two characters. A two-character name that ends in the unit is
            // kept whole.
            CharSequence unit =
                    originCityName.subSequence(originCityName.length() - 1, originCityName.length());
            result =
                    context.getResources().getString(R.string.poi_one_address_city)
                            .equals(unit)
                            && originCityName.length() > 2 ? originCityName.subSequence(0,
                            originCityName.length() - 1).toString() : originCityName.toString();
        }

        return result;
    }

    /**
     * A call with exactly one keyword resolves to this overload rather than the varargs one,
     * because Java picks fixed-arity methods first. Both produce the same spans.
     */
    public static SpannableString highlight(int color, String oriTxt, String keyWord) {
        SpannableString ss = new SpannableString(oriTxt);
        Pattern part = Pattern.compile(Pattern.quote(keyWord));
        Matcher m = part.matcher(ss);
        // find() resumes after the end of each match, so overlapping occurrences are not all
        // marked. Each match gets a fresh ForegroundColorSpan, because one span object covers only
        // one range.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    public static SpannableString highlight(int color, String content, String... keyword) {
        SpannableString ss = new SpannableString(content);
        Matcher m;
        {
            // Keywords are applied in order and their spans accumulate, so text matched by two
            // keywords carries two spans of the same color.
            for (int i = 0; i < keyword.length; i++) {
                Pattern part = Pattern.compile(Pattern.quote(keyword[i]));
                m = part.matcher(ss);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    ss.setSpan(new ForegroundColorSpan(color), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return ss;
        }
    }


}
