/*
 * Unit tests for the string conversions: tone-mark placement, per-type formatting of
 * comma-separated items, stroke digits to symbols, lowercase letters to characters, and splitting
 * into one-character pieces.
 */
package com.soltetro.wordPinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.soltetro.wordPinyin.data.PinyinUtils;

import org.junit.Test;

import java.util.Arrays;

/**
 * The display conversions that the lookup rests on.
 */
public class PinyinUtilsTest {

	@Test
	public void addToneMarkPicksTheVowelThatTakesTheMark() {
		assertEquals("hǎo", PinyinUtils.addToneMark("hao3"));
		assertEquals("guó", PinyinUtils.addToneMark("guo2"));
		assertEquals("lè", PinyinUtils.addToneMark("le4"));
		assertEquals("liú", PinyinUtils.addToneMark("liu2"));
		assertEquals("huì", PinyinUtils.addToneMark("hui4"));
		assertEquals("nǐ", PinyinUtils.addToneMark("ni3"));
		assertEquals("zhū", PinyinUtils.addToneMark("zhu1"));
		assertEquals("nǚ", PinyinUtils.addToneMark("nü3"));
		assertEquals("lüè", PinyinUtils.addToneMark("lüe4"));
		// Without a vowel there is nothing to mark, and tone 5 adds no mark, so both inputs come
		// back unchanged.
		assertEquals("m2", PinyinUtils.addToneMark("m2"));
		assertEquals("ma5", PinyinUtils.addToneMark("ma5"));
	}

	@Test
	public void formatResultConvertsEachItemForItsType() {
		assertEquals("日月, 金", WordPinyinActivity.formatResult("ab,c", "CJ"));
		assertEquals("hǎo, hào", WordPinyinActivity.formatResult("hao3,hao4", "PY"));
		assertEquals("a, b", WordPinyinActivity.formatResult("a,b", "CT"));
		assertEquals("一｜, ノ、乛", WordPinyinActivity.formatResult("12,345", "BS"));
		// An unknown type yields an empty string rather than the raw items.
		assertEquals("", WordPinyinActivity.formatResult("a,b", "XX"));
	}

	@Test
	public void digitsToSymbolsKeepsOnlyStrokeDigits() {
		// The x is dropped; 1, 5 and 2 map to 一, 乛 and ｜ in input order.
		assertEquals("一乛｜", PinyinUtils.digitsToSymbols("15x2"));
	}

	@Test
	public void replaceLettersWithKanjiReplacesLowercaseLettersOnly() {
		assertEquals("日月1", PinyinUtils.replaceLettersWithKanji("ab1"));
		String untouched = "AB1";
		// With no lowercase letter the very same String instance comes back, and null passes
		// through.
		assertSame(untouched, PinyinUtils.replaceLettersWithKanji(untouched));
		assertNull(PinyinUtils.replaceLettersWithKanji(null));
	}

	@Test
	public void splitCharactersGivesOnePiecePerCharacter() {
		assertEquals(Arrays.asList("你", "好", "a"), PinyinUtils.splitCharacters("你好a"));
	}
}
