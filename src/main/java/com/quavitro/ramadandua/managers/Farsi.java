/*
 * Wraps the ICU ArabicShaping class in one static call that turns letters into their joined forms
 * and returns the input unchanged on a shaping error.
 */
package com.quavitro.ramadandua.managers;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Reshapes Arabic text for old Android versions, which draw every letter in its isolated form.
 */
public class Farsi {

	/**
	 * Turns the Arabic letters of the text into their joined presentation forms.
	 *
	 * @param text - the plain Arabic text
	 * @return the reshaped text, or the text as it came if it cannot be shaped
	 */
	public static String Convert(String text) {
		try {
			// A new shaper is built on every call, with only letter shaping requested.
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
