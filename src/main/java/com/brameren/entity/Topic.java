/*
 * Holds one topic's values, set once by the constructor. Only img, answer and choice can be read
 * back, because id has no getter here.
 */
package com.brameren.entity;

/**
 * One topic of the game: its id, the picture's file name under assets/data/image, the answer, and
 * the 24-character choice string that fills the pool.
 */
public class Topic {

	private int id;
	private String img;
	private String answer;
	private String choice;

	public Topic(int id, String img, String answer, String choice) {
		this.id = id;
		this.img = img;
		this.answer = answer;
		this.choice = choice;
	}

	public String getImg() {
		return img;
	}

	public String getAnswer() {
		return answer;
	}

	public String getChoice() {
		return choice;
	}
}
