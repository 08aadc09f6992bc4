/*
 * Orders CityModel entries by letter through String.compareTo, except that "#" always sorts after
 * any other letter; a null letter on either side throws NullPointerException.
 */
package com.obleria.product.sortlistview;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#"排在最后
 */
public class CityComparator implements Comparator<CityModel> {

	@Override
	public int compare(CityModel o1, CityModel o2) {
		if (o1.getLetter().equals("#") && !o2.getLetter().equals("#")) {
			return 1;
		} else if (!o1.getLetter().equals("#") && o2.getLetter().equals("#")) {
			return -1;
		} else {
			return o1.getLetter().compareTo(o2.getLetter());
		}
	}
}
