/*
 * One shared instance holds a pinyin4j format set to lowercase without tones. getSpelling walks
 * the text one char at a time, appending the first reading pinyin4j returns for that char and the
 * char itself when there is none.
 */
package com.obleria.product.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音(pinyin4j)，非汉字原样保留
 */
public class CharacterParser {

	private static CharacterParser instance = new CharacterParser();
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return instance;
	}

	/**
	 * 词组的拼音，例如"上海市"得到"shanghaishi"
	 */
	public String getSpelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			// A null or empty result, as for letters and digits, falls back to the raw char, and
			// so does a conversion exception.
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(chs.charAt(i), format);
			} catch (Exception e) {
			}
			if (pinyin != null && pinyin.length > 0) {
				// For a char with several readings, only the first one pinyin4j returns is used.
				buffer.append(pinyin[0]);
			} else {
				buffer.append(chs.charAt(i));
			}
		}
		return buffer.toString();
	}
}
