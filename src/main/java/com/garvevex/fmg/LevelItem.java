/*
 * Holds one levelTB row together with the button and two drawable ids that display it. SelectWorld
 * fills it from a cursor and shows unlockedImage when status equals "TRUE", lockedImage otherwise.
 */
package com.garvevex.fmg;

import android.widget.ImageButton;
import android.widget.TextView;

public class LevelItem {

	int id,world,gameId,levelNo;
	TextView label;
	/**
	 * These are drawable resource ids, not views; they are passed to ImageButton.setImageResource.
	 */
	int unlockedImage;
	int lockedImage;
	ImageButton button;
	String levelType;
	/**
	 * Raw text of the Status column; only the exact, case-sensitive value "TRUE" counts as
	 * unlocked.
	 */
	String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	


	public void setButton(ImageButton button) {
		this.button = button;
	}

	public void setLabel(TextView label) {
		this.label = label;
	}


	public void setLevelType(String levelType) {
		this.levelType = levelType;
	}
	
	public int getWorld() {
		return world;
	}

	public void setWorld(int world) {
		this.world = world;
	}
	
	

	public void setStatus(String status) {
		this.status = status;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public String getLevelType() {
		return levelType;
	}
	
	public void setLockedImage(int lockedImage) {
		this.lockedImage = lockedImage;
	}

	public String getStatus() {
		return status;
	}

	public void setUnlockedImage(int unlockedImage) {
		this.unlockedImage = unlockedImage;
	}
	
	public ImageButton getButton() {
		return button;
	}

	public int getLockedImage() {
		return lockedImage;
	}

	public int getUnlockedImage() {
		return unlockedImage;
	}

	public TextView getLabel() {
		return label;
	}

}
