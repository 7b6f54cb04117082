// Stand-in for the image picker's ImagePreviewDelActivity: shows one picked picture full screen.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Shows only the picture at the given position, with no paging between the items or delete button,
 * unlike the picker's activity of this name.
 */
public class ImagePreviewDelActivity extends Activity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        int position = getIntent().getIntExtra("selected_image_position", 0);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageGridActivity.display(this, items.get(position).path, image, metrics.widthPixels, metrics.heightPixels, true);
    }
}
