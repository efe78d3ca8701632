/*
 * Lists seven question kinds; valueOf matches these lowercase names exactly, so "Radio" fails.
 */
package com.norbevia.android.modules.reviewsubmission.model;

public enum ReviewQuestionType {
	hidden,
	radio,
	seekbar,
	select,
	text,
	textarea,
	checkbox
}
