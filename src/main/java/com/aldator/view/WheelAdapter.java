package com.aldator.view;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

	int getItemsCount();//获取数据条目
	
	String getItem(int index);//根据index取数据
	
	int getMaximumLength();//获取各数据集合中最大字符数
}
