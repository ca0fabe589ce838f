/*
 * Turns a running count and a total into an integer percentage for progress display. In ascending
 * mode the result is current*100/total. Descending mode, set through setDesc, resets current to
 * the total and reports how much of the total is used up. The stop flag is a plain marker that
 * start and stop toggle and isStopped reads, and it doesn't affect the arithmetic.
 */
package com.cs.utils;

public class PercentageUtil {

	private int totallyData;
	private int currentData;
	private boolean desc;// 是否进度条随着任务进行越来越多，或者越来越少
	
	private boolean stop;
	
	public boolean isStopped() {
		return stop;
	}

	
	public void start(){
		this.stop = false;
	}

	public void stop(){
		this.stop =  true;
	}
	
	{
		totallyData = 100;
		currentData = 0;
		desc = false;
		stop = false;
	}
	
	
	public void updateCurrentProcess(int value){
		currentData = value;
	}
	public void setAllProcess(int value){
		totallyData = value;
	}
	
	/**
	 * Call this after setAllProcess, because current is copied from the total set at that point.
	 */
	public void setDesc(boolean bool){
		desc = bool;
		currentData = totallyData;
	}
	
	/**
	 * Integer division truncates. With total 5323 and current 231, 23100/5323 gives 4. A total of
	 * zero throws ArithmeticException.
	 */
	public int getPercent(){
		if(desc){
			return (totallyData-currentData)*100/totallyData;
		}else{
			return currentData*100/totallyData;
		}
	}
	
	
	public static void main(String[] args) {
		PercentageUtil util = new PercentageUtil();
		util.setAllProcess(5323);
		util.updateCurrentProcess(231);
		System.out.println(util.getPercent());
		// Current becomes 5323, so the next line prints (5323-5323)*100/5323 = 0.
		util.setDesc(true);
		System.out.println(util.getPercent());
	}
}
