/*
 * Text helpers for showing pinyin. They replace lowercase Latin letters with fixed characters,
 * turn stroke digits into stroke symbols, convert numbered pinyin to tone-marked pinyin, and split
 * text into one-char strings. All lookup tables are static, filled once in the static initializer,
 * and only read afterwards.
 */
package com.soltetro.wordPinyin.data;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PinyinUtils
{
    /**
     * Keys are single lowercase letters "a" to "z". The map is wrapped as unmodifiable once it is
     * filled.
     */
    private static Map<String, String> letterToKanji = null;
    private static Set<Character.UnicodeBlock> unicodeBlocks = null;

    /**
     * Each tone list holds the marked vowel for tones 1 to 4 in that order, so index tone - 1
     * selects it. For example, aTones.get(2) is "ǎ" for tone 3.
     */
    private static ArrayList<String> aTones = null;
    private static ArrayList<String> eTones = null;
    private static ArrayList<String> iTones = null;
    private static ArrayList<String> oTones = null;
    private static ArrayList<String> uTones = null;
    private static ArrayList<String> vTones = null;

    static
    {
        Map<String, String> map = new HashMap<>();
        map.put("a", "日");
        map.put("b", "月");
        map.put("c", "金");
        map.put("d", "木");
        map.put("e", "水");
        map.put("f", "火");
        map.put("g", "土");
        map.put("h", "竹");
        map.put("i", "戈");
        map.put("j", "十");
        map.put("k", "大");
        map.put("l", "中");
        map.put("m", "一");
        map.put("n", "弓");
        map.put("o", "人");
        map.put("p", "心");
        map.put("q", "手");
        map.put("r", "口");
        map.put("s", "尸");
        map.put("t", "廿");
        map.put("u", "山");
        map.put("v", "女");
        map.put("w", "田");
        map.put("x", "難");
        map.put("y", "卜");
        map.put("z", "重");

        letterToKanji = Collections.unmodifiableMap(map);

        aTones = new ArrayList<>(Arrays.asList(new String[] { "ā", "á", "ǎ", "à" }));

        eTones = new ArrayList<>(Arrays.asList(new String[] { "ē", "é", "ě", "è" }));

        iTones = new ArrayList<>(Arrays.asList(new String[] { "ī", "í", "ǐ", "ì" }));

        oTones = new ArrayList<>(Arrays.asList(new String[] { "ō", "ó", "ǒ", "ò" }));

        uTones = new ArrayList<>(Arrays.asList(new String[] { "ū", "ú", "ǔ", "ù" }));

        vTones = new ArrayList<>(Arrays.asList(new String[] { "ǖ", "ǘ", "ǚ", "ǜ" }));

        unicodeBlocks = new CjkBlockSet();
    }

    /**
     * Builds a new string char by char and maps only lowercase a to z; uppercase letters, digits
     * and all other chars are copied as they are. "ab1" becomes "日月1". If no char was mapped,
     * including for null or empty input, the input object itself is returned, so null gives null.
     */
    public static String replaceLettersWithKanji(String input)
    {
        boolean replaced = false;
        String result;
        if (input != null) {
            result = "";
            for (int i = 0; i < input.length(); i++) {
                String letter = String.valueOf(input.charAt(i));
                if (letterToKanji.containsKey(letter)) {
                    replaced = true;
                    result += letterToKanji.get(letter);
                } else {
                    result += letter;
                }
            }
        } else {
            result = "";
        }
        if (!replaced) {
            return input;
        }
        return result;
    }

    /**
     * Appends one symbol for each digit from 1 to 5 and drops every other char, so "1a3" gives
     * "一ノ". A null argument throws NullPointerException.
     */
    public static String digitsToSymbols(String digits)
    {
        String strokes = "";
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            if (c == '1')
                strokes += "一";
            else if (c == '2')
                strokes += "｜";
            else if (c == '3')
                strokes += "ノ";
            else if (c == '4')
                strokes += "、";
            else if (c == '5') {
                strokes += "乛";
            }
        }
        return strokes;
    }

    // Turns numbered pinyin such as "hao3" into "hǎo"; other input is returned unchanged.
    public static String addToneMark(String pinyin)
    {
        // The last char is taken to be the tone digit. An empty string makes this substring call
        // throw StringIndexOutOfBoundsException.
        String syllable = pinyin.substring(0, pinyin.length() - 1);
        // Subtracting '0' gives the digit's value, so "hao3" gives tone 3. A non-digit, or a 0 or
        // 5, falls outside 1 to 4 and the input is returned with its digit.
        int tone = pinyin.charAt(pinyin.length() - 1) - '0';

        if ((tone > 0) && (tone <= 4)) {
            String rest = "";
            int j;
            // "a" always takes the mark
            for (j = 0; j < syllable.length(); j++) {
                // Trace for "hao3": the syllable is "hao", 'a' is found at j = 1, and "h" + "ǎ" +
                // "o" gives "hǎo".
                if (syllable.charAt(j) != 'a') {
                    continue;
                }
                String prefix = syllable.substring(0, j);
                String marked = aTones.get(tone - 1);
                String suffix;
                if (syllable.length() > j + 1) {
                    suffix = syllable.substring(j + 1);
                }
                else
                {
                    suffix = "";
                }
                return prefix + marked + suffix;
            }

            // then the first "o" or "e"
            for (j = 0; j < syllable.length(); j++) {
                // Reached only when there is no 'a', so in "xie4" the 'e' at j = 2 gives "xiè". In
                // "ou" the 'o' is the first match and takes the mark.
                if ((syllable.charAt(j) != 'o') && (syllable.charAt(j) != 'e')) {
                    continue;
                }
                String prefix = syllable.substring(0, j);
                String marked;
                if (syllable.charAt(j) == 'o') {
                    marked = oTones.get(tone - 1);
                } else {
                    marked = eTones.get(tone - 1);
                }
                // rest starts as "" and is filled only when the marked vowel is not the last char.
                if (syllable.length() - 1 > j)
                    rest = syllable.substring(j + 1);
                return prefix + marked + rest;
            }

            // in "iu" and "ui" the second vowel takes the mark
            for (j = 0; j < syllable.length() - 1; j++) {
                char current = syllable.charAt(j);
                char next = syllable.charAt(j + 1);
                if (((current != 'i') || (next != 'u')) && (
                        (current != 'u') || (next != 'i'))) {
                    continue;
                }
                String prefix = syllable.substring(0, j + 1);

                String marked;
                if (next == 'u')
                    marked = uTones.get(tone - 1);
                else {
                    marked = iTones.get(tone - 1);
                }
                if (syllable.length() - 1 > j + 2)
                    rest = syllable.substring(j + 2);
                return prefix + marked + rest;
            }

            // otherwise the first "i", "o" or "u"
            for (j = 0; j < syllable.length(); j++) {
                if ((syllable.charAt(j) != 'i') && (syllable.charAt(j) != 'o') && (syllable.charAt(j) != 'u')) {
                    continue;
                }
                String prefix = syllable.substring(0, j);

                String marked;
                if (syllable.charAt(j) == 'i')
                    marked = iTones.get(tone - 1);
                else if (syllable.charAt(j) == 'o')
                    marked = oTones.get(tone - 1);
                else {
                    marked = uTones.get(tone - 1);
                }
                if (syllable.length() - 1 > j)
                    rest = syllable.substring(j + 1);
                return prefix + marked + rest;
            }

            // Only the precomposed "ü" is looked for, so "nü3" gives "nǚ". A "v" spelling such as
            // "nv3" has no vowel found and comes back with its digit.
            j = syllable.indexOf("ü");
            if (j != -1) {
                String prefix = syllable.substring(0, j);

                String marked = vTones.get(tone - 1);
                if (syllable.length() - 1 > j + 1)
                    rest = syllable.substring(j + 1);
                pinyin = prefix + marked + rest;
            }
            // A syllable with no vowel matched, such as "m2", returns the original input with its
            // digit.
            return pinyin;
        }
        return pinyin;
    }

    /**
     * Splits by Java char, which is a UTF-16 code unit. A character outside the Basic Multilingual
     * Plane therefore comes out as two separate surrogate strings.
     */
    public static ArrayList<String> splitCharacters(String text)
    {
        ArrayList<String> characters = new ArrayList<>();
        try
        {
            String decoded = new String(text.getBytes("UTF-16"), "UTF-16");
            for (int i = 0; i < decoded.length(); i++) {
                characters.add(decoded.substring(i, i + 1));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-16 is a charset every Java platform must support. If this catch ever ran, the
            // list would be empty.
            e.printStackTrace();
        }
        return characters;
    }
}
