package com.garlevel.ypositionar;

import java.util.Vector;

/**
 * Keeps one static Vector shared by every caller, ordered by ascending object Y. All inserts go
 * through findInsertLocation to keep that order.
 */
public class BinaryInsertionSort {
	
	private static Vector vSortedEmoticons = new Vector();
	
	
	/**
	 * Inserts the element at its sorted position by Y.
	 */
	public static void binaryInsertion(YPositionar emoticons) {
		if (emoticons != null) {
			// A null element is ignored. Nothing is checked for duplicates here, so the same
			// object can be added twice.
			int addToPosition = findInsertLocation(emoticons.getObjectPositionY());
			addTOPosition(addToPosition, emoticons);
		}
	}
	
	public static void seeSortedArray() {
		for (int i = 0; i < vSortedEmoticons.size(); i++) {
			YPositionar emoticons = (YPositionar) vSortedEmoticons.elementAt(i);
		}
	}
	
	private static void addTOPosition(int position, YPositionar element) {
		// A position at or past the end appends. Any other position shifts later elements up by
		// one.
		if (vSortedEmoticons.size() <= position) {
			vSortedEmoticons.addElement(element);
		} else {
			vSortedEmoticons.insertElementAt(element, position);
		}
	}
	/**
	 *  Adding moving emoticons information in vector .
	 * @param moveEmoticons
	 */
	public static void addTOSortedPosition(YPositionar moveEmoticons) {

		//This is to delete the data if availble data with same reference object
		if(vSortedEmoticons.contains(moveEmoticons)) {
			// The element is removed before searching, so its stale Y cannot steer the search and
			// it never appears twice.
			int index = vSortedEmoticons.indexOf(moveEmoticons);
			vSortedEmoticons.removeElementAt(index);
		}
		
		int addToPosition = findInsertLocation(moveEmoticons.getObjectPositionY());
		
		vSortedEmoticons.insertElementAt(moveEmoticons, addToPosition);
	}

	/**
	 *  This function will find where to insert the placement of moving emoticons.
	 * @param position
	 */
	private static int findInsertLocation(int position) {
		// This is a binary search over [left, right). An empty vector returns 0. For Ys 10,20,30
		// and 25: mid 1 (20) moves left to 2, then mid 2 (30) with a span of 1 returns 2.
		int right = vSortedEmoticons.size();
		int left = 0;
		while (left < right) {
			/**
			 * Finding the mid situation
			 */
			int mid = (left + right) >> 1;

			int currentPosition = ((YPositionar) vSortedEmoticons.elementAt(mid)).getObjectPositionY();
			// An equal Y returns that index, so the new element lands before the existing one with
			// the same Y.
			if (position == currentPosition) {
				/**
				 * In this situation, we insert the element to the current index
				 */
				return mid;
			} else if (right - left <= 1) {
				/**
				 * if the largest and the smallest Comparable are less than two then we can decide whether to insert before or after it
				 */
				if (((YPositionar) vSortedEmoticons.elementAt(left)).getObjectPositionY() > position) {
					return left;
				} else {
					return right;
				}
			}
			/**
			 * Compare the element with the current index
			 */
			if (position > currentPosition) {
				left = mid + 1;
			} else {
				right = mid;
			}
		}
		return right;
	
	}

	/**
	 * Returns the live shared Vector itself. Changes made by callers alter the sorted order
	 * directly.
	 */
	public static Vector getvSortedEmoticons() {
		return vSortedEmoticons;
	}

}
