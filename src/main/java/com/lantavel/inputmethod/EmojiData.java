/*
 * Expands one emoji tab's code point ranges into a new list on each call. The table is never
 * changed and no result is cached.
 */
package com.lantavel.inputmethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji of the keyboard's nine tabs, as code points: faces, hearts, hands, animals, food, places,
 * celebrations, clothes and bags, symbols. Each tab is one or two ranges of the Unicode emoji blocks.
 */
public final class EmojiData {
    /**
     * Each row is a flat list of inclusive start and end code points, so every row needs an even
     * length.
     */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F64F},
            {0x1F48B, 0x1F49F},
            {0x1F446, 0x1F450, 0x270A, 0x270D},
            {0x1F400, 0x1F43F},
            {0x1F345, 0x1F37F},
            {0x1F3E0, 0x1F3F0, 0x1F680, 0x1F6C5},
            {0x1F380, 0x1F393},
            {0x1F451, 0x1F462},
            {0x1F4F0, 0x1F4FF, 0x1F500, 0x1F53D},
    };

    private EmojiData() {
    }

    /**
     * Example: tab 2 walks 0x1F446 to 0x1F450 (11 code points), then 0x270A to 0x270D (4),
     * returning 15 in table order. A tab outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    public static List<Integer> getEmojiList(int tab) {
        int[] ranges = RANGES[tab];
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < ranges.length; i += 2) {
            for (int codePoint = ranges[i]; codePoint <= ranges[i + 1]; codePoint++) {
                list.add(codePoint);
            }
        }
        return list;
    }
}
