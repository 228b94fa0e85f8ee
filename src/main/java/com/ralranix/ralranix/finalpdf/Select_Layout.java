/*
 * Builds one list row per layout name and decorates each row with a preview drawable and a
 * background colour picked by the same index. It hands the tapped index on to Layout_Final and
 * finishes itself. Back is redirected to Navigation instead of the previous screen.
 */
package com.ralranix.ralranix.finalpdf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralranix.ralranix.Navigation;
import com.ralranix.ralranix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the 15 PDF layouts (0-4 Template One, 5-9 Template Two, 10-14 Template Three) and starts
 * Layout_Final with the chosen index as the int extra "selected_layout".
 */
public class Select_Layout extends ActionBarActivity {

    /**
     * names, images and colors are parallel arrays read by list position, so all three need the
     * same length. A name added without matching entries makes getView index past the end of the
     * other two.
     */
    String[] names = {"Template One - Blue", "Template One - Yellow", "Template One - Green", "Template One - Grey", "Template One - Red",
            "Template Two - Steel Blue", "Template Two - Khaki", "Template Two - Cream", "Template Two - Sky Blue", "Template Two - Coral",
            "Template Three - Green Frame", "Template Three - Red Frame", "Template Three - Black Frame", "Template Three - Yellow Frame", "Template Three - Blue Frame"};
    // Template One backgrounds and Template Three frames; Template Two has no drawable, its rows
    // show the sidebar colour instead.
    int[] images = {R.drawable.template1bg1, R.drawable.template1bg2, R.drawable.template1bg3, R.drawable.template1bg4, R.drawable.template1bg5,
            0, 0, 0, 0, 0,
            R.drawable.frame_green, R.drawable.frame_red, R.drawable.frame_black, R.drawable.frame_yellow, R.drawable.frame_blue};
    /**
     * Color.rgb yields opaque colours, while 0 is fully transparent, so rows of Templates One and
     * Three show only their drawable.
     */
    int[] colors = {0, 0, 0, 0, 0,
            Color.rgb(51, 100, 127), Color.rgb(196, 188, 150), Color.rgb(255, 230, 153), Color.rgb(0, 176, 240), Color.rgb(237, 97, 69),
            0, 0, 0, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__layout);
        setTitle("Select Layout");
        final Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        TextView selectLayoutText = (TextView) findViewById(R.id.selectLayoutText);
        selectLayoutText.setTypeface(custom_font);

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        // Only the name is bound through the map; the preview and colour are set by position in
        // getView.
        for (int i = 0; i < names.length; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", names[i]);
            aList.add(hm);
        }
        String[] from = {"txt"};
        int[] to = {R.id.txt};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.select_layout_row, from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(R.id.txt)).setTypeface(custom_font);
                ImageView image = (ImageView) v.findViewById(R.id.layout_image);
                // A resource id of 0, as for Template Two, leaves the image empty.
                image.setImageResource(images[position]);
                // Both image and colour are set on every call, since a recycled row would
                // otherwise keep the preview or colour of the row it showed before.
                image.setBackgroundColor(colors[position]);
                return v;
            }
        };
        ListView listView = (ListView) findViewById(R.id.layout_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Select_Layout.this, Layout_Final.class);
                // The list position is the layout index itself: tapping the seventh row, "Template
                // Two - Khaki", sends 6.
                intent.putExtra("selected_layout", position);
                startActivity(intent);
                // Finishing here removes this list from the back stack once a layout is chosen.
                finish();
                overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
            }
        });
    }

    // The screen that opened this one has finished itself, so Back goes to Navigation.
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Navigation.class));
        // This screen is removed rather than left beneath Navigation.
        finish();
        overridePendingTransition(R.drawable.activityfadein, R.drawable.splashfadeout);
    }
}
