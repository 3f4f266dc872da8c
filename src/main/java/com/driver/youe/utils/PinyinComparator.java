package com.driver.youe.utils;

import java.util.Comparator;

/**
 * Orders names by their pinyin spelling, so "北京" (beijing) comes before "上海" (shanghai).
 */
public class PinyinComparator implements Comparator<String> {
    private static PinyinComparator instance = new PinyinComparator();

    public static PinyinComparator getInstance() {
        return instance;
    }

    @Override
    public int compare(String o1, String o2) {
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSpelling(o1).compareTo(parser.getSpelling(o2));
    }
}
