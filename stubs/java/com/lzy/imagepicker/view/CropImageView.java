// Stand-in for the image picker's CropImageView: only the crop frame shapes the picker settings name.
package com.lzy.imagepicker.view;

/**
 * Not a view here, unlike the picker's ImageView-based CropImageView.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
