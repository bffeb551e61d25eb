package com.garlevel.ypositionar;

/**
 * An element that BinaryInsertionSort keeps ordered by its y.
 */
public interface YPositionar {

	int getObjectPositionY();
}
