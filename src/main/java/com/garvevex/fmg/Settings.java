/*
 * Shows a four-row list of app actions (more apps, share, rate, feedback) with an ad banner below.
 * titles and subtitles are parallel lists indexed by row, and items holds one placeholder Object
 * per title only so the adapter knows how many rows to draw. The adapter pulls each row's text
 * from the two lists by position, and a tap maps the position to one AppActions call.
 */
package com.garvevex.fmg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevex.extraforall.AdHelper;
import com.garvevex.extraforall.AppActions;

import java.util.ArrayList;
import java.util.List;

public class Settings extends Activity{
	ListView listView;
	private SettingsAdapter adapter;
	/**
	 * Must stay the same length and order as subtitles, since getView reads both at one index.
	 */
	ArrayList<String> titles=new ArrayList<String>(); 
	ArrayList<String> subtitles=new ArrayList<String>(); 
	/**
	 * Placeholder entries whose contents are never shown; only their count matters.
	 */
	ArrayList<Object> items=new ArrayList<Object>();
	AppActions actions;

	private void populateLists() {
		titles.clear();
		subtitles.clear();
		
		titles.add("More Applications");
		titles.add("Share Application");
		titles.add("Rate It");
		titles.add("Feedback");
		
		subtitles.add("More Kids Learning Applications");
		subtitles.add("Share this application to your friends & family.");
		subtitles.add("Give your valuable rating to this application");
		subtitles.add("Send your Valuable feedback to us.");
	}

	/**
	 * Must run after populateLists, because the row count comes from titles.size(). Each call
	 * builds a fresh adapter.
	 */
	public void refreshAdapter(){
		items.clear();
		for (int i=0; i<titles.size(); i++){
        	items.add(new Object());
        } 
        adapter = new SettingsAdapter(items, 1); 	
        listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings);

		listView=(ListView)this.findViewById(R.id.lvSettings);
		
		actions=new AppActions(this);
		
		populateLists();
		refreshAdapter();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Positions follow the order in populateLists, so adding or reordering an entry
				// means changing both lists and this chain together.
				if(position==0){
					actions.moreApps();
				}
				else if(position==1){
					actions.shareApp();
				}
				else if(position==2){
					actions.rateApp();
				}
				else if(position==3){
					actions.sendFeedback();
				}
				
				
			}
		});
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.rl_addvertise);
		ads = new AdHelper(this, adLayout);
		ads.showAd();
	}
	AdHelper ads;
	private class SettingsAdapter extends ArrayAdapter<Object> { 
		ItemHolder holder; 
		public SettingsAdapter(List<Object> items, int typeface){ 
			// The base row layout given here is not what appears: getView inflates settings_item
			// itself.
			super(Settings.this, android.R.layout.simple_list_item_1, items);  			 
		} 
		
		@Override 
		public View getView(final int position, View v, ViewGroup parent) { 
				LayoutInflater li = getLayoutInflater(); 
				// A new settings_item row is inflated for every position instead of reusing the
				// passed-in view.
				v = li.inflate(R.layout.settings_item, null); 

				holder = new ItemHolder(); 
				
					 
				holder.titleView = (TextView) v.findViewById(R.id.tvTitle); 
				holder.subtitleView = (TextView) v.findViewById(R.id.tvSubtitle); 
				
				v.setTag(holder); 
				
			// Text comes from the parallel lists by position: row 2 shows "Rate It" with its
			// subtitle.
			holder.titleView.setText(titles.get(position));
			holder.subtitleView.setText(subtitles.get(position));
			
			return v; 
		} 
		
	} 
	private class ItemHolder { 
		TextView titleView,subtitleView; 
	} 
}
