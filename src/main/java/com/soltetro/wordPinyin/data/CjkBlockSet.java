/*
 * Fixed set of the Character.UnicodeBlock constants for CJK ideographs, radicals, strokes,
 * compatibility forms and CJK symbols and punctuation, filled once by the constructor.
 */
package com.soltetro.wordPinyin.data;

import java.util.HashSet;

/**
 * The Unicode blocks that hold CJK ideographs, radicals and their symbols.
 */
final class CjkBlockSet extends HashSet<Character.UnicodeBlock> {

	CjkBlockSet() {
		add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
		add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
		// Extensions B, C and D lie outside the Basic Multilingual Plane, so they match only when
		// the block is looked up from a code point, never from a single char.
		add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B);
		add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C);
		add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D);
		add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS);
		add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
		add(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT);
		add(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION);
		add(Character.UnicodeBlock.CJK_COMPATIBILITY);
		add(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS);
		add(Character.UnicodeBlock.CJK_STROKES);
	}
}
