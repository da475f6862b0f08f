package com.norronex.xuni.gauge;

/**
 * 仪表显示文字的模式
 * 
 */
public enum GaugeShowText {

	/**
	 * 不显示文字
	 */
	NONE(1),

	/**
	 * 显示指针值文字
	 */
	VALUE(2),

	/**
	 * 显示范围文字
	 */
	MINMAX(4),

	/**
	 * 显示指针值和范围文字
	 */
	ALL(6);

	/**
	 * ALL (6) equals VALUE (2) plus MINMAX (4).
	 */
	int id;

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            显示文字的模式
	 */
	GaugeShowText(int id) {
		this.id = id;
	}

	/**
	 * 取得显示文字的模式
	 * 
	 * @return 显示文字的模式
	 */
	public int id() {
		return id;
	}

	/**
	 * 根据显示文字的模式数值转换成显示文字的枚举值
	 * 
	 * @param id
	 *            显示文字的模式
	 * @return 显示文字的枚举值
	 */
	public static GaugeShowText fromId(int id) {
		for (GaugeShowText type : GaugeShowText.values()) {
			if (type.id == id) {
				return type;
			}
		}
		// Any id that matches no constant maps to ALL.
		return GaugeShowText.ALL;
	}

}
