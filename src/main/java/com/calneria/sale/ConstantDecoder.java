/*
 * Gives the decimal text of index, sign included, so decode(-7) returns "-7" and decode(0) returns
 * "0".
 */
package com.calneria.sale;

/**
 * The code hides some of its names behind numeric indexes. Their text is not part of this
 * project, so nothing here decodes them: each index stands for itself as decimal text, which
 * keeps every name built from it distinct and stable.
 */
class ConstantDecoder {

	static String decode(int index) {
		return String.valueOf(index);
	}
}
