/*
 * A mutable holder for one city's name, sort value and index letter, all Strings read and written
 * through plain getters and setters; toString prints all three, and CityComparator orders these by
 * letter.
 */
package com.obleria.product.sortlistview;

/**
 * 城市：名称、城市编号(CitySort)、拼音首字母
 */
public class CityModel {

	private String name;
	private String sort;
	private String letter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", sort=" + sort + ", letter=" + letter + "]";
	}
}
