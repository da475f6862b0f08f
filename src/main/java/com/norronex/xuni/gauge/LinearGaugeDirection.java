package com.norronex.xuni.gauge;

/**
 * 线性仪表表示的方向
 * 
 */
public enum LinearGaugeDirection {
	/**
	 * 向左
	 */
	LEFT(0),
	/**
	 * 向右
	 */
	RIGHT(1),
	/**
	 * 向上
	 */
	UP(2),
	/**
	 * 向下
	 */
	DOWN(3);
	public final int id;
	
	/**
	 * 构造函数
	 * 
	 * @param id
	 *            线性仪表表示的方向
	 */
	LinearGaugeDirection(int id) {
		this.id = id;
	}
	/**
	 * 根据数值返回枚举值
	 * 
	 * @param id
	 *            线性仪表表示的方向的数值
	 * @return 线性仪表表示的方向
	 */
	public static LinearGaugeDirection fromId(int id) {
		for (LinearGaugeDirection type : LinearGaugeDirection.values()) {
			if (type.id == id) {
				return type;
			}
		}
		// Any id outside 0 to 3 falls back to RIGHT rather than failing.
		return LinearGaugeDirection.RIGHT;
	}
}
