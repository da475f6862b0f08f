/*
 * Maps the seven weekdays to ids 0 to 6, starting at Sunday, and looks up a weekday by its id.
 */
package com.norronex.xuni.calendar;

/**
 * 星期枚举
 */
public enum DayOfWeek {
	Sunday(0), Monday(1), Tuesday(2), Wednesday(3), Thursday(4), Friday(5), Saturday(6);
	
	public int id;
	DayOfWeek(int id){
		this.id = id;
	}
	
	/**
	 * 根据Id返回具体的星期枚举
	 * @param id 星期序号，如0表示星期日
	 * @return 对应的星期枚举
	 */
	public static DayOfWeek  fromId(int id){
		DayOfWeek[] values = DayOfWeek.values();
		for(DayOfWeek value : values){
			if(value.id == id)
				return value;
		}
		// Any id outside 0 to 6, such as 7 or -1, falls back to Sunday.
		return DayOfWeek.Sunday;
	}
	
}
