/*
 * Throttles button clicks to one per second and shows a toast for rejected clicks.
 */
package com.lc.peipei.tvioce.helper;

import com.zcx.helper.util.UtilToast;

public class ClickHelper{
	
	private long currentTime = 0;
	
	public ClickHelper(){
		// Starts one second in the past so the first click is accepted.
		currentTime = System.currentTimeMillis() - 1000;
	}
	
	/**
	 * 该方法判读当前是否可以点击按钮 如果在1秒内多次点击，则只有第一次会返回true<br>
	 * @return true 可以点击<br>false 不可以点击
	 */
	public boolean clickable(){
		boolean flag = false;
		if(System.currentTimeMillis() - currentTime < 1000){
			UtilToast.show("您点的太快了");
			flag =  false;
		}else{
			currentTime = System.currentTimeMillis();
			flag = true;
		}
		return flag;
	}
	
}
