/*
 * Declares a unit of work, workToDo, and a completion hook, onComplete.
 */
package com.garridex.bikeracing;

public interface IAsyncCallback {

	public void workToDo();

	public void onComplete();

}
