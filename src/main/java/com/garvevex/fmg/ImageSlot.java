package com.garvevex.fmg;

import android.widget.ImageView;

/**
 * Plain holder pairing an ImageView with a slot number and a column.
 */
public class ImageSlot {
	public ImageView image;
	public int index;
	public int column;
	public ImageSlot(){

	}
	public ImageSlot(ImageView image,int slotNo,int column){
		this.index=slotNo;
		this.column=column;
		this.image=image;
	}
	
}
