package com.garvevex.fmg;

import android.widget.ImageView;

/**
 * Plain holder pairing an ImageView with its column and row on the board.
 */
public class ImageSlot {
	public ImageView image;
	public int column;
	public int row;
	public ImageSlot(){

	}
	public ImageSlot(ImageView image,int column,int row){
		this.column=column;
		this.row=row;
		this.image=image;
	}
	
}
